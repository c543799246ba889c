/*
 * Live microphone screen that runs a RecordingThread while a tap toggle is on, with switches for
 * the audio source and the sample format. toggleMic keeps three things in step: the recording
 * flag, the noisy-audio receiver registration, and the button, ripple and status text. The
 * switches only change fields that startMic passes to a new thread, so while recording they stop
 * the thread and start another to apply them. onStop performs the same teardown as a toggle off,
 * and a denied microphone permission finishes the screen.
 */
package one.way.bulletbikephotoeditor.Activity;

import android.Manifest;
import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.skyfishjy.library.RippleBackground;

import one.way.bulletbikephotoeditor.R;

public class LivemicActivity extends Activity {

    /**
     * modeSwitch picks the audio source and qualitySwitch picks the PCM encoding.
     */
    Switch modeSwitch, qualitySwitch;

    boolean useVoiceComm = false;
    boolean useAltBuffer = false;
    /**
     * Replaced by each startMic; in every shown path, stopMic has joined the previous thread
     * first.
     */
    RecordingThread micThread;


    /**
     * MIC when modeSwitch is checked and VOICE_COMMUNICATION when it is not; read only when a
     * thread starts.
     */
    private int audioSource = MediaRecorder.AudioSource.MIC;

    //Receiver
    private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * True from startMic to stopMic. It also tells whether the receiver is registered, since
     * toggleMic registers before starting and unregisters before stopping.
     */
    private boolean recording = false;
    private BecomingNoisyReceiver noisyReceiver = new BecomingNoisyReceiver();
    /**
     * 8-bit PCM while qualitySwitch is checked, 16-bit otherwise. It is read only when a thread
     * starts.
     */
    private int qualityLevel = AudioFormat.ENCODING_PCM_8BIT;

    AudioManager audioManager;


    /**
     * Asks for RECORD_AUDIO under request code 1, and only when it is missing; the answer arrives
     * in onRequestPermissionsResult.
     */
    private void requestMicPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
        }
    }

    /**
     * The thread receives the source and encoding current at this moment; later switch changes
     * need a restart to take effect.
     */
    private void startMic() {
        recording = true;
        micThread = new RecordingThread(audioSource, qualityLevel);
        micThread.start();
    }

    /**
     * Clears both this screen's flag and RecordingThread's static isRunning, then join blocks the
     * calling UI thread until the thread's run returns. Because isRunning is static, every
     * RecordingThread instance shares it.
     */
    private void stopMic() {
        recording = false;
        RecordingThread.isRunning = false;
        try {
            micThread.join();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Finishes without the interstitial that onBackPressed tries.
     */
    public void back(View v) {
        finish();
    }

    private RippleBackground ripple;
    private ImageView backButton;
    private ImageView micButton;
    private TextView statusText;

    LinearLayout adLayout;


    public void toggleMic() {
        if (recording) {
            // Unregistered before stopping; unregistering a receiver that is not registered would
            // throw IllegalArgumentException.
            unregisterReceiver(noisyReceiver);
            stopMic();
            micButton.setBackgroundResource(R.drawable.gredientbg1);
            ripple.stopRippleAnimation();
            statusText.setText("Tap to Start Microphone");
        }else {
            registerReceiver(noisyReceiver, noisyFilter);
            startMic();
            micButton.setBackgroundResource(R.drawable.gredientbg);
            ripple.startRippleAnimation();
            statusText.setText("Tap to Stop Microphone");
        }



    }

    public void onBackPressed() {
        super.onBackPressed();
        this.finish();

        try {
            // Throws when no HomeActivity created bannerAds; the exception is printed and the
            // screen is already finishing.
            HomeActivity.bannerAds.showInterstitial(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_livmic);

        adLayout = findViewById(R.id.googleads);
        try {
            // A null bannerAds, as when ads are disabled, throws here and leaves the screen
            // without a banner.
            HomeActivity.bannerAds.loadBanner(this, adLayout);

        } catch (Exception ignored) {

        }
        ripple = findViewById(R.id.content);

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivemicActivity.this.onBackPressed();
            }
        });

        micButton = findViewById(R.id.testbtn);
        statusText = findViewById(R.id.textdesc);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        modeSwitch = findViewById(R.id.mySwitch);
        qualitySwitch = findViewById(R.id.switchquality);

        qualitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked gives 8-bit PCM. Unchecked gives 16-bit and sets useAltBuffer.
                if (isChecked) {
                    qualityLevel = AudioFormat.ENCODING_PCM_8BIT;
                    useAltBuffer = false;
                } else {
                    qualityLevel = AudioFormat.ENCODING_PCM_16BIT;
                    useAltBuffer = true;
                }

                // A restart applies the new encoding at once, while an idle screen keeps the value
                // for the next startMic. The receiver stays registered across the restart.
                if (recording) {
                    stopMic();
                    startMic();
                }
            }
        });

        modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    audioSource = MediaRecorder.AudioSource.MIC;
                    useVoiceComm = false;
                } else {
                    audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
                    useVoiceComm = true;
                }

                if (recording) {
                    stopMic();
                    startMic();
                }
            }
        });

        requestMicPermission();

        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMic();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {

            case 1: {

                // An empty result array, as when the request is interrupted, counts as a denial
                // and also finishes the screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    //Boot from app if permission is not granted
                    finish();
                }
                return;
            }

        }
    }

    @Override
    public void onStop() {
        // Tears down only when recording, so a second onStop, or one after toggling off, does
        // nothing; stopMic clears the flag.
        if(recording){
            stopMic();
            unregisterReceiver(noisyReceiver);
            micButton.setBackgroundResource(R.drawable.gredientbg1);
            ripple.stopRippleAnimation();
            statusText.setText("Tap to Start Microphone");
        }
        super.onStop();
    }

    private class BecomingNoisyReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // When audio is about to leave headphones for the speaker, the music stream is
                // muted and the volume UI is shown.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_MUTE,
                        AudioManager.FLAG_SHOW_UI);
            }
        }
    }
}
