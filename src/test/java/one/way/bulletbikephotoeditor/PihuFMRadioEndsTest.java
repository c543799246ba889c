/*
 * Drives a yes/no screen under Robolectric and checks what each control does: a back press leaves
 * it open, yes and no both finish it with different result codes, the rate link stores a flag and
 * starts a store intent for this package, and the radio picture shows a toast when no activity can
 * take its intent.
 */
package one.way.bulletbikephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PihuFMRadioEndsTest {

    /**
     * setup() runs the activity through create, start and resume, so its views exist before a test
     * clicks them.
     */
    private static PihuFMRadioEnds open() {
        return Robolectric.buildActivity(PihuFMRadioEnds.class).setup().get();
    }

    @Test
    public void yesFinishesWithOkNoWithoutAResultAndBackIsIgnored() {
        PihuFMRadioEnds activity = open();
        // Back is pressed first, while nothing else has finished the activity, so the isFinishing
        // check shows the press alone was ignored.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A second instance is needed because the first is already finishing.
        activity = open();
        activity.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
        // RESULT_CANCELED is the default code, so this holds when no setResult is called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void rateStoresIsRateAndOpensThisAppsStorePage() {
        PihuFMRadioEnds activity = open();
        activity.findViewById(R.id.txtRate5Star).performClick();
        assertTrue(activity.getSharedPreferences("MYAPP", 0).getBoolean("isRate", false));
        assertEquals("market://details?id=one.way.bulletbikephotoeditor", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void radioPictureToastsWhenNoStoreIsInstalled() {
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // which stands in for a device without the store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PihuFMRadioEnds activity = open();
        activity.findViewById(R.id.myradio).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
