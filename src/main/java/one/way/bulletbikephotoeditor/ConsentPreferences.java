/*
 * Holds a context, a private preferences file named "PihuFMRadio_cc" and one editor on it, all set
 * in the constructor.
 */
package one.way.bulletbikephotoeditor;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentPreferences {
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    public ConsentPreferences(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("PihuFMRadio_cc", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
    }
}
