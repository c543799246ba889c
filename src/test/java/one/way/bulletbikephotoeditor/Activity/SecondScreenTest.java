/*
 * Covers what SecondScreen leads to. The start button opens HomeActivity, and the first item of
 * the menu popup opens ChangeConsent_Activity. The privacy icon opens
 * InternetUtil.privacyPolicyUrl when online and shows a toast when offline. Back starts
 * PihuFMRadioEnds for a result, and only RESULT_OK closes the screen. Each check reads the next
 * started intent from the shadow activity, which removes it from the queue, so one start is never
 * counted twice.
 */
package one.way.bulletbikephotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import one.way.bulletbikephotoeditor.AppHost;
import one.way.bulletbikephotoeditor.ChangeConsent_Activity;
import one.way.bulletbikephotoeditor.InternetUtil;
import one.way.bulletbikephotoeditor.PihuFMRadioEnds;
import one.way.bulletbikephotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class SecondScreenTest {

    /**
     * Searches a view tree depth first and returns the first ListView found, or null when there is
     * none; the popup's list sits somewhere inside its content view.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the condition ends the loop at once for leaf views, which have no
        // children to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void startOpensHomeAndTheMenuOpensChangeConsent() {
        SecondScreen activity = Robolectric.buildActivity(SecondScreen.class).setup().get();
        activity.findViewById(R.id.rwstart).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.menuitem).performClick();
        // The menu is a PopupWindow, reached through the application shadow's latest popup rather
        // than through the activity's views.
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        shadowOf(items).performItemClick(0);
        assertEquals(ChangeConsent_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensThePolicyOnlineAndToastsOffline() {
        SecondScreen activity = Robolectric.buildActivity(SecondScreen.class).setup().get();
        activity.findViewById(R.id.iv_privacy).performClick();
        assertEquals(InternetUtil.privacyPolicyUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        AppHost.goOffline();
        activity.findViewById(R.id.iv_privacy).performClick();
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the click shows the toast and starts nothing, so the queue of started intents
        // is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOpensTheExitScreenWhoseOkClosesThisOne() {
        SecondScreen activity = Robolectric.buildActivity(SecondScreen.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        activity.onBackPressed();
        Intent exit = screen.getNextStartedActivityForResult().intent;
        assertEquals(PihuFMRadioEnds.class.getName(), exit.getComponent().getClassName());
        // A cancelled result leaves the screen open, and only the RESULT_OK result below finishes
        // it.
        screen.receiveResult(exit, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        screen.receiveResult(exit, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
