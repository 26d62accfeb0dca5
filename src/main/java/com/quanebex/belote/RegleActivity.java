/*
 * Shows the game rules over the saved background. The text is built from six string resources
 * joined in order and parsed as HTML. Opening the screen logs a view_item event to Firebase
 * Analytics and a level start to Fabric Answers, both named REGLE. Back returns to the main menu.
 */
package com.quanebex.belote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.util.Random;

public class RegleActivity extends AppCompatActivity {
    private int prefBackground = 0;
    private Bundle bundle;
    public static final String PREFS_NAME = "UserInfo";
    private SharedPreferences settings;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regle);

        // Crash Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Crashlytics is turned off only when BuildConfig.DEBUG is true; with the DEBUG value
        // shown it stays on.
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(BuildConfig.DEBUG).build())
                .build());

        // Log REGLE en Firebase
        bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "REGLE");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "REGLE");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        // Log REGLE en Fabric
        Answers.getInstance().logLevelStart(new LevelStartEvent()
                .putLevelName("REGLE"));

        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The default here is 0, unlike -1 in MainActivity, so with nothing stored this screen
        // uses background0 rather than a random image. A stored -1 still gives a random one.
        prefBackground = settings.getInt("prefBackground", 0);
        RelativeLayout rl = findViewById(R.id.rl);
        int backgroundImageId;

        if (prefBackground == -1) {
            Random r = new Random();
            int bId = r.nextInt(4);
            backgroundImageId = getResources().getIdentifier("background" + bId, "mipmap", getPackageName());
        } else {
            backgroundImageId = getResources().getIdentifier("background" + prefBackground, "mipmap", getPackageName());
        }
        rl.setBackground(getResources().getDrawable(backgroundImageId));

        TextView txtRegle = findViewById(R.id.textViewRegle);
        txtRegle.setTextColor(Color.WHITE);
        txtRegle.setTextSize(16);
        txtRegle.setAlpha(1);
        // The parts REGLE00 to REGLE50 are joined first and the whole string is parsed as HTML
        // once.
        txtRegle.setText(Html.fromHtml(getString(R.string.REGLE00)+getString(R.string.REGLE10)+getString(R.string.REGLE20)+getString(R.string.REGLE30)+getString(R.string.REGLE40)+getString(R.string.REGLE50)));
    }

    @Override
    public void onBackPressed() {
        // The menu finished itself when it opened this screen, so Back starts a new MainActivity
        // instead of returning to an old one.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
