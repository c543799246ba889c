/*
 * Plays the microphone back live through the music stream and lets the user pick a microphone
 * picture. The test button calls toggleRecording, which branches on the shared recording flag:
 * starting registers a NoisyReceiver and launches a new RecordingThread, while stopping
 * unregisters it and joins the thread. The button background and ripple animation follow the same
 * flag. onCreate wires the views, asks for RECORD_AUDIO and binds a seek bar to the music stream
 * volume, and onStop ends any running session.
 */
package one.way.bulletbikephotoeditor.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.skyfishjy.library.RippleBackground;

import adapters.MicGridAdapter;
import one.way.bulletbikephotoeditor.R;

public class RealMicActivity extends AppCompatActivity implements OnClickListener {
    AudioManager audioManager;
    ImageView micImage;
    RelativeLayout micLayout;
    GridView micGrid;
    SeekBar volumeSeekBar;
    /**
     * Drawable ids shown in the grid; the item click indexes this same array by position, so grid
     * order and this order must match.
     */
    int[] micImages = {R.drawable.mic_black, R.drawable.mic_chess, R.drawable.mic_coco, R.drawable.mic_color, R.drawable.mic_dalmatian, R.drawable.mic_denim, R.drawable.mic_fanta, R.drawable.mic_fire, R.drawable.mic_gray, R.drawable.mic_green, R.drawable.mic_hues, R.drawable.mic_lavender, R.drawable.mic_pink, R.drawable.mic_red};
    private ImageView backButton;
    private int audioSource = MediaRecorder.AudioSource.MIC;
    /**
     * The sample encoding RecordingThread uses, with a 16-bit fallback if the device rejects
     * 8-bit.
     */
    private int audioEncoding =AudioFormat.ENCODING_PCM_8BIT;
    /**
     * Used only while recording: registered in toggleRecording's start branch and unregistered in
     * both stop paths.
     */
    private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    public NoisyReceiver noisyReceiver = new NoisyReceiver();
    /**
     * Replaced by a new instance on every start and joined on every stop.
     */
    RecordingThread recordingThread;
    private RippleBackground rippleBackground;
    private ImageView testButton;
    /**
     * True from startRecording until stopRecording; both toggleRecording and onStop decide what to
     * do from it, so receiver registration and the UI stay paired with it.
     */
    private boolean recording = false;
    ImageView secondMicImage;

    @SuppressLint("WrongConstant")
    private void initViews(){
        testButton = findViewById(R.id.testbtn);
        testButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                toggleRecording();
            }
        });
        rippleBackground = findViewById(R.id.content);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        micLayout = findViewById(R.id.mic_img);
        micLayout.setOnClickListener(this);
        micImage = findViewById(R.id.mic_image);
        secondMicImage = findViewById(R.id.mic_image1);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        micGrid = findViewById(R.id.micgrid);
        // The adapter gets micImages, so a grid position maps straight to a drawable, e.g.
        // position 2 shows R.drawable.mic_coco.
        micGrid.setAdapter(new MicGridAdapter(this, micImages));
        micGrid.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                micImage.setImageResource(micImages[position]);

                // The grid closes once a picture is chosen.
                micGrid.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks only when RECORD_AUDIO is not yet granted; both branches send request code 1, which
     * onRequestPermissionsResult checks.
     */
    private void requestMicPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void initVolume(){
        try {
            volumeSeekBar = findViewById(R.id.vol_control);
            this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // STREAM_MUSIC is the stream RecordingThread plays on, so the bar spans 0 to that
            // stream's maximum.
            this.volumeSeekBar.setMax(this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            // The listener is attached after the initial setProgress, so syncing the bar to the
            // current volume never writes the volume back.
            this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Flag 0 changes the volume without showing the system volume panel.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * A new thread each time, since a Java Thread cannot be started twice.
     */
    private void startRecording()
    {
        recording = true;
        recordingThread = new RecordingThread(audioSource,audioEncoding);
        recordingThread.start();
    }
    private void stopRecording()
    {
        recording = false;
        // Clearing the static flag ends the run loop after its current read and write; join then
        // blocks until the thread has released the recorder and player.
        RecordingThread.isRunning = false;
        try {
            recordingThread.join();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Register before starting and unregister before stopping; unregisterReceiver throws if the
     * receiver is not registered, so both calls depend on the recording flag being accurate.
     */
    public void toggleRecording()
    {
        if (recording)
        {
            unregisterReceiver(noisyReceiver);
            stopRecording();
            testButton.setBackgroundResource(R.drawable.gredientbg1);
            rippleBackground.stopRippleAnimation();
        }
        else
        {
            registerReceiver(noisyReceiver,noisyFilter);
            startRecording();
            testButton.setBackgroundResource(R.drawable.gredientbg);
            rippleBackground.startRippleAnimation();
        }
    }


    // Mutes the music stream when the audio output becomes noisy (e.g. headphones unplugged).
    public class NoisyReceiver extends BroadcastReceiver {
        /**
         * Only the field initializer creates an instance, one per activity.
         */
        private NoisyReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // Mutes the stream and shows the system volume panel, but the playback thread
                // keeps running.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        try {
            HomeActivity.bannerAds.showInterstitial(this);
        }catch (Exception exc)
        {
            exc.printStackTrace();
        }

    }
    /**
     * Only micLayout registers this listener, so the single real case reopens the picture grid.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mic_img:
                micGrid.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_real_mic);
        initViews();
        // The permission request is asynchronous, so initVolume runs before the user answers.
        requestMicPermission();
        initVolume();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches requestMicPermission; a denial or a cancelled dialog closes the screen,
        // and a grant needs no further action.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    finish();
                }
                return;
            }

        }
    }

    /**
     * Stops a running session when the screen is hidden, releasing the microphone, and resets the
     * button and ripple so the screen shows idle on return.
     */
    public void onStop() {
        if (recording)
        {
            stopRecording();
            unregisterReceiver(noisyReceiver);
            testButton.setBackgroundResource(R.drawable.gredientbg1);
            rippleBackground.stopRippleAnimation();
        }
        super.onStop();
    }
}
