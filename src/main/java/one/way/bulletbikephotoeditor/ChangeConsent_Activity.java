/*
 * Shows whether the user's location counts as EEA and stores an ad-personalization choice under
 * "ads_const" in the "pref_ads" preferences that AdManager reads. On create it requests consent
 * info for the publisher id. Outside the EEA it stores 0 straight away; inside, or when the
 * location is unknown, it opens a dialog whose two buttons store 0 or 1 and close the activity. A
 * failed update leaves both the stored value and the label unchanged.
 */
package one.way.bulletbikephotoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ChangeConsent_Activity extends AppCompatActivity {
    /**
     * Created in onCreate and reused by every button handler, so showConsentForm depends on
     * onCreate having run first.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    TextView txtConcent;

    public void showConsentForm() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.consent_form_pihu_fm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only touches outside the dialog are ignored; the dialog's cancelable setting is left
        // unchanged.
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout lin_yes = dialog.findViewById(R.id.lin_yes);
        LinearLayout lin_no = dialog.findViewById(R.id.lin_no);
        TextView privacyUrl = dialog.findViewById(R.id.txt_privacy);
        privacyUrl.setText(Html.fromHtml("<a href='https://policy-site.example/privcypolicy'>Learn how our partners will collect and use data under our Privacy Policy.</a>"));
        privacyUrl.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The click opens InternetUtil.privacyPolicyUrl, not the address in the displayed
                // HTML, and only when the internet check passes and that field is non-null.
                if (!InternetUtil.isInternetAvailable(ChangeConsent_Activity.this) || InternetUtil.privacyPolicyUrl == null) {
                    Toast.makeText(ChangeConsent_Activity.this.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(InternetUtil.privacyPolicyUrl));
                ChangeConsent_Activity.this.startActivity(intent);
            }
        });
        lin_yes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Yes stores 0, which AdManager turns into plain requests; commit writes
                // synchronously before the activity finishes.
                ChangeConsent_Activity.this.prefsEditor.putInt("ads_const", 0);
                ChangeConsent_Activity.this.prefsEditor.commit();
                dialog.dismiss();
                ChangeConsent_Activity.this.finish();
            }
        });
        lin_no.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // No stores 1, so AdManager instances created afterwards attach the
                // non-personalized extras.
                ChangeConsent_Activity.this.prefsEditor.putInt("ads_const", 1);
                ChangeConsent_Activity.this.prefsEditor.commit();
                dialog.dismiss();
                ChangeConsent_Activity.this.finish();
            }
        });
        dialog.show();
    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_consent);
        this.prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.txtConcent = findViewById(R.id.txtConcent);
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{Myapplication.publisherId}, new ConsentInfoUpdateListener() {

            @Override

            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // In the EEA nothing is stored until the user presses a button in the form.
                if (ConsentInformation.getInstance(ChangeConsent_Activity.this.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    ChangeConsent_Activity.this.txtConcent.setText("You are in EEA Country ");
                    ChangeConsent_Activity.this.showConsentForm();
                    return;
                }
                ChangeConsent_Activity.this.txtConcent.setText("You are not in EEA Country ");
                // Outside the EEA the value is reset to 0 without asking, replacing any earlier 1.
                ChangeConsent_Activity.this.prefsEditor.putInt("ads_const", 0);
                ChangeConsent_Activity.this.prefsEditor.commit();
            }

            
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }
}
