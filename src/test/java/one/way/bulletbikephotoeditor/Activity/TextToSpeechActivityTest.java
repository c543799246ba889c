/*
 * Checks the text-to-speech screen. After the engine reports success, the language is US English
 * and the speak button speaks the typed text. The seek bar sets the music stream volume to its
 * progress. Back shows the interstitial, which replaces firstInterstitialAd. HomeActivity is built
 * first because the interstitial is held on its static bannerAds.
 */
package one.way.bulletbikephotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import one.way.bulletbikephotoeditor.AppHost;
import one.way.bulletbikephotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechActivityTest {

    @Test
    public void speaksTheTypedTextSetsMusicVolumeAndBackShowsTheInterstitial() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Running queued main-looper work lets the first interstitial finish loading.
        AppHost.idle(0);
        InterstitialAd before = HomeActivity.bannerAds.firstInterstitialAd;
        assertNotNull(before);

        TextToSpeechActivity activity = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        // The engine reports its start, as the host does.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(activity.tts).getCurrentLanguage());
        ((EditText) activity.findViewById(R.id.entertext)).setText("hello there");
        activity.findViewById(R.id.btnSpeak).performClick();
        assertEquals("hello there", shadowOf(activity.tts).getLastSpokenText());

        ((SeekBar) activity.findViewById(R.id.vol_seek)).setProgress(6);
        assertEquals(6, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        activity.onBackPressed();
        AppHost.idle(0);
        // A different instance after back means the ad was shown and a replacement was loaded.
        assertNotSame(before, HomeActivity.bannerAds.firstInterstitialAd);
    }
}
