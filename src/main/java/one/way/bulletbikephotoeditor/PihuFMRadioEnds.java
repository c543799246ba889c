/*
 * Exit screen that asks the user to confirm leaving and offers rating and store links. Yes and the
 * dislike button finish with RESULT_OK. No finishes without setting a result, so the caller sees
 * RESULT_CANCELED. Back does nothing, so only these buttons close the screen.
 */
package one.way.bulletbikephotoeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

public class PihuFMRadioEnds extends AppCompatActivity implements OnClickListener {
    private ImageView myRadioImage;
    TextView no;
    RelativeLayout rlmoreapps;
    TextView yes;
    private TextView privacypolicy;

    private void setupViews() {
        this.yes = findViewById(R.id.yes);
        this.no = findViewById(R.id.no);
        this.yes.setOnClickListener(this);
        this.no.setOnClickListener(this);
        this.privacypolicy = findViewById(R.id.privacypolicy);
        this.privacypolicy.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Unlike the consent dialog's check, this one also rejects an empty URL.
                if (!InternetUtil.isInternetAvailable(PihuFMRadioEnds.this) || InternetUtil.privacyPolicyUrl == null || InternetUtil.privacyPolicyUrl.equals("")) {
                    Toast.makeText(PihuFMRadioEnds.this.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                PihuFMRadioEnds.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(InternetUtil.privacyPolicyUrl)));
            }
        });
    }

    /**
     * Opens any URI in a viewer; when no app can handle it, a toast appears instead of a crash.
     */
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override

    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Ids other than yes and no return without finishing; no falls through to finish with no
        // result set.
        switch (v.getId()) {
            case R.id.no:
                break;
            case R.id.yes:
                setResult(RESULT_OK);
                break;
            default:
                return;
        }
        finish();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radiofm_end);
        setupViews();
        this.myRadioImage = findViewById(R.id.myradio);
        this.myRadioImage.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Opens another app's store listing through openUrl.
                PihuFMRadioEnds.this.openUrl("market://details?id=com.example.otherapp");
            }
        });
        this.rlmoreapps = findViewById(R.id.rlmoreappshead);
        TextView txtRate5Star = findViewById(R.id.txtRate5Star);
        findViewById(R.id.txtDislike).setOnClickListener(new OnClickListener() {
            @RequiresApi(api = 16)

            public void onClick(View v) {
                PihuFMRadioEnds.this.setResult(RESULT_OK);
                PihuFMRadioEnds.this.finish();
            }
        });
        txtRate5Star.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // The rated flag is saved before the store opens, so it stays true even when no
                // store app is found.
                InternetUtil.saveBoolean(PihuFMRadioEnds.this, "isRate", true);
                try {
                    // Builds the store URI from this app's own package name.
                    Uri uri = Uri.parse("market://details?id=" + PihuFMRadioEnds.this.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    PihuFMRadioEnds.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(PihuFMRadioEnds.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
