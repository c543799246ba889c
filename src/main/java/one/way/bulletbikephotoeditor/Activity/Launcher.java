/*
 * Splash screen that preloads an app-open ad and settles the user's ad-consent choice, then after
 * 4.5 seconds opens SecondScreen and shows the ad if it has loaded. Consent is stored as ads_const
 * in the pref_ads preferences, 0 for personalized and 1 for non-personalized, and loadAppOpenAd
 * reads it to decide whether to add the npa extra. AdLoadCallback stores the loaded ad in
 * appOpenAd and FullScreenAdCallback clears it when shown, so showAppOpenAd does nothing when no
 * ad is ready. The consent result, a failed lookup and an offline start each lead to
 * scheduleSecondScreen, either directly or through a consent-dialog button.
 */
package one.way.bulletbikephotoeditor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import one.way.bulletbikephotoeditor.ConsentPreferences;
import one.way.bulletbikephotoeditor.InternetUtil;
import one.way.bulletbikephotoeditor.Myapplication;
import one.way.bulletbikephotoeditor.R;

public class Launcher extends AppCompatActivity {
    ConsentPreferences adsHelper;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    /**
     * Written by AdLoadCallback and FullScreenAdCallback; null while no unshown ad is loaded.
     */
    AppOpenAd appOpenAd = null;
    /**
     * Last value read from ads_const: 0 requests personalized ads, and any other value requests
     * non-personalized ones.
     */
    int adsConst;

    /**
     * A missing ad or an exception from showing it does not stop navigation.
     */
    private void openSecondScreen() {
        Intent i = new Intent(Launcher.this, SecondScreen.class);
        startActivity(i);
        finish();
        try {

            showAppOpenAd(Launcher.this);
        } catch (Exception ignored) {

        }

    }

    private void scheduleSecondScreen() {

        // Runs openSecondScreen 4500 ms later on the thread that called this, which gives the ad
        // load time to finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openSecondScreen();
            }
        }, 4500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Defaults to 0 when the key has never been written.
        adsConst = prefs.getInt("ads_const", 0);
        adsHelper = new ConsentPreferences(this);
        prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Starts loading before consent is settled, so this request uses the ads_const stored by
        // an earlier launch, or 0 on the first launch.
        loadAppOpenAd(this);
        // Without a connection the consent check is skipped and the splash simply waits out the
        // delay.
        if (InternetUtil.isInternetAvailable(this)) {
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] publisherIds = {Myapplication.publisherId};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {


                    // The consent status only chooses a path when the user is in the EEA. Otherwise
                    // the stored ads_const is left unchanged.
                    if (ConsentInformation.getInstance(Launcher.this).isRequestLocationInEeaOrUnknown()) {
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            prefsEditor.putInt("ads_const", 0);
                            // commit writes synchronously, so the choice is on disk before
                            // navigation is scheduled.
                            prefsEditor.commit();
                            scheduleSecondScreen();

                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            prefsEditor.putInt("ads_const", 1);
                            prefsEditor.commit();
                            scheduleSecondScreen();

                        } else if (consentStatus == ConsentStatus.UNKNOWN) {
                            // Navigation waits for a button in the consent dialog.
                            showConsentForm();

                        }
                    } else {
                        scheduleSecondScreen();
                    }

                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // A failed consent lookup leaves ads_const as stored and proceeds.
                    scheduleSecondScreen();
                }
            });
        } else {
            scheduleSecondScreen();
        }
    }

    /**
     * An npa value of "1" is the Google Mobile Ads network extra that asks for non-personalized
     * ads.
     */
    public Bundle buildAdRequestExtras() {

        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;

    }


    public void loadAppOpenAd(final Activity activity) {
        AdRequest adRequest;
        // Reread on every load, so a value written after onCreate applies to the next ad, such as
        // the one loaded after a dismissal.
        adsConst = prefs.getInt("ads_const", 0);
        if (adsConst == 0) {
            adRequest = new AdRequest.Builder().build();
        } else {
            // Non-personalized ads are requested through the "npa" extra
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, buildAdRequestExtras())
                    .build();
        }

        // AdLoadCallback gets this launcher so it can store the result in appOpenAd.
        AppOpenAd.load(activity, Myapplication.secondaryAdUnitId, adRequest, 1, new AdLoadCallback(Launcher.this, activity));
    }

    public void showAppOpenAd(Activity activity) {
        if (appOpenAd != null) {
            // show presents the ad over the given activity; FullScreenAdCallback then clears the
            // field.
            appOpenAd.show(activity);
        }

    }


    public void showConsentForm() {
        final Dialog dialog = new Dialog(Launcher.this);
        dialog.setContentView(R.layout.consent_form_pihu_fm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        TextView privacyUrl = dialog.findViewById(R.id.txt_privacy);
        privacyUrl.setText(Html.fromHtml("<a href='" + "https://privacy-policy.example/policy" + "'>" + "Learn how our partners will collect and use data under " + "our Privacy Policy." + "</a>"));
        privacyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opens InternetUtil.privacyPolicyUrl, not the href shown in the text. A toast appears
                // when offline or when that URL is null or empty.
                if (InternetUtil.isInternetAvailable(Launcher.this)) {
                    if (InternetUtil.privacyPolicyUrl != null && !InternetUtil.privacyPolicyUrl.equals("")) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(InternetUtil.privacyPolicyUrl));
                        startActivity(i);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Yes stores 0 (personalized) and no, below, stores 1. Each button dismisses the dialog
        // and schedules SecondScreen.
        LinearLayout lin_yes = dialog.findViewById(R.id.lin_yes);
        lin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putInt("ads_const", 0);
                prefsEditor.commit();
                dialog.dismiss();
                scheduleSecondScreen();

            }
        });
        LinearLayout lin_no = dialog.findViewById(R.id.lin_no);
        lin_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putInt("ads_const", 1);
                prefsEditor.commit();
                dialog.dismiss();
                scheduleSecondScreen();

            }
        });
        dialog.show();
    }


}
