/*
 * Runs a single-player patience game on a 32-card deck. onCreate deals a shuffled or passed-in
 * order into six face-up columns and a draw pile, and nearly every later move goes through the
 * drop handler. That handler reads integer tags stored on each card ImageView to check a move,
 * rebuild the board and rewrite those tags. The tags, the tapis list of board views, the
 * cards/carteLue draw position and the two waste lists are the state every handler shares. A
 * one-second timer and the move and joker counters feed the header and the saved best time and
 * move count. A win updates stored stats, posts them to a ranking service through updateRank and
 * shows an end overlay, while rewarded video callbacks add jokers and restart the clock.
 */
package com.quanebex.belote;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the game board and the rewarded video listener. All listeners below are
 * inner classes that read and write its fields directly, so a move, a pause overlay and an ad
 * callback all act on the same joker, clock and board state.
 */
public class SolitaireActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Name of the SharedPreferences file that holds both settings and solitaire statistics; the
     * new-game and win paths reopen it by this name before writing.
     */
    public static final String PREFS_NAME = "UserInfo";

    /**
     * Started in onCreate with a one-second period; the new-game button, the back key and the win
     * overlay cancel it before the activity finishes, otherwise its task would keep posting to the
     * UI thread.
     */
    private Timer timer;

    private RelativeLayout rl;
    /**
     * Fixed board slots from the layout: i00 to i05 hold the base card of the six columns, i06 is
     * the draw pile face, i07 the waste slot, and i100 to i103 the four foundations.
     */
    public ImageView i00, i01, i02, i03, i04, i05, i06, i07, i10, i11, i12, i13, i14, i15, i16, i17, i18, i19, i20, i21, i22, i23, i24, i25, i26, i27, i28, i29, i30, i31, i100, i101, i102, i103, j01, iCentre;
    private AdView adView;
    private TextView myTextViewEnd,myTextViewEnd2;
    private TextView myTextViewTime,myTextViewMvt,myTextViewJoker;
    private int intHeightStatusBar;
    private SharedPreferences settings;
    /**
     * Scores of the other game mode, loaded from preferences in onCreate; here the Nous values
     * only decide which analytics level events are logged at start.
     */
    private int intTotalMancheNous = 0, intTotalMancheNousMem = 0, intTotalMancheEux = 0, intTotalMancheEuxMem = 0, intNbMancheNous = 0, intNbMancheNousMem = 0, intNbMancheEux = 0, intNbMancheEuxMem = 0;
    private int prefTimePlayCard = 400, prefTimeChooseAtout = 500, numPlayerChooseEdit = 0, numPlayerChooseEditMem = 0, prefMaxAtout = 0, prefBackground = 0,prefBackground2 = 0, prefNbParties = 0;
    private String prefVotreNom = "";
    /**
     * Index into cards of the card shown on the draw pile face. It is set to 21 after the deal, so
     * the first draw moves it to 22, the first index not dealt; a recycle of the waste restarts it
     * at 0.
     */
    private int carteLue = 0;

    /**
     * Solitaire statistics as loaded at start. They are not reassigned during play, so the win and
     * new-game paths write these values plus one, and the ad condition on intTotalMancheSolitaire
     * gives the same answer at start and at the win.
     */
    private int intTotalMancheSolitaire = 0, intPerduMancheSolitaire = 0, intGagneMancheSolitaire = 0, intBestTimeSolitaire = 0, intBestMvtSolitaire = 0;

    /**
     * Card ids currently on the waste slot, in the order they were put there; when the draw pile
     * runs out, a tap on it turns this list into the new cards list.
     */
    private ArrayList<Integer> cardsPioche = new ArrayList<Integer>();
    /**
     * Views of the waste cards, kept alongside cardsPioche so they can be hidden when the pile is
     * recycled.
     */
    private ArrayList<ImageView> cardsPiocheImageView = new ArrayList<ImageView>();

    private boolean isDebug = false;
    /**
     * Gate on the clock: the timer task fires regardless, but count only advances while this is
     * true. The pause overlay clears it; the resume text, the hint text and the ad callbacks set
     * it again.
     */
    private boolean isRunTime = true;
    private boolean isDisplayScore = true;
    private boolean prefIsOrdiCause = true;
    private boolean prefIsCoinche = false;
    private boolean prefIsAnnonce = false;
    private boolean prefIsAnnonceFaitChuter = false;
    private boolean prefIsTotalPoint162 = true;
    private int heightScreen, widthScreen;

    /**
     * Elapsed play seconds, shown by the timer and compared with and saved as the best time on a
     * win.
     */
    private int count = 0;
    /**
     * Jokers a game starts with, and also the number added by each fully watched rewarded video.
     */
    private int jokerStart = 5;
    /**
     * Remaining jokers; each card other than the draw pile face that is dropped on the waste slot
     * costs one, and such a drop is refused at zero.
     */
    private int joker = jokerStart;
    /**
     * Accepted moves in this game, shown zero-padded to three digits and saved as the best move
     * count on a win when lower.
     */
    private int nbMvt = 0;
    private int seconds, minutes, hours;

    /**
     * Deal order of card ids 0 to 31, later reused as the draw pile. Ids fall in four groups of
     * eight (0 to 7, 8 to 15, 16 to 23, 24 to 31), and id % 8 gives a card's step within its
     * group; the move rules use only the group and the step.
     */
    private ArrayList<Integer> cards;
    private ArrayList<Integer> player0Order, player0;
    private Drawable myDrawable1;
    /**
     * Every card view on the board, including empty-column placeholders and the waste slot; the
     * drop handler scans it by tagCol and tagOrdre to count a column's cards and find the card
     * under the one moved.
     */
    private ArrayList<ImageView> tapis = new ArrayList<ImageView>();
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdRequest adRequest;
    private RewardedVideoAd mAd;
    private boolean isAdShowed = false;
    /**
     * Player rank and total filled in by the ranking response; they stay empty strings if no
     * response has arrived by the time the win overlay is built.
     */
    private String positionJ="",positionT="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate sets up ads, analytics, saved state and the board in one pass; later steps read
        // fields set earlier, such as cards before the deal loop and rl before any view is added
        // to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solitaire);

        MobileAds.initialize(this, getString(R.string.ca_app_pub_appli));
        // The rewarded video instance is shared by the pause overlay, which loads or shows it, and
        // by the callbacks at the end of the class, which this activity receives as listener.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);

        // Status bar height, or 0 when the platform dimension is not found. Card positions come
        // from getLocationInWindow, which counts from the top of the window including the status
        // bar, so this height is subtracted before using them as margins or translations inside
        // rl.
        intHeightStatusBar = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            intHeightStatusBar = getResources().getDimensionPixelSize(resourceId);
        }

        // Screen size in pixels, used only to stretch a custom background picture to fill the
        // screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthScreen = displayMetrics.widthPixels;
        heightScreen = displayMetrics.heightPixels;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Set up Crashlytics (enabled)
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build();
        // Crash reporting is started with collection on before the start events below are logged.
        Fabric.with(this, crashlyticsKit);

        Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("SOLITAIRE "));

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SOLITAIRE");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "SOLITAIRE");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        // The banner is built here but only added to rl when an overlay is shown; each overlay
        // removes it first, since adding a view that already has a parent throws.
        adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.ca_app_pub_ban));

        adRequest = new AdRequest.Builder()
                .build();

        // Restore preferences
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        Intent intent = getIntent();
        // Default values passed to getInt and getString apply until the matching key has been
        // saved once.
        intTotalMancheNous = settings.getInt("intTotalMancheNous", 0);
        intTotalMancheNousMem = intTotalMancheNous;
        intTotalMancheEux = settings.getInt("intTotalMancheEux", 0);
        intTotalMancheEuxMem = intTotalMancheEux;
        numPlayerChooseEdit = settings.getInt("numPlayerChooseEdit", 0);
        numPlayerChooseEditMem = numPlayerChooseEdit;
        intNbMancheNous = settings.getInt("intNbMancheNous", 0);
        intNbMancheNousMem = intNbMancheNous;
        intNbMancheEux = settings.getInt("intNbMancheEux", 0);
        intNbMancheEuxMem = intNbMancheEux;
        prefMaxAtout = settings.getInt("prefMaxAtout", 5);
        prefTimePlayCard = settings.getInt("prefTimePlayCard", 400);
        prefTimeChooseAtout = settings.getInt("prefTimeChooseAtout", 500);
        prefBackground = settings.getInt("prefBackground", 0);
        prefNbParties = settings.getInt("prefNbParties", 0);
        prefVotreNom = settings.getString("prefVotreNom", "VOUS");
        // A value of 0 means nothing recorded yet; the blocks below use that to leave the stats,
        // best time and best move texts at their layout values.
        intTotalMancheSolitaire = settings.getInt("intTotalMancheSolitaire", 0);
        intPerduMancheSolitaire = settings.getInt("intPerduMancheSolitaire", 0);
        intGagneMancheSolitaire = settings.getInt("intGagneMancheSolitaire", 0);
        intBestTimeSolitaire = settings.getInt("intBestTimeSolitaire", 0);
        intBestMvtSolitaire = settings.getInt("intBestMvtSolitaire", 0);

        TextView textViewVictoire = findViewById(R.id.myTextViewVictoire);
        TextView textViewBestTime = findViewById(R.id.myTextViewBestTime);
        TextView textViewBestMvt = findViewById(R.id.myTextViewBestMvt);
        if (intTotalMancheSolitaire > 0) {
            TextView textViewStat = findViewById(R.id.stat);
            textViewStat.setText("STATS");
            textViewVictoire.setText(getString(R.string.victoire, intGagneMancheSolitaire, intTotalMancheSolitaire));
        }
        if (intBestTimeSolitaire > 0) {
            // Splits the best time in seconds into parts: 3725 gives 5 s, 62 % 60 = 2 m and 1 h,
            // shown as 1H 2m 05s; minutes and hours only appear when above zero.
            seconds = intBestTimeSolitaire % 60;
            minutes = intBestTimeSolitaire / 60 % 60;
            hours = intBestTimeSolitaire / 3600 % 24;
            String stringTimer = String.format("%02d", seconds) + "s";
            if (minutes > 0) {
                stringTimer = minutes + "m " + stringTimer;
            }
            if (hours > 0) {
                stringTimer = hours + "H " + stringTimer;
            }
            textViewBestTime.setText(getString(R.string.meilleur_temps, stringTimer));
        }
        if (intBestMvtSolitaire > 0) {
            textViewBestMvt.setText(getString(R.string.meilleur_mvt, intBestMvtSolitaire));
        }

        String prefLangue = settings.getString("prefLangue", "");
        // A saved language code replaces the default locale and updates the base resources, which
        // affects resource lookups made after this point.
        if (!prefLangue.equals("")) {
            Locale locale = new Locale(prefLangue);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        // An interstitial is only loaded on every third recorded game from the third on (3, 6, 9
        // and so on); the win path tests the same condition before showing it, so mInterstitialAd
        // is set whenever it is used there. Closing it loads a fresh one.
        if (intTotalMancheSolitaire > 2 && intTotalMancheSolitaire % 3 == 0) {
            MobileAds.initialize(getApplicationContext(), getString(R.string.ca_app_pub_appli));

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.ca_app_pub_inter2));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // A caller can pass a fixed deal as the cards extra; otherwise ids 0 to 31 are shuffled.
        // The deal reads indices 0 to 21 and the draw pile continues to the last index, so a
        // passed list needs at least 22 entries.
        cards = (ArrayList<Integer>) intent.getSerializableExtra("cards");
        if (cards == null) {
            cards = new ArrayList<Integer>();

            for (int i = 0; i < 32; i++) {
                cards.add(i);
            }
            Collections.shuffle(cards);
        }

        isDisplayScore = settings.getBoolean("isDisplayScore", true);
        prefIsTotalPoint162 = settings.getBoolean("prefIsTotalPoint162", true);
        prefIsOrdiCause = settings.getBoolean("prefIsOrdiCause", true);
        prefIsCoinche = settings.getBoolean("prefIsCoinche", false);
        // With prefIsCoinche set, prefIsTotalPoint162 is forced on whatever its stored value.
        if (prefIsCoinche) {
            prefIsTotalPoint162 = true;
        }
        prefIsAnnonce = settings.getBoolean("prefIsAnnonce", false);
        prefIsAnnonceFaitChuter = settings.getBoolean("prefIsAnnonceFaitChuter", false);

        isDebug = settings.getBoolean("isDebug", false);
        // With the debug preference set, the p00 layout's params are given a height of 100 px.
        if (isDebug) {
LinearLayout linearLayout = findViewById(R.id.p00);
ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
params.height = 100;
        }


        // All counters at zero logs an unnamed level start; a nonzero round count with a zero
        // total logs a named level event to both analytics services.
        if (intTotalMancheNous == 0 && intNbMancheNous == 0 && prefNbParties==0) {
            Answers.getInstance().logLevelStart(new LevelStartEvent());
        }
        if(intNbMancheNous > 0 && intTotalMancheNous == 0) {
            Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("MANCHENOUS "+intNbMancheNous));
            Bundle bundle2 = new Bundle();
            bundle2.putString("level", "MANCHENOUS"+intNbMancheNous);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle2);
        }

        String prefPicturePath = settings.getString("prefPicturePath", "");

        rl = findViewById(R.id.rl);
        // With no picture path, or one that fails to decode, a bundled mipmap named background
        // plus a number is used: prefBackground -1 picks background0 to background3 at random, any
        // other value uses that number.
        if (prefPicturePath.equals("")) {
            int resId = -1;
            if (prefBackground == -1) {
                Random random = new Random();
                int i = random.nextInt(4);
                resId = getResources().getIdentifier("background" + i, "mipmap", getPackageName());
            } else {
                resId = getResources().getIdentifier("background" + prefBackground, "mipmap", getPackageName());
            }
            rl.setBackground(getResources().getDrawable(resId));
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(prefPicturePath);
            if (bitmap!=null) {
                // The picture is stretched to the full screen size and then multiplied by a dark
                // grey filter, which scales each colour channel by 0x33/0xFF, about 0.2.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthScreen, heightScreen, true);
                BitmapDrawable backgroundDrawable = new BitmapDrawable(getApplicationContext().getResources(), scaledBitmap);

                rl.setBackground(backgroundDrawable);
                rl.getBackground().setColorFilter(0xFF333333, PorterDuff.Mode.MULTIPLY);
            } else {
                int resId = -1;
                if (prefBackground == -1) {
                    Random random = new Random();
                    int i = random.nextInt(4);
                    resId = getResources().getIdentifier("background" + i, "mipmap", getPackageName());
                } else {
                    resId = getResources().getIdentifier("background" + prefBackground, "mipmap", getPackageName());
                }
                rl.setBackground(getResources().getDrawable(resId));
            }
        }

        TextView textViewRejouer = findViewById(R.id.rejouer);
        // The replay button pauses the clock and stacks an overlay of views built on the fly: a
        // dimming layer, an offer text, a resume text, a new-game text and the banner. Their BELOW
        // rules point at ids 89, 91 and 90, so each id is set before the params that read it with
        // getId.
        textViewRejouer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isRunTime = false;

                final RelativeLayout.LayoutParams layoutParamsFond = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParamsFond.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParamsFond.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParamsFond.addRule(RelativeLayout.ABOVE);

                final TextView myTextViewFond = new TextView(getApplicationContext());
                myTextViewFond.setBackgroundColor(Color.parseColor("#52000000"));
                myTextViewFond.bringToFront();
                // Being clickable, the full-screen layer consumes taps, so cards under it cannot
                // be dragged while the overlay is up.
                myTextViewFond.setClickable(true);

                final RelativeLayout.LayoutParams layoutParamsReward = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsReward.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParamsReward.setMargins(0, 40, 0, 0);

                final TextView myTextViewReward = new TextView(getApplicationContext());
                myTextViewReward.setTextColor(Color.WHITE);
                myTextViewReward.setBackgroundColor(Color.parseColor("#52000000"));
                myTextViewReward.bringToFront();
                myTextViewReward.setGravity(Gravity.CENTER);
                myTextViewReward.setId(89);

                // With jokers left, the text shows the count and a tap just resumes; with none,
                // the text offers a rewarded video worth jokerStart jokers.
                if (joker > 0) {
                    myTextViewReward.setTextSize(20);
                    myTextViewReward.setTypeface(null, Typeface.BOLD);

                    myTextViewReward.setText(getString(R.string.astuce,joker));
                    myTextViewReward.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            isRunTime = true;
                            myTextViewFond.setVisibility(View.GONE);
                            myTextViewEnd.setVisibility(View.GONE);
                            myTextViewEnd2.setVisibility(View.GONE);
                            myTextViewReward.setVisibility(View.GONE);
                            adView.setVisibility(View.GONE);

                            // A fresh request is built so the next overlay loads a new banner.
                            adRequest = new AdRequest.Builder()
                                    .build();
                        }
                    });
                } else {
                    myTextViewReward.setTextSize(25);
                    myTextViewReward.setTypeface(null, Typeface.BOLD);
                    myTextViewReward.setText(getString(R.string.besoin_jokers,jokerStart));
                    myTextViewReward.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // A video already loaded is shown at once and the overlay hidden, with
                            // the clock still paused until onRewardedVideoAdClosed sets isRunTime.
                            // Otherwise a load is started, whose success callback shows the video,
                            // and the overlay is hidden after four seconds.
                            if (mAd.isLoaded()) {
                                mAd.show();
                                myTextViewFond.setVisibility(View.GONE);
                                myTextViewEnd.setVisibility(View.GONE);
                                myTextViewEnd2.setVisibility(View.GONE);
                                myTextViewReward.setVisibility(View.GONE);
                                adView.setVisibility(View.GONE);
                            } else {
                                mAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());

                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        myTextViewFond.setVisibility(View.GONE);
                                        myTextViewEnd.setVisibility(View.GONE);
                                        myTextViewEnd2.setVisibility(View.GONE);
                                        myTextViewReward.setVisibility(View.GONE);
                                        adView.setVisibility(View.GONE);
                                    }
                                }, 4000);

                            }
                        }
                    });
                }

                final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams1.addRule(RelativeLayout.BELOW,  myTextViewReward.getId());
                layoutParams1.setMargins(0, 50, 0, 0);

                myTextViewEnd2 = new TextView(getApplicationContext());
                myTextViewEnd2.setTextSize(18);
                myTextViewEnd2.setText(getString(R.string.reprendre_partie));
                myTextViewEnd2.setTextColor(Color.WHITE);
                myTextViewEnd2.setBackgroundColor(Color.parseColor("#52000000"));
                myTextViewEnd2.bringToFront();
                myTextViewEnd2.setGravity(Gravity.CENTER);
                myTextViewEnd2.setId(91);

                // Resume hides every overlay view and restarts the clock; the views stay in rl,
                // only hidden.
                myTextViewEnd2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        isRunTime = true;
                        myTextViewFond.setVisibility(View.GONE);
                        myTextViewEnd.setVisibility(View.GONE);
                        myTextViewEnd2.setVisibility(View.GONE);
                        myTextViewReward.setVisibility(View.GONE);
                        adView.setVisibility(View.GONE);

                        adRequest = new AdRequest.Builder()
                                .build();
                    }
                });

                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.BELOW, myTextViewEnd2.getId());
                layoutParams.setMargins(0, 30, 0, 0);

                myTextViewEnd = new TextView(getApplicationContext());
                myTextViewEnd.setTextSize(18);
                myTextViewEnd.setText(getString(R.string.nouvelle_partie));
                myTextViewEnd.setTextColor(Color.WHITE);
                myTextViewEnd.setBackgroundColor(Color.parseColor("#52000000"));
                myTextViewEnd.bringToFront();
                myTextViewEnd.setGravity(Gravity.CENTER);
                myTextViewEnd.setId(90);

                // Starting over records the abandoned game as played and lost, launches a fresh
                // instance, which shuffles anew since no cards extra is passed, and cancels this
                // instance's timer before finishing.
                myTextViewEnd.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("intTotalMancheSolitaire", intTotalMancheSolitaire + 1);
                        editor.putInt("intPerduMancheSolitaire", intPerduMancheSolitaire + 1);
                        editor.commit();

                        Intent intent = new Intent(SolitaireActivity.this, SolitaireActivity.class);
                        startActivity(intent);
                        timer.cancel();
                        finish();
                    }
                });

                // The banner is detached first so it can be added again below the new-game text.
                rl.removeView(adView);
                RelativeLayout.LayoutParams layoutParamsAdView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParamsAdView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParamsAdView.addRule(RelativeLayout.BELOW, myTextViewEnd.getId());

                // Views are added in this order so each draws above the dimming layer, with the
                // banner last.
                adView.loadAd(adRequest);
                rl.addView(myTextViewFond, layoutParamsFond);
                rl.addView(myTextViewEnd, layoutParams);
                rl.addView(myTextViewEnd2, layoutParams1);
                rl.addView(myTextViewReward, layoutParamsReward);
                adView.setVisibility(View.VISIBLE);
                rl.addView(adView, layoutParamsAdView);
            }
        });

        myTextViewTime = findViewById(R.id.myTextViewTime);
        myTextViewMvt = findViewById(R.id.myTextViewMvt);
        myTextViewJoker = findViewById(R.id.myTextViewJoker);

        // Base cards of the six columns come from the layout, one per column, and carry tagOrdre
        // 0.
        i00 = findViewById(R.id.i00);
        i01 = findViewById(R.id.i01);
        i02 = findViewById(R.id.i02);
        i03 = findViewById(R.id.i03);
        i04 = findViewById(R.id.i04);
        i05 = findViewById(R.id.i05);
        i06 = findViewById(R.id.i06);
        i07 = findViewById(R.id.i07);

        LinearLayout p2 = findViewById(R.id.p2);

        i100 = findViewById(R.id.i100);
        i101 = findViewById(R.id.i101);
        i102 = findViewById(R.id.i102);
        i103 = findViewById(R.id.i103);
        // d000 is the image used for every empty slot: foundations, the waste slot, emptied
        // columns and the used-up draw pile.
        int resource_id = getResources().getIdentifier("d000", "mipmap", getPackageName());
        myDrawable1 = getResources().getDrawable(resource_id);

        // Each foundation starts empty, marked by tagCarte -1000, and its tagCol of 100 to 103 is
        // how the drop handler recognises it. Only drag listeners are set, so a slot takes drops
        // but is never picked up; cards placed on it are separate views laid over it.
        i100.setOnDragListener(new MyDragListener());
        i100.setTag(R.id.tagCarte, -1000);
        i100.setImageDrawable(myDrawable1);
        i100.setTag(R.id.tagCol, 100);

        i101.setOnDragListener(new MyDragListener());
        i101.setTag(R.id.tagCarte, -1000);
        i101.setImageDrawable(myDrawable1);
        i101.setTag(R.id.tagCol, 101);

        i102.setOnDragListener(new MyDragListener());
        i102.setTag(R.id.tagCarte, -1000);
        i102.setImageDrawable(myDrawable1);
        i102.setTag(R.id.tagCol, 102);

        i103.setOnDragListener(new MyDragListener());
        i103.setTag(R.id.tagCarte, -1000);
        i103.setImageDrawable(myDrawable1);
        i103.setTag(R.id.tagCol, 103);

        i07.setOnDragListener(new MyDragListener());
        i07.setTag(R.id.tagCarte, -1000);
        // tagPioche2 1 marks the waste slot and tagCol 7 keeps it out of the column rule, which
        // needs a column below 7.
        i07.setTag(R.id.tagPioche2, 1);
        i07.setImageDrawable(myDrawable1);
        i07.setTag(R.id.tagCol, 7);
        tapis.add(i07);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Deals cards[0] to cards[21]: indices 0 to 5 fill the base of columns 0 to 5, index 6
        // becomes the draw pile face, and 7 to 21 stack extra cards so column c ends with c + 1
        // cards. Only the last card of each column (indices 0, 7, 9, 12, 16 and 21) gets touch and
        // drag listeners, so only exposed cards move or take drops.
        for (int i = 0; i < 22; i++) {

            // Each card id maps to a mipmap named d plus the id, for example d12 for id 12.
            final int resource_id_de = getResources().getIdentifier("d" + String.valueOf(cards.get(i)), "mipmap", getPackageName());
            myDrawable1 = getResources().getDrawable(resource_id_de);
            if (i == 0) {
                i00.setImageDrawable(myDrawable1);
                i00.setTag(R.id.tagCarte, cards.get(i));
                i00.setTag(R.id.tagCol, 0);
                i00.setTag(R.id.tagOrdre, 0);
                i00.setOnTouchListener(new MyTouchListener());
                i00.setOnDragListener(new MyDragListener());
                tapis.add(i00);
            }
            if (i == 1) {
                i01.setImageDrawable(myDrawable1);
                i01.setTag(R.id.tagCarte, cards.get(i));
                i01.setTag(R.id.tagCol, 1);
                i01.setTag(R.id.tagOrdre, 0);
                tapis.add(i01);
            }
            if (i == 2) {
                i02.setImageDrawable(myDrawable1);
                i02.setTag(R.id.tagCarte, cards.get(i));
                i02.setTag(R.id.tagCol, 2);
                i02.setTag(R.id.tagOrdre, 0);
                tapis.add(i02);
            }
            if (i == 3) {
                i03.setImageDrawable(myDrawable1);
                i03.setTag(R.id.tagCarte, cards.get(i));
                i03.setTag(R.id.tagCol, 3);
                i03.setTag(R.id.tagOrdre, 0);
                tapis.add(i03);
            }
            if (i == 4) {
                i04.setImageDrawable(myDrawable1);
                i04.setTag(R.id.tagCarte, cards.get(i));
                i04.setTag(R.id.tagCol, 4);
                i04.setTag(R.id.tagOrdre, 0);
                tapis.add(i04);
            }
            if (i == 5) {
                i05.setImageDrawable(myDrawable1);
                i05.setTag(R.id.tagCarte, cards.get(i));
                i05.setTag(R.id.tagCol, 5);
                i05.setTag(R.id.tagOrdre, 0);
                tapis.add(i05);
            }
            if (i == 6) {
                i06.setImageDrawable(myDrawable1);
                // The draw pile face carries tagPioche 1 and only a touch listener: it can be
                // dragged out but takes no drops.
                i06.setTag(R.id.tagPioche, 1);
                i06.setTag(R.id.tagCarte, cards.get(i));
                i06.setTag(R.id.tagCol, 6);
                i06.setOnTouchListener(new MyTouchListener());
                tapis.add(i06);
            }
            if (i == 7) {
                // Stacked cards are new views added straight to rl and placed by translation
                // rather than by layout rules.
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 1);
                myNewImageView2.setTag(R.id.tagOrdre, 1);
                myNewImageView2.setImageDrawable(myDrawable1);
                myNewImageView2.setOnTouchListener(new MyTouchListener());
                myNewImageView2.setOnDragListener(new MyDragListener());
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                // Placement waits 750 ms because the column's base card has no window position
                // before the first layout pass. The card then sits one step under the base, a step
                // being a third of the p05 height plus 10 px: with p05 300 px tall a step is 110
                // px.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i01.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + findViewById(R.id.p05).getHeight() / 3 + 10).start();
                    }
                }, 750);

            }
            if (i == 8) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 2);
                myNewImageView2.setTag(R.id.tagOrdre, 1);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i02.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + findViewById(R.id.p05).getHeight() / 3 + 10).start();
                    }
                }, 750);
            }
            if (i == 9) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 2);
                myNewImageView2.setTag(R.id.tagOrdre, 2);
                myNewImageView2.setImageDrawable(myDrawable1);
                myNewImageView2.setOnTouchListener(new MyTouchListener());
                myNewImageView2.setOnDragListener(new MyDragListener());
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i02.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        // The step is multiplied by the card's tagOrdre, so depth 2 sits two steps
                        // down; with a 110 px step, tagOrdre 5 in column 5 lands 550 px below the
                        // base card.
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 2).start();
                    }
                }, 750);
            }
            if (i == 10) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 3);
                myNewImageView2.setTag(R.id.tagOrdre, 1);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i03.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + findViewById(R.id.p05).getHeight() / 3 + 10).start();
                    }
                }, 750);
            }
            if (i == 11) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 3);
                myNewImageView2.setTag(R.id.tagOrdre, 2);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i03.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 2).start();
                    }
                }, 750);
            }
            if (i == 12) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 3);
                myNewImageView2.setTag(R.id.tagOrdre, 3);
                myNewImageView2.setImageDrawable(myDrawable1);
                myNewImageView2.setOnTouchListener(new MyTouchListener());
                myNewImageView2.setOnDragListener(new MyDragListener());
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i03.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 3).start();
                    }
                }, 750);
            }
            if (i == 13) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 4);
                myNewImageView2.setTag(R.id.tagOrdre, 1);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i04.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + findViewById(R.id.p05).getHeight() / 3 + 10).start();
                    }
                }, 750);
            }
            if (i == 14) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 4);
                myNewImageView2.setTag(R.id.tagOrdre, 2);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i04.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 2).start();
                    }
                }, 750);
            }
            if (i == 15) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 4);
                myNewImageView2.setTag(R.id.tagOrdre, 3);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i04.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 3).start();
                    }
                }, 750);
            }
            if (i == 16) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 4);
                myNewImageView2.setTag(R.id.tagOrdre, 4);
                myNewImageView2.setImageDrawable(myDrawable1);
                myNewImageView2.setOnTouchListener(new MyTouchListener());
                myNewImageView2.setOnDragListener(new MyDragListener());
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i04.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 4).start();
                    }
                }, 750);
            }
            if (i == 17) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 5);
                myNewImageView2.setTag(R.id.tagOrdre, 1);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i05.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + findViewById(R.id.p05).getHeight() / 3 + 10).start();
                    }
                }, 750);
            }
            if (i == 18) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 5);
                myNewImageView2.setTag(R.id.tagOrdre, 2);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i05.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 2).start();
                    }
                }, 750);
            }
            if (i == 19) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 5);
                myNewImageView2.setTag(R.id.tagOrdre, 3);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i05.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 3).start();
                    }
                }, 750);
            }
            if (i == 20) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 5);
                myNewImageView2.setTag(R.id.tagOrdre, 4);
                myNewImageView2.setImageDrawable(myDrawable1);
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i05.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 4).start();
                    }
                }, 750);
            }
            if (i == 21) {
                ImageView myNewImageView2 = new ImageView(getApplicationContext());
                myNewImageView2.setTag(R.id.tagCarte, cards.get(i));
                myNewImageView2.setTag(R.id.tagCol, 5);
                myNewImageView2.setTag(R.id.tagOrdre, 5);
                myNewImageView2.setImageDrawable(myDrawable1);
                myNewImageView2.setOnTouchListener(new MyTouchListener());
                myNewImageView2.setOnDragListener(new MyDragListener());
                tapis.add(myNewImageView2);
                rl.addView(myNewImageView2);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        i05.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];
                        myNewImageView2.animate().translationX(winX).start();
                        myNewImageView2.animate().translationY((winY - intHeightStatusBar) + (findViewById(R.id.p05).getHeight() / 3 + 10) * 5).start();
                    }
                }, 750);
            }
        }

        // Points carteLue at the last dealt index, so the first card taken from the pile face
        // moves it to 22.
        carteLue = 21;

        timer = new Timer();
        // Fixed-rate task that hops to the UI thread every second. The text is built from count
        // before it is incremented, so the first tick reads 00s; count 75 reads 1m 15s.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        seconds = count % 60;
                        minutes = ((count / 60) % 60);
                        hours = ((count / 3600) % 24);

                        String stringTimer = String.format("%02d", seconds) + "s";
                        if (minutes > 0) {
                            stringTimer = minutes + "m " + stringTimer;
                        }
                        if (hours > 0) {
                            stringTimer = hours + "H " + stringTimer;
                        }

                        myTextViewTime.setText(getString(R.string.temps,stringTimer));

                        if (isRunTime) {
                            count++;
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    protected void updateRank() {
        // Posts the saved solitaire stats to the ranking server named by the prefServeur
        // preference and stores the returned rank in positionJ and positionT. Each call builds its
        // own request queue and stops it in both the success and error listeners. The reply
        // arrives asynchronously, so the win overlay, built 1.5 s after the call, shows whatever
        // has arrived by then.
        String REGISTER_URL = settings.getString("prefServeur", "https://www.ranking-server.example") + "/puzzle.php";
        final RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                queue.stop();
                try {
                    // Expects an object whose positions array holds the player's rank and total in
                    // its first element; a missing key or an empty array throws and leaves both
                    // fields unchanged.
                    JSONObject jObj = new JSONObject(response);
                    JSONArray positions = jObj.getJSONArray("positions");
                    positionJ = positions.getJSONObject(0).getString("position");
                    positionT = positions.getJSONObject(0).getString("positionTotal");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // While the name is still the default VOUS, the first Google account's text before
                // the @ is used with its first letter upper-cased, so player42 becomes Player42.
                // An empty part before the @ throws in substring and is caught, leaving the name
                // as it was.
                if (prefVotreNom.equals("VOUS")) {
                    try {
                        AccountManager am = AccountManager.get(getApplicationContext());
                        android.accounts.Account[] accounts = am.getAccountsByType("com.google");
                        List<String> emails = new LinkedList<>();
                        for (Account account : accounts) {
                            emails.add(account.name);
                        }
                        if (!emails.isEmpty() && emails.get(0)!=null) {
                            String[] parts = emails.get(0).split("@");
                            if(parts.length>0 && parts[0] != null) {
                                prefVotreNom = parts[0].substring(0,1).toUpperCase()+parts[0].substring(1);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Values are read again from preferences rather than from the fields, so they
                // include the win committed just before this call.
                int intGagneManche = settings.getInt("intGagneMancheSolitaire", 0);
                int intTotalManche = settings.getInt("intTotalMancheSolitaire", 0);
                int intBestTime = settings.getInt("intBestTimeSolitaire", 0);
                int intBestMvt = settings.getInt("intBestMvtSolitaire", 0);

                // Id and picture fields go empty and p5 and p25 as 0; p3, p4, p23 and p24 carry
                // wins, games played, best time in seconds and best move count.
                Map<String, String> params = new HashMap<String, String>();
                params.put("fb_id", "");
                params.put("fb_name", prefVotreNom);
                params.put("fb_uri", "");
                params.put("p3", intGagneManche + "");
                params.put("p4", intTotalManche + "");
                params.put("p5", "0");
                params.put("p23", intBestTime + "");
                params.put("p24", intBestMvt + "");
                params.put("p25", "0");
                params.put("fb_orig", "solitaire");
                params.put("flavor", "solitaire");
                return params;
            }

        };
        queue.add(strReq);
    }


    /**
     * Starts a platform drag on finger down, passing the touched view as local state so the drop
     * handler can read its tags; other touch actions are not consumed.
     */
    private final class MyTouchListener implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Handles drops on any card slot: it computes where a copy of the dragged card would sit,
     * tests the move rules on the two views' tags, and on success updates foundations, columns,
     * waste and draw pile before checking for a win.
     */
    class MyDragListener implements View.OnDragListener {
        public boolean onDrag(View v, DragEvent event) {
            // Only ACTION_DROP does work; returning true for every event, including
            // ACTION_DRAG_STARTED, keeps the view registered for the drop.
            final int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // Dropped: place a copy of the dragged card on the target
                    View view = (View) event.getLocalState();
                    ImageView imageViewCarteDeplacee = (ImageView) event.getLocalState();
                    try {
                        Drawable drawableCarteDeplacee = imageViewCarteDeplacee.getDrawable();
                        ImageView imageViewTarget = (ImageView) v;

                        // The moved card is rebuilt as a new view with the same drawable and fresh
                        // margins; the source view is later removed, turned into a placeholder,
                        // or, for the draw pile face, refilled.
                        ImageView myNewImageView = new ImageView(getApplicationContext());
                        myNewImageView.setImageDrawable(drawableCarteDeplacee);
                        myNewImageView.setOnTouchListener(new MyTouchListener());
                        myNewImageView.setOnDragListener(new MyDragListener());

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                        // -100 stands for a tag that is not set; it matches none of the values the
                        // rules test for.
                        Integer tagPiocheDeplacee = -100;
                        Integer tagCarteDeplacee = -100;
                        Integer tagColDeplacee = -100;
                        Integer tagOrdreDeplacee = -100;
                        Integer tagPioche2Deplacee = -100;
                        Integer tagPioche2Target = -100;
                        Integer tagCarteTarget = -100;
                        Integer tagColTarget = -100;
                        Integer tagOrdreTarget = -100;

                        if (imageViewCarteDeplacee.getTag(R.id.tagPioche) != null) {
                            tagPiocheDeplacee = (Integer) imageViewCarteDeplacee.getTag(R.id.tagPioche);
                        }
                        if (imageViewCarteDeplacee.getTag(R.id.tagPioche2) != null) {
                            tagPioche2Deplacee = (Integer) imageViewCarteDeplacee.getTag(R.id.tagPioche2);
                        }
                        if (imageViewCarteDeplacee.getTag(R.id.tagCarte) != null) {
                            tagCarteDeplacee = (Integer) imageViewCarteDeplacee.getTag(R.id.tagCarte);
                        }
                        if (imageViewCarteDeplacee.getTag(R.id.tagCol) != null) {
                            tagColDeplacee = (Integer) imageViewCarteDeplacee.getTag(R.id.tagCol);
                        }
                        if (imageViewCarteDeplacee.getTag(R.id.tagOrdre) != null) {
                            tagOrdreDeplacee = (Integer) imageViewCarteDeplacee.getTag(R.id.tagOrdre);
                        }

                        if (imageViewTarget.getTag(R.id.tagCarte) != null) {
                            tagCarteTarget = (Integer) imageViewTarget.getTag(R.id.tagCarte);
                        }
                        if (imageViewTarget.getTag(R.id.tagCol) != null) {
                            tagColTarget = (Integer) imageViewTarget.getTag(R.id.tagCol);
                        }
                        if (imageViewTarget.getTag(R.id.tagPioche2) != null) {
                            tagPioche2Target = (Integer) imageViewTarget.getTag(R.id.tagPioche2);
                        }
                        if (imageViewTarget.getTag(R.id.tagOrdre) != null) {
                            tagOrdreTarget = (Integer) imageViewTarget.getTag(R.id.tagOrdre);
                        }

                        Log.d("DEPLACEMENT", "tagCarteDeplacee :" + tagCarteDeplacee);
                        Log.d("DEPLACEMENT", "tagPiocheDeplacee:" + tagPiocheDeplacee);
                        Log.d("DEPLACEMENT", "tagColDeplacee   :" + tagColDeplacee);
                        Log.d("DEPLACEMENT", "tagCarteTarget   :" + tagCarteTarget);
                        Log.d("DEPLACEMENT", "tagPioche2Target :" + tagPioche2Target);
                        Log.d("DEPLACEMENT", "tagColTarget     :" + tagColTarget);

                        int[] pos = new int[2];
                        // Window positions of the target and of the p05 row; both include the
                        // status bar and are corrected below.
                        v.getLocationInWindow(pos);
                        int winX = pos[0];
                        int winY = pos[1];

                        int[] pos3 = new int[2];
                        findViewById(R.id.p05).getLocationInWindow(pos3);
                        int winX3 = pos3[0];
                        int winY3 = pos3[1];

                        // On a foundation the copy is laid exactly over the slot: left and top
                        // come from the slot's window position less the status bar, right and
                        // bottom add i100's size.
                        if (tagColTarget == 100) {
                            int[] pos4 = new int[2];
                            findViewById(R.id.i100).getLocationInWindow(pos4);
                            int finalX = pos4[0];
                            int finalY = pos4[1];
                            layoutParams.setMargins(finalX, finalY - intHeightStatusBar, finalX + findViewById(R.id.i100).getWidth(), finalY - intHeightStatusBar + findViewById(R.id.i100).getHeight());
                        } else if (tagColTarget == 101) {
                            int[] pos4 = new int[2];
                            findViewById(R.id.i101).getLocationInWindow(pos4);
                            int finalX = pos4[0];
                            int finalY = pos4[1];
                            layoutParams.setMargins(finalX, finalY - intHeightStatusBar, finalX + findViewById(R.id.i100).getWidth(), finalY - intHeightStatusBar + findViewById(R.id.i100).getHeight());
                        }
                        else if (tagColTarget == 102) {
                            int[] pos4 = new int[2];
                            findViewById(R.id.i102).getLocationInWindow(pos4);
                            int finalX = pos4[0];
                            int finalY = pos4[1];
                            layoutParams.setMargins(finalX, finalY - intHeightStatusBar, finalX + findViewById(R.id.i100).getWidth(), finalY - intHeightStatusBar + findViewById(R.id.i100).getHeight());
                        }
                        else if (tagColTarget == 103) {
                            int[] pos4 = new int[2];
                            findViewById(R.id.i103).getLocationInWindow(pos4);
                            int finalX = pos4[0];
                            int finalY = pos4[1];
                            layoutParams.setMargins(finalX, finalY - intHeightStatusBar, finalX + findViewById(R.id.i100).getWidth(), finalY - intHeightStatusBar + findViewById(R.id.i100).getHeight());
                        }
                        else if (tagCarteTarget == -1) {
                            layoutParams.setMargins(winX, winY3 - intHeightStatusBar, 0, 0);
                        } else if (tagPioche2Target == 1) {
                            layoutParams.setMargins(winX, winY - intHeightStatusBar, 0, 0);
                        } else {
                            // Any other target is a column card, so the copy goes one step, a
                            // third of p05's height plus 10 px, below it.
                            layoutParams.setMargins(winX, (winY - intHeightStatusBar) + findViewById(R.id.p05).getHeight() / 3 + 10, 0, 0);
                        }

                        // Allowed moves: onto the draw pile, onto a foundation in sequence, onto an empty column, or onto a matching column card
                        if (tagPioche2Target == 1 && tagPiocheDeplacee == 1 ||
                                tagPioche2Target == 1 && tagPiocheDeplacee != 1 && joker > 0 ||
                                tagColTarget == 100 && tagCarteDeplacee % 8 == 0 && tagCarteTarget == -1000 ||
                                tagColTarget == 100 && tagCarteDeplacee == tagCarteTarget + 1 && tagCarteDeplacee % 8 != 0 ||

                                tagColTarget == 101 && tagCarteDeplacee % 8 == 0 && tagCarteTarget == -1000 ||
                                tagColTarget == 101 && tagCarteDeplacee == tagCarteTarget + 1 && tagCarteDeplacee % 8 != 0 ||

                                tagColTarget == 102 && tagCarteDeplacee % 8 == 0 && tagCarteTarget == -1000 ||
                                tagColTarget == 102 && tagCarteDeplacee == tagCarteTarget + 1 && tagCarteDeplacee % 8 != 0 ||

                                tagColTarget == 103 && tagCarteDeplacee % 8 == 0 && tagCarteTarget == -1000 ||
                                tagColTarget == 103 && tagCarteDeplacee == tagCarteTarget + 1 && tagCarteDeplacee % 8 != 0 ||
                                tagCarteTarget == -1 && (tagCarteDeplacee + 1) % 8 == 0 ||
                                tagOrdreTarget > -1 && tagColTarget > -1 && tagColTarget < 7 && (
                                tagCarteDeplacee + 9 == tagCarteTarget && (tagCarteDeplacee < 8 || tagCarteDeplacee > 15) && tagCarteDeplacee % 8 != 7 ||
                                tagCarteDeplacee + 17 == tagCarteTarget && tagCarteDeplacee % 8 != 7 ||
                                tagCarteDeplacee - 7 == tagCarteTarget && (tagCarteDeplacee > 23 && tagCarteDeplacee != 7 + 24 || tagCarteDeplacee > 7 && tagCarteDeplacee < 7 + 8) ||
                                tagCarteDeplacee - 15 == tagCarteTarget && tagCarteDeplacee > 15 && tagCarteDeplacee % 8 != 7)) {

                            // Column rule in the test above: the moved card's step must be one
                            // below the target's, and the two groups must be one from 0 or 3 and
                            // one from 1 or 2; the +9, +17, -7 and -15 offsets cover those four
                            // group pairs. For example 3 on 12 passes (3 + 9, step 3 under step 4,
                            // groups 0 and 1), while 3 on 28 fails since no offset links groups 0
                            // and 3.
                            Log.d("DEPLACEMENT OK", tagCarteDeplacee + " sur " + tagCarteTarget);
                            nbMvt++;
                            myTextViewMvt.setText(getString(R.string.mvt,String.format("%03d", nbMvt)));

                            // The waste slot takes the draw pile face for free; any other card
                            // costs a joker, and at zero that drop is refused. The label turns
                            // bold below 2 and red at 0.
                            if (tagPioche2Target == 1 && tagPiocheDeplacee != 1 && joker > 0) {
                                joker--;
                                if(joker<2) {
                                    myTextViewJoker.setTypeface(null, Typeface.BOLD);
                                }
                                if(joker == 0) {
                                    myTextViewJoker.setTextColor(Color.RED);
                                }
                                myTextViewJoker.setText("Joker : " + joker);
                            }

                            // A foundation takes a step 0 card when empty (-1000) and after that
                            // only the next id, so 16, then 17, then 18 builds group 2; the slot's
                            // tagCarte always holds its top id.
                            if (tagColTarget == 100 && tagCarteDeplacee % 8 == 0 && tagCarteTarget == -1000) {
                                i100.setTag(R.id.tagCarte, tagCarteDeplacee);
                            }
                            if (tagColTarget == 100 && tagCarteDeplacee == tagCarteTarget + 1) {
                                i100.setTag(R.id.tagCarte, tagCarteDeplacee);
                            }
                            if (tagColTarget == 101 && tagCarteDeplacee % 8 == 0 && tagCarteTarget == -1000) {
                                i101.setTag(R.id.tagCarte, tagCarteDeplacee);
                            }
                            if (tagColTarget == 101 && tagCarteDeplacee == tagCarteTarget + 1) {
                                i101.setTag(R.id.tagCarte, tagCarteDeplacee);
                            }
                            if (tagColTarget == 102 && tagCarteDeplacee % 8 == 0 && tagCarteTarget == -1000) {
                                i102.setTag(R.id.tagCarte, tagCarteDeplacee);
                            }
                            if (tagColTarget == 102 && tagCarteDeplacee == tagCarteTarget + 1) {
                                i102.setTag(R.id.tagCarte, tagCarteDeplacee);
                            }
                            if (tagColTarget == 103 && tagCarteDeplacee % 8 == 0 && tagCarteTarget == -1000) {
                                i103.setTag(R.id.tagCarte, tagCarteDeplacee);
                            }
                            if (tagColTarget == 103 && tagCarteDeplacee == tagCarteTarget + 1) {
                                i103.setTag(R.id.tagCarte, tagCarteDeplacee);
                            }
                            // Taking a card off a foundation rolls its top back: a step 0 card
                            // empties it to -1000, any other leaves the id just below, so removing
                            // 18 leaves 17.
                            if (tagColDeplacee == 100 && tagCarteDeplacee % 8 == 0) {
                                i100.setTag(R.id.tagCarte, -1000);
                            }
                            if (tagColDeplacee == 100 && tagCarteDeplacee % 8 != 0) {
                                i100.setTag(R.id.tagCarte, tagCarteDeplacee - 1);
                            }
                            if (tagColDeplacee == 101 && tagCarteDeplacee % 8 == 0) {
                                i101.setTag(R.id.tagCarte, -1000);
                            }
                            if (tagColDeplacee == 101 && tagCarteDeplacee % 8 != 0) {
                                i101.setTag(R.id.tagCarte, tagCarteDeplacee - 1);
                            }
                            if (tagColDeplacee == 102 && tagCarteDeplacee % 8 == 0) {
                                i102.setTag(R.id.tagCarte, -1000);
                            }
                            if (tagColDeplacee == 102 && tagCarteDeplacee % 8 != 0) {
                                i102.setTag(R.id.tagCarte, tagCarteDeplacee - 1);
                            }
                            if (tagColDeplacee == 103 && tagCarteDeplacee % 8 == 0) {
                                i103.setTag(R.id.tagCarte, -1000);
                            }
                            if (tagColDeplacee == 103 && tagCarteDeplacee % 8 != 0) {
                                i103.setTag(R.id.tagCarte, tagCarteDeplacee - 1);
                            }

                            // Cards from the draw pile face skip this cleanup because that view
                            // stays and is refilled further down.
                            if (tagPiocheDeplacee != 1) {
                                int numCardColonne = 0;
                                // Foundation sources are not counted, so numCardColonne stays 0
                                // and their view is simply removed.
                                if(tagColDeplacee != 100 && tagColDeplacee != 101 && tagColDeplacee != 102 && tagColDeplacee != 103) {
                                    Log.d("DEPLACEMENT", "tagColDeplacee" + tagColDeplacee + "/" + tagOrdreDeplacee);

                                    // Counts the views in the source column, the moved one
                                    // included, while re-arming the card below it.
                                    for (int i = 0; i < tapis.size(); i++) {
                                        ImageView item = tapis.get(i);
                                        Integer itemTagOrdre = (Integer) item.getTag(R.id.tagOrdre);
                                        if (item.getTag(R.id.tagCol) == tagColDeplacee) {
                                            numCardColonne++;
                                        }
                                        // The card directly under the one that left (order - 1)
                                        // becomes draggable and a drop target again. Without this
                                        // step the newly exposed card could never be moved or
                                        // built on. An empty-slot placeholder (tag -1) stays
                                        // without touch.
                                        if (tagOrdreDeplacee != null && itemTagOrdre != null && item.getTag(R.id.tagCol) == tagColDeplacee && itemTagOrdre == tagOrdreDeplacee - 1) {
                                            if (!Integer.valueOf(-1).equals(item.getTag(R.id.tagCarte))) {
                                                item.setOnTouchListener(new MyTouchListener());
                                            }
                                            item.setOnDragListener(new MyDragListener());
                                        }
                                        Log.d("DEPLACEMENT", "CARTE " + i);
                                        Log.d("DEPLACEMENT", "___tagCarte" + i + " :" + item.getTag(R.id.tagCarte));
                                        Log.d("DEPLACEMENT", "   tagCol    :" + item.getTag(R.id.tagCol));
                                        Log.d("DEPLACEMENT", "   tagOrdre  :" + item.getTag(R.id.tagOrdre));
                                    }

                                    Log.d("DEPLACEMENT", "numCardColonne/tagColDeplacee :" + numCardColonne + "/" + tagColDeplacee);
                                }
                                // A count of 1 means the moved card was the last in its column.
                                // Its view stays in place as an empty placeholder with image d000,
                                // tag -1 and no touch listener, keeping any drag listener so a
                                // step 7 card can later be dropped on it. With more cards, the
                                // source view is detached from its parent.
                                if (numCardColonne == 1) {
                                    Log.d("DEPLACEMENT", "AJOUTER CARTE VIDE COL :" + tagColDeplacee);
                                    int resource_id = getResources().getIdentifier("d000", "mipmap", getPackageName());
                                    myDrawable1 = getResources().getDrawable(resource_id);
                                    imageViewCarteDeplacee.setImageDrawable(myDrawable1);
                                    imageViewCarteDeplacee.setOnTouchListener(null);
                                    imageViewCarteDeplacee.setTag(R.id.tagCarte, -1);
                                    imageViewCarteDeplacee.setTag(R.id.tagCol, tagColDeplacee);
                                    tapis.add(imageViewCarteDeplacee);

                                } else {

                                    try {
                                        ViewGroup vg = (ViewGroup) (view.getParent());
                                        vg.removeView(view);
                                    } catch (Error e) {
                                        Log.e("Error getParent !!!!", "");
                                    }
                                }
                            }

                            // The copy takes the target's column and one more than its depth,
                            // making it the column's new top. Foundation and waste targets have no
                            // tagOrdre, so their copies get -100 + 1 = -99, which the
                            // tagOrdreTarget > -1 test keeps out of the column rule.
                            myNewImageView.setTag(R.id.tagCarte, tagCarteDeplacee);
                            myNewImageView.setTag(R.id.tagCol, tagColTarget);
                            myNewImageView.setTag(R.id.tagOrdre, tagOrdreTarget + 1);

                            // A card put on the waste is marked and added to both waste lists, so
                            // a later recycle can rebuild the draw pile from it.
                            if (tagPioche2Target == 1) {
                                myNewImageView.setTag(R.id.tagPioche2, 1);
                                cardsPioche.add(tagCarteDeplacee);
                                cardsPiocheImageView.add(myNewImageView);
                            }
                            // A card taken from the waste gets mark -1 and leaves both lists;
                            // remove on cardsPioche gets an Integer object, so it removes by
                            // value, not by index.
                            if (tagPioche2Deplacee == 1) {
                                myNewImageView.setTag(R.id.tagPioche2, -1);
                                cardsPioche.remove((Integer) imageViewCarteDeplacee.getTag(R.id.tagCarte));
                                cardsPiocheImageView.remove(imageViewCarteDeplacee);
                            }

                            for (int i = 0; i < cardsPioche.size(); i++) {
                                Log.d("PIOCHE", ""+ cardsPioche.get(i));
                            }

                            // Once covered, a tableau card (columns 0 to 6) stops starting drags
                            // and taking drops. Only the top card of a column may be picked up or
                            // built on.
                            if (tagOrdreTarget > -1 && tagColTarget > -1 && tagColTarget < 7) {
                                // Covering a column card ends its role as a drag source or drop
                                // target until the card on it leaves.
                                imageViewTarget.setOnTouchListener(null);
                                imageViewTarget.setOnDragListener(null);
                            }

                            int numTagCardLast = tapis.size();
                            // tapis drops the first entry for the source view and gains the copy,
                            // so the next scan sees the copy as the column's top; a placeholder
                            // added again above keeps one entry.
                            tapis.remove(imageViewCarteDeplacee);
                            numTagCardLast = tapis.size();
                            tapis.add(myNewImageView);
                            numTagCardLast = tapis.size();
                            myNewImageView.bringToFront();
                            // Added last to rl with the margins chosen above, so it draws over the
                            // card it covers.
                            rl.addView(myNewImageView, layoutParams);

                            if (tagPiocheDeplacee == 1) {

                                // Taking the pile face advances carteLue and shows the next card.
                                // Once the last index has been shown, the face turns blank, stops
                                // dragging, and a tap recycles the waste into a new draw pile.
                                if (carteLue < cards.size() - 1) {
                                    carteLue++;
                                    int resource_id = getResources().getIdentifier("d" + String.valueOf(cards.get(carteLue)), "mipmap", getPackageName());
                                    myDrawable1 = getResources().getDrawable(resource_id);
                                    i06.setImageDrawable(myDrawable1);
                                    i06.setTag(R.id.tagCarte, cards.get(carteLue));
                                    i06.setTag(R.id.tagPioche, 1);
                                } else {

                                    int resource_id = getResources().getIdentifier("d000", "mipmap", getPackageName());
                                    myDrawable1 = getResources().getDrawable(resource_id);
                                    i06.setImageDrawable(myDrawable1);
                                    i06.setTag(R.id.tagCarte, cards.get(carteLue));
                                    i06.setTag(R.id.tagPioche, 1);
                                    i06.setOnTouchListener(null);
                                    i06.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {

                                            // The waste, in the order its cards arrived, becomes
                                            // the new pile starting at index 0; with an empty
                                            // waste the tap only clears cards and the face stays
                                            // blank.
                                            cards.clear();
                                            cards = new ArrayList<Integer>(cardsPioche);
                                            cardsPioche.clear();

                                            carteLue = 0;
                                            if (cards.size() > 0) {

                                                int resource_id = getResources().getIdentifier("d" + String.valueOf(cards.get(carteLue)), "mipmap", getPackageName());
                                                myDrawable1 = getResources().getDrawable(resource_id);
                                                i06.setImageDrawable(myDrawable1);
                                                i06.setTag(R.id.tagCarte, cards.get(carteLue));
                                                i06.setTag(R.id.tagPioche, 1);

                                                // The dragged view here is the pile face, so
                                                // clearing its click listener and restoring touch
                                                // and drag returns it to normal drawing; the old
                                                // waste views are hidden and i07 is reset and raised
                                                // above them.
                                                imageViewCarteDeplacee.setOnClickListener(null);
                                                imageViewCarteDeplacee.setOnTouchListener(new MyTouchListener());
                                                imageViewCarteDeplacee.setOnDragListener(new MyDragListener());

                                                for (int i = 0; i < cardsPiocheImageView.size(); i++) {
                                                    cardsPiocheImageView.get(i).setVisibility(View.GONE);
                                                }

                                                int resource_id2 = getResources().getIdentifier("d000", "mipmap", getPackageName());
                                                myDrawable1 = getResources().getDrawable(resource_id2);
                                                i07.setImageDrawable(myDrawable1);
                                                i07.setOnDragListener(new MyDragListener());

                                                i07.bringToFront();
                                            }
                                        }
                                    });
                                }
                            }

                        } else {
                            Log.d("DEPLACEMENT KO", tagCarteDeplacee + " sur " + tagCarteTarget);
                            // The first matching reason wins: an empty foundation given a non step
                            // 0 card, a foundation given a card out of sequence, a placeholder
                            // given a non step 7 card, a waste drop without jokers, then
                            // alterner_couleur for any target that is not a placeholder; otherwise
                            // the generic text stays.
                            String raison = getString(R.string.deplacement_impossible);
                            if((tagColTarget == 100 || tagColTarget == 101 || tagColTarget == 102 || tagColTarget == 103)&&(tagCarteDeplacee % 8 != 0 && tagCarteTarget == -1000)) {
                                raison = getString(R.string.commencer_7);
                            }
                            else if((tagColTarget == 100 || tagColTarget == 101 || tagColTarget == 102 || tagColTarget == 103) && tagCarteDeplacee != tagCarteTarget + 1 && tagCarteDeplacee % 8 != 0) {
                                raison = getString(R.string.continuer_suite);
                            }
                            else if(tagCarteTarget==-1 && (tagCarteDeplacee+1)%8!=0) {

  raison = getString(R.string.rajouter_as);}
else if(tagPioche2Target == 1) {
                                raison = getString(R.string.sans_joker);
                            } else if (tagCarteTarget != -1) {
                                raison = getString(R.string.alterner_couleur);
                            }

                            Toast toast = Toast.makeText(getApplicationContext(), raison, Toast.LENGTH_SHORT);
                            // The toast's layout background and its first child's background are
                            // cleared and the text centred; when no view is returned the styling
                            // is skipped.
                            LinearLayout toastLayout = (LinearLayout) toast.getView();
                            if (toastLayout != null) {
                                toastLayout.setBackgroundColor(Color.TRANSPARENT);
                                if (toastLayout.getChildCount() > 0) {
                                    TextView textView = (TextView) toastLayout.getChildAt(0);
                                    textView.setBackgroundColor(Color.TRANSPARENT);
                                    textView.setGravity(Gravity.CENTER);
                                }
                            }

                            toast.show();
                        }
                    } catch (NullPointerException e) {
                        // Any NullPointerException during the drop is logged and the drop ignored;
                        // the win check below still runs.
                        e.printStackTrace();
                    }

                    // A win needs every foundation's top at step 7. Empty slots never pass,
                    // because -1000 + 1 = -999 and -999 % 8 is -7 in Java.
                    if(i100.getTag(R.id.tagCarte)!=null && ((int)i100.getTag(R.id.tagCarte)+1)%8 == 0 && i101.getTag(R.id.tagCarte)!=null && ((int)i101.getTag(R.id.tagCarte)+1)%8 == 0 && i102.getTag(R.id.tagCarte)!=null && ((int)i102.getTag(R.id.tagCarte)+1)%8 == 0 && i103.getTag(R.id.tagCarte)!=null && ((int)i103.getTag(R.id.tagCarte)+1)%8 == 0) {

                        // Records the win, raising total and wins by one from the values loaded at
                        // start.
                        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("intTotalMancheSolitaire", intTotalMancheSolitaire + 1);
                        editor.putInt("intGagneMancheSolitaire", intGagneMancheSolitaire + 1);

                        // A stored 0 means no best yet, so the first win always sets both best
                        // time and best move count.
                        if (intBestTimeSolitaire == 0 || count < intBestTimeSolitaire) {
                            editor.putInt("intBestTimeSolitaire", count);
                        }
                        if (intBestMvtSolitaire == 0 || nbMvt < intBestMvtSolitaire) {
                            editor.putInt("intBestMvtSolitaire", nbMvt);
                        }
                        editor.commit();

                        // Sent before the overlay so the ranking reply has the 1.5 s delay to fill
                        // positionJ and positionT.
                        updateRank();

                        if (intTotalMancheSolitaire > 2 && intTotalMancheSolitaire % 3 == 0) {
                            // Same every-third-game condition as in onCreate, so the interstitial
                            // exists here; it is shown only if loaded.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }

                        final Handler handler = new Handler();
                        // After 1.5 s the clock stops and the end overlay is built: dimming layer,
                        // a tappable congratulation text, the rank line below it and the banner
                        // below that.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("SOLITAIRE "));
                                Bundle bundle3 = new Bundle();
                                bundle3.putString(FirebaseAnalytics.Param.ITEM_NAME, "SOLITAIRE G:" + settings.getInt("intGagneMancheSolitaire", 0));
                                bundle3.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "SOLITAIRE");
                                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle3);

                                timer.cancel();

                                final RelativeLayout.LayoutParams layoutParamsFond = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                layoutParamsFond.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                layoutParamsFond.addRule(RelativeLayout.CENTER_VERTICAL);
                                layoutParamsFond.addRule(RelativeLayout.ABOVE);

                                final TextView myTextViewFond = new TextView(getApplicationContext());
                                myTextViewFond.setBackgroundColor(Color.parseColor("#52000000"));
                                myTextViewFond.bringToFront();
                                myTextViewFond.setClickable(true);

                                rl.addView(myTextViewFond, layoutParamsFond);

                                TextView myTextViewEnd = new TextView(getApplicationContext());

                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                myTextViewEnd.setTextSize(35);
                                myTextViewEnd.setText(getString(R.string.bravo_rejouer));
                                myTextViewEnd.setTextColor(Color.WHITE);
                                myTextViewEnd.bringToFront();
                                myTextViewEnd.setGravity(Gravity.CENTER);
                                myTextViewEnd.setId(191);

                                // Replaying launches a fresh instance with a new shuffle, as no
                                // cards extra is passed, and finishes this one.
                                myTextViewEnd.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Intent intent = new Intent(SolitaireActivity.this, SolitaireActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                                rl.addView(myTextViewEnd, layoutParams);

                                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                                // Shows the rank fields as they stand when the overlay is built,
                                // which may still be empty strings.
                                TextView myTextViewPosition = new TextView(getApplicationContext());
                                myTextViewPosition.setTextSize(18);
                                myTextViewPosition.setText(getString(R.string.Votre_nouvelle_position, positionJ, positionT));
                                myTextViewPosition.setTextColor(Color.WHITE);
                                myTextViewPosition.bringToFront();
                                myTextViewPosition.setGravity(Gravity.CENTER);
                                myTextViewPosition.setId(192);

                                layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                                layoutParams2.addRule(RelativeLayout.BELOW, myTextViewEnd.getId());
                                layoutParams2.setMargins(0, 40, 0, 0);
                                rl.addView(myTextViewPosition, layoutParams2);

                                // Tapping the rank line opens the ranking screen and finishes this
                                // game.
                                myTextViewPosition.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Intent intent = new Intent(SolitaireActivity.this, RankActivity.class);
                                        String force = "solitaire";
                                        if (!force.equals("solitaire")) {
                                            intent.putExtra("rankForce", force);
                                        }
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                                // The banner is detached before being placed below the rank line,
                                // since it may still be attached from a pause overlay.
                                rl.removeView(adView);

                                adView.setVisibility(View.VISIBLE);
                                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                layoutParams.addRule(RelativeLayout.BELOW, myTextViewPosition.getId());
                                layoutParams.setMargins(0, 40, 0, 0);
                                adView.loadAd(adRequest);
                                rl.addView(adView, layoutParams);
                            }
                        }, 1500);
                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {

        // Back returns to the main menu, stops the clock and finishes, so the game in progress is
        // not recorded.
        Intent intentMenu = new Intent(SolitaireActivity.this, MainActivity.class);

        startActivity(intentMenu);
        timer.cancel();
        finish();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Called only when the video was watched far enough to earn its reward; the flag is read
        // when the video closes.
        isAdShowed = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // On close, a reward adds jokerStart jokers, for example 0 + 5 = 5, and updates the label;
        // without one, a message is shown instead. Either way the clock restarts and the flag is
        // cleared for the next video.
        if(isAdShowed) {
            Toast toast = Toast.makeText(this, getString(R.string.gagner_jokers,jokerStart), Toast.LENGTH_LONG);
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            if (toastLayout != null) {
                toastLayout.setBackgroundColor(Color.TRANSPARENT);
                if (toastLayout.getChildCount() > 0) {
                    TextView textView = (TextView) toastLayout.getChildAt(0);
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setGravity(Gravity.CENTER);
                }
            }
            toast.show();

            joker += jokerStart;
            myTextViewJoker.setText("Joker : " + joker);
        }
        else {
            Toast toast = Toast.makeText(this, getString(R.string.publicite_totalite), Toast.LENGTH_LONG);
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            if (toastLayout != null) {
                toastLayout.setBackgroundColor(Color.TRANSPARENT);
                if (toastLayout.getChildCount() > 0) {
                    TextView textView = (TextView) toastLayout.getChildAt(0);
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setGravity(Gravity.CENTER);
                }
            }
            toast.show();
        }

        isRunTime = true;
        isAdShowed = false;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // A failed load shows a connection message and restarts the clock, which the pause overlay
        // had stopped.
        Toast.makeText(this, getString(R.string.connexion_indispo), Toast.LENGTH_LONG).show();
        isRunTime = true;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Every completed load shows the video at once, which is how the load started from the
        // pause overlay reaches the player.
        mAd.show();
    }

    public void onRewardedVideoCompleted() {

    }
}
