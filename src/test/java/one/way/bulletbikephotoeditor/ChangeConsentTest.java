/*
 * Checks the ad-consent flow through the ads_const value in the pref_ads preferences. With an EEA
 * default locale, the dialog stores 1 for lin_no and 0 for lin_yes. Outside the EEA, 0 is stored
 * with no dialog, and offline nothing is stored. In these tests the default locale decides EEA
 * membership, so restoreLocale resets it to US after every test. The last test runs the same
 * dialog from the Launcher and checks that it still moves on to SecondScreen.
 */
package one.way.bulletbikephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import one.way.bulletbikephotoeditor.Activity.Launcher;
import one.way.bulletbikephotoeditor.Activity.SecondScreen;

@RunWith(RobolectricTestRunner.class)
public class ChangeConsentTest {

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this opens the same pref_ads file the consent code writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_ads", 0);
    }

    private static ChangeConsent_Activity open() {
        ChangeConsent_Activity activity = Robolectric.buildActivity(ChangeConsent_Activity.class).setup().get();
        // Running the main looper's queued work lets the consent check finish before the test
        // reads the result.
        AppHost.idle(0);
        return activity;
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void inTheEeaTheDialogStoresNoAsOneAndYesAsZero() {
        Locale.setDefault(Locale.GERMANY);
        ChangeConsent_Activity activity = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_no).performClick();
        // The -1 default tells a missing key apart from either stored choice.
        assertEquals(1, prefs().getInt("ads_const", -1));
        assertTrue(activity.isFinishing());

        open();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_yes).performClick();
        assertEquals(0, prefs().getInt("ads_const", -1));
    }

    @Test
    public void outsideTheEeaZeroIsStoredWithoutAsking() {
        // Storing 1 beforehand shows that the outside-EEA path overwrites an earlier value rather
        // than keeping it.
        prefs().edit().putInt("ads_const", 1).commit();
        ChangeConsent_Activity activity = open();
        assertEquals("You are not in EEA Country ", ((TextView) activity.findViewById(R.id.txtConcent)).getText().toString());
        assertEquals(0, prefs().getInt("ads_const", -1));
    }

    @Test
    public void offlineNothingIsStored() {
        Locale.setDefault(Locale.GERMANY);
        AppHost.goOffline();
        open();
        // contains is checked rather than a value, because offline no key may be written at all.
        assertFalse(prefs().contains("ads_const"));
    }

    @Test
    public void launcherInTheEeaAsksStoresTheChoiceAndMovesOn() throws Exception {
        Locale.setDefault(Locale.FRANCE);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AppHost.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.lin_no).performClick();
        assertEquals(1, prefs().getInt("ads_const", -1));
        // After the choice, 4500 ms of looper time lets the launcher hand over as usual.
        AppHost.idle(4500);
        assertEquals(SecondScreen.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(Launcher.class).setup();
        AppHost.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_yes).performClick();
        assertEquals(0, prefs().getInt("ads_const", -1));
    }
}
