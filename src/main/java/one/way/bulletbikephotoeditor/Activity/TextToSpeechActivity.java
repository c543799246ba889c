/*
 * Reads typed text aloud at a volume the user sets. onCreate creates a TextToSpeech engine with
 * this activity as its init listener, and the speak button passes the EditText contents to it. A
 * seek bar sets the music stream volume directly, and onDestroy stops and shuts down the engine.
 */
package one.way.bulletbikephotoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import java.util.Locale;

import one.way.bulletbikephotoeditor.R;

public class TextToSpeechActivity extends Activity implements OnInitListener {
    ImageView backButton;
    AudioManager audioManager;
    EditText inputText;
    RelativeLayout speakButton;
    /**
     * Created in onCreate and released in onDestroy; its language is set only when onInit reports
     * success.
     */
    TextToSpeech tts;
    SeekBar volumeSeek;

    private void speakText() {
        // QUEUE_FLUSH, so a new tap cuts off speech still playing.
        this.tts.speak(this.inputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; exceptions from the ad call are
        // printed rather than thrown.
        super.onBackPressed();
        finish();
        try {
            HomeActivity.bannerAds.showInterstitial(this);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_texttospeech);
        inputText = findViewById(R.id.entertext);
        speakButton = findViewById(R.id.btnSpeak);
        volumeSeek = findViewById(R.id.vol_seek);
        // Initialization is asynchronous: onInit is called later with the outcome.
        tts = new TextToSpeech(this, this);
        speakButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                speakText();
            }
        });
        // Turning off horizontal scrolling with no line limit lets long input wrap and grow
        // downward.
        inputText.setHorizontallyScrolling(false);
        inputText.setMaxLines(Integer.MAX_VALUE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The bar spans 0 to the music stream's maximum.
        volumeSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The progress is set before the listener is attached, so the initial sync does not write
        // the volume back.
        volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flag 0 changes the volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void onDestroy() {
        // Stopping before shutdown ends any speech still playing when the screen is destroyed.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    public void onInit(int status) {
        // On any status but ERROR, US English is selected.
        if (status != TextToSpeech.ERROR) {
            tts.setLanguage(Locale.US);
        }
    }
}
