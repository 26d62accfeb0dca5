package com.quanebex.belote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class PlayActivity extends AppCompatActivity  {

    //ADS
    private InterstitialAd mInterstitialAd;

    private Drawable myDrawable1;

    public ImageView iCentre;
    private ArrayList<Integer> cards;
    private ArrayList<Integer> player0;
    private ArrayList<Integer> player1;
    private ArrayList<Integer> player2;
    private ArrayList<Integer> player3;
    private ArrayList<Integer> pioche;
    private ArrayList<Integer> piocheNumPlayer;
    private ArrayList<Integer> piocheAtout;

    private ArrayList<Integer> piocheVainqueur;
    private ArrayList<Integer> piocheVainqueurPoints;

    private ArrayList<Integer> piocheOrdonnee;

    private ArrayList<Integer> player0Mem;
    private ArrayList<Integer> player1Mem;
    private ArrayList<Integer> player2Mem;
    private ArrayList<Integer> player3Mem;
    private ImageView joueur1;
    private ImageView joueur1P;
    private ImageView joueur2;
    private ImageView joueur2P;
    private ImageView joueur3;
    private ImageView joueur3P;
    private TextView textViewCentre;
    private boolean isDisplayScore = true;
    private boolean prefIsOrdiCause = true;
    private boolean prefIsCoinche = false;
    private boolean isCoinche;
    private boolean prefIsAnnonce =false;

    private boolean prefIsAnnonceFaitChuter =false;

    private boolean isCoincheeParJoueur0 = false;

    private int heightScreen;
    private int widthScreen;
    private RelativeLayout rl;
    private TextView title;
    private TextView textViewScore;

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

    private LinearLayout llBoutonsChoixAtout;
    private LinearLayout llBoutonsChoixAtoutCoinche;
    private TextView textAtoutChoisi;
    private TextView textCoincheContrat;
    private TextView textCoincheContratParle;

    private String prefVotreNom = "";
    private ArrayList<ArrayList> listPlayers = new ArrayList<>();
    private ImageView imageViewAtoutChoisi;
    private int couleurSurTapis = 0;
    private ImageView image0,image1, image2, image3, imageTA, imageSA , imagePasse ,imageCoinche , imageCoinchePlus , imageCoincheMoins;
    private int intPasse = 0;

    private boolean isDebug = false;
    private int intTotalMancheNous = 0;
    private int intTotalMancheNousMem = 0;
    private int intTotalMancheEux = 0;
    private int intTotalMancheEuxMem = 0;
    private int intNbMancheNous = 0;
    private int intNbMancheNousMem = 0;
    private int intNbMancheEux = 0;
    private int intNbMancheEuxMem = 0;
    private int prefTimePlayCard = 400;
    private int prefTimeChooseAtout = 500;

    private int numPlayerChooseEdit = 0;
    private int numPlayerChooseEditMem = 0;

    private int prefMaxAtout = 0;
    private boolean prefIsAdsvanceCards = true;
    private boolean prefIsTotalPoint162 = true;
    private boolean prefIsBeloteFaitChuter = false;

    private int prefBackground = 0;
    private int prefNbParties = 0;

    private SharedPreferences settings;
    private int contratPointsCoinche = 70;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The Facebook SDK is initialised before super.onCreate, so it is ready before any view is
        // inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("App_Language", Locale.getDefault().getDisplayLanguage());

        // The list has 40 slots, each set to -1, meaning empty.
        piocheOrdonnee = new ArrayList<>(Collections.nCopies(40, -1));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthScreen = metrics.widthPixels;
        heightScreen = metrics.heightPixels;

        joueur1 = (ImageView) findViewById(R.id.joueur1);
        joueur1P = (ImageView) findViewById(R.id.joueur1P);
        joueur2 = (ImageView) findViewById(R.id.joueur2);
        joueur2P = (ImageView) findViewById(R.id.joueur2P);
        joueur3 = (ImageView) findViewById(R.id.joueur3);
        joueur3P = (ImageView) findViewById(R.id.joueur3P);

        // This runs after the first layout pass. Only then do getLocationOnScreen and getHeight
        // return real positions instead of zeros.
        joueur1.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                joueur1.setVisibility(View.VISIBLE);
                joueur1P.setVisibility(View.VISIBLE);

                joueur1.getLocationOnScreen(location);
                // The y offset moves the view so it is vertically centred. For example, with a
                // 1920 px screen, a view top at 100 and a height of 200, the offset is -100 +
                // (1920 - 200) / 2 = 760, so the top ends at 860.
                TranslateAnimation trans1 = new TranslateAnimation(0, 300, 0, -location[1] + (heightScreen - joueur1.getHeight()) / 2);
                trans1.setFillAfter(true);
                int[] locationP = new int[2];
                // location[0] = x, location[1] = y.
                joueur1.getLocationOnScreen(locationP);
                joueur1P.getLocationOnScreen(locationP);


                TranslateAnimation trans2 = new TranslateAnimation(0, 300, 0, -location[1] + (heightScreen - joueur1P.getHeight()) / 2);
                trans2.setFillAfter(true);



                // trans1 has no duration, so its +300 shift applies at once. This one then slides
                // back by 270 over one second, leaving a net shift of +30 px.
                TranslateAnimation trans3 = new TranslateAnimation(0, -270, 0, 0);
                trans3.setDuration(1000);


                Animation a = new AlphaAnimation(0.00f, 1.00f);

                a.setDuration(1000);
                a.setFillAfter(true);

                // The same AlphaAnimation instance is added to both sets, so both player views
                // fade in together.
                AnimationSet animSet1 = new AnimationSet(true);
                animSet1.addAnimation(a);
                animSet1.addAnimation(trans1);
                animSet1.addAnimation(trans3);

                animSet1.setFillAfter(true);
                joueur1.startAnimation(animSet1);


                AnimationSet animSet2 = new AnimationSet(true);
                animSet2.addAnimation(a);
                animSet2.addAnimation(trans2);
                animSet2.addAnimation(trans3);

                animSet2.setFillAfter(true);
                joueur1P.startAnimation(animSet2);

                joueur2.setVisibility(View.VISIBLE);
                joueur2P.setVisibility(View.VISIBLE);

                int[] location2 = new int[2];
                int[] location2P = new int[2];
                joueur2.getLocationOnScreen(location2);
                joueur2P.getLocationOnScreen(location2P);


                // The -100 shift has no duration and applies immediately. trans6 then moves the
                // view back down by 90 over one second, for a net shift of -10 px.
                TranslateAnimation trans4 = new TranslateAnimation(0, 0, 0, -100);
                trans4.setFillAfter(true);
                TranslateAnimation trans5 = new TranslateAnimation(0, 0, 0, -100);
                trans5.setFillAfter(true);


                TranslateAnimation trans6 = new TranslateAnimation(0, 0, 0, 90);
                trans6.setDuration(1000);


                Animation a2 = new AlphaAnimation(0.00f, 1.00f);
                a2.setDuration(1000);
                a2.setFillAfter(true);


                AnimationSet animSet3 = new AnimationSet(true);
                animSet3.addAnimation(a2);
                animSet3.addAnimation(trans4);
                animSet3.addAnimation(trans6);

                animSet3.setFillAfter(true);
                animSet3.setStartOffset(200);
                joueur2.startAnimation(animSet3);

                AnimationSet animSet4 = new AnimationSet(true);
                animSet4.addAnimation(a2);
                animSet4.addAnimation(trans5);
                animSet4.addAnimation(trans6);
                animSet4.setFillAfter(true);
                animSet4.setStartOffset(100);
                joueur2P.startAnimation(animSet4);


                /// J3
                joueur3.setVisibility(View.VISIBLE);
                joueur3P.setVisibility(View.VISIBLE);
                int[] location3 = new int[2];
                int[] location3P = new int[2];

                joueur3.getLocationOnScreen(location3);
                joueur3P.getLocationOnScreen(location3P);
                // Player 3 mirrors player 1: it jumps 300 px left, then slides 270 px back to the
                // right, ending 30 px left of its layout position, centred vertically.
                TranslateAnimation trans7 = new TranslateAnimation(0, -300, 0, -location3[1] + (heightScreen - joueur3.getHeight()) / 2);
                trans7.setFillAfter(true);
                // This also uses joueur3's location and height for joueur3P, so both views get the
                // same vertical offset.
                TranslateAnimation trans8 = new TranslateAnimation(0, -300, 0, -location3[1] + (heightScreen - joueur3.getHeight()) / 2);
                trans8.setFillAfter(true);

                TranslateAnimation trans9 = new TranslateAnimation(0, 270, 0, 0);
                trans9.setDuration(1000);


                Animation a3 = new AlphaAnimation(0.00f, 1.00f);
                a3.setDuration(1000);
                a3.setFillAfter(true);

                AnimationSet animSet5 = new AnimationSet(true);
                animSet5.addAnimation(a3);
                animSet5.addAnimation(trans7);
                animSet5.addAnimation(trans9);

                animSet5.setFillAfter(true);
                animSet5.setStartOffset(200);
                joueur3.startAnimation(animSet5);


                AnimationSet animSet6 = new AnimationSet(true);
                animSet6.addAnimation(a3);
                animSet6.addAnimation(trans8);
                animSet6.addAnimation(trans9);
                animSet6.setFillAfter(true);
                animSet6.setStartOffset(200);
                joueur3P.startAnimation(animSet6);

            }
        });

        final Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build();
        Fabric.with(this, crashlyticsKit);


        settings = getSharedPreferences("UserInfo", 0);


        final Intent intent = getIntent();

        intTotalMancheNous = settings.getInt("intTotalMancheNous",0);
        intTotalMancheNousMem = intTotalMancheNous;
        intTotalMancheEux = settings.getInt("intTotalMancheEux",0);
        intTotalMancheEuxMem = intTotalMancheEux;

        numPlayerChooseEdit = settings.getInt("numPlayerChooseEdit",0);
        numPlayerChooseEditMem = numPlayerChooseEdit;
        intNbMancheNous = settings.getInt("intNbMancheNous",0);
        intNbMancheNousMem = intNbMancheNous;
        intNbMancheEux = settings.getInt("intNbMancheEux",0);
        intNbMancheEuxMem = intNbMancheEux;
        prefMaxAtout = settings.getInt("prefMaxAtout",5);
        prefTimePlayCard = settings.getInt("prefTimePlayCard",400);
        prefTimeChooseAtout = settings.getInt("prefTimeChooseAtout",500);
        prefBackground = settings.getInt("prefBackground",0);
        prefNbParties = settings.getInt("prefNbParties",0);



        prefVotreNom = settings.getString("prefVotreNom", "VOUS");

        // The stored language replaces the default locale before any getString call below. This
        // way the title and labels use it. An empty value keeps the system locale.
        String langue = settings.getString("prefLangue","");
        if (!langue.equals("")) {

            Locale locale = new Locale(langue);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }




        // Interstitials are set up only after more than two games have been played, so early games
        // show no ads.
        if ( prefNbParties > 2 ) {

            MobileAds.initialize(getApplicationContext(), getString(R.string.ca_app_pub_appli));
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.ca_app_pub_inter));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }


        // A deck passed in the intent is reused as is. Only when it is absent are the 32 values
        // 0..31 created and shuffled.
        cards = (ArrayList) intent.getSerializableExtra("cards");


        if (cards == null) {

            cards = new ArrayList<>();

            for (int i = 0; i < 32; i++) {
                cards.add(i);
            }
            Collections.shuffle(cards);
        }

        isDisplayScore =  settings.getBoolean("isDisplayScore",true);
        prefIsTotalPoint162 =  settings.getBoolean("prefIsTotalPoint162",true);
        prefIsOrdiCause =  settings.getBoolean("prefIsOrdiCause",true);
        prefIsAdsvanceCards =  settings.getBoolean("prefIsAdsvanceCards",true);
        prefIsBeloteFaitChuter =  settings.getBoolean("prefIsBeloteFaitChuter",true);

        prefIsCoinche =  settings.getBoolean("prefIsCoinche",false);

        // Coinche mode always scores on the 162-point total, whatever the stored preference says.
        if ( prefIsCoinche ) {
            prefIsTotalPoint162 = true;
        }
        isCoinche = prefIsCoinche;

        prefIsAnnonce =  settings.getBoolean("prefIsAnnonce",false);
        prefIsAnnonceFaitChuter  =   settings.getBoolean("prefIsAnnonceFaitChuter",false);

        isDebug = settings.getBoolean("isDebug",false);
        // Debug mode enlarges the p00 row and the opponent card widths to 100 px, so hidden hands
        // can be inspected.
        if (isDebug) {
            LinearLayout iv = (LinearLayout) findViewById(R.id.p00);
            iv.getLayoutParams().height = 100;
        }

        // The first-ever start is logged only when no score, no round and no game has been
        // recorded.
        if (intTotalMancheNous == 0 && intNbMancheNous == 0  && prefNbParties == 0) {

            Answers.getInstance().logLevelStart(new LevelStartEvent());

        }
        // A new level event is sent at the start of each round once at least one round has been
        // counted but no points have been totalled yet.
        if (intNbMancheNous > 0 && intTotalMancheNous == 0) {

            Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("MANCHENOUS "+intNbMancheNous));
            Bundle bundleStart = new Bundle();
            bundleStart.putString("level", "MANCHENOUS"+intNbMancheNous);

            mFirebaseAnalytics.logEvent("level_up", bundleStart);


        }




        String prefPicturePath  = settings.getString("prefPicturePath","");

        rl = (RelativeLayout) findViewById(R.id.rl);




        if (prefPicturePath.equals("")) {

            int nDrawable;
            // A background value of -1 picks one of background0..background3 at random.
            if (prefBackground == -1) {
                int iRand = new Random().nextInt(4);
                nDrawable = getResources().getIdentifier("background"+iRand,"mipmap", getPackageName());

            } else {
                nDrawable = getResources().getIdentifier("background"+prefBackground,"mipmap", getPackageName());
            }
            rl.setBackground(this.getResources().getDrawable(nDrawable));

        } else {

            // A custom picture that cannot be decoded returns null. The code then falls back to
            // the same built-in background choice as when no picture is set.
            Bitmap bitmap = BitmapFactory.decodeFile(prefPicturePath);

            if (bitmap != null) {
                // The picture is stretched to the exact screen size, so its aspect ratio is not
                // kept.
                Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, widthScreen, heightScreen, true);

                Drawable d = new BitmapDrawable(getApplicationContext().getResources(), bitmapScaled);

                rl.setBackground(d);
                rl.getBackground().setColorFilter(-13421773, PorterDuff.Mode.MULTIPLY);

            } else {
                int nDrawable;
                if (prefBackground == -1) {
                    int iRand = new Random().nextInt(4);
                    nDrawable = getResources().getIdentifier("background"+iRand,"mipmap", getPackageName());

                } else {
                    nDrawable = getResources().getIdentifier("background"+prefBackground,"mipmap", getPackageName());
                }

                rl.setBackground(this.getResources().getDrawable(nDrawable));

            }
        }

        title = (TextView) findViewById(R.id.title);
        if (numPlayerChooseEdit == 0) {
            title.setText(getString(R.string.Nouvelle_donne_A, prefVotreNom));
        } else {
            title.setText(getString(R.string.Nouvelle_donne_Joueur, numPlayerChooseEdit));
        }




        i00 = (ImageView) findViewById(R.id.i00);
        i01 = (ImageView) findViewById(R.id.i01);


        i02 = (ImageView) findViewById(R.id.i02);
        i03 = (ImageView) findViewById(R.id.i03);
        i04 = (ImageView) findViewById(R.id.i04);

        i05 = (ImageView) findViewById(R.id.i05);
        i06 = (ImageView) findViewById(R.id.i06);
        i07 = (ImageView) findViewById(R.id.i07);

        i08 = (ImageView) findViewById(R.id.i08);

        i09 = (ImageView) findViewById(R.id.i09);

        i10 = (ImageView) findViewById(R.id.i10);

        i11 = (ImageView) findViewById(R.id.i11);
        i12 = (ImageView) findViewById(R.id.i12);

        i13 = (ImageView) findViewById(R.id.i13);

        i14 = (ImageView) findViewById(R.id.i14);

        i15 = (ImageView) findViewById(R.id.i15);


        i16 = (ImageView) findViewById(R.id.i16);

        i17 = (ImageView) findViewById(R.id.i17);

        i18 = (ImageView) findViewById(R.id.i18);

        i19 = (ImageView) findViewById(R.id.i19);

        i20 = (ImageView) findViewById(R.id.i20);

        i21 = (ImageView) findViewById(R.id.i21);

        i22 = (ImageView) findViewById(R.id.i22);

        i23 = (ImageView) findViewById(R.id.i23);


        i24 = (ImageView) findViewById(R.id.i24);

        i25 = (ImageView) findViewById(R.id.i25);

        i26 = (ImageView) findViewById(R.id.i26);

        i27 = (ImageView) findViewById(R.id.i27);


        i28 = (ImageView) findViewById(R.id.i28);

        i29 = (ImageView) findViewById(R.id.i29);

        i30 = (ImageView) findViewById(R.id.i30);

        i31 = (ImageView) findViewById(R.id.i31);

        iCentre = (ImageView) findViewById(R.id.iCentre);


        player0 = new ArrayList<>();
        player1 = new ArrayList<>();

        player2 = new ArrayList<>();
        player3 = new ArrayList<>();

        pioche = new ArrayList<>();

        piocheNumPlayer = new ArrayList<>();
        piocheAtout = new ArrayList<>();

        piocheVainqueur = new ArrayList<>();
        piocheVainqueurPoints = new ArrayList<>();

        listPlayers.add(player0);
        listPlayers.add(player1);
        listPlayers.add(player2);
        listPlayers.add(player3);




        // Dealing goes three cards each (indices 0..11), then two each (12..19). The deck must
        // therefore hold at least 20 cards, and at least 32 in coinche mode. Index 20 is read
        // later in both modes.
        player0.add(0,cards.get(0));
        player0.add(1,cards.get(1));
        player0.add(2,cards.get(2));

        player1.add(0,cards.get(3));
        player1.add(1,cards.get(4));
        player1.add(2,cards.get(5));

        player2.add(0,cards.get(6));
        player2.add(1,cards.get(7));
        player2.add(2,cards.get(8));

        player3.add(0,cards.get(9));
        player3.add(1,cards.get(10));
        player3.add(2,cards.get(11));

        player0.add(3,cards.get(12));
        player0.add(4,cards.get(13));

        player1.add(3,cards.get(14));
        player1.add(4,cards.get(15));

        player2.add(3,cards.get(16));
        player2.add(4,cards.get(17));

        player3.add(3,cards.get(18));
        player3.add(4,cards.get(19));

        // In coinche mode the remaining twelve cards (20..31) are dealt three each, so every hand
        // holds eight and nothing is left for a face-up card.
        if ( isCoinche ) {

            player0.add(5, cards.get(20));
            player0.add(6, cards.get(21));
            player0.add(7, cards.get(22));

            player1.add(5, cards.get(23));
            player1.add(6, cards.get(24));
            player1.add(7, cards.get(25));

            player2.add(5, cards.get(26));
            player2.add(6, cards.get(27));
            player2.add(7, cards.get(28));

            player3.add(5, cards.get(29));
            player3.add(6, cards.get(30));
            player3.add(7, cards.get(31));
        }

        // These assignments copy references, not lists. Each Mem field is the same ArrayList
        // object as its hand, so later removals from a hand also show up here.
        player0Mem = player0;
        player1Mem = player1;
        player2Mem = player2;
        player3Mem = player3;

        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, title.getId());

        textViewScore = new TextView(this);
        textViewScore.setId(99);
        textViewScore.clearAnimation();
        if (numPlayerChooseEdit > 0) {

            textViewScore.setText("Start : " + numPlayerChooseEdit + " ");
        } else {

            // Names of ten or more characters get the shorter "S : " prefix so the label takes
            // less width.
            if (prefVotreNom.length() < 10) {
                textViewScore.setText("Start : " + prefVotreNom);
            } else {
                textViewScore.setText("S : " + prefVotreNom);
            }
        }
        textViewScore.setBackgroundColor(Color.parseColor("#00000000"));
        textViewScore.setTextColor(Color.parseColor("#FFFFFF"));

        LinearLayout linLayout = new LinearLayout(this);
        linLayout.addView(textViewScore);
        linLayout.setLayoutParams(lparams);
        linLayout.bringToFront();
        rl.addView(linLayout);

        i00.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        i01.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        i02.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        i03.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        i04.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        int numberOfCardP0 ;
        if ( isCoinche ) {

            i05.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            i06.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            i07.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            numberOfCardP0 = 8;

            DisplayPlayer0(player0,numberOfCardP0);

        } else {

            // A weight of 0 keeps the three unused slots from taking a share of the row in the
            // five-card game.
            i05.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
            i06.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
            i07.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));

            numberOfCardP0 = 5;

            DisplayPlayer0(player0,numberOfCardP0);

        }


        // The opponent hands fill views i08..i15, i16..i23 and i24..i31 in order. Only the first
        // five or eight are set, matching the hand size. Each tag holds the card value for later
        // lookups.
        for (int i=0; i<numberOfCardP0; i++) {

            // Card images are looked up by the name "c" followed by the card value in mipmap. A
            // value with no matching resource gives id 0, which getDrawable rejects.
            int imageResource = getResources().getIdentifier("c"+String.valueOf(player1.get(i)), "mipmap", getPackageName());
            myDrawable1 = getResources().getDrawable(imageResource);
            if (i==0) {
                i08.setImageDrawable(myDrawable1);
                i08.setTag(player1.get(i));
                if (isDebug) {

                    i08.getLayoutParams().width = 100;

                }

            }
            if (i==1) {
                i09.setImageDrawable(myDrawable1);
                i09.setTag(player1.get(i));
                if (isDebug) {

                    i09.getLayoutParams().width = 100;

                }

            }
            if (i==2) {
                i10.setImageDrawable(myDrawable1);
                i10.setTag(player1.get(i));

                if (isDebug) {

                    i10.getLayoutParams().width = 100;

                }
            }
            if (i==3) {
                i11.setImageDrawable(myDrawable1);
                i11.setTag(player1.get(i));
                if (isDebug) {

                    i11.getLayoutParams().width = 100;

                }
            }
            if (i==4) {
                i12.setImageDrawable(myDrawable1);
                i12.setTag(player1.get(i));
                if (isDebug) {

                    i12.getLayoutParams().width = 100;

                }
            }

            if (i==5) {
                i13.setImageDrawable(myDrawable1);
                i13.setTag(player1.get(i));
                if (isDebug) {

                    i13.getLayoutParams().width = 100;

                }
            }
            if (i==6) {
                i14.setImageDrawable(myDrawable1);
                i14.setTag(player1.get(i));
                if (isDebug) {

                    i14.getLayoutParams().width = 100;

                }
            }
            if (i==7) {
                i15.setImageDrawable(myDrawable1);
                i15.setTag(player1.get(i));
                if (isDebug) {
                    i15.getLayoutParams().width = 100;

                }
            }

        }
        for (int i=0; i<numberOfCardP0; i++) {

            int imageResource = getResources().getIdentifier("c"+String.valueOf(player2.get(i)), "mipmap", getPackageName());
            myDrawable1 = getResources().getDrawable(imageResource);
            if (i==0) {
                i16.setImageDrawable(myDrawable1);
                i16.setTag(player2.get(i));

                if (isDebug) {

                    i16.getLayoutParams().width = 100;

                }
            }
            if (i==1) {
                i17.setImageDrawable(myDrawable1);
                i17.setTag(player2.get(i));
                if (isDebug) {

                    i17.getLayoutParams().width = 100;

                }
            }
            if (i==2) {
                i18.setImageDrawable(myDrawable1);
                i18.setTag(player2.get(i));
                if (isDebug) {

                    i18.getLayoutParams().width = 100;

                }
            }
            if (i==3) {
                i19.setImageDrawable(myDrawable1);
                i19.setTag(player2.get(i));
                if (isDebug) {

                    i19.getLayoutParams().width = 100;

                }
            }
            if (i==4) {
                i20.setImageDrawable(myDrawable1);
                i20.setTag(player2.get(i));
                if (isDebug) {

                    i20.getLayoutParams().width = 100;

                }
            }
            if (i==5) {
                i21.setImageDrawable(myDrawable1);
                i21.setTag(player2.get(i));
                if (isDebug) {

                    i21.getLayoutParams().width = 100;

                }
            }
            if (i==6) {
                i22.setImageDrawable(myDrawable1);
                i22.setTag(player2.get(i));
                if (isDebug) {

                    i22.getLayoutParams().width = 100;

                }
            }
            if (i==7) {
                i23.setImageDrawable(myDrawable1);
                i23.setTag(player2.get(i));
                if (isDebug) {

                    i23.getLayoutParams().width = 100;

                }
            }

        }

        for (int i=0; i<numberOfCardP0; i++) {

            int imageResource = getResources().getIdentifier("c"+String.valueOf(player3.get(i)), "mipmap", getPackageName());
            myDrawable1 = getResources().getDrawable(imageResource);
            if (i==0) {
                i24.setImageDrawable(myDrawable1);
                i24.setTag(player3.get(i));
                if (isDebug) {

                    i24.getLayoutParams().width = 100;

                }
            }
            if (i==1) {
                i25.setImageDrawable(myDrawable1);
                i25.setTag(player3.get(i));
                if (isDebug) {

                    i25.getLayoutParams().width = 100;

                }
            }
            if (i==2) {
                i26.setImageDrawable(myDrawable1);
                i26.setTag(player3.get(i));
                if (isDebug) {

                    i26.getLayoutParams().width = 100;

                }
            }
            if (i==3) {
                i27.setImageDrawable(myDrawable1);
                i27.setTag(player3.get(i));
                if (isDebug) {

                    i27.getLayoutParams().width = 100;

                }
            }
            if (i==4) {
                i28.setImageDrawable(myDrawable1);
                i28.setTag(player3.get(i));
                if (isDebug) {

                    i28.getLayoutParams().width = 100;

                }
            }
            if (i==5) {
                i29.setImageDrawable(myDrawable1);
                i29.setTag(player3.get(i));
                if (isDebug) {

                    i29.getLayoutParams().width = 100;

                }
            }
            if (i==6) {
                i30.setImageDrawable(myDrawable1);
                i30.setTag(player3.get(i));
                if (isDebug) {

                    i30.getLayoutParams().width = 100;

                }
            }
            if (i==7) {
                i31.setImageDrawable(myDrawable1);
                i31.setTag(player3.get(i));
                if (isDebug) {

                    i31.getLayoutParams().width = 100;

                }
            }

        }






        textViewCentre  = (TextView)findViewById(R.id.iSousCentre);

        iCentre.setOnClickListener(null);
        textViewCentre.setOnClickListener(null);


        // create imageView
        imagePasse = new ImageView(this);
        image0 = new ImageView(this);
        image2 = new ImageView(this);
        image1 = new ImageView(this);
        image3 = new ImageView(this);
        imagePasse = new ImageView(this);
        imageSA = new ImageView(this);
        imageTA = new ImageView(this);

        RelativeLayout.LayoutParams relLayParams11 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
             RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams relLayParams22 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        llBoutonsChoixAtout = new LinearLayout(this);
        llBoutonsChoixAtout.setOrientation(LinearLayout.HORIZONTAL);
        llBoutonsChoixAtout.setBackgroundResource(R.drawable.border2);
        llBoutonsChoixAtout.getId();


        LinearLayout.LayoutParams llLayParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        llLayParams.setMargins(1, 1, 1, 1);


        relLayParams11.addRule(RelativeLayout.BELOW, iCentre.getId());

        relLayParams11.addRule(RelativeLayout.CENTER_HORIZONTAL, iCentre.getId());


        relLayParams11.addRule(RelativeLayout.CENTER_VERTICAL, iCentre.getId());


        relLayParams11.height = 100;
        relLayParams11.addRule(RelativeLayout.CENTER_IN_PARENT, -1);



        int color0 = getResources().getIdentifier("color0", "mipmap", getPackageName());
        Drawable drawable0 = getResources().getDrawable(color0);
        LinearLayout.LayoutParams p00Params00 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p00Params00.setMargins(1, 1, 1, 1);

        image0.setLayoutParams(p00Params00);
        image0.setImageDrawable(drawable0);
        llBoutonsChoixAtout.setLayoutParams(llLayParams);

        // The button ids 0..3 equal the suit indices, so a click handler can use the view id
        // directly as the trump value.
        image0.setId(0);
        llBoutonsChoixAtout.addView(image0);

        int color1 = getResources().getIdentifier("color1", "mipmap", getPackageName());
        Drawable drawable1 = getResources().getDrawable(color1);
        LinearLayout.LayoutParams p00Params01 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p00Params01.setMargins(1, 1, 1, 1);
        image1.setLayoutParams(p00Params01);
        image1.setImageDrawable(drawable1);
        image1.setId(1);
        llBoutonsChoixAtout.addView(image1);

        int color2 = getResources().getIdentifier("color2", "mipmap", getPackageName());
        Drawable drawable2 = getResources().getDrawable(color2);
        LinearLayout.LayoutParams p00Params02 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p00Params02.setMargins(1, 1, 1, 1);
        image2.setLayoutParams(p00Params02);
        image2.setImageDrawable(drawable2);
        image2.setId(2);
        llBoutonsChoixAtout.addView(image2);

        int color3 = getResources().getIdentifier("color3", "mipmap", getPackageName());
        Drawable drawable3 = getResources().getDrawable(color3);
        LinearLayout.LayoutParams p00Params03 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p00Params03.setMargins(1, 1, 1, 1);
        image3.setLayoutParams(p00Params03);
        image3.setImageDrawable(drawable3);
        image3.setId(3);
        llBoutonsChoixAtout.addView(image3);

         // Each card value lies in 0..31 with eight per suit, so dividing by 8 gives the suit
         // index that getCouleurLibelle maps to 0..3. For example, card 19 is suit 2. Card 20 is
         // the one shown face up in classic mode. In coinche mode it is the first card of
         // player0's last three.
         couleurSurTapis = (cards.get(20) - cards.get(20) % 8) / 8;

        // The no-trump and all-trump buttons appear only when more than four choices are allowed.
        // Their ids 4 and 5 match the values getCouleurLibelle maps to Sans_Atout and Tout_Atout.
        if(prefMaxAtout > 3) {
            int colorTa  = getResources().getIdentifier("colorsa", "mipmap", getPackageName());
            Drawable drawableSa = getResources().getDrawable(colorTa);
            LinearLayout.LayoutParams p00Params04 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p00Params04.setMargins(1, 1, 1, 1);
            imageSA.setLayoutParams(p00Params04);
            imageSA.setImageDrawable(drawableSa);
            imageSA.setId(4);
            llBoutonsChoixAtout.addView(imageSA);

            int colorSa  = getResources().getIdentifier("colorta", "mipmap", getPackageName());
            Drawable drawableTa = getResources().getDrawable(colorSa);
            LinearLayout.LayoutParams p00Params05 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p00Params05.setMargins(1, 1, 1, 1);
            imageTA.setLayoutParams(p00Params05);
            imageTA.setImageDrawable(drawableTa);
            imageTA.setId(5);
            llBoutonsChoixAtout.addView(imageTA);


        }

        int colorP  = getResources().getIdentifier("colorpasse", "mipmap", getPackageName());
        Drawable drawableP = getResources().getDrawable(colorP);
        LinearLayout.LayoutParams p00Params06 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p00Params06.setMargins(1, 1, 1, 1);
        imagePasse.setLayoutParams(p00Params06);
        imagePasse.setImageDrawable(drawableP);
        llBoutonsChoixAtout.addView(imagePasse);



        llBoutonsChoixAtout.setLayoutParams(relLayParams11);
        // The id must be set before relLayParams33 reads it through getId. Otherwise the ABOVE
        // rule would point at an unset id.
        llBoutonsChoixAtout.setId(999);

        rl.addView(llBoutonsChoixAtout);

        // COINCHE PLUS OU MOINS


        llBoutonsChoixAtoutCoinche = new LinearLayout(this);
        // This id is set early because relLayParams44 uses it to place the spoken-contract text
        // above this bar.
        llBoutonsChoixAtoutCoinche.setId(9999);
         textCoincheContrat = new TextView(this);
         textCoincheContratParle = new TextView(this);

        imageCoinche = new ImageView(this);
        if ( isCoinche ) {

            relLayParams22.addRule(RelativeLayout.BELOW, title.getId());

            relLayParams22.addRule(RelativeLayout.CENTER_HORIZONTAL, title.getId());

            llBoutonsChoixAtoutCoinche.setOrientation(LinearLayout.HORIZONTAL);
            llBoutonsChoixAtoutCoinche.setBackgroundResource(R.drawable.border2);



            int colorCP = getResources().getIdentifier("coinchemoins", "mipmap", getPackageName());
            Drawable drawable = getResources().getDrawable(colorCP);
            LinearLayout.LayoutParams p00ParamsCP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p00ParamsCP.setMargins(1, 1, 1, 1);

            imageCoincheMoins = new ImageView(this);
            imageCoincheMoins.setLayoutParams(p00ParamsCP);
            imageCoincheMoins.setImageDrawable(drawable);

            imageCoincheMoins.setId(0);
            LinearLayout.LayoutParams p00ParamsCP1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p00ParamsCP1.setMargins(1, 1, 1, 1);

            imageCoincheMoins.setLayoutParams(p00ParamsCP1);
            llBoutonsChoixAtoutCoinche.addView(imageCoincheMoins);
            imageCoincheMoins.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stepping down from CAPOT returns to 150, the highest numeric contract.
                    if (PlayActivity.this.textCoincheContrat.getText().equals("CAPOT")) {

                        PlayActivity.this.textCoincheContrat.setText("150");
                    } else {

                        // The lower bound is one step above contratPointsCoinche. For example,
                        // with 70 the text can go from 90 to 80 but never below 80. The text is
                        // only ever a number or "CAPOT", so parseInt here does not see other
                        // strings.
                        if (Integer.parseInt(PlayActivity.this.textCoincheContrat.getText().toString()) > contratPointsCoinche + 10) {
                            PlayActivity.this.textCoincheContrat.setText("" + (Integer.parseInt(PlayActivity.this.textCoincheContrat.getText().toString()) - 10));
                        }

                    }

                }
            });

            int colorP1 = getResources().getIdentifier("coincheplus", "mipmap", getPackageName());
            Drawable drawable1 = getResources().getDrawable(colorP1);

            imageCoinchePlus = new ImageView(this);
            imageCoinchePlus.setLayoutParams(p00ParamsCP1);
            imageCoinchePlus.setImageDrawable(drawable1);

            imageCoinchePlus.setId(1);
            llBoutonsChoixAtoutCoinche.addView(imageCoinchePlus);
            imageCoinchePlus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // CAPOT is the ceiling and a further press does nothing. From 150 the next
                    // step is CAPOT rather than 160.
                    if (!PlayActivity.this.textCoincheContrat.getText().equals("CAPOT")) {

                        if (Integer.parseInt(PlayActivity.this.textCoincheContrat.getText().toString()) < 160) {

                            if (Integer.parseInt(PlayActivity.this.textCoincheContrat.getText().toString()) == 150) {

                                PlayActivity.this.textCoincheContrat.setText("CAPOT");
                            } else {

                                PlayActivity.this.textCoincheContrat.setText("" + (Integer.parseInt(PlayActivity.this.textCoincheContrat.getText().toString()) + 10));

                            }
                        }
                    }
                }
            });


            textCoincheContrat.setBackgroundColor(Color.parseColor("#00000000"));
            textCoincheContrat.setTextColor(Color.parseColor("#FFFFFF"));

            textCoincheContrat.setText("" + contratPointsCoinche);
            textCoincheContrat.setTextSize((float) 30.0);



            LinearLayout.LayoutParams p00Params07 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p00Params07.setMargins(1, 1, 1, 1);
            p00Params07.gravity = Gravity.CENTER_VERTICAL;
            textCoincheContrat.setLayoutParams(p00Params07);
            llBoutonsChoixAtoutCoinche.addView(textCoincheContrat);


            int colorCoinche = getResources().getIdentifier("coinche", "mipmap", getPackageName());
            Drawable drawableCoinche = getResources().getDrawable(colorCoinche);

            imageCoinche.setLayoutParams(p00Params07);
            imageCoinche.setImageDrawable(drawableCoinche);
            llBoutonsChoixAtoutCoinche.addView(imageCoinche);
            imageCoinche.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    textAtoutChoisi.setText(textAtoutChoisi.getText() + " COINCHE ! " );
                    isCoincheeParJoueur0 = true;

                    // Setting the pass count to 3 before calling chooseAtout(0) makes the coinche
                    // the closing move of the bidding round.
                    intPasse = 3;

                    chooseAtout(0);

                }
            });



            RelativeLayout.LayoutParams relLayParams33 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relLayParams33.setMargins(1, 1, 1, 1);
            // This bar sits above the trump choice bar (id 999), so it overlaps neither the centre
            // card nor the title.
            relLayParams33.addRule(RelativeLayout.ABOVE, llBoutonsChoixAtout.getId());
            relLayParams33.addRule(RelativeLayout.CENTER_HORIZONTAL, llBoutonsChoixAtout.getId());
            relLayParams33.height = 100;
            llBoutonsChoixAtoutCoinche.setLayoutParams(relLayParams33);
            llBoutonsChoixAtoutCoinche.setVisibility(View.INVISIBLE);
            rl.addView(llBoutonsChoixAtoutCoinche);
