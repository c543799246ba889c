/*
 * Start screen with a start button to HomeActivity, a privacy link and a popup menu offering
 * consent change, contact, privacy, rate and share. Back is intercepted: it opens PihuFMRadioEnds
 * for a result under request code 3, and onActivityResult closes this screen only when that result
 * is OK. Actions that need the network check InternetUtil.isInternetAvailable first and show a
 * toast when it reports no connection.
 */
package one.way.bulletbikephotoeditor.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import one.way.bulletbikephotoeditor.ChangeConsent_Activity;
import one.way.bulletbikephotoeditor.InternetUtil;
import one.way.bulletbikephotoeditor.PihuFMRadioEnds;
import one.way.bulletbikephotoeditor.R;

public class SecondScreen extends AppCompatActivity {
    private ImageView menuButton;
    TextView privacyView;
    /**
     * Inflates menu_main anchored to the tapped view; attaching the listener after show still
     * works, since clicks only come later.
     */
    private void showMenu(View view) {
    PopupMenu popup = new PopupMenu(SecondScreen.this, view);
    popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
    popup.show();

    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Shared by the consent, privacy and rate branches; share and contact build their own.
            Intent intent;
            if (item.getItemId() == R.id.change_consent)
            {
                intent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                // If ChangeConsent_Activity is already in the task, the activities above it are
                // cleared instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else if (item.getItemId() == R.id.contact)
            {
                // The message/rfc822 type narrows the chooser to mail apps, with subject and body
                // left empty for the user.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@app.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");
                // When no app can take the intent, the exception is caught and nothing is shown.
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
            }

            else if (item.getItemId() == R.id.privacy)
            {
                // Both checks are needed: Uri.parse throws on a null string, so a missing URL
                // takes the toast path just like a missing connection.
                if (InternetUtil.isInternetAvailable(SecondScreen.this) && InternetUtil.privacyPolicyUrl != null) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(InternetUtil.privacyPolicyUrl));
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
            else if (item.getItemId() == R.id.rate)
            {if (InternetUtil.isInternetAvailable(SecondScreen.this)) {
                // The store listing link is built from this app's own package name.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK opens the listing in its own task rather than on top of this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            else {
                Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            }
            else if (item.getItemId() == R.id.share )
            {
                if (InternetUtil.isInternetAvailable(SecondScreen.this)) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    // The shared text carries the same package-based store link as the rate item.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Live Microphone Application. Check it out:http://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
                }
                else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
            else
                onBackPressed();

            // Any item id not matched above falls into onBackPressed and starts the exit flow;
            // false is returned for every item.
            return false;
        }
    });
}


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the code used in onBackPressed. The OK result is passed on to this screen's caller
        // before it closes, and any other outcome keeps it open.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly; only an OK result under
        // code 3 does.
        startActivityForResult(new Intent(SecondScreen.this, PihuFMRadioEnds.class), 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_live);

        menuButton = findViewById(R.id.menuitem);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu(view);
            }
        });

        LinearLayout startButton = findViewById(R.id.rwstart);

        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // HomeActivity opens on top, and this screen stays on the back stack.
                Intent intent = new Intent(SecondScreen.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        privacyView = findViewById(R.id.iv_privacy);
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the menu's privacy item: no connection or a null URL gives a toast
                // instead.
                if (InternetUtil.isInternetAvailable(SecondScreen.this) && InternetUtil.privacyPolicyUrl != null){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(InternetUtil.privacyPolicyUrl));
                    startActivity(intent);
                }else
                    Toast.makeText(getApplicationContext(),"Please Check Internet Connection",Toast.LENGTH_SHORT).show();

            }
        });

    }
}
