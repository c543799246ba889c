/*
 * Records microphone audio to timestamped 3GP files in the app folder and plays a chosen file
 * back. The recorder field doubles as the screen's state: the button handler starts recording when
 * it is null and stops otherwise, and stopRecording sets it back to null. The recordings list is
 * shared with recordingAdapter, so showRecordings refills it in place and notifies the adapter,
 * once at creation and after each stop. One MediaPlayer is kept in mp, replaced on each playback
 * and released in onDestroy. The microphone permission is requested with code 1, and a refusal
 * closes the screen.
 */
package one.way.bulletbikephotoeditor.RecordAudio;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import one.way.bulletbikephotoeditor.Activity.HomeActivity;
import one.way.bulletbikephotoeditor.R;

/**
 * Audio recorder. A tap starts recording the microphone to a new file in the app folder, the next
 * tap stops it; the folder's recordings are listed and a tap on one plays it.
 */
public class Record_Home_screen extends Activity {

    /**
     * Set by startRecording and cleared by stopRecording; the button handler and onStop read null
     * as idle.
     */
    MediaRecorder recorder;
    MediaPlayer mp;
    ImageView recordButton;
    TextView statusText;
    ListView recordingList;
    /**
     * Filled with the file names that recordingAdapter displays; it is cleared and refilled rather
     * than replaced, so the adapter keeps working on the same list.
     */
    List<String> recordings = new ArrayList<>();
    ArrayAdapter<String> recordingAdapter;
    LinearLayout adLayout;

    /**
     * The same folder HoldAndSpeakActivity records to: external storage, named after app_name.
     */
    private File getRecordDir() {
        // Called before each recording, listing and playback, so the folder is created on first
        // use.
        File dir = new File(Environment.getExternalStorageDirectory().getPath(), getResources().getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Each recording goes to a new file named from the time it started.
     */
    private void startRecording() {
        // A start at 14:05:09 gives a name ending in _140509.3gp. Locale.US keeps the digits ASCII
        // whatever the device language, and two starts within one second produce the same name.
        String name = "Recording_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".3gp";
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then encoder and
        // output file, then prepare and start; calls out of order throw IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(new File(getRecordDir(), name).getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        recordButton.setBackgroundResource(R.drawable.gredientbg);
        statusText.setText("Recording... Tap to Stop");
    }

    /**
     * stop() finishes the file; it throws when nothing was recorded, and the recorder is released
     * either way.
     */
    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // release runs whatever stop did, and clearing the field returns the button handler to its
        // start branch.
        recorder.release();
        recorder = null;
        recordButton.setBackgroundResource(R.drawable.gredientbg1);
        statusText.setText("Tap to Start Recording");
        // Refreshes the list so the file just finished appears.
        showRecordings();
    }

    private void showRecordings() {
        recordings.clear();
        // list() returns null when the folder cannot be read, which leaves the list empty. Sorting
        // puts the recordings in time order, because the name pattern runs from year down to
        // second.
        String[] names = getRecordDir().list();
        if (names != null) {
            Arrays.sort(names);
            recordings.addAll(Arrays.asList(names));
        }
        recordingAdapter.notifyDataSetChanged();
    }

    void playRecording(String name) {
        // Only one player is kept, so any playback still running is released before the next one
        // starts.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        try {
            mp.setDataSource(new File(getRecordDir(), name).getAbsolutePath());
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes first, then shows the interstitial; bannerAds is null when ads are disabled, which
     * the catch covers.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        try {
            HomeActivity.bannerAds.showInterstitial(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record_home);

        adLayout = findViewById(R.id.googleads);
        try {
            // As in onBackPressed, any failure to load the banner is ignored, and the rest of the
            // screen is set up regardless.
            HomeActivity.bannerAds.loadBanner(this, adLayout);
        } catch (Exception ignored) {
        }

        statusText = findViewById(R.id.txtStatus);
        recordButton = findViewById(R.id.btnRecord);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });

        recordingList = findViewById(R.id.recordingList);
        recordingAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, recordings);
        recordingList.setAdapter(recordingAdapter);
        recordingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so the clicked row and the
                // file name match.
                playRecording(recordings.get(position));
            }
        });
        showRecordings();

        // RECORD_AUDIO is a runtime permission; request code 1 is the value
        // onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without the microphone the screen closes, also when the request was interrupted.
        if (requestCode == 1 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    /**
     * Leaving the screen while recording stops the recorder.
     */
    @Override
    public void onStop() {
        if (recorder != null) {
            stopRecording();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // mp is only created by a tap on a recording, so it can still be null here.
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }
}