/////// Affichage PARLES
            textCoincheContratParle.setBackgroundColor(Color.parseColor("#00000000"));
            textCoincheContratParle.setTextColor(Color.parseColor("#FFFFFF"));

            textCoincheContratParle.setText("");
            textCoincheContratParle.setTextSize((float) 13.0);

            textCoincheContratParle.setBackgroundColor(Color.parseColor("#A9000000"));

            RelativeLayout.LayoutParams relLayParams44 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


            relLayParams44.setMargins(1, 1, 1, 1);
            relLayParams44.addRule(RelativeLayout.ABOVE, llBoutonsChoixAtoutCoinche.getId());
            relLayParams44.addRule(RelativeLayout.CENTER_HORIZONTAL, llBoutonsChoixAtoutCoinche.getId());

            textCoincheContratParle.setGravity(Gravity.CENTER);


            textCoincheContratParle.setLayoutParams(relLayParams44);
            textCoincheContratParle.setVisibility(View.INVISIBLE);
            rl.addView(textCoincheContratParle);
        }


        RelativeLayout.LayoutParams llLayParams23 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        llLayParams23.addRule(RelativeLayout.ALIGN_PARENT_LEFT, title.getId());

        textAtoutChoisi = new TextView(this);
        textAtoutChoisi.clearAnimation();
        textAtoutChoisi.setTextSize((float) 12.0);
        textAtoutChoisi.setBackgroundColor(Color.parseColor("#00000000"));
        textAtoutChoisi.setTextColor(Color.parseColor("#FFFFFF"));


        LinearLayout ll = new LinearLayout(this);
        ll.addView(textAtoutChoisi);

        imageViewAtoutChoisi = new ImageView(this);
        ll.addView(imageViewAtoutChoisi);
        ll.setLayoutParams(llLayParams23);
        ll.bringToFront();
        rl.addView(ll);

        // Only classic mode shows the face-up card in the centre, because in coinche mode card 20
        // is already in player0's hand.
        if (!isCoinche) {


                int imageResource2 = getResources().getIdentifier("c" + String.valueOf(cards.get(20)), "mipmap", getPackageName());
                myDrawable1 = getResources().getDrawable(imageResource2);
                iCentre.setImageDrawable(myDrawable1);
        }

        // The three-second delay lets the player entrance animations finish before bidding starts
        // with the player whose turn was saved.
        final Handler handler =new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                chooseAtout(numPlayerChooseEdit);

            }
        },3000);

    }

    /**
     * Maps a trump value to its label: 0..3 are the suits, 4 is no trump and 5 is all trump. Any
     * other value returns an empty string.
     */
    protected String getCouleurLibelle(int atout) {

        String libAtout = "";

        if (atout == 0 ) {

            libAtout = getString(R.string.Trefle);
        } else if ( atout == 1 ) {

            libAtout = getString(R.string.Carreau);
        } else if ( atout == 2 ) {

            libAtout = getString(R.string.Coeur);
        } else if ( atout == 3 ) {

            libAtout = getString(R.string.Pique);

        } else if ( atout == 4 ) {

            libAtout = getString(R.string.Sans_Atout);
        } else if ( atout == 5 ) {

            libAtout = getString(R.string.Tout_Atout);
        }
        return libAtout;
    }

}
