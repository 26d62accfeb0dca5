/*
 * Runs the app's start menu. On creation it applies the saved background and language, then arms a
 * weekly reminder alarm that broadcasts to AlarmReceiver. After that it styles and animates the
 * title, logo and menu labels and wires their taps. Each tap starts another activity and finishes
 * this one, so other screens come back here by starting MainActivity again. The Back button needs
 * two presses within three seconds to exit, and activity results are passed to the Facebook
 * callback manager.
 */
package com.quanebex.belote;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileTracker;
import com.facebook.login.widget.LoginButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MainActivity extends AppCompatActivity {
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    public static final String PREFS_NAME = "UserInfo";
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button buttonPasse;
    private Button buttonSA;
    private Button buttonTA;
    // Created in onCreate and fed by onActivityResult, so it exists before any result can arrive.
    private CallbackManager callbackManager;
    private Integer cardToRemove;
    private ArrayList<Integer> cards;
    public ImageView i00;
    public ImageView i01;
    public ImageView i02;
    public ImageView i03;
    public ImageView i04;
    public ImageView i05;
    public ImageView i06;
    public ImageView i07;
    public ImageView i08;
    public ImageView i09;
    public ImageView i10;
    public ImageView i11;
    public ImageView i12;
    public ImageView i13;
    public ImageView i14;
    public ImageView i15;
    public ImageView i16;
    public ImageView i17;
    public ImageView i18;
    public ImageView i19;
    public ImageView i20;
    public ImageView i21;
    public ImageView i22;
    public ImageView i23;
    public ImageView i24;
    public ImageView i25;
    public ImageView i26;
    public ImageView i27;
    public ImageView i28;
    public ImageView i29;
    public ImageView i30;
    public ImageView i31;
    public ImageView iCentre;
    public ImageView iTmp;
    private ImageView imageViewAtoutChoisi;
    private LoginButton loginButton;
    private RelativeLayout rl;
    private int prefBackground;
    private SharedPreferences settings;
    private Drawable myDrawable1;
    private TextView title;
    private TranslateAnimation myTranslateAnimation;
    private ArrayList<Integer> pioche;
    private ArrayList<Integer> piocheAtout;
    private ArrayList<Integer> player0;
    private ArrayList<Integer> player1;
    private ArrayList<Integer> player2;
    private ArrayList<Integer> player3;
    private ArrayList<Integer> playerTmp;
    private TextView textAtoutChoisi;
    private TextView textViewCentre;
    private int couleurAtout = 0;
    private int couleurNonAtout0 = 0;
    private int couleurNonAtout1 = 0;
    private int couleurNonAtout2 = 0;
    private int couleurNonAtout3 = 0;
    private boolean isAtout = false;
    private int[] outLocationCentre = new int[2];
    private ArrayList<ImageView> tapis = new ArrayList<>();
    private ArrayList<Integer> tapisCards = new ArrayList<>();
    private ArrayList<Integer> tapisFromXDelta = new ArrayList<>();
    private ArrayList<Integer> tapisFromYDelta = new ArrayList<>();
    private ArrayList<Integer> tapisNumPlayers = new ArrayList<>();
    private ArrayList<ArrayList> listPlayers = new ArrayList<>();
    private int intTotalDonneNous = 0;
    private int intTotalDonneEux = 0;
    private int couleurSurTapis = 0;
    private int intPasse = 0;
    private int intCouleurPrise = -1;
    private int intJoueurPris = 0;
    private Integer winner = 0;
    private boolean isSecondTour = false;
    private int intTotalMancheNous = 0;
    private int intTotalMancheEux = 0;
    private int intTotalDonneNousG = 0;
    private int intTotalDonneEuxG = 0;
    private int belote0 = 0;
    private int rebelote0 = 0;
    private int belote1 = 0;
    private int rebelote1 = 0;
    private int belote2 = 0;
    private int rebelote2 = 0;
    private int belote3 = 0;
    private int rebelote3 = 0;
    private int intBeloteNous = 0;
    private int intBeloteEux = 0;
    private int numPlayerChooseEdit = 0;

    public ProfileTracker profileTracker = null;
    // Set by the first Back press and cleared three seconds later; a second press while it is set
    // finishes the activity.
    private Boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is initialised with the application context before the callback manager
        // is created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main); // Create buttons in this page

        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // -1 means no background was chosen, so a random one is drawn on every launch; any other
        // value selects that numbered image.
        prefBackground = settings.getInt("prefBackground", -1);
        RelativeLayout rl = findViewById(R.id.rl);

        int backgroundImageId;
        if (prefBackground == -1) {
            Random r = new Random();
            // nextInt(4) gives 0 to 3, so the name is one of background0 to background3. A stored
            // prefBackground must also name an existing backgroundN mipmap, because getIdentifier
            // finds the resource by name.
            int bId = r.nextInt(4);
            backgroundImageId = getResources().getIdentifier("background" + bId, "mipmap", getPackageName());
        } else {
            backgroundImageId = getResources().getIdentifier("background" + prefBackground, "mipmap", getPackageName());
        }
        rl.setBackground(getResources().getDrawable(backgroundImageId));

        // An empty string, which is also the default, keeps the device language.
        String langue = settings.getString("prefLangue","");

        if (!langue.equals("")) {
            Locale locale = new Locale(langue);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // This runs after setContentView, so the labels set below through getString resolve in
            // the chosen language.
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }


        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 0 with an intent for AlarmReceiver matches the PendingIntent built in
        // DeviceBootReceiver, so setting it replaces the existing alarm instead of adding a second
        // one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Set intent and send notification at the chosen time (default 8am)
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The hour and minute come from default preferences and fall back to 08:00.
        cal.set(Calendar.HOUR_OF_DAY, mPrefs.getInt("dailyNotificationHour", 8));
        cal.set(Calendar.MINUTE, mPrefs.getInt("dailyNotificationMin", 0));
        cal.set(Calendar.SECOND, 0);

        // A slot already past is moved a week out. For example, at 10:30 with an 08:00 slot, the
        // first alarm is 08:00 seven days later; at 07:00 it is 08:00 today.
        if ( cal.before(Calendar.getInstance()) )
            cal.add(Calendar.DATE, 7);

        // Set alarm automatically every week
        if (alarmManager != null) {
            // INTERVAL_DAY * 7 is one week in milliseconds. Every creation of this activity
            // re-anchors the weekly schedule to this slot.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and later an exact one-shot at the same time, under its own request code so
                // that it leaves the repeating alarm just set in place.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                        PendingIntent.getBroadcast(this, 1, alarmIntent, 0));
            }
        }

        /* Image title */

        TextView title = findViewById(R.id.start);
	    // The flavor picks which game the logo opens and which the title opens.
	    final String flavor = BuildConfig.FLAVOR;

	    // The title names the game opposite to the flavor: in the "solitaire" flavor it reads
	    // BELOTE, and tapping it opens PlayActivity.
	    if ("solitaire".equals(flavor))
            title.setText("BELOTE");
	    else
		    title.setText("SOLITAIRE");

        title.setTextColor(Color.WHITE);

        TextView logoText = findViewById(R.id.logoText);
        logoText.setShadowLayer(5,3,3,Color.BLACK);
        // The logo text pulses between 70% and full opacity, 1.8 s each way, without end.
        AlphaAnimation anim = new AlphaAnimation(0.7f, 1.0f);
        anim.setDuration(1800);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        logoText.startAnimation(anim);

        TextView param = findViewById(R.id.param);
        param.setText(getString(R.string.PARAMETRES));
        param.setTextColor(Color.WHITE);
        param.setAlpha((float)0.8);

        TextView regle = findViewById(R.id.regle);
        regle.setText(getString(R.string.REGLE));
        regle.setTextColor(Color.WHITE);
        regle.setAlpha((float)0.8);

        TextView stats = findViewById(R.id.stats);
        // In the "solitaire" flavor the stats label keeps whatever text the layout gives it.
        if (!"solitaire".equalsIgnoreCase(flavor))
            stats.setText(getString(R.string.STATS));
        stats.setTextColor(Color.WHITE);
        stats.setAlpha((float)0.8);

        TextView classement = findViewById(R.id.classement);
        classement.setText(getString(R.string.CLASSEMENT));
        classement.setTextColor(Color.WHITE);
        classement.setAlpha((float)0.8);

        // The logo fades from 20% to full opacity over 1.8 s; fill-after keeps it opaque once the
        // fade ends.
        AnimationSet logoAnimation = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.2F, 1.0F);
        animation.setDuration(1800);
	    animation.setFillAfter(true);
        logoAnimation.addAnimation(animation);
        logoAnimation.setFillAfter(true);
        ImageView logo = findViewById(R.id.logo);
        logo.startAnimation(logoAnimation);

        logo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;

	            // The logo opens the game that matches the flavor, the opposite of the title's
	            // choice below.
	            if ("solitaire".equals(flavor))
		            intent = new Intent(MainActivity.this, SolitaireActivity.class);
	            else
		            intent = new Intent(MainActivity.this, PlayActivity.class);

                startActivity(intent);
                // The menu finishes itself each time it opens another screen, so it is not kept in
                // the back stack.
                finish();
            }
        });

        title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 Intent intent;

	            if ("solitaire".equals(flavor))
		            intent = new Intent(MainActivity.this, PlayActivity.class);
	            else
		            intent = new Intent(MainActivity.this, SolitaireActivity.class);

                startActivity(intent);
                finish();
            }
        });

        // Click param
        param.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ParamActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Click regle
        regle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RegleActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Click stats
        stats.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, StatsActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Click classement
        classement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RankActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The second press within the three-second window exits; otherwise a prompt is shown and
        // the window opens.
        if (exit) {
            finish(); // finish activity
        } else {
            Toast.makeText(this, "Quitter " + getString(R.string.title_activity_play) + " ?", Toast.LENGTH_SHORT).show();
            exit = true;
            // The Handler posts to the main thread, so the reset of exit runs on the same thread
            // that reads it.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login results reach the SDK through the callback manager before the normal
        // handling runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
