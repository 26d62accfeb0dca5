// Small working replacement for the support library's AppCompatActivity: called members only.
// The app calls nothing beyond android.app.Activity, so this is the Activity itself.
package android.support.v7.app;

import android.app.Activity;

/**
 * Any theme works here; AppCompatActivity throws unless the theme is a Theme.AppCompat one.
 */
public class AppCompatActivity extends Activity {
}
