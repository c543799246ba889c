/*
 * Opens the home screen and checks that it asks for its missing permissions with request code 10,
 * RECORD_AUDIO among them. It then clicks each tile in turn: tiles[i] must start screens[i], so
 * the two arrays have to stay in the same order. Finally the radio tile must open a market details
 * link.
 */
package one.way.bulletbikephotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import one.way.bulletbikephotoeditor.R;
import one.way.bulletbikephotoeditor.RecordAudio.Record_Home_screen;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void asksForTheMissingPermissionsAndEachTileOpensItsScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // getGlobalVisibleRect returns false for a view with no visible area, so this checks that
        // the first tile is laid out on screen.
        assertTrue(activity.findViewById(R.id.btnHoldSpeack).getGlobalVisibleRect(new Rect()));
        ShadowActivity home = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = home.getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));

        int[] tiles = {R.id.btnHoldSpeack, R.id.btnTTS, R.id.btnLiveMic, R.id.holdandspeak, R.id.audiorecorder};
        Class<?>[] screens = {LivemicActivity.class, TextToSpeechActivity.class, RealMicActivity.class, HoldAndSpeakActivity.class, Record_Home_screen.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start caused by its own click.
            assertEquals(screens[i].getName(), home.getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.myradio).performClick();
        assertTrue(home.getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }
}
