/*
 * Home menu that opens each feature screen, asks for audio and storage permissions on launch, and
 * creates the shared ad manager. bannerAds is static, and the feature activities reach it as
 * HomeActivity.bannerAds to load their own banner and show an interstitial on exit. It therefore
 * exists only after a HomeActivity onCreate has run with ads enabled. One button opens a store
 * page through a view intent.
 */
package one.way.bulletbikephotoeditor.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import one.way.bulletbikephotoeditor.AdManager;
import one.way.bulletbikephotoeditor.ConsentPreferences;
import one.way.bulletbikephotoeditor.Myapplication;
import one.way.bulletbikephotoeditor.R;
import one.way.bulletbikephotoeditor.RecordAudio.Record_Home_screen;

public class HomeActivity extends Activity {

    /**
     * Requested on API level 31 (S) and above.
     */
    String[] audioPermissions = new String[]{
            "android.permission.READ_MEDIA_RECORD_AUDIO",
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Requested below API level 31.
     */
    String[] legacyPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    RelativeLayout liveMicButton,ttsButton,audioRecorderButton,holdAndSpeakButton,realMicButton,radioButton;
    ConsentPreferences adsHelper;
    LinearLayout adLayout;
    /**
     * Static so other activities can reach it. It stays null until an onCreate with
     * Myapplication.adsEnabled set assigns it, and those callers wrap their use in try/catch for
     * that case.
     */
    public static AdManager bannerAds;


    /**
     * Collects only the permissions not yet granted and requests them in one dialog under code 10.
     * Returns true when nothing was missing and false when a request went out; the user's answer
     * arrives later in onRequestPermissionsResult. Example: on API 30 with RECORD_AUDIO granted
     * and both storage permissions denied, only the two storage permissions are requested.
     */
    private boolean checkAndRequestPermissions() {
        String[] neededPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? audioPermissions
                : legacyPermissions;

        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String permission : neededPermissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[0]),
                    10);
            return false;
        }
        return true;
    }


    /**
     * Catches ActivityNotFoundException when no app handles the URI and shows a long toast instead
     * of crashing.
     */
    public void openStore(String url){
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
            startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        liveMicButton=findViewById(R.id.btnHoldSpeack);
        ttsButton=findViewById(R.id.btnTTS);
        // The screen is built whether or not the permissions come back granted.
        checkAndRequestPermissions();
        adsHelper = new ConsentPreferences(this);
        adLayout = findViewById(R.id.googleads);
        // With ads disabled bannerAds is not assigned here, so it keeps whatever an earlier
        // HomeActivity set, or null.
        if (Myapplication.adsEnabled) {

            bannerAds = new AdManager(this, 1);
            try {
                // Exceptions from banner loading are swallowed so the menu still appears.
                bannerAds.loadBanner(this, adLayout);

            } catch (Exception ignored) {

            }
        }
        liveMicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this,LivemicActivity.class));
            }
        });
        ttsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this,TextToSpeechActivity.class));
            }
        });
        realMicButton=findViewById(R.id.btnLiveMic);
        realMicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this,RealMicActivity.class));
            }
        });
        holdAndSpeakButton=findViewById(R.id.holdandspeak);
        holdAndSpeakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this,HoldAndSpeakActivity.class));
            }
        });
        audioRecorderButton=findViewById(R.id.audiorecorder);
        audioRecorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, Record_Home_screen.class));
            }
        });
        radioButton=findViewById(R.id.myradio);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A market: URI, which opens only in an app registered for that scheme; otherwise
                // openStore shows its toast.
                openStore("market://details?id=one.way.moonphotoeditor");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        String message = "";

        // Handles only request code 10, from checkAndRequestPermissions. An empty grantResults,
        // which the platform sends when the request is interrupted, skips the loop.
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            message += "\n"  + permissions[i];
                        }
                    }
                }
                break;
        }
    }
}
