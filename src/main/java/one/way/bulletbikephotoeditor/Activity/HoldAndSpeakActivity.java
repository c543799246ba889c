/*
 * Records the microphone while the user holds a button and plays the clip back on release, next to
 * a volume slider for the music stream. A touch listener drives the cycle: ACTION_DOWN calls
 * startRecording, and ACTION_UP calls stopRecording and then playRecording. Recorder and player
 * write and read the single file that getRecordPath names. On each release the noisy-audio
 * receiver is registered, and onDestroy removes it. The back button and back press finish the
 * screen and try the interstitial held by HomeActivity.bannerAds.
 */
package one.way.bulletbikephotoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.skyfishjy.library.RippleBackground;

import java.io.File;

import one.way.bulletbikephotoeditor.R;

public class HoldAndSpeakActivity extends Activity {

    /**
     * Non-null only between a press and its release; stopRecording resets, releases and nulls it.
     */
    private MediaRecorder recorder;

    ImageView testButton, btnBack;
    private RippleBackground ripple;



    /**
     * Replaced on every release; the previous player releases itself when it finishes.
     */
    MediaPlayer mp;

    AudioManager am;
    SeekBar skbVolume;

    /**
     * Recorder error and info events reach these listeners and trigger no action.
     */
    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        public void onError(MediaRecorder mr, int what, int extra) {
        }
    };
    private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        public void onInfo(MediaRecorder mr, int what, int extra) {
        }
    };

    /**
     * Builds a folder named after the app_name string at the external storage root, creating it
     * and any parents when absent, and returns the demo.mp3 path inside it. Every recording writes
     * to this one path, so a new press overwrites the previous clip.
     */
    private String getRecordPath() {
        File dir = new File(Environment.getExternalStorageDirectory().getPath(), getResources().getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/" + "demo.mp3";
    }

    /**
     * Each press builds a new recorder. MediaRecorder needs source, output format, encoder and
     * output file set in this order before prepare(), or it throws IllegalStateException. The
     * field is assigned before the try, so if prepare or start fails, stopRecording still finds
     * the recorder and releases it. A recorder that a cancelled gesture left is released first.
     */
    private void startRecording() {
        stopRecording();
        recorder = new MediaRecorder();

        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(getRecordPath());
        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }




    /**
     * Set only in the completion callback, to delete the clip after playback.
     */
    private File recordedFile;

    /**
     * Does nothing when no recorder is held, which lets startRecording call it unconditionally and
     * ACTION_UP call it after a failed start.
     */
    private void stopRecording() {
        if (null != recorder) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Plays whatever startRecording wrote to getRecordPath(). Errors during setup are swallowed.
     * Each player is released once it has played, or when its setup fails.
     */
    void playRecording() {
        mp = new MediaPlayer();
        try {
            mp.setDataSource(getApplicationContext(), Uri.parse(getRecordPath()));
            mp.prepare();
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mp) {
                    // The recording is only kept until it has been played back once
                    recordedFile = new File(getRecordPath());
                    if (recordedFile.exists()) {
                        recordedFile.delete();
                    }
                    mp.release();

                }
            });
        } catch (Exception e) {
           mp.release();
        }
    }


    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        try {
            // Throws when no HomeActivity created bannerAds; the catch keeps the back press from
            // crashing.
            HomeActivity.bannerAds.showInterstitial(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    LinearLayout adLayout;
    @SuppressLint({"WrongConstant"})

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_holdandspeak);

        testButton = findViewById(R.id.testbtn);
        adLayout=findViewById(R.id.googleads);

        try {
            // Throws NullPointerException when bannerAds was never created, as when ads are
            // disabled; the screen then runs without a banner.
            HomeActivity.bannerAds.loadBanner(this, adLayout);

        } catch (Exception ignored) {

        }



        ripple = findViewById(R.id.content);



        // SeekBar setup
        skbVolume=findViewById(R.id.vol_seek);

        // Returning true consumes the gesture, which is what lets ACTION_UP reach this listener
        // after ACTION_DOWN. Other actions such as ACTION_MOVE fall through without effect.
        testButton.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    testButton.setBackgroundResource(R.drawable.gredientbg);
                    ripple.startRippleAnimation();
                    startRecording();
                    break;
                case MotionEvent.ACTION_UP:
                    testButton.setBackgroundResource(R.drawable.gredientbg1);
                    stopRecording();
                    ripple.stopRippleAnimation();
                    registerReceiver(noisyReceiver, noisyFilter);
                    // Must come after stopRecording, whose release finishes the file that is about
                    // to be read.
                    playRecording();
                    break;
            }
            return true;



        });



        am=(AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // The slider's range is the music stream's volume steps, so each unit of progress maps
        // onto one volume index.
        skbVolume.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Set before the listener is attached, so this initial value does not call
        // setStreamVolume.
        skbVolume.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
        skbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Flags 0 change the volume without showing the system volume panel.
                am.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HoldAndSpeakActivity.this.onBackPressed();
            }
        });

    }

    /**
     * One unregister drops the receiver however many releases registered it; it throws when none
     * did.
     */
    protected void onDestroy() {
        try {
            unregisterReceiver(noisyReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }

    private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private BecomingNoisyReceiver noisyReceiver = new BecomingNoisyReceiver();

    private class BecomingNoisyReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // Mutes the music stream when output is about to move to the speaker, as on
                // unplugging headphones, and shows the volume UI.
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);

            }
        }
    }



}
