package com.quanebex.belote;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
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
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.fabric.sdk.android.Fabric;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game screen for a four-player belote round. Card piles, per-player hands, scores and preferences
 * are all kept as fields of this activity, so their values live only as long as the activity
 * instance does.
 */
public class PlayActivity extends AppCompatActivity {

    /* ----array de cartes------------------------------------------------- */
    /** ----------------- PIOCHE ----------------- */
    // cartes de toutes les couleurs
    /**
     * pioche holds every card played so far this deal, in play order. The AI treats "card is in
     * pioche" as "that card is gone", which is how it decides a lower card has become the master.
     */
    private ArrayList<Integer> pioche;
    /**
     * Only cards whose suit equals couleurAtout are added here. With couleurAtout 4 or 5 no suit
     * matches, so the list stays empty in those modes.
     */
    private ArrayList<Integer> piocheAtout;
    /**
     * Player number for each card in pioche, at the same index, so it must change together with
     * pioche.
     */
    private ArrayList<Integer> piocheNumPlayer;

    private ArrayList<Integer> piocheOrdonnee;
    private ArrayList<Integer> piocheVainqueur;
    private ArrayList<Integer> piocheVainqueurPoints;
    /**
     * Hands of seats 0 to 3. Cards are removed by value as they are played, and a deal ends when
     * all four lists are empty.
     */
    private ArrayList<Integer> player0;
    private ArrayList<Integer> player0Order;
    private ArrayList<Integer> player0Mem;
    private ArrayList<Integer> player1;
    private ArrayList<Integer> player1Mem;
    private ArrayList<Integer> player2;
    private ArrayList<Integer> player2Mem;
    private ArrayList<Integer> player3;
    private ArrayList<Integer> player3Mem;
    private ArrayList<Integer> playerTmp;
    // déclaration des variables
    private ArrayList<Integer> cards;

    // Index de la carte liee à l'image
    private Integer cardToRemove;

    private Drawable myDrawable1;
    private TranslateAnimation myTranslateAnimation;
    //ADS
    private InterstitialAd mInterstitialAd;

    private boolean isAtout = false;
    private boolean isDisplayScore = true;

    private boolean prefIsOrdiCause = true;
    private boolean prefIsCoinche = false;
    private boolean prefIsAnnonce = false;
    private boolean prefIsAnnonceFaitChuter = false;

    public static final String PREFS_NAME = "UserInfo";
    private SharedPreferences settings;     //Sauvegarde des parametres
    private boolean isCoinche;
    private boolean isCoincheeParJoueur0 = false;

    private String prefVotreNom = "";   //Votre nom ou nom du joueur
    private String positionJ = "";
    private String positionT = "";

    private boolean isAnnoncesToDisplay = false;    //Si des annonces sont a afficher

    // variable pour checker la taille de l'ecran
    private int widthScreen;
    private int heightScreen;

    /** ----------------- ImageCard ----------------- */
    /**
     * Thirty-two image slots, one per card of the deck. They are public, so other classes can
     * reach them directly.
     */
    public ImageView i00;
    public ImageView i01;
    public ImageView i02;
    public ImageView i03;
    public ImageView i04;
    public ImageView i05;
    public ImageView i06;
    public ImageView i07;
    /**
     * Card views for the computer seats: i08 to i15 belong to seat 1, i16 to i23 to seat 2, and
     * i24 to i31 to seat 3. Each view's tag holds its Integer card value, and playCardOrdi matches
     * on that tag.
     */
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
    private Canvas canvas;
    private int[] outLocationCentre = new int[2];

    private RelativeLayout rl;
    private LinearLayout dernierPli;    //Zone d'affichage des annonces
    private LinearLayout p000;
    private LinearLayout linearLayoutCartes;
    private TextView title;
    private TextView partager;

    // boutons a cliquer pour définir atout
    private LinearLayout llBoutonsChoixAtout;
    private LinearLayout llBoutonsChoixAtoutCoinche;
    public ImageView iCentre;
    private ImageView imagePasse;
    private ImageView imageTA;
    private ImageView imageSA;
    private ImageView imageViewAtoutChoisi;
    private ImageView image0;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    public ImageView iTmp;
    private ImageView imageCoinche;
    private ImageView imageCoinchePlus;
    private ImageView imageCoincheMoins;

    private ImageView joueur1;
    private ImageView joueur1P;
    private ImageView joueur2;
    private ImageView joueur2P;
    private ImageView joueur3;
    private ImageView joueur3P;
    // avec une coinche,ce sont les mises
    private TextView textViewCentre;
    private TextView textViewScore;
    private TextView textAide;
    private TextView textAtoutChoisi;
    private TextView textCoincheContrat;
    private TextView textCoincheContratParle;

    private TableLayout tableScore;

    /**
     * tapis, tapisCards, tapisFromXDelta, tapisFromYDelta and tapisNumPlayers are parallel lists
     * for the trick in progress. Index i in each one describes the i-th card played to the trick,
     * so entries must always be appended together. A size of 4 means the trick is complete.
     */
    /**
     * The four lists that follow are kept index-aligned with tapis. Each index is one card on the
     * table, with its card value, its animation start offsets and the player who put it there.
     */
    private ArrayList<ImageView> tapis = new ArrayList<>();
    private ArrayList<Integer> tapisCards = new ArrayList<>();
    private ArrayList<Integer> tapisFromXDelta = new ArrayList<>();
    private ArrayList<Integer> tapisFromYDelta = new ArrayList<>();
    private ArrayList<Integer> tapisNumPlayers = new ArrayList<>();

    // liste pour afficher les annonces de chaque joueur
    private ArrayList<Integer> player0Annonce = new ArrayList<>();   //Cartes annoncées par le joueur d'indice 0
    private ArrayList<Integer> player1Annonce = new ArrayList<>();   //Cartes annoncées par le joueur d'indice 1
    private ArrayList<Integer> player2Annonce = new ArrayList<>();   //Cartes annoncées par le joueur d'indice 2
    private ArrayList<Integer> player3Annonce = new ArrayList<>();   //Cartes annoncées par le joueur d'indice 3

    // liste de listes pour faire des boucles
    private ArrayList<ArrayList> listPlayers = new ArrayList<>();
    private ArrayList<ArrayList> listPlayersMem = new ArrayList<>();

    // calcul des scores
    //Totaux
    private int intTotalDonneNous = 0;
    private int intTotalDonneEux = 0;
    private int intTotalDonneNousCompare = 0;
    private int intTotalDonneEuxCompare = 0;

    private static final int REQUEST_INVITE = 0;

    // variable pour connaitre la couleur sur le tapis
    private int couleurSurTapis = 0;
    /** ----------------- Atout ----------------- */
    // couleur atout
    /**
     * Values 0 to 3 name the trump suit. 4 is handled as the no-trump mode and 5 as the all-trump
     * mode, and the AI branches on exactly these values.
     */
    private int couleurAtout = 0; //Couleur de l'atout, de 0 à 3.
    /**
     * The four couleurNonAtout fields are suit indices that the lead step scans in order. The
     * first one listed is tried first for each rank.
     */
    private int couleurNonAtout0 = 0;
    private int couleurNonAtout1 = 0;
    private int couleurNonAtout2 = 0;
    private int couleurNonAtout3 = 0;
    // variable pour calculer et retenir le nombre de passes
    private int intPasse = 0;
    // variable qui permet de retenir la couleur choisi par le joueur0
    private int intCouleurPrise = -1;
    // variable qui permet de retenir le joueur qui a pris pour calculer les points
    /**
     * Seat that took the contract. Seats 0 and 2 are partners, as are seats 1 and 3, and the
     * trump-drawing step relies on that pairing.
     */
    private int intJoueurPris = 0;
    // vainquer pli
    private Integer winner = 0;
    // second tour, pour eviter les boucles for
    private boolean isSecondTour = false;

    // variable pour le mode DEBUG
    private boolean isDebug = false;

    // calcul des scores
    private int intTotalMancheNous = 0;
    /**
     * The Mem fields keep an earlier copy of the matching counter, so that counter can be put back
     * to its saved value.
     */
    private int intTotalMancheNousMem = 0;
    private int intTotalMancheEux = 0;
    private int intTotalMancheEuxMem = 0;
    // calcul des nombres de parties nous et eux
    private int intNbMancheNous = 0;
    private int intNbMancheNousMem = 0;
    private int intNbMancheEux = 0;
    private int intNbMancheEuxMem = 0;

    // valeur de la timer in ms
    /**
     * Duration in milliseconds of the slide from a hand to the table.
     */
    private int prefTimePlayCard = 400;
    /**
     * Delays in milliseconds. Cards are played after 400 ms, and the trump choice is shown after
     * 500 ms.
     */
    private int prefTimeChooseAtout = 500;

    private int intTotalDonneNousG = 0;
    private int intTotalDonneEuxG = 0;

    // Valeur pour savoir si le joueur0 a la belote ou la rebelote
    /**
     * Holds the seat that played the queen (belote) or king (rebelote) of each suit, keyed by suit
     * index 0 to 3. -1 means the card has not been played yet.
     */
    private int belote0 = -1;
    private int rebelote0 = -1;
    // Valeur pour savoir si le joueur1 a la belote ou la rebelote
    private int belote1 = -1;
    private int rebelote1 = -1;
    // Valeur pour savoir si le joueur2 a la belote ou la rebelote
    private int belote2 = -1;
    private int rebelote2 = -1;
    // Valeur pour savoir si le joueur3 a la belote ou la rebelote
    private int belote3 = -1;
    private int rebelote3 = -1;

    // Valeur pour savoir quelle equipe a la belote ou la rebelote
    private int intBeloteNous = 0;
    private int intBeloteEux = 0;
    // Valeur pour savoir quelle equipe a les annonces
    private int intAnnonceNous = 0;    //Nombre des points des annonces dans 1 manche de Nous.
    private int intAnnonceEux = 0; //Nombre des points des annonces dans 1 manche de Eux.

    private int intBeloteJoueur0 = 0;

    // qui choisit atout
    private int numPlayerChooseEdit = 0;
    private int numPlayerChooseEditMem = 0;

    // taille carte maximum
    /**
     * Pixel size forced on a card view when it reaches the table.
     */
    private int maxWidthCard = 167;
    /**
     * Maximum card size in pixels, used for the screen sizes read into widthScreen and
     * heightScreen. The ratio of 167 to 243 is about 0.69.
     */
    private int maxHeightCard = 243;

    // preference pour editer atout jusqu'a l'atout numero X
    private int prefMaxAtout = 0;

    //pour faire capot
    private int intCapotNous = 0;
    private int intCapotEux = 0;

    /** ----------------- Preference Activity ----------------- */
    private boolean prefIsAdsvanceCards = true;

    private boolean prefIsTotalPoint162 = true;

    // variable pour savoir si le joueur n'a pas d'atout
    /**
     * Set to true once a seat fails to follow a trump lead. The trump-drawing step stops leading
     * trump when both opponents are marked this way.
     */
    private boolean hasNotAtoutPlayer0 = false;
    private boolean hasNotAtoutPlayer1 = false;
    private boolean hasNotAtoutPlayer2 = false;
    private boolean hasNotAtoutPlayer3 = false;

    private boolean prefIsBeloteFaitChuter = false;

    private int prefBackground = 0;
    private int prefBackground2 = 0;

    // nombre de parties
    //Nombre de parties
    private int prefNbParties = 0;
    // index de l'image fleurs
    private int indexFleurs = -1;

    //Contrat Coinche
    /**
     * Default contract of 70 points when playing coinche. The String field next to it holds the
     * same bid in its displayed form.
     */
    private int contratPointsCoinche = 70;
    private String contratPointsCoincheS = "";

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

        joueur1 = findViewById(R.id.joueur1);
        joueur1P = findViewById(R.id.joueur1P);
        joueur2 = findViewById(R.id.joueur2);
        joueur2P = findViewById(R.id.joueur2P);
        joueur3 = findViewById(R.id.joueur3);
        joueur3P = findViewById(R.id.joueur3P);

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


        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);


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
            LinearLayout iv = findViewById(R.id.p00);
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

        rl = findViewById(R.id.rl);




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

        title = findViewById(R.id.title);
        if (numPlayerChooseEdit == 0) {
            title.setText(getString(R.string.Nouvelle_donne_A, prefVotreNom));
        } else {
            title.setText(getString(R.string.Nouvelle_donne_Joueur, numPlayerChooseEdit));
        }




        i00 = findViewById(R.id.i00);
        i01 = findViewById(R.id.i01);


        i02 = findViewById(R.id.i02);
        i03 = findViewById(R.id.i03);
        i04 = findViewById(R.id.i04);

        i05 = findViewById(R.id.i05);
        i06 = findViewById(R.id.i06);
        i07 = findViewById(R.id.i07);

        i08 = findViewById(R.id.i08);

        i09 = findViewById(R.id.i09);

        i10 = findViewById(R.id.i10);

        i11 = findViewById(R.id.i11);
        i12 = findViewById(R.id.i12);

        i13 = findViewById(R.id.i13);

        i14 = findViewById(R.id.i14);

        i15 = findViewById(R.id.i15);


        i16 = findViewById(R.id.i16);

        i17 = findViewById(R.id.i17);

        i18 = findViewById(R.id.i18);

        i19 = findViewById(R.id.i19);

        i20 = findViewById(R.id.i20);

        i21 = findViewById(R.id.i21);

        i22 = findViewById(R.id.i22);

        i23 = findViewById(R.id.i23);


        i24 = findViewById(R.id.i24);

        i25 = findViewById(R.id.i25);

        i26 = findViewById(R.id.i26);

        i27 = findViewById(R.id.i27);


        i28 = findViewById(R.id.i28);

        i29 = findViewById(R.id.i29);

        i30 = findViewById(R.id.i30);

        i31 = findViewById(R.id.i31);

        iCentre = findViewById(R.id.iCentre);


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

        // These assignments copy references, not lists. finDistribution gives player0 a new sorted
        // list and the three other Mem fields copies of the full hands, so the announcements read
        // the hands as dealt.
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






        textViewCentre  = findViewById(R.id.iSousCentre);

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


        LinearLayout.LayoutParams llLayParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        llLayParams.setMargins(1, 1, 1, 1);


        relLayParams11.addRule(RelativeLayout.BELOW, iCentre.getId());

        relLayParams11.addRule(RelativeLayout.CENTER_HORIZONTAL, iCentre.getId());


        relLayParams11.addRule(RelativeLayout.CENTER_VERTICAL, iCentre.getId());


        relLayParams11.height = 100;
        relLayParams11.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);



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
            int colorSa  = getResources().getIdentifier("colorsa", "mipmap", getPackageName());
            Drawable drawableSa = getResources().getDrawable(colorSa);
            LinearLayout.LayoutParams p00Params04 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p00Params04.setMargins(1, 1, 1, 1);
            imageSA.setLayoutParams(p00Params04);
            imageSA.setImageDrawable(drawableSa);
            imageSA.setId(4);
            llBoutonsChoixAtout.addView(imageSA);

            int colorTa  = getResources().getIdentifier("colorta", "mipmap", getPackageName());
            Drawable drawableTa = getResources().getDrawable(colorTa);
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
            Drawable drawable1b = getResources().getDrawable(colorP1);

            imageCoinchePlus = new ImageView(this);
            imageCoinchePlus.setLayoutParams(p00ParamsCP1);
            imageCoinchePlus.setImageDrawable(drawable1b);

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

    // Trump-suit bidding phase: showing and hiding the bidding buttons, handling the player's
    // choices, and letting the computer players bid in turn.

    // couleurs :
    // 0 : trefle  1 : carreau  2 : coeur  3 : pique  4 : sans atout  5 : tout atout

    protected void chooseAtout(final int numPlayerChoose) {
        // Listeners from the previous turn are cleared first so a late tap during a computer turn
        // cannot feed a second choice into the bidding.
        image0.setOnClickListener(null);
        image1.setOnClickListener(null);
        image2.setOnClickListener(null);
        image3.setOnClickListener(null);
        imageSA.setOnClickListener(null);
        imageTA.setOnClickListener(null);
        imagePasse.setOnClickListener(null);

        llBoutonsChoixAtout.setVisibility(LinearLayout.INVISIBLE);
        llBoutonsChoixAtoutCoinche.setVisibility(LinearLayout.INVISIBLE);
        textCoincheContratParle.setVisibility(LinearLayout.INVISIBLE);

        // A full round of four passes with nobody having taken, in classic mode, opens the second
        // round with every colour offered; the pass counter restarts so the second round also
        // needs four passes to end.
        if (intCouleurPrise == -1 && intPasse > 3 && !isSecondTour && !isCoinche) {
            isSecondTour = true;
            intPasse = 0;

        }
        // Four passes with no taker in the second round, or in coinche mode where there is no
        // second round, abandons the deal: after two seconds the activity restarts itself with a
        // fresh Intent carrying no extras.
        if (intPasse > 3 && intCouleurPrise == -1 && (isSecondTour || isCoinche)) {
            imagePasse.setVisibility(View.GONE);
            imageTA.setVisibility(View.GONE);
            imageSA.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image1.setVisibility(View.GONE);
            image0.setVisibility(View.GONE);

            title.setText(getString(R.string.Tant_Pis));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;

                    Intent intent = new Intent(PlayActivity.this, PlayActivity.class);
                    startActivity(intent);
                    PlayActivity.this.finish();

                }

            }, 2000L);


        } else if (intPasse > 2 && intCouleurPrise > -1) {
            // dernier et c'est fini


            finDistribution(numPlayerChoose);


        } else {
            imagePasse.setVisibility(View.GONE);
            imageTA.setVisibility(View.GONE);
            imageSA.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image1.setVisibility(View.GONE);
            image0.setVisibility(View.GONE);

            // Player seats are numbered 0 for the human and 1 to 3 for the computer players; only
            // the seat whose turn it is stays fully opaque, the others drop to 0.3 alpha.
            final ImageView J1 = findViewById(R.id.joueur1);
            final ImageView J2 = findViewById(R.id.joueur2);
            final ImageView J3 = findViewById(R.id.joueur3);

            if (numPlayerChoose == 1) {
                J1.setAlpha((float) 1);
            } else {
                J1.setAlpha((float) 0.3);
            }
            if (numPlayerChoose == 2) {
                J2.setAlpha((float) 1);
            } else {
                J2.setAlpha((float) 0.3);
            }
            if (numPlayerChoose == 3) {
                J3.setAlpha((float) 1);
            } else {
                J3.setAlpha((float) 0.3);
            }

            // Seat 0 is the human: the buttons are shown and the method returns, waiting for a
            // click that calls chooseAtout(1) to continue; seats 1 to 3 run on a timer instead.
            if (numPlayerChoose == 0) {
                llBoutonsChoixAtout.setVisibility(LinearLayout.VISIBLE);
                llBoutonsChoixAtoutCoinche.setVisibility(LinearLayout.VISIBLE);
                textCoincheContratParle.setVisibility(LinearLayout.VISIBLE);

                // The coinche button is shown only when the current taker is seat 1 or 3, the
                // opposing side to the human.
                if (isCoinche) {
                    if (intJoueurPris == 1 || intJoueurPris == 3) {
                        imageCoinche.setVisibility(View.VISIBLE);
                    } else {
                        imageCoinche.setVisibility(View.GONE);

                    }
                }
                // The offered contract is always 10 above the current one; with the starting value
                // of 70 the first offer reads 80.
                textCoincheContrat.setText("" + (contratPointsCoinche + 10));

                imagePasse.setVisibility(View.VISIBLE);
                // In the second round with no taker every colour is available, including the one
                // shown on the table.
                if (intCouleurPrise == -1 && isSecondTour) {
                    imagePasse.setVisibility(View.VISIBLE);
                    imageTA.setVisibility(View.VISIBLE);
                    imageSA.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    image0.setVisibility(View.VISIBLE);
                }
                if (isCoinche) {

                    imageTA.setVisibility(View.VISIBLE);
                    imageSA.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    image0.setVisibility(View.VISIBLE);
                } else {
                    // Classic first round with no taker: only the colour on the table
                    // (couleurSurTapis, 0 to 3) can be taken.
                    if (intCouleurPrise == -1) {

                        if (couleurSurTapis == 0) {
                            image0.setVisibility(View.VISIBLE);
                        } else if (couleurSurTapis == 1) {
                            image1.setVisibility(View.VISIBLE);
                        } else if (couleurSurTapis == 2) {
                            image2.setVisibility(View.VISIBLE);
                        } else if (couleurSurTapis == 3) {
                            image3.setVisibility(View.VISIBLE);
                        }

                    } else {

                        // Once a colour is taken, only strictly higher codes may outbid it, using
                        // the order 0 trefle < 1 carreau < 2 coeur < 3 pique < 4 sans atout < 5
                        // tout atout; for example after carreau (1) only coeur, pique, SA and TA
                        // remain.
                        if (intCouleurPrise == 0) {
                            imageTA.setVisibility(View.VISIBLE);
                            imageSA.setVisibility(View.VISIBLE);
                            image3.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.VISIBLE);
                            image1.setVisibility(View.VISIBLE);
                            image0.setVisibility(View.GONE);
                        } else if (intCouleurPrise == 1) {
                            imageTA.setVisibility(View.VISIBLE);
                            imageSA.setVisibility(View.VISIBLE);
                            image3.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.VISIBLE);
                            image1.setVisibility(View.GONE);
                            image0.setVisibility(View.GONE);
                        } else if (intCouleurPrise == 2) {
                            imageTA.setVisibility(View.VISIBLE);
                            imageSA.setVisibility(View.VISIBLE);
                            image3.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.GONE);
                            image1.setVisibility(View.GONE);
                            image0.setVisibility(View.GONE);
                        } else if (intCouleurPrise == 3) {
                            imageTA.setVisibility(View.VISIBLE);
                            imageSA.setVisibility(View.VISIBLE);
                            image3.setVisibility(View.GONE);
                            image2.setVisibility(View.GONE);
                            image1.setVisibility(View.GONE);
                            image0.setVisibility(View.GONE);
                        } else if (intCouleurPrise == 4) {
                            imageTA.setVisibility(View.VISIBLE);
                            imageSA.setVisibility(View.GONE);
                            image3.setVisibility(View.GONE);
                            image2.setVisibility(View.GONE);
                            image1.setVisibility(View.GONE);
                            image0.setVisibility(View.GONE);
                        }
                    }

                }
                image0.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // Each colour button follows the same pattern: record the human as taker,
                        // show the colour icon at the title's height, clear the takers' markers
                        // shown next to the computer seats, reset intPasse, then hand the turn to
                        // seat 1.
                        textAtoutChoisi.setText(" " + prefVotreNom + " ");

                        title.setText(getString(R.string.avez_pris_Trefle, prefVotreNom));
                        int resID = getResources().getIdentifier("color0", "mipmap", getPackageName());
                        Drawable dr02 = getResources().getDrawable(resID);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
                        params.height = title.getHeight();
                        imageViewAtoutChoisi.setLayoutParams(params);
                        imageViewAtoutChoisi.setImageDrawable(dr02);
                        intCouleurPrise = 0;
                        intJoueurPris = 0;

                        final ImageView J1P = findViewById(R.id.joueur1P);
                        final ImageView J2P = findViewById(R.id.joueur2P);
                        final ImageView J3P = findViewById(R.id.joueur3P);

                        J1P.setVisibility(View.GONE);
                        J2P.setVisibility(View.GONE);
                        J3P.setVisibility(View.GONE);

                        J1P.setImageDrawable(null);
                        J2P.setImageDrawable(null);
                        J3P.setImageDrawable(null);
                        // Resetting the pass count makes the other three players each get a chance
                        // to outbid this take.
                        intPasse = 0;


                        // In coinche mode the contract comes from the label shown to the player;
                        // the text "CAPOT" maps to 162 points, anything else must parse as an
                        // integer.
                        if (isCoinche) {
                            contratPointsCoincheS = textCoincheContrat.getText().toString();
                            if (contratPointsCoincheS.equals("CAPOT")) {
                                contratPointsCoinche = 162;
                            } else {
                                contratPointsCoinche = Integer.parseInt(textCoincheContrat.getText().toString());
                            }
                            // Contract history is kept newest first by prepending the latest take
                            // to the existing label text.
                            if (textCoincheContratParle.getText().equals("")) {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Trèfle");
                            } else {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Trèfle" + "\n" + textCoincheContratParle.getText());
                            }
                            title.setText(title.getText() + " " + contratPointsCoincheS);
                            textAtoutChoisi.setText(textAtoutChoisi.getText() + " " + contratPointsCoincheS + " ");

                        }

                        chooseAtout(1);


                    }

                });

                image1.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        textAtoutChoisi.setText(" " + prefVotreNom + " ");
                        title.setText(getString(R.string.avez_pris_Carreau, prefVotreNom));
                        int resID = getResources().getIdentifier("color1", "mipmap", getPackageName());
                        Drawable dr12 = getResources().getDrawable(resID);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
                        params.height = title.getHeight();
                        imageViewAtoutChoisi.setLayoutParams(params);
                        imageViewAtoutChoisi.setImageDrawable(dr12);

                        final ImageView J1P = findViewById(R.id.joueur1P);
                        final ImageView J2P = findViewById(R.id.joueur2P);
                        final ImageView J3P = findViewById(R.id.joueur3P);

                        J1P.setVisibility(View.GONE);
                        J2P.setVisibility(View.GONE);
                        J3P.setVisibility(View.GONE);

                        J1P.setImageDrawable(null);
                        J2P.setImageDrawable(null);
                        J3P.setImageDrawable(null);

                        intPasse = 0;

                        intCouleurPrise = 1;
                        intJoueurPris = 0;
                        if (isCoinche) {
                            contratPointsCoincheS = textCoincheContrat.getText().toString();
                            if (contratPointsCoincheS.equals("CAPOT")) {
                                contratPointsCoinche = 162;
                            } else {
                                contratPointsCoinche = Integer.parseInt(textCoincheContrat.getText().toString());
                            }
                            if (textCoincheContratParle.getText().equals("")) {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Carreau");
                            } else {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Carreau" + "\n" + textCoincheContratParle.getText());
                            }
                            title.setText(title.getText() + " " + contratPointsCoincheS);
                            textAtoutChoisi.setText(textAtoutChoisi.getText() + " " + contratPointsCoincheS + " ");

                        }

                        chooseAtout(1);


                    }

                });

                image2.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        textAtoutChoisi.setText(" " + prefVotreNom + " ");
                        title.setText(getString(R.string.avez_pris_Coeur, prefVotreNom));
                        int resID = getResources().getIdentifier("color2", "mipmap", getPackageName());
                        Drawable dr2 = getResources().getDrawable(resID);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
                        params.height = title.getHeight();
                        imageViewAtoutChoisi.setLayoutParams(params);
                        imageViewAtoutChoisi.setImageDrawable(dr2);
                        intCouleurPrise = 2;
                        intJoueurPris = 0;
                        intPasse = 0;

                        final ImageView J1P = findViewById(R.id.joueur1P);
                        final ImageView J2P = findViewById(R.id.joueur2P);
                        final ImageView J3P = findViewById(R.id.joueur3P);

                        J1P.setVisibility(View.GONE);
                        J2P.setVisibility(View.GONE);
                        J3P.setVisibility(View.GONE);

                        J1P.setImageDrawable(null);
                        J2P.setImageDrawable(null);
                        J3P.setImageDrawable(null);
                        if (isCoinche) {
                            contratPointsCoincheS = textCoincheContrat.getText().toString();
                            if (contratPointsCoincheS.equals("CAPOT")) {
                                contratPointsCoinche = 162;
                            } else {
                                contratPointsCoinche = Integer.parseInt(textCoincheContrat.getText().toString());
                            }
                            title.setText(title.getText() + " " + contratPointsCoincheS);
                            if (textCoincheContratParle.getText().equals("")) {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Coeur");
                            } else {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Coeur" + "\n" + textCoincheContratParle.getText());
                            }
                            textAtoutChoisi.setText(textAtoutChoisi.getText() + " " + contratPointsCoincheS + " ");

                        }

                        chooseAtout(1);


                    }

                });

                image3.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        textAtoutChoisi.setText(" " + prefVotreNom + " ");
                        title.setText(getString(R.string.avez_pris_Pique, prefVotreNom));
                        int resID = getResources().getIdentifier("color3", "mipmap", getPackageName());
                        Drawable dr32 = getResources().getDrawable(resID);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
                        params.height = title.getHeight();
                        imageViewAtoutChoisi.setLayoutParams(params);
                        imageViewAtoutChoisi.setImageDrawable(dr32);
                        intCouleurPrise = 3;
                        intJoueurPris = 0;
                        intPasse = 0;

                        final ImageView J1P = findViewById(R.id.joueur1P);
                        final ImageView J2P = findViewById(R.id.joueur2P);
                        final ImageView J3P = findViewById(R.id.joueur3P);

                        J1P.setVisibility(View.GONE);
                        J2P.setVisibility(View.GONE);
                        J3P.setVisibility(View.GONE);

                        J1P.setImageDrawable(null);
                        J2P.setImageDrawable(null);
                        J3P.setImageDrawable(null);
                        if (isCoinche) {
                            contratPointsCoincheS = textCoincheContrat.getText().toString();
                            if (contratPointsCoincheS.equals("CAPOT")) {
                                contratPointsCoinche = 162;
                            } else {
                                contratPointsCoinche = Integer.parseInt(textCoincheContrat.getText().toString());
                            }
                            if (textCoincheContratParle.getText().equals("")) {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Pique");
                            } else {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Pique" + "\n" + textCoincheContratParle.getText());
                            }
                            title.setText(title.getText() + " " + contratPointsCoincheS);
                            textAtoutChoisi.setText(textAtoutChoisi.getText() + " " + contratPointsCoincheS + " ");
                            chooseAtout(1);
                        } else {
                            // When pique is the highest colour allowed by prefMaxAtout, no one can
                            // outbid it in classic mode, so the deal ends at once instead of
                            // continuing the bidding.
                            if (prefMaxAtout == 3) {
                                finDistribution(0);
                            } else {
                                chooseAtout(1);
                            }

                        }


                    }

                });
                imageSA.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        textAtoutChoisi.setText(" " + prefVotreNom + " ");
                        title.setText(getString(R.string.avez_pris_Sans_Atout, prefVotreNom));
                        int resID = getResources().getIdentifier("colorsa", "mipmap", getPackageName());
                        Drawable drsa = getResources().getDrawable(resID);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
                        params.height = title.getHeight();
                        imageViewAtoutChoisi.setLayoutParams(params);
                        imageViewAtoutChoisi.setImageDrawable(drsa);
                        intCouleurPrise = 4;
                        intJoueurPris = 0;
                        intPasse = 0;

                        final ImageView J1P = findViewById(R.id.joueur1P);
                        final ImageView J2P = findViewById(R.id.joueur2P);
                        final ImageView J3P = findViewById(R.id.joueur3P);

                        J1P.setVisibility(View.GONE);
                        J2P.setVisibility(View.GONE);
                        J3P.setVisibility(View.GONE);

                        J1P.setImageDrawable(null);
                        J2P.setImageDrawable(null);
                        J3P.setImageDrawable(null);
                        if (isCoinche) {
                            contratPointsCoincheS = textCoincheContrat.getText().toString();
                            if (contratPointsCoincheS.equals("CAPOT")) {
                                contratPointsCoinche = 162;
                            } else {
                                contratPointsCoinche = Integer.parseInt(textCoincheContrat.getText().toString());
                            }
                            if (textCoincheContratParle.getText().equals("")) {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Sans Atout");
                            } else {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Sans Atout" + "\n" + textCoincheContratParle.getText());
                            }
                            title.setText(title.getText() + " " + contratPointsCoincheS);
                            textAtoutChoisi.setText(textAtoutChoisi.getText() + " " + contratPointsCoincheS + " ");

                        }
                        chooseAtout(1);


                    }

                });
                imageTA.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        textAtoutChoisi.setText(" " + prefVotreNom + " ");
                        title.setText(getString(R.string.avez_pris_Tout_Atout, prefVotreNom));
                        int resID = getResources().getIdentifier("colorta", "mipmap", getPackageName());
                        Drawable drta = getResources().getDrawable(resID);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
                        params.height = title.getHeight();
                        imageViewAtoutChoisi.setLayoutParams(params);
                        imageViewAtoutChoisi.setImageDrawable(drta);
                        intCouleurPrise = 5;
                        intJoueurPris = 0;
                        intPasse = 0;

                        final ImageView J1P = findViewById(R.id.joueur1P);
                        final ImageView J2P = findViewById(R.id.joueur2P);
                        final ImageView J3P = findViewById(R.id.joueur3P);

                        J1P.setVisibility(View.GONE);
                        J2P.setVisibility(View.GONE);
                        J3P.setVisibility(View.GONE);

                        J1P.setImageDrawable(null);
                        J2P.setImageDrawable(null);
                        J3P.setImageDrawable(null);
                        if (isCoinche) {
                            contratPointsCoincheS = textCoincheContrat.getText().toString();
                            if (contratPointsCoincheS.equals("CAPOT")) {
                                contratPointsCoinche = 162;
                            } else {
                                contratPointsCoinche = Integer.parseInt(textCoincheContrat.getText().toString());
                            }
                            if (textCoincheContratParle.getText().equals("")) {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Tout Atout");
                            } else {
                                textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Tout Atout" + "\n" + textCoincheContratParle.getText());
                            }
                            title.setText(title.getText() + " " + contratPointsCoincheS);
                            textAtoutChoisi.setText(textAtoutChoisi.getText() + " " + contratPointsCoincheS + " ");
                            chooseAtout(1);
                        } else {
                            // Tout atout is the highest code, so in classic mode nobody can outbid
                            // it and the deal ends immediately.
                            finDistribution(0);
                        }


                    }

                });

                imagePasse.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        if (isSecondTour) {
                            title.setText(getString(R.string.passe2, prefVotreNom));
                        } else {
                            title.setText(getString(R.string.passe, prefVotreNom));
                        }


                        // A pass does not reset any take; the turn simply moves on to seat 1.
                        intPasse++;
                        chooseAtout(1);


                    }

                });


                // Tapping the chosen-trump label restarts the activity, passing the current card
                // list along as the "cards" extra.
                textAtoutChoisi.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        Intent intent = new Intent(PlayActivity.this, PlayActivity.class);
                        intent.putExtra("cards", cards);
                        startActivity(intent);
                        PlayActivity.this.finish();
                    }

                });

                title.setText(getString(R.string.envie_de_prendre, prefVotreNom));
            } else {

                // Computer turns are delayed by prefTimeChooseAtout milliseconds (500 by default)
                // so the human can follow each bid.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        int couleurTrieChoisi;
                        if (isCoinche) {
                            // In coinche mode the computer may choose among all codes 0 to 5; a
                            // take raises the contract by 10, for example 80 to 90.
                            couleurTrieChoisi = getAtoutByOrdiCoinche(0, 5, numPlayerChoose);
                            if (couleurTrieChoisi > -1) {
                                contratPointsCoinche = contratPointsCoinche + 10;
                            }
                        } else {
                            if (intCouleurPrise == -1) {
                                if (isSecondTour) {
                                    couleurTrieChoisi = getAtoutByOrdi(0, 5, numPlayerChoose);
                                } else {
                                    // In the first classic round the computer can only accept or
                                    // refuse the colour on the table, so the range is that single
                                    // colour.
                                    couleurTrieChoisi = getAtoutByOrdi(couleurSurTapis, couleurSurTapis, numPlayerChoose);
                                }

                            } else {
                                // An existing take can only be outbid by a strictly higher code,
                                // hence the range starts one above intCouleurPrise.
                                couleurTrieChoisi = getAtoutByOrdi(intCouleurPrise + 1, 5, numPlayerChoose);

                            }
                        }

                        // A result of -1 means the computer passed; any value from 0 to 5 is the
                        // colour it takes.
                        if (couleurTrieChoisi > -1) { // a pris

                            intPasse = 0;
                            if (prefIsOrdiCause) {
                                Random r = new Random();
                                // nextInt(7) returns 0 to 6, so the remark chosen is one of the
                                // first seven prise messages.
                                int nombre = r.nextInt(7);

                                if (nombre == 0) {
                                    title.setText(getString(R.string.prise0, numPlayerChoose, getCouleurLibelle(couleurTrieChoisi)));
                                } else if (nombre == 1) {
                                    title.setText(getString(R.string.prise1, numPlayerChoose, getCouleurLibelle(couleurTrieChoisi)));
                                } else if (nombre == 2) {
                                    title.setText(getString(R.string.prise2, numPlayerChoose, getCouleurLibelle(couleurTrieChoisi)));
                                } else if (nombre == 3) {
                                    title.setText(getString(R.string.prise3, numPlayerChoose, getCouleurLibelle(couleurTrieChoisi)));
                                } else if (nombre == 4) {
                                    title.setText(getString(R.string.prise4, numPlayerChoose, getCouleurLibelle(couleurTrieChoisi)));
                                } else if (nombre == 5) {
                                    title.setText(getString(R.string.prise5, numPlayerChoose, getCouleurLibelle(couleurTrieChoisi)));
                                } else if (nombre == 6) {
                                    title.setText(getString(R.string.prise6, numPlayerChoose, getCouleurLibelle(couleurTrieChoisi)));
                                } else if (nombre == 7) {
                                    title.setText(getString(R.string.prise7, numPlayerChoose, getCouleurLibelle(couleurTrieChoisi)));
                                }
                            } else {
                                title.setText(getString(R.string.prise8, numPlayerChoose, getCouleurLibelle(couleurTrieChoisi)));
                            }
                            if (isCoinche) {
                                title.setText(title.getText() + " " + contratPointsCoinche);
                                if (textCoincheContratParle.getText().equals("")) {
                                    textCoincheContratParle.setText(getString(R.string.prise9, numPlayerChoose, contratPointsCoinche, getCouleurLibelle(couleurTrieChoisi)));

                                } else {
                                    textCoincheContratParle.setText(getString(R.string.prise10, numPlayerChoose, contratPointsCoinche, getCouleurLibelle(couleurTrieChoisi), textCoincheContratParle.getText()));
                                }
                            }
                            // The taker's seat and colour are stored before the next turn so later
                            // bidders are restricted to higher colours.
                            intCouleurPrise = couleurTrieChoisi;
                            intJoueurPris = numPlayerChoose;

                            int identifier;
                            if (couleurTrieChoisi == 4) {
                                textAtoutChoisi.setText(getString(R.string.prise11, numPlayerChoose));
                                identifier = getResources().getIdentifier("colorsa", "mipmap", getPackageName());
                            } else if (couleurTrieChoisi == 5) {
                                textAtoutChoisi.setText(getString(R.string.prise11, numPlayerChoose));
                                identifier = getResources().getIdentifier("colorta", "mipmap", getPackageName());
                            } else {
                                textAtoutChoisi.setText(getString(R.string.prise11, numPlayerChoose));
                                identifier = getResources().getIdentifier("color" + couleurTrieChoisi, "mipmap", getPackageName());
                            }
                            if (isCoinche)
                                textAtoutChoisi.setText(textAtoutChoisi.getText() + " " + contratPointsCoinche + "  ");

                            Drawable dr4 = getResources().getDrawable(identifier);
                            // The computer's colour icon is sized from the title height, with 35
                            // only as the initial size before the height overrides it.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(35, 35);
                            params.height = title.getHeight();

                            imageViewAtoutChoisi.setLayoutParams(params);
                            imageViewAtoutChoisi.setImageDrawable(dr4);

                            // An empty click listener replaces whatever the centre text did
                            // before, so tapping it during bidding has no effect.
                            textViewCentre.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            final ImageView J1P = findViewById(R.id.joueur1P);
                            final ImageView J2P = findViewById(R.id.joueur2P);
                            final ImageView J3P = findViewById(R.id.joueur3P);

                            if (numPlayerChoose == 1) {
                                J1P.setImageDrawable(dr4);

                                J1P.setVisibility(View.VISIBLE);
                                J1P.getLayoutParams().width = title.getHeight();
                                J1P.getLayoutParams().height = title.getHeight();
                                J1P.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            } else {
                                J1P.setVisibility(View.GONE);
                                J1P.setImageDrawable(null);
                            }
                            if (numPlayerChoose == 2) {
                                J2P.setImageDrawable(dr4);

                                J2P.setVisibility(View.VISIBLE);
                                J2P.getLayoutParams().width = title.getHeight();
                                J2P.getLayoutParams().height = title.getHeight();
                                J2P.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            } else {
                                J2P.setVisibility(View.GONE);
                                J2P.setImageDrawable(null);

                            }
                            if (numPlayerChoose == 3) {
                                J3P.setImageDrawable(dr4);

                                J3P.setVisibility(View.VISIBLE);
                                J3P.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            } else {
                                J3P.setVisibility(View.GONE);
                                J3P.setImageDrawable(null);

                            }


                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // In classic mode, taking the highest allowed colour
                                    // (prefMaxAtout) cannot be outbid, so the deal ends; otherwise
                                    // bidding continues after two seconds.
                                    if (intCouleurPrise == prefMaxAtout && !isCoinche) {
                                        finDistribution(numPlayerChoose);
                                    } else {


                                        // Turn order wraps from seat 3 back to seat 0, the human.
                                        if (numPlayerChoose == 3) {
                                            chooseAtout(0);
                                        } else {
                                            chooseAtout(numPlayerChoose + 1);
                                        }
                                    }
                                }

                            }, 2000L);


                        } else {

                            if (isSecondTour) {
                                if (prefIsOrdiCause) {
                                    Random r = new Random();
                                    // nextInt(5) returns 0 to 4, so the second-round pass remark
                                    // is one of the first five noprise messages.
                                    int nombre = r.nextInt(5);

                                    if (nombre == 0) {
                                        title.setText(getString(R.string.noprise0, numPlayerChoose));
                                    } else if (nombre == 1) {
                                        title.setText(getString(R.string.noprise1, numPlayerChoose));
                                    } else if (nombre == 2) {
                                        title.setText(getString(R.string.noprise2, numPlayerChoose));
                                    } else if (nombre == 3) {
                                        title.setText(getString(R.string.noprise3, numPlayerChoose));
                                    } else if (nombre == 4) {
                                        title.setText(getString(R.string.noprise4, numPlayerChoose));
                                    } else if (nombre == 5) {
                                        title.setText(getString(R.string.noprise5, numPlayerChoose));
                                    }

                                } else {
                                    title.setText(getString(R.string.noprise6, numPlayerChoose));
                                }

                            } else {
                                if (prefIsOrdiCause) {
                                    Random r = new Random();
                                    // nextInt(6) returns 0 to 5, so the first-round pass remark is
                                    // drawn from noprise7 to noprise12.
                                    int nombre = r.nextInt(6);

                                    if (nombre == 0) {
                                        title.setText(getString(R.string.noprise7, numPlayerChoose));
                                    } else if (nombre == 1) {
                                        title.setText(getString(R.string.noprise8, numPlayerChoose));
                                    } else if (nombre == 2) {
                                        title.setText(getString(R.string.noprise9, numPlayerChoose));
                                    } else if (nombre == 3) {
                                        title.setText(getString(R.string.noprise10, numPlayerChoose));
                                    } else if (nombre == 4) {
                                        title.setText(getString(R.string.noprise11, numPlayerChoose));
                                    } else if (nombre == 5) {
                                        title.setText(getString(R.string.noprise12, numPlayerChoose));
                                    } else if (nombre == 6) {
                                        title.setText(getString(R.string.noprise13, numPlayerChoose));
                                    }

                                } else {
                                    title.setText(getString(R.string.noprise14, numPlayerChoose));
                                }
                            }

                            // The pass is counted before scheduling the next turn so the next
                            // chooseAtout call sees it when checking for the end of a round.
                            intPasse++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (numPlayerChoose == 3) {
                                        chooseAtout(0);
                                    } else {
                                        chooseAtout(numPlayerChoose + 1);
                                    }
                                }

                            }, 1000L);
                        }
                    }
                }, prefTimeChooseAtout);
            }
        }
    }

    /**
     * Suggests a trump for a computer player, returning a suit index (0 to 3), 4 or 5, or -1 to
     * pass. Card codes are 8 * suit + offset.
     */
    protected int getAtoutByOrdi(int intMinCouleur,int intMaxCouleur,int numPlayer) {
        // When prefMaxAtout is 3, the 4 and 5 options can never be returned, because both later
        // blocks need intMaxCouleur above 3.
        if( prefMaxAtout == 3 ) intMaxCouleur = 3;
        // playerTmp is the player's own list, not a copy. Card 20, the turned-up card, is added
        // for the evaluation and must be removed before every return, or the hand keeps an extra
        // card.
        playerTmp = listPlayers.get(numPlayer);
        playerTmp.add(cards.get(20));

        for (int i = intMinCouleur; i <= intMaxCouleur; i++) {
            if (  (playerTmp.contains(8 * i + 4) && playerTmp.contains(8 * i + 2)) ||
                    (playerTmp.contains(8 * i + 4) && playerTmp.contains(8 * i + 7)) ||
                    (playerTmp.contains(8 * i + 4) && playerTmp.contains(8 * i + 3)) ||
                    (playerTmp.contains(8 * i + 2) && playerTmp.contains(8 * i + 7)) ||
                    ( playerTmp.contains(8 * i + 2) && playerTmp.contains(8 * i + 7) && playerTmp.contains(8 * i + 6) )
                    ) {

                // cards.get(20) is an Integer, so remove(Object) drops that card rather than an
                // index.
                playerTmp.remove(cards.get(20));return i;}
        }

        // This block runs only when 4 is inside the allowed range. It counts the offset-7 cards
        // (nbAs) and then the offset-3 cards (nbDix) across the four suits.
        if( intMinCouleur < 5 && intMaxCouleur > 3){
            int nbAs = 0, nbDix = 0;
            if (playerTmp.contains(7)) nbAs += 1;
            if (playerTmp.contains(15)) nbAs += 1;
            if (playerTmp.contains(23)) nbAs += 1;
            if (playerTmp.contains(31)) nbAs += 1;
            if (nbAs > 1) {playerTmp.remove(cards.get(20));return 4;}
            if (playerTmp.contains(3)) nbDix += 1;
            if (playerTmp.contains(11)) nbDix += 1;
            if (playerTmp.contains(19)) nbDix += 1;
            if (playerTmp.contains(27)) nbDix += 1;
            if (nbDix > 2 && nbAs>0 ) {playerTmp.remove(cards.get(20));return 4;}
        }
        // Option 5 is only considered when 5 is the upper bound. It counts the offset-4 and
        // offset-2 cards across the suits.
        if (intMaxCouleur == 5) {
            int nbValet = 0, nbNeuf = 0;
            if (playerTmp.contains(4)) nbValet += 1;
            if (playerTmp.contains(12)) nbValet += 1;
            if (playerTmp.contains(20)) nbValet += 1;
            if (playerTmp.contains(28)) nbValet += 1;
            if (nbValet > 1) {playerTmp.remove(cards.get(20));return 5;}
            if (playerTmp.contains(2)) nbNeuf += 1;
            if (playerTmp.contains(10)) nbNeuf += 1;
            if (playerTmp.contains(18)) nbNeuf += 1;
            if (playerTmp.contains(26)) nbNeuf += 1;
            if (nbNeuf > 2 && nbValet > 0 ) {playerTmp.remove(cards.get(20));return 5;}

        }

        playerTmp.remove(cards.get(20));
        return -1;
    }

    /**
     * This is the coinche version of the suggestion. It does not add the turned-up card, so the
     * hand is never modified. Each rule applies only while contratPointsCoinche is below 100
     * (looser rules) or below 110 (stricter rules). At 110 or more, -1 is always returned.
     */
    protected int getAtoutByOrdiCoinche(int intMinCouleur,int intMaxCouleur,int numPlayer) {
        if( prefMaxAtout == 3 ) intMaxCouleur = 3;
        int nbNeuf = 0,nbValet = 0, nbAs = 0, nbDix = 0;
        playerTmp = listPlayers.get(numPlayer);
        for (int i = intMinCouleur; i <= intMaxCouleur; i++) {

            if( contratPointsCoinche < 100  ) {
                if (  (playerTmp.contains(8 * i + 4) && playerTmp.contains(8 * i + 2)) ||
                        (playerTmp.contains(8 * i + 4) && playerTmp.contains(8 * i + 7)) ||
                        (playerTmp.contains(8 * i + 4) && playerTmp.contains(8 * i + 3)) ||
                        (playerTmp.contains(8 * i + 2) && playerTmp.contains(8 * i + 7))
                        ) return i;
                if ( (playerTmp.contains(8 * i + 2) && playerTmp.contains(8 * i + 7) && playerTmp.contains(8 * i + 6)) )
                {return i;}
            }

            if ( contratPointsCoinche < 110  ){
                if ( (playerTmp.contains(8 * i + 4) && playerTmp.contains(8 * i + 2)) ||
                    (playerTmp.contains(8 * i + 4) && playerTmp.contains(8 * i + 7)))
                    return i;
            }
        }

        if( intMinCouleur < 5 && intMaxCouleur > 3){
             nbAs = 0;
            if (playerTmp.contains(7)) nbAs += 1;
            if (playerTmp.contains(15)) nbAs += 1;
            if (playerTmp.contains(23)) nbAs += 1;
            if (playerTmp.contains(31)) nbAs += 1;
            // Both thresholds are tested in order, so under 100 the looser rule wins. Between 100
            // and 109 only the "< 110" lines can fire.
            if( contratPointsCoinche < 100 && nbAs>1){return 4;}
            if( contratPointsCoinche < 110 && nbAs>2) {return 4;}
            nbDix = 0;
            if (playerTmp.contains(3)) nbDix += 1;
            if (playerTmp.contains(11)) nbDix += 1;
            if (playerTmp.contains(19)) nbDix += 1;
            if (playerTmp.contains(27)) nbDix += 1;
            if( contratPointsCoinche < 100 && nbDix>2 && nbAs>0 ){return 4;}
            if( contratPointsCoinche < 110 && nbDix>2 && nbAs>1 ){return 4;}
        }
        if (intMaxCouleur == 5) {
             nbValet = 0;
            if (playerTmp.contains(4)) nbValet += 1;
            if (playerTmp.contains(12)) nbValet += 1;
            if (playerTmp.contains(20)) nbValet += 1;
            if (playerTmp.contains(28)) nbValet += 1;
            if( contratPointsCoinche < 100 && nbValet>1){return 5;}
            if( contratPointsCoinche < 110 && nbValet>2){return 5;}
             nbNeuf = 0;
            if (playerTmp.contains(2)) nbNeuf += 1;
            if (playerTmp.contains(10)) nbNeuf += 1;
            if (playerTmp.contains(18)) nbNeuf += 1;
            if (playerTmp.contains(26)) nbNeuf += 1;
            if( contratPointsCoinche < 100 && nbNeuf>2 && nbValet>0 ){return 5;}
             if( contratPointsCoinche < 110 && nbNeuf>1 && nbValet>1 ){return 5;}

        }

        return -1;
    }

    /**
     * Ends the deal and starts play. Trump is taken from intCouleurPrise, and controls, bids and
     * the score are hidden.
     */
    protected void finDistribution(int numPlayerToShift){
        // on cache les boutons
        llBoutonsChoixAtout.setVisibility(View.GONE);
        llBoutonsChoixAtoutCoinche.setVisibility(View.GONE);
        textCoincheContratParle.setVisibility(View.GONE);
        imagePasse.setVisibility(View.GONE);
        imageSA.setVisibility(View.GONE);
        imageTA.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image1.setVisibility(View.GONE);
        image0.setVisibility(View.GONE);

        ImageView joueur1P = findViewById(R.id.joueur1P);
        ImageView joueur2P = findViewById(R.id.joueur2P);
        ImageView joueur3P = findViewById(R.id.joueur3P);

        joueur1P.setVisibility(View.GONE);joueur2P.setVisibility(View.GONE);joueur3P.setVisibility(View.GONE);
        joueur1P.clearAnimation();joueur2P.clearAnimation();joueur3P.clearAnimation();
        // on flashe le player
        ImageView joueur1 = findViewById(R.id.joueur1);
        ImageView joueur2 = findViewById(R.id.joueur2);
        ImageView joueur3 = findViewById(R.id.joueur3);
        joueur1.setAlpha((float)0.3);joueur2.setAlpha((float)0.3);joueur3.setAlpha((float)0.3);

        // suprression du score
        textViewScore.setText("");

        couleurAtout = intCouleurPrise;
        title.setText("");
        // suppression du centre
        iCentre.setOnClickListener(null);
        iCentre.setImageDrawable(null);

        // mettre en avant les dernieres cartes
        i05.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1));
        i06.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1));
        i07.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1));

        // Only outside coinche mode are cards 20 to 31 dealt here. The player given by
        // numPlayerToShift receives card 20 plus two more, and the others three each. add(5, ...)
        // requires every hand to hold exactly 5 cards, or it throws.
        if(!isCoinche) switch (numPlayerToShift){
            case 0:
                player0.add(5, cards.get(20));player0.add(6, cards.get(21));player0.add(7, cards.get(22));
                player1.add(5, cards.get(23));player1.add(6, cards.get(24));player1.add(7, cards.get(25));
                player2.add(5, cards.get(26));player2.add(6, cards.get(27));player2.add(7, cards.get(28));
                player3.add(5, cards.get(29));player3.add(6, cards.get(30));player3.add(7, cards.get(31));
                break;
            case 1:
                player0.add(5, cards.get(21));player0.add(6, cards.get(22));player0.add(7, cards.get(23));
                player1.add(5, cards.get(20));player1.add(6, cards.get(24));player1.add(7, cards.get(25));
                player2.add(5, cards.get(26));player2.add(6, cards.get(27));player2.add(7, cards.get(28));
                player3.add(5, cards.get(29));player3.add(6, cards.get(30));player3.add(7, cards.get(31));
                break;
            case 2:
                player0.add(5, cards.get(21));player0.add(6, cards.get(22));player0.add(7, cards.get(23));
                player1.add(5, cards.get(24));player1.add(6, cards.get(25));player1.add(7, cards.get(26));
                player2.add(5, cards.get(20));player2.add(6, cards.get(27));player2.add(7, cards.get(28));
                player3.add(5, cards.get(29));player3.add(6, cards.get(30));player3.add(7, cards.get(31));
                break;
            case 3:
                player0.add(5, cards.get(21));player0.add(6, cards.get(22));player0.add(7, cards.get(23));
                player1.add(5, cards.get(24));player1.add(6, cards.get(25));player1.add(7, cards.get(26));
                player2.add(5, cards.get(27));player2.add(6, cards.get(28));player2.add(7, cards.get(29));
                player3.add(5, cards.get(20));player3.add(6, cards.get(30));player3.add(7, cards.get(31));
                break;
        }

        player1Mem = new ArrayList<>(player1);player2Mem = new ArrayList<>(player2);player3Mem = new ArrayList<>(player3);
        // affichage des cartes
        DisplayPlayer0(player0, 8);
        DisplayPlayer1(player1, 8);
        DisplayPlayer2(player2, 8);
        DisplayPlayer3(player3, 8);

        // attendre 500 ms
        Handler handler2 = new Handler();
        // After 500 ms, player 0's hand is sorted with card 20 passed to OrderPlayer0. Then
        // numPlayerChooseEdit decides whether the human or a computer player plays first.
        handler2.postDelayed(new Runnable(){public void run() {

                // on trie le player 0
                player0 = OrderPlayer0(player0, cards.get(20));
                DisplayPlayer0(player0, 8);

                // le vainqueur joue un carte
                if(numPlayerChooseEdit == 0)activateCardsPlayer0();
                else playCardOrdi(numPlayerChooseEdit);
            }},500);
    }

    /**
     * Handles a tap on one of the human player's cards: it animates the card to the table, records
     * it in the trick and, after the animation delay, either hands the turn on or closes the
     * trick.
     */
    protected void playCardPlayer0(ImageView myView) {
        // vérifier le timming de l'interstitiel
        if (prefNbParties>2 && !mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        textAide.setText("");
        // on flashe le player
        if(tapis.size()==0){
        ImageView joueur1 = findViewById(R.id.joueur1);
            ImageView joueur2 = findViewById(R.id.joueur2);
            ImageView joueur3 = findViewById(R.id.joueur3);
            joueur1.setAlpha((float)0.3);
            joueur2.setAlpha((float)0.3);
            joueur3.setAlpha((float)0.3);
        }
        // dernière carte
        if (player0.size() == 1) {
            LinearLayout lp02 = findViewById(R.id.p02);
            lp02.setBackground(null);
        }

        // supprimer toutes les animations sauf celle sur laquelle le joueur a cliqué
        if (myView != i00) {i00.clearAnimation();}
        if (myView != i01) {i01.clearAnimation();}
        if (myView != i02) {i02.clearAnimation();}
        if (myView != i03) {i03.clearAnimation();}
        if (myView != i04) {i04.clearAnimation();}
        if (myView != i05) {i05.clearAnimation();}
        if (myView != i06) {i06.clearAnimation();}
        if (myView != i07) {i07.clearAnimation();}

        // on supprime l'écouteur sur les cartes
        i00.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {}});
        i01.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {}});
        i02.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {}});
        i03.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {}});
        i04.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {}});
        i05.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {}});
        i06.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {}});
        i07.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {}});

        // tapis, tapisCards and tapisNumPlayers are parallel lists with one entry per card on the
        // table, in playing order.
        tapis.add(myView);
        tapisCards.add((Integer)myView.getTag());
        tapisNumPlayers.add(0);

        cardToRemove = (Integer)myView.getTag();
        int resId = getResources().getIdentifier("c" + cardToRemove, "mipmap", getPackageName());
        myDrawable1 = getResources().getDrawable(resId);

        // récuperer la place de la carte
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // récuperer le ligne layout centrale
        final LinearLayout lp02 = findViewById(R.id.p02);
        final LinearLayout lp002 = findViewById(R.id.p002);
        // construction de la carte
        // on associé la carte touché à l'animation
        resId = getResources().getIdentifier("c" + myView.getTag(), "mipmap", getPackageName());
        myDrawable1 = getResources().getDrawable(resId);iCentre.setImageDrawable(myDrawable1);
        /*******************************/
        // récuperer la place du centre
        /*******************************/
        int [] iCentreLocation = new int[2];iCentre.getLocationOnScreen(iCentreLocation);
        // récuperer la place de la carte player
        int [] cardsToMoveLocation = new int[2];myView.getLocationOnScreen(cardsToMoveLocation);

        // changement de taille de la carte lors de son déplacement
        ViewGroup.LayoutParams myParam = iCentre.getLayoutParams();
        // While moving, the card is drawn at the fixed maximum card size.
        myParam.width = maxWidthCard;myParam.height = maxHeightCard;
        // calculer la translation stop
        int toXDelta, toYDelta;
        // The first trick uses different fixed offsets from later ones. For example, with width
        // 1080, card width 167 and iCentre at x 456, toXDelta is -456 + (1080 - 167) / 2 - 70 =
        // -70.
        if (pioche.size() < 4) {
            // précision souhaitée : (+ -> vers le bas  / - -> vers le haut)
            toYDelta = -iCentreLocation[1] + ((height - tapis.get(tapis.size()-1).getHeight()) / 2) - 80;
            // précision souhaitée : (+ -> vers la droite  / - -> vers la gauche)
            toXDelta = -iCentreLocation[0] + ((width - tapis.get(tapis.size()-1).getWidth()) / 2) -70;
        }
        else
        {
            // précision souhaitée : (+ -> vers le bas  / - -> vers le haut)
            toYDelta = -iCentreLocation[1] + ((height - tapis.get(tapis.size()-1).getHeight()) / 2) - 50;
            // précision souhaitée : (+ -> vers la droite  / - -> vers la gauche)
            toXDelta = -iCentreLocation[0] + ((width - tapis.get(tapis.size()-1).getWidth()) / 2) + 10;
        }

        // The landing deltas are stored by table position so the card's place can be reused later.
        tapisFromXDelta.add(toXDelta);
        tapisFromYDelta.add(toYDelta);

        // animation
        TranslateAnimation trAnimation = new TranslateAnimation(-iCentreLocation[0] + cardsToMoveLocation[0], toXDelta , -iCentreLocation[1] + cardsToMoveLocation[1], toYDelta);
        trAnimation.setDuration(prefTimePlayCard);trAnimation.setFillAfter(true);lp02.setVisibility(View.VISIBLE);lp02.bringToFront();iCentre.startAnimation(trAnimation);lp002.bringToFront();myView.clearAnimation();myView.setVisibility(View.GONE);
        // on place la carte dans le pli

        pioche.add(cardToRemove);piocheNumPlayer.add(0);addCardPiocheOrdonnee(cardToRemove,0);
        // The suit is the card divided by 8, so card 13 gives (13 - 5) / 8 = 1 and is added to
        // piocheAtout only when couleurAtout is 1.
        if ((cardToRemove - (cardToRemove % 8)) / 8 == couleurAtout) piocheAtout.add(cardToRemove);

        // Cards at offsets 5 and 6 of each suit are tracked per suit. A value of 0 records that
        // player 0 played it, and -1 means not yet played.
        if(cardToRemove==5)belote0 = 0;
        if(cardToRemove==6)rebelote0 = 0;
        if(cardToRemove==13)belote1 = 0;
        if(cardToRemove==14)rebelote1 = 0;
        if(cardToRemove==21)belote2 = 0;
        if(cardToRemove==22)rebelote2 = 0;
        if(cardToRemove==29)belote3 = 0;
        if(cardToRemove==30)rebelote3 = 0;

        // attendre 500 ms
        Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable(){public void run() {
                // une fois que l'animation est fini on joue pour le joueur 1
                player0.remove(cardToRemove);
                // Fewer than 4 cards on the table means the trick is still open, and player 1
                // plays next.
                if (tapis.size() < 4) {
                    // pioche holds 5 cards only when this is the first card after a full first
                    // trick, which is when announcements are checked if they are enabled.
                    if(pioche.size() == 5 && prefIsAnnonce)getAnnonces(-1);
                    else playCardOrdi(1);
                }
                // on récupère le numero du vainqueur
                else {
                    // stoquer les points du pli
                    winner = getVainqueurTapis();
                    updateScore(winner);

                    // pas d'attente
                    deleteCardsPioche();
                    // attendre 400 ms
                    Handler handler5 = new Handler();handler5.postDelayed(new Runnable(){public void run() {
                            // s'il reste des cartes à jouer
                            if (player0.size() > 0 || player1.size() > 0 || player2.size() > 0 || player3.size() > 0) {
                                // si un autre joueur remporte le pli
                                if (winner>0) playCardOrdi(winner);
                                else   activateCardsPlayer0();
                            } else getTextEnd();}},400);}}},500);

    }

    /**
     * Game screen. This part builds the end-of-deal score table, works out each team's marks, saves
     * the running match totals and appends the history used for statistics. "Nous" is the team of
     * players 0 and 2, and "Eux" is the team of players 1 and 3.
     */

    /**
     * Builds the score table once a deal is over, then updates the stored preferences. It reads
     * the deal's fields (trick points, belote holders, announces, taker, trump) and changes
     * several of them: the belote and capot sums, the compare totals, the G totals and the manche
     * counters. Calling it twice for the same deal would add the belote points twice and count a
     * won manche twice.
     */
    protected void getTextEnd(){
        TextView  textViewFin = findViewById(R.id.textViewfin);

        LinearLayout layout = findViewById(R.id.p02);layout.setVisibility(View.INVISIBLE);
        LinearLayout layoutPScore = findViewById(R.id.pScore);layoutPScore.setVisibility(View.VISIBLE);

        tableScore = findViewById(R.id.tableScore);
        ScrollView scrollViewScore = findViewById(R.id.scrollViewScore);
        scrollViewScore.setVisibility(View.VISIBLE);

        //HEADER
            TableRow row = new TableRow(this);
            row.setBackgroundColor(Color.BLACK);
            TextView tvheader = new TextView(this);
            tvheader.setText(getString(R.string.SCORE));
            tvheader.setTextColor(Color.WHITE);
            tvheader.setTextSize(22);
            tvheader.setTypeface(null, Typeface.BOLD);
            row.addView(tvheader, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.5f));
            TextView tvNousHeader = new TextView(this);
            tvNousHeader.setText(getString(R.string.NOUS));
            tvNousHeader.setTextSize(20);
            tvNousHeader.setTypeface(null, Typeface.BOLD);
            tvNousHeader.setTextColor(Color.WHITE);
            tvNousHeader.setGravity(Gravity.CENTER);
            row.addView(tvNousHeader, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            TextView tvEuxHeader = new TextView(this);
            tvEuxHeader.setText(getString(R.string.EUX));
            tvEuxHeader.setTextSize(18);
            tvEuxHeader.setTypeface(null, Typeface.BOLD);
            tvEuxHeader.setTextColor(Color.WHITE);
            tvEuxHeader.setGravity(Gravity.CENTER);
            row.addView(tvEuxHeader, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            tableScore.addView(row);
        //Ancien Score
            int i=1;
            // The previous-score row appears only when the stored match total is above 0.
            if (intTotalMancheNous + intTotalMancheEux > 0){
                row = new TableRow(this);
                TextView tvAncienScore = new TextView(this);
                tvAncienScore.setText(getString(R.string.Ancien_Score));
                tvAncienScore.setTextColor(Color.GRAY);
                tvAncienScore.setGravity(Gravity.CENTER);
                row.addView(tvAncienScore, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.5f));
                TextView tvNousAncienScore = new TextView(this);
                tvNousAncienScore.setText("" + intTotalMancheNous);
                tvNousAncienScore.setTextColor(Color.GRAY);
                tvNousAncienScore.setGravity(Gravity.CENTER);
                row.addView(tvNousAncienScore, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                TextView tvEuxAncienScore = new TextView(this);
                tvEuxAncienScore.setText("" + intTotalMancheEux);
                tvEuxAncienScore.setTextColor(Color.GRAY);
                tvEuxAncienScore.setGravity(Gravity.CENTER);
                row.addView(tvEuxAncienScore, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                String colorAncienScore = "#d9d5dc";
                row.setBackgroundColor(Color.parseColor(colorAncienScore));
                row.setPadding(8, 8, 8, 8);
                tableScore.addView(row);
                i=2;
            }

            //TAB ATOUT
            i++;
            String color = "#ffffff";
            // The rows alternate colours based on the running counter i. The colour of a row
            // depends on how many optional rows came before it.
            if (i % 2 == 0)
                color = "#d9d5dc";
            row = new TableRow(this);
            TextView textviewAtout = new TextView(this);
            textviewAtout.setText(getString(R.string.Atout));
            textviewAtout.setTextColor(Color.BLACK);
            textviewAtout.setGravity(Gravity.CENTER);
            row.addView(textviewAtout, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.5f));
            int intIdentifier = 0;
            // Trump icon: 4 and 5 have their own images, other values from 0 up use "color" plus
            // the number, and -1 falls back to the image for 0.
            if (intCouleurPrise == 4) {
                intIdentifier = getResources().getIdentifier("colorsa", "mipmap", getPackageName());
            }else if (intCouleurPrise == 5) {
                intIdentifier = getResources().getIdentifier("colorta", "mipmap", getPackageName());
            } else if (intCouleurPrise > -1) {
                intIdentifier = getResources().getIdentifier("color" + intCouleurPrise, "mipmap", getPackageName());
            } else if (intCouleurPrise == -1) {
                intIdentifier = getResources().getIdentifier("color0", "mipmap", getPackageName());
            }
            Drawable drawableAtout = getResources().getDrawable(intIdentifier);
            ImageView tvNousAtout = new ImageView(this);
            tvNousAtout.setImageDrawable(drawableAtout);
            TextView tvEuxAtout = new TextView(this);
            // The icon goes in the column of the taking team: Nous for seats 0 and 2, and Eux
            // otherwise.
            if (intJoueurPris == 0 || intJoueurPris == 2) {
                row.addView(tvNousAtout, new TableRow.LayoutParams(0, 45, 0.25f));
                row.addView(tvEuxAtout, new TableRow.LayoutParams(0, 45, 0.25f));
            } else {
                row.addView(tvEuxAtout, new TableRow.LayoutParams(0, 45, 0.25f));
                row.addView(tvNousAtout, new TableRow.LayoutParams(0, 45, 0.25f));
            }
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);

            //TAB PTS DES PLIS
            i++;
            color = "#ffffff";
            if (i % 2 == 0)
                color = "#d9d5dc";
            row = new TableRow(this);
            TextView textviewPointsDesPlis = new TextView(this);
            textviewPointsDesPlis.setText(getString(R.string.Points_des_plis));
            textviewPointsDesPlis.setTextColor(Color.BLACK);
            textviewPointsDesPlis.setGravity(Gravity.CENTER);
            row.addView(textviewPointsDesPlis, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.5f));
            TextView tvNousPointsDesPlis = new TextView(this);
            tvNousPointsDesPlis.setText("" + intTotalDonneNous);
            tvNousPointsDesPlis.setTextColor(Color.BLACK);
            tvNousPointsDesPlis.setGravity(Gravity.CENTER);
            row.addView(tvNousPointsDesPlis, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            TextView tvEuxPointsDesPlis = new TextView(this);
            tvEuxPointsDesPlis.setText("" + intTotalDonneEux);
            tvEuxPointsDesPlis.setTextColor(Color.BLACK);
            tvEuxPointsDesPlis.setGravity(Gravity.CENTER);
            row.addView(tvEuxPointsDesPlis, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);


            //Calcul Belote
            intBeloteJoueur0 = 0;
            if (couleurAtout == 0 || couleurAtout==5)
                if (belote0 == rebelote0) {if (belote0==0){intBeloteJoueur0 = intBeloteJoueur0 + 20;}
                    if (belote0 == 0 || belote0 == 2) intBeloteNous = intBeloteNous + 20; else intBeloteEux = intBeloteEux + 20;}
            if (couleurAtout == 1 || couleurAtout==5)
                if (belote1 == rebelote1) {if (belote1==0){intBeloteJoueur0 = intBeloteJoueur0 + 20;}
                    if (belote1 == 0 || belote1 == 2) intBeloteNous = intBeloteNous + 20; else intBeloteEux = intBeloteEux + 20;}
            if (couleurAtout == 2 || couleurAtout==5)
                if (belote2 == rebelote2) {if (belote2==0){intBeloteJoueur0 = intBeloteJoueur0 + 20;}
                    if (belote2 == 0 || belote2 == 2) intBeloteNous = intBeloteNous + 20; else intBeloteEux = intBeloteEux + 20;}
            if (couleurAtout == 3 || couleurAtout==5)
                if (belote3 == rebelote3) {if (belote3==0){intBeloteJoueur0 = intBeloteJoueur0 + 20;}
                    if (belote3 == 0 || belote3 == 2) intBeloteNous = intBeloteNous + 20; else intBeloteEux = intBeloteEux + 20;}

            //TAB BELOTE
            if (intBeloteEux + intBeloteNous > 0) {
                i++;
                color = "#ffffff";
                if (i % 2 == 0)
                    color = "#d9d5dc";
                row = new TableRow(this);
                TextView textviewBelote = new TextView(this);
                textviewBelote.setText("Belote");
                textviewBelote.setTextColor(Color.BLACK);
                textviewBelote.setGravity(Gravity.CENTER);
                row.addView(textviewBelote, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.5f));
                TextView tvNousBelote = new TextView(this);
                tvNousBelote.setText("" + intBeloteNous);
                tvNousBelote.setTextColor(Color.BLACK);
                tvNousBelote.setGravity(Gravity.CENTER);
                row.addView(tvNousBelote, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                TextView tvEuxBelote = new TextView(this);
                tvEuxBelote.setText("" + intBeloteEux);
                tvEuxBelote.setTextColor(Color.BLACK);
                tvEuxBelote.setGravity(Gravity.CENTER);
                row.addView(tvEuxBelote, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                row.setBackgroundColor(Color.parseColor(color));
                row.setPadding(8, 8, 8, 8);
                tableScore.addView(row);
            }

            //TAB ANNONCE
            if (intAnnonceNous+intAnnonceEux>0) {
                i++;
                color = "#ffffff";
                if (i % 2 == 0)
                    color = "#d9d5dc";
                row = new TableRow(this);
                TextView textviewAnnonceNous = new TextView(this);
                textviewAnnonceNous.setText(getString(R.string.Annonce));
                textviewAnnonceNous.setTextColor(Color.BLACK);
                textviewAnnonceNous.setGravity(Gravity.CENTER);
                row.addView(textviewAnnonceNous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.5f));
                TextView tvNousAnnonceNous = new TextView(this);
                tvNousAnnonceNous.setText("" + intAnnonceNous);
                tvNousAnnonceNous.setTextColor(Color.BLACK);
                tvNousAnnonceNous.setGravity(Gravity.CENTER);
                row.addView(tvNousAnnonceNous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                TextView tvEuxAnnonceNous = new TextView(this);
                tvEuxAnnonceNous.setText("" + intAnnonceEux);
                tvEuxAnnonceNous.setTextColor(Color.BLACK);
                tvEuxAnnonceNous.setGravity(Gravity.CENTER);
                row.addView(tvEuxAnnonceNous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                row.setBackgroundColor(Color.parseColor(color));
                row.setPadding(8, 8, 8, 8);
                tableScore.addView(row);
            }

            if (isCoinche){
                // Capot bonus. In coinche, a team that took no trick points gives the other side
                // 250. When Eux took nothing, Nous get 500 if the contract is 162 and 250
                // otherwise. In plain belote each side's capot is worth 100. Both capot fields can
                // be set at once when both trick totals are 0.
                if (intTotalDonneNous==0)intCapotEux = 250;if (intTotalDonneEux==0){if(contratPointsCoinche==162)intCapotNous = 500;else intCapotNous = 250;}
                // With a 162 contract, any points taken by Eux also set their capot field to 250.
                if (intTotalDonneEux>0 && contratPointsCoinche==162)intCapotEux = 250;
            }else{
                if (intTotalDonneNous==0)intCapotEux = 100;if (intTotalDonneEux==0)intCapotNous = 100;
            }
            //TAB CAPOT
            if (intCapotNous + intCapotEux > 0) {
                i++;
                color = "#ffffff";
                if (i % 2 == 0)
                    color = "#d9d5dc";
                row = new TableRow(this);
                TextView textviewCapotNous = new TextView(this);
                textviewCapotNous.setText("Capot");
                textviewCapotNous.setTextColor(Color.BLACK);
                textviewCapotNous.setGravity(Gravity.CENTER);
                row.addView(textviewCapotNous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.5f));
                TextView tvNousCapotNous = new TextView(this);
                tvNousCapotNous.setText("" + intCapotNous);
                tvNousCapotNous.setTextColor(Color.BLACK);
                tvNousCapotNous.setGravity(Gravity.CENTER);
                row.addView(tvNousCapotNous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                TextView tvEuxCapotNous = new TextView(this);
                tvEuxCapotNous.setText("" + intCapotEux);
                tvEuxCapotNous.setTextColor(Color.BLACK);
                tvEuxCapotNous.setGravity(Gravity.CENTER);
                row.addView(tvEuxCapotNous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                row.setBackgroundColor(Color.parseColor(color));
                row.setPadding(8, 8, 8, 8);
                tableScore.addView(row);
            }

            // The points used to decide success or a fall include belote and announces only when
            // the matching preferences allow them. The numbers shown in the table stay the raw
            // trick points. For example, with 70 trick points and a 20 belote, the compare total
            // is 90 only when prefIsBeloteFaitChuter is true.
            if (prefIsBeloteFaitChuter && prefIsAnnonceFaitChuter){
                intTotalDonneNousCompare = intTotalDonneNous + intBeloteNous +intAnnonceNous;
                intTotalDonneEuxCompare = intTotalDonneEux + intBeloteEux+ intAnnonceEux;
            }else if (prefIsBeloteFaitChuter){
                intTotalDonneNousCompare = intTotalDonneNous + intBeloteNous;
                intTotalDonneEuxCompare = intTotalDonneEux + intBeloteEux;
            }else if (prefIsAnnonceFaitChuter){
                intTotalDonneNousCompare = intTotalDonneNous + intAnnonceNous;
                intTotalDonneEuxCompare = intTotalDonneEux + intAnnonceEux;
            }else {
                intTotalDonneNousCompare = intTotalDonneNous ;
                intTotalDonneEuxCompare = intTotalDonneEux;
            }
            //Tableau Contrat
            i++;
            color = "#ffffff";
            if (i % 2 == 0)
                color = "#d9d5dc";
            row = new TableRow(this);
            TextView textviewContratNous = new TextView(this);
            textviewContratNous.setText(getString(R.string.Contrat));
            if (isCoinche)textviewContratNous.setText(getString(R.string.Contrat_de_Coinche,contratPointsCoinche));
            textviewContratNous.setTextColor(Color.BLACK);
            textviewContratNous.setGravity(Gravity.CENTER);
            row.addView(textviewContratNous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.5f));
            String gagnant="";
            TextView tvNousContratNous = new TextView(this);
            if (intJoueurPris == 0 || intJoueurPris == 2) {
                // In plain belote, the taking team succeeds when it reaches at least the
                // defenders' compare total, so a tie counts as a success. In coinche it must reach
                // the contract. The Nous cell is filled only when player 0 or 2 took; otherwise it
                // stays empty.
                if ((intTotalDonneNousCompare>=intTotalDonneEuxCompare &&!isCoinche) || (intTotalDonneNousCompare>=contratPointsCoinche &&isCoinche)) {
                    tvNousContratNous.setText(getString(R.string.Reussi,intJoueurPris));
                    // gagnant records the winning team, "N" or "E". It drives the coinche doubling
                    // and the saved statistics, and the row takes the colour of whichever branch
                    // ran.
                    color = "#ccffcc";gagnant="N";
                } else {
                    tvNousContratNous.setText(getString(R.string.Chute,intJoueurPris));
                    color = "#ffcccc";gagnant="E";
                }
            }
            tvNousContratNous.setTextColor(Color.BLACK);
            tvNousContratNous.setGravity(Gravity.CENTER);
            row.addView(tvNousContratNous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            TextView tvEuxContratNous = new TextView(this);
            // Mirror of the Nous test for a taker at seat 1 or 3. When the contract falls, this
            // cell is also tinted separately.
            if (intJoueurPris == 1 || intJoueurPris ==3) {
                if ((intTotalDonneEuxCompare>=intTotalDonneNousCompare && !isCoinche) || (intTotalDonneEuxCompare>=contratPointsCoinche && isCoinche)) {
                    tvEuxContratNous.setText(getString(R.string.Reussi,intJoueurPris));
                    color = "#ccffcc"; gagnant="E";
                } else {
                    tvEuxContratNous.setText(getString(R.string.Chute,intJoueurPris));
                    tvEuxContratNous.setBackgroundColor(Color.parseColor("#ffcccc"));
                    color = "#ffcccc"; gagnant="N";
                }
            }
            tvEuxContratNous.setTextColor(Color.BLACK);
            tvEuxContratNous.setGravity(Gravity.CENTER);
            row.addView(tvEuxContratNous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);

            //TAB Marque
            i++;
            if (i % 2 == 0)
                color = "#d9d5dc";
            else
                color = "#ffffff";
            row = new TableRow(this);
            TextView tvMarque = new TextView(this);
            tvMarque.setText(getString(R.string.Marque));
            tvMarque.setTextColor(Color.BLACK);
            tvMarque.setGravity(Gravity.CENTER);
            row.addView(tvMarque, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.5f));
            TextView tvNousMarque = new TextView(this);
            // The G totals are reset here before being recomputed. They are the marks that go into
            // the match total and the statistics.
            intTotalDonneNousG=0;intTotalDonneEuxG=0;String textDetailMarqueNous="" ;String textDetailMarqueEux="";
            if (isCoinche){
                if (intJoueurPris == 0 || intJoueurPris == 2){
                    // Coinche success, for example: 90 trick points, a 20 belote and an 80
                    // contract give Nous 90 + 20 + 80 = 190. The defenders keep their own tricks
                    // plus their extras.
                    if (intTotalDonneNousCompare >= contratPointsCoinche ){
                        intTotalDonneNousG = intTotalDonneNous + intBeloteNous + contratPointsCoinche + intAnnonceNous + intCapotNous;
                        intTotalDonneEuxG = intTotalDonneEux + intBeloteEux + intAnnonceEux + intCapotEux;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                        // These two strings show the parts that make up each team's coinche mark.
                        // They appear in the small row under the mark.
                        textDetailMarqueNous = contratPointsCoinche + " + " + intTotalDonneNous + " + " + intBeloteNous + " + " + intAnnonceNous + " + " + intCapotNous;
                        textDetailMarqueEux = intTotalDonneEux + " + " + intBeloteEux + " + " + intAnnonceEux + "  + " + intCapotEux;
                    }else {
                        // Coinche fall: the defenders score 162 plus the contract plus their
                        // extras. The takers keep only their belote, announces and capot. For
                        // example, with an 80 contract and no extras, Eux get 242 and Nous get 0.
                        intTotalDonneEuxG =  162 + intBeloteEux +  contratPointsCoinche + intAnnonceEux + intCapotEux;
                        intTotalDonneNousG = intBeloteNous + intAnnonceNous + intCapotNous;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                        textDetailMarqueNous = "" + intBeloteNous + " + " + intAnnonceNous + " + " + intCapotNous;
                        textDetailMarqueEux = "162 + " + contratPointsCoinche + " + " + intBeloteEux + " + " + intAnnonceEux + " + " + intCapotEux;
                    }
                }else {
                    if (intTotalDonneEuxCompare >= contratPointsCoinche ){
                        intTotalDonneEuxG =  intTotalDonneEux + intBeloteEux + contratPointsCoinche + intAnnonceEux + intCapotEux;
                        intTotalDonneNousG = intTotalDonneNous + intBeloteNous + intAnnonceNous + intCapotNous;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                        textDetailMarqueNous = intTotalDonneNous + " + " + intBeloteNous + " + " + intAnnonceNous + " + " + intCapotNous;
                        textDetailMarqueEux = contratPointsCoinche + " + " + intTotalDonneEux + " + " + intBeloteEux + " + " + intAnnonceEux + " + " + intCapotEux;
                    }else{
                        intTotalDonneEuxG = intBeloteEux + intAnnonceEux + intCapotEux;
                        intTotalDonneNousG = 162 + intBeloteNous + contratPointsCoinche + intAnnonceNous + intCapotNous;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                        textDetailMarqueNous = "162 + " + contratPointsCoinche + " + " + intBeloteNous + " + " + intAnnonceNous + " + " + intCapotNous;
                        textDetailMarqueEux = "" + intBeloteEux + " + " + intAnnonceEux + " + " + intCapotEux;
                    }
                }
            }else {
                // Plain belote with Eux taking: on a fall, the defending team Nous scores 162 plus
                // its extras. For trump values 4 and 5, the total becomes 120 or 258 when
                // prefIsTotalPoint162 is false. If none of the branches matches, both G totals
                // stay at 0.
                if (intJoueurPris != 0 && intJoueurPris != 2) {
                    if (intTotalDonneEuxCompare >= intTotalDonneNousCompare) {
                        intTotalDonneNousG = intTotalDonneNous + intBeloteNous + intCapotNous + intAnnonceNous;
                        intTotalDonneEuxG = intTotalDonneEux + intBeloteEux + intCapotEux + intAnnonceEux;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                    }else if (intTotalDonneEuxCompare < intTotalDonneNousCompare && (intCouleurPrise < 4)) {
                        // Only values below 4 take this fixed 162 branch.
                        intTotalDonneNousG = 162 + intBeloteNous + intCapotNous + intAnnonceNous;
                        intTotalDonneEuxG = intBeloteEux + intCapotEux + intAnnonceEux;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                    }else if (intTotalDonneEuxCompare < intTotalDonneNousCompare && (intCouleurPrise == 4)) {
                        if (prefIsTotalPoint162) {
                            intTotalDonneNousG = 162 + intBeloteNous + intCapotNous + intAnnonceNous;
                            intTotalDonneEuxG = intBeloteEux + intCapotEux + intAnnonceEux;
                        } else {
                            intTotalDonneNousG = 120 + intBeloteNous + intCapotNous + intAnnonceNous;
                            intTotalDonneEuxG = intBeloteEux + intCapotEux + intAnnonceEux;
                        }
                        tvNousMarque.setText("" + intTotalDonneNousG);
                    }else if (intTotalDonneEuxCompare < intTotalDonneNousCompare && (intCouleurPrise == 5)) {
                        if (prefIsTotalPoint162) {
                            intTotalDonneNousG = 162 + intBeloteNous + intCapotNous + intAnnonceNous;
                            intTotalDonneEuxG = intBeloteEux + intCapotEux + intAnnonceEux;
                        } else {
                            intTotalDonneNousG = 258 + intBeloteNous + intCapotNous + intAnnonceNous;
                            intTotalDonneEuxG = intBeloteEux + intCapotEux + intAnnonceEux;
                        }
                        tvNousMarque.setText("" + intTotalDonneNousG);
                    }

                } else {
                    // Mirror for a Nous taker. A tie counts as a success, so each team keeps its
                    // own points.
                    if (intTotalDonneNousCompare >= intTotalDonneEuxCompare) {
                        intTotalDonneNousG = intTotalDonneNous + intBeloteNous + intCapotNous  + intAnnonceNous;
                        intTotalDonneEuxG = intTotalDonneEux + intBeloteEux + intCapotEux + intAnnonceEux;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                    }else if (intTotalDonneNousCompare < intTotalDonneEuxCompare && (intCouleurPrise < 4)) {
                        intTotalDonneNousG = intBeloteNous + intCapotNous + intAnnonceNous;
                        intTotalDonneEuxG = intBeloteEux + 162 + intCapotEux + intAnnonceEux;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                    }else if (intTotalDonneNousCompare < intTotalDonneEuxCompare && (intCouleurPrise == 4)) {
                        if (prefIsTotalPoint162) {
                            intTotalDonneNousG = intBeloteNous + intCapotNous + intAnnonceNous;
                            intTotalDonneEuxG = intBeloteEux + 162 + intCapotEux + intAnnonceEux;
                        } else {
                            intTotalDonneNousG = intBeloteNous + intCapotNous + intAnnonceNous;
                            intTotalDonneEuxG = intBeloteEux + 120 + intCapotEux + intAnnonceEux;
                        }
                        tvNousMarque.setText("" + intTotalDonneNousG);
                    }else if (intTotalDonneNousCompare < intTotalDonneEuxCompare && (intCouleurPrise == 5)) {
                        if (prefIsTotalPoint162) {
                            intTotalDonneNousG = intBeloteNous + intCapotNous + intAnnonceNous;
                            intTotalDonneEuxG = intBeloteEux + 162 + intCapotEux + intAnnonceEux;
                        } else {
                            intTotalDonneNousG = intBeloteNous + intCapotNous + intAnnonceNous;
                            intTotalDonneEuxG = intBeloteEux + 258 + intCapotEux + intAnnonceEux;
                        }
                        tvNousMarque.setText("" + intTotalDonneNousG);
                    }
                }
            }
            tvNousMarque.setTextColor(Color.BLACK);
            tvNousMarque.setGravity(Gravity.CENTER);
            row.addView(tvNousMarque, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            TextView tvEuxMarque = new TextView(this);
            if (isCoinche) {
                tvEuxMarque.setText("" + intTotalDonneEuxG);
            }else {
                tvEuxMarque.setText("" + intTotalDonneEuxG);
            }
            tvEuxMarque.setTextColor(Color.BLACK);
            tvEuxMarque.setGravity(Gravity.CENTER);
            row.addView(tvEuxMarque, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);
            if (isCoinche){
                row = new TableRow(this);
                TextView tvEuxNousCoinche = new TextView(this);
                tvEuxNousCoinche.setTextSize(12);
                if (prefIsAnnonceFaitChuter && prefIsBeloteFaitChuter)tvEuxNousCoinche.setText(getString(R.string.Annonces_et_Belotes));
                else if (prefIsAnnonceFaitChuter)tvEuxNousCoinche.setText(getString(R.string.Annonces));
                else if (prefIsBeloteFaitChuter)tvEuxNousCoinche.setText(getString(R.string.Belotes));
                tvEuxNousCoinche.setGravity(Gravity.CENTER);
                row.addView(tvEuxNousCoinche, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.5f));
                tvEuxNousCoinche.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the settings screen ends this activity.
                        Intent intent1 = new Intent(getApplicationContext(), ParamActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                });

                TextView tvNousCoinche = new TextView(this);
                tvNousCoinche.setText("" + textDetailMarqueNous);
                tvNousCoinche.setGravity(Gravity.CENTER);
                tvNousCoinche.setTextSize(12);
                row.addView(tvNousCoinche, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                TextView tvEuxEuxCoinche = new TextView(this);
                tvEuxEuxCoinche.setText("" + textDetailMarqueEux);
                tvEuxEuxCoinche.setTextSize(12);
                tvEuxEuxCoinche.setGravity(Gravity.CENTER);
                row.addView(tvEuxEuxCoinche, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                row.setBackgroundColor(Color.parseColor(color));
                row.setPadding(8, 8, 8, 8);
                tableScore.addView(row);
            }
            if (isCoincheeParJoueur0) {
                //TAB Marque Suite à la coinche
                i++;
                if (i % 2 == 0)
                    color = "#d9d5dc";
                else
                    color = "#ffffff";
                row = new TableRow(this);
                TextView textviewMarqueAprèsCoinche = new TextView(this);
                textviewMarqueAprèsCoinche.setText(getString(R.string.Marque_Suite_a_la_coinche));
                textviewMarqueAprèsCoinche.setTextColor(Color.BLACK);
                textviewMarqueAprèsCoinche.setGravity(Gravity.CENTER);
                row.addView(textviewMarqueAprèsCoinche, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.5f));
                TextView tvNousMarqueAprèsCoinche = new TextView(this);
                // When player 0 coinched, the winning team's mark is doubled and the other team is
                // left with its belote only. For example, Nous win with 190 and Eux had a 20
                // belote: Nous get 380 and Eux get 20. This replaces the G totals that were used
                // for the total and saved below.
                if (gagnant.equals("N")) {
                    intTotalDonneNousG = intTotalDonneNousG * 2;
                }else {
                    intTotalDonneNousG = intBeloteNous + 0;
                }
                tvNousMarqueAprèsCoinche.setText("" + intTotalDonneNousG);
                tvNousMarqueAprèsCoinche.setTextColor(Color.BLACK);
                tvNousMarqueAprèsCoinche.setGravity(Gravity.CENTER);
                row.addView(tvNousMarqueAprèsCoinche, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                TextView tvEuxMarqueAprèsCoinche = new TextView(this);
                if (gagnant.equals("E")) {
                    intTotalDonneEuxG = intTotalDonneEuxG * 2;
                }else {
                    intTotalDonneEuxG = intBeloteEux + 0;
                }
                tvEuxMarqueAprèsCoinche.setText("" + intTotalDonneEuxG);
                tvEuxMarqueAprèsCoinche.setTextColor(Color.BLACK);
                tvEuxMarqueAprèsCoinche.setGravity(Gravity.CENTER);
                row.addView(tvEuxMarqueAprèsCoinche, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                row.setBackgroundColor(Color.parseColor(color));
                row.setPadding(8, 8, 8, 8);
                tableScore.addView(row);
            }

            //TAB Total
            i++;
            if (i % 2 == 0)
                color = "#d9d5dc";
            else
                color = "#ffffff";
            row = new TableRow(this);
            TextView textviewTotal = new TextView(this);
            textviewTotal.setText(getString(R.string.Total));
            textviewTotal.setTextColor(Color.BLACK);
            textviewTotal.setGravity(Gravity.CENTER);
            textviewTotal.setTypeface(null, Typeface.BOLD);
            row.addView(textviewTotal, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.5f));
            TextView tvNousTotal = new TextView(this);
            // Total is the stored match total plus this deal's mark. Bold marks the higher side;
            // on a tie neither side is bold.
            tvNousTotal.setText("" + (intTotalMancheNous + intTotalDonneNousG));
            tvNousTotal.setTextColor(Color.BLACK);
            tvNousTotal.setGravity(Gravity.CENTER);
            if ((intTotalMancheNous + intTotalDonneNousG) > (intTotalMancheEux + intTotalDonneEuxG))
                tvNousTotal.setTypeface(null, Typeface.BOLD);
            row.addView(tvNousTotal, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            TextView tvEuxTotal = new TextView(this);
            tvEuxTotal.setText("" + (intTotalMancheEux + intTotalDonneEuxG));
            tvEuxTotal.setTextColor(Color.BLACK);
            tvEuxTotal.setGravity(Gravity.CENTER);
            if ((intTotalMancheNous + intTotalDonneNousG) < (intTotalMancheEux + intTotalDonneEuxG))
                tvEuxTotal.setTypeface(null, Typeface.BOLD);
            row.addView(tvEuxTotal, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.25f));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);

            int finPartieNous=0,finPartieEux=0;
            // A manche ends only when a team's total is strictly above 1500 and strictly above the
            // other team's. A tie above 1500 ends nothing. For example, 1510 against 1490 gives
            // Nous a manche, but 1510 against 1510 gives nobody one.
            if ((intTotalMancheNous + intTotalDonneNousG) > 1500 && (intTotalMancheNous + intTotalDonneNousG) > (intTotalMancheEux + intTotalDonneEuxG)) {finPartieNous = 1;intNbMancheNous ++;}
            if ((intTotalMancheEux + intTotalDonneEuxG) > 1500 && (intTotalMancheNous + intTotalDonneNousG) < (intTotalMancheEux + intTotalDonneEuxG)){finPartieEux=1;intNbMancheEux ++;}

            // The manche row is shown only once at least one manche has been won.
            if (intNbMancheNous + intNbMancheEux > 0) {
                i++;
                color = "#ffffff";
                if (i % 2 == 0)
                    color = "#d9d5dc";
                row = new TableRow(this);
                TextView textviewManche = new TextView(this);
                textviewManche.setText(getString(R.string.Manche));
                textviewManche.setTextColor(Color.BLACK);
                textviewManche.setGravity(Gravity.CENTER);
                row.addView(textviewManche, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.5f));
                TextView tvNbManche_Nous = new TextView(this);
                if (finPartieNous!=0) {
                    tvNbManche_Nous.setTextColor(Color.RED);
                    tvNbManche_Nous.setText(intNbMancheNous + " BRAVO !!!");
                }
                else {
                    tvNbManche_Nous.setText("" + intNbMancheNous);
                    tvNbManche_Nous.setTextColor(Color.BLACK);
                }
                tvNbManche_Nous.setGravity(Gravity.CENTER);
                row.addView(tvNbManche_Nous, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                TextView tvNbManche_Eux = new TextView(this);
                tvNbManche_Eux.setGravity(Gravity.CENTER);
                if (finPartieEux!=0) {
                    tvNbManche_Eux.setText(intNbMancheEux + " Oups...");
                    tvNbManche_Eux.setTextColor(Color.RED);
                }
                else {
                    tvNbManche_Eux.setText("" + intNbMancheEux);
                    tvNbManche_Eux.setTextColor(Color.BLACK);
                }
                row.addView(tvNbManche_Eux, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                row.setBackgroundColor(Color.parseColor(color));
                row.setPadding(8, 8, 8, 8);
                tableScore.addView(row);
            }

            //TAB REJOUER
            i++;
            if (i % 2 == 0)
                color = "#d9d5dc";
            else
                color = "#ffffff";
            row = new TableRow(this);
            final TextView textviewRejouer = new TextView(this);
            textviewRejouer.setText(getString(R.string.Rejouer_la_donne));
            textviewRejouer.setTextColor(Color.BLACK);
            textviewRejouer.setGravity(Gravity.LEFT);
            textviewRejouer.setTextSize(16);
            textviewRejouer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replay restores the values taken before this deal (the Mem fields), so the
                    // deal's points and manche are dropped. The game counter still goes up by one.
                    // The same cards are passed on so that the deal can be replayed.
                    settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("intTotalMancheNous", intTotalMancheNousMem);
                    editor.putInt("intTotalMancheEux", intTotalMancheEuxMem);
                    editor.putInt("intNbMancheNous", intNbMancheNousMem);
                    editor.putInt("intNbMancheEux", intNbMancheEuxMem);
                    editor.putInt("prefNbParties", prefNbParties + 1);
                    editor.putInt("numPlayerChooseEdit", numPlayerChooseEditMem);
                    editor.commit();

                    Intent intent = new Intent(PlayActivity.this, PlayActivity.class);
                    intent.putExtra("cards", cards);
                    startActivity(intent);
                    finish();
                }
            });
            row.addView(textviewRejouer, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.5f));

            TextView textviewJouer2 = new TextView(this);
            textviewJouer2.setText(getString(R.string.Jouer2));
            textviewJouer2.setTextColor(Color.BLACK);
            textviewJouer2.setTypeface(null, Typeface.BOLD);
            textviewJouer2.setGravity(Gravity.RIGHT);
            textviewJouer2.setTextSize(24);
            textviewJouer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Next deal: no cards extra is passed, unlike the replay path.
                    Intent intent = new Intent(PlayActivity.this, PlayActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            row.addView(textviewJouer2, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.5f));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);

            //TAB ON REFAIT LE MATCH
            i++;
            row = new TableRow(this);
            TextView textviewONREFAITLEMATCH = new TextView(this);
            textviewONREFAITLEMATCH.setText(getString(R.string.ON_REFAIT_LE_MATCH));
            textviewONREFAITLEMATCH.setTextColor(Color.WHITE);
            textviewONREFAITLEMATCH.setTextSize(22);
            textviewONREFAITLEMATCH.setTypeface(null, Typeface.BOLD);
            row.addView(textviewONREFAITLEMATCH, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 1));
            row.setBackgroundColor(Color.BLACK);
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);

            //LIGNE DES JOUEURS
            i++;
            color = "#ffffff";
            if (i % 2 == 0)
                color = "#d9d5dc";
            row = new TableRow(this);
            TextView textViewNom3 = new TextView(this);
            textViewNom3.setText("");
            textViewNom3.setTextColor(Color.BLACK);
            textViewNom3.setGravity(Gravity.CENTER);
            textViewNom3.setTextSize(20);
            row.addView(textViewNom3, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.2f));
            TextView textViewNom1 = new TextView(this);
            textViewNom1.setText(prefVotreNom);
            textViewNom1.setTextColor(Color.BLACK);
            textViewNom1.setGravity(Gravity.CENTER);
            textViewNom1.setTextSize(12);
            row.addView(textViewNom1, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.15f));
            TextView tvNousNomJ1 = new TextView(this);
            tvNousNomJ1.setText("J1");
            tvNousNomJ1.setTextColor(Color.BLACK);
            tvNousNomJ1.setGravity(Gravity.CENTER);
            tvNousNomJ1.setTextSize(12);
            row.addView(tvNousNomJ1, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.15f));
            TextView tvEuxNomJ2 = new TextView(this);
            tvEuxNomJ2.setText("J2");
            tvEuxNomJ2.setTextColor(Color.BLACK);
            tvEuxNomJ2.setGravity(Gravity.CENTER);
            tvEuxNomJ2.setTextSize(12);
            row.addView(tvEuxNomJ2, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.15f));
            TextView tvEuxNomJ3 = new TextView(this);
            tvEuxNomJ3.setText("J3");
            tvEuxNomJ3.setTextColor(Color.BLACK);
            tvEuxNomJ3.setGravity(Gravity.CENTER);
            tvEuxNomJ3.setTextSize(12);
            row.addView(tvEuxNomJ3, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.15f));
            TextView tvEuxPoints = new TextView(this);
            tvEuxPoints.setText("Pts");
            tvEuxPoints.setTextColor(Color.BLACK);
            tvEuxPoints.setGravity(Gravity.CENTER);
            tvEuxPoints.setTextSize(12);
            row.addView(tvEuxPoints, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.1f));
            TextView tvEuxPtGain = new TextView(this);
            tvEuxPtGain.setText("Gagne");
            tvEuxPtGain.setTextColor(Color.BLACK);
            tvEuxPtGain.setGravity(Gravity.CENTER);
            tvEuxPtGain.setTextSize(12);
            row.addView(tvEuxPtGain, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 0.1f));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);

            int ptsJ0=0,ptsJ1=0,ptsJ2=0,ptsJ3=0;
            // Walks the eight tricks: x takes the values 0, 4, 8 … 28, and trick n uses entries x
            // to x+3. piocheOrdonnee and piocheNumPlayer must therefore hold at least 32 entries,
            // or get() throws.
            for (int x = 0; x < 31; x=x+4) {
                i++;
                color = "#ffffff";
                if (i % 2 == 0)
                    color = "#d9d5dc";
                row = new TableRow(this);
                TextView tvIntro = new TextView(this);
                tvIntro.setText(" Pli " + (1 + x / 4));
                tvIntro.setTextColor(Color.BLACK);
                tvIntro.setGravity(Gravity.CENTER);
                tvIntro.setTextSize(14);
                row.addView(tvIntro, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.2f));
                TextView  textview = new TextView(this);
                textview.setText("" + piocheOrdonnee.get(x));
                textview.setTextColor(Color.BLACK);
                textview.setGravity(Gravity.CENTER);
                textview.setTextSize(20);
                LinearLayout linearLayout00 = new LinearLayout(getApplicationContext());
                linearLayout00.setGravity(Gravity.CENTER);
                // A negative entry means there is no card to draw, so the raw number is shown as
                // text instead.
                if (piocheOrdonnee.get(x) > -1) {
                    // Each seat is checked against piocheNumPlayer.get(x), the entry at the start
                    // of the trick. The card of the seat that matches that entry gets 1 as its
                    // last argument, and every other card gets 15.
                    if (piocheNumPlayer.get(x) == 0)
                        addCardAide(linearLayout00, piocheOrdonnee.get(x), 1);
                    else
                        addCardAide(linearLayout00, piocheOrdonnee.get(x), 15);
                    row.addView(linearLayout00, new TableRow.LayoutParams(0, TableRow.LayoutParams
                            .WRAP_CONTENT, 0.15f));
                }
                else
                    row.addView(textview, new TableRow.LayoutParams(0, TableRow.LayoutParams
                            .WRAP_CONTENT, 0.15f));
                TextView textview2 = new TextView(this);
                textview2.setText("" + piocheOrdonnee.get(x + 1));
                textview2.setTextColor(Color.BLACK);
                textview2.setGravity(Gravity.RIGHT);
                textview2.setTextSize(20);
                LinearLayout linearLayout20 = new LinearLayout(getApplicationContext());
                linearLayout20.setGravity(Gravity.CENTER);
                if (piocheOrdonnee.get(x + 1) > -1) {
                    if (piocheNumPlayer.get(x) == 1)
                        addCardAide(linearLayout20, piocheOrdonnee.get(x + 1), 1);
                    else
                        addCardAide(linearLayout20, piocheOrdonnee.get(x + 1), 15);
                    row.addView(linearLayout20, new TableRow.LayoutParams(0, TableRow.LayoutParams
                            .WRAP_CONTENT, 0.15f));
                }
                else
                    row.addView(textview2, new TableRow.LayoutParams(0, TableRow.LayoutParams
                            .WRAP_CONTENT, 0.15f));
                TextView textview3 = new TextView(this);
                textview3.setText("" + piocheOrdonnee.get(x + 2));
                textview3.setTextColor(Color.BLACK);
                textview3.setGravity(Gravity.RIGHT);
                textview3.setTextSize(20);
                LinearLayout linearLayout30 = new LinearLayout(getApplicationContext());
                linearLayout30.setGravity(Gravity.CENTER);
                if (piocheOrdonnee.get(x + 2) > -1) {
                    if (piocheNumPlayer.get(x) == 2)
                        addCardAide(linearLayout30, piocheOrdonnee.get(x + 2), 1);
                    else
                        addCardAide(linearLayout30, piocheOrdonnee.get(x + 2), 15);
                    row.addView(linearLayout30, new TableRow.LayoutParams(0, TableRow.LayoutParams
                            .WRAP_CONTENT, 0.15f));
                }
                else
                    row.addView(textview3, new TableRow.LayoutParams(0, TableRow.LayoutParams
                            .WRAP_CONTENT, 0.15f));
                TextView textview4 = new TextView(this);
                textview4.setText("" + piocheOrdonnee.get(x + 3));
                textview4.setTextColor(Color.BLACK);
                textview4.setGravity(Gravity.RIGHT);
                textview4.setTextSize(20);
                LinearLayout linearLayout40 = new LinearLayout(getApplicationContext());
                linearLayout40.setGravity(Gravity.CENTER);
                if (piocheOrdonnee.get(x + 3) > -1) {
                    if (piocheNumPlayer.get(x) == 3)
                        addCardAide(linearLayout40, piocheOrdonnee.get(x + 3), 1);
                    else
                        addCardAide(linearLayout40, piocheOrdonnee.get(x + 3), 15);
                    row.addView(linearLayout40, new TableRow.LayoutParams(0, TableRow.LayoutParams
                            .WRAP_CONTENT, 0.15f));
                }
                else
                    row.addView(textview4, new TableRow.LayoutParams(0, TableRow.LayoutParams
                            .WRAP_CONTENT, 0.15f));
                TextView textViewVainqueurPointsJoueur = new TextView(this);
                textViewVainqueurPointsJoueur.setTextColor(Color.BLACK);
                textViewVainqueurPointsJoueur.setGravity(Gravity.CENTER);
                textViewVainqueurPointsJoueur.setTextSize(14);
                // The winner lists can be shorter than eight. The size check leaves the cell blank
                // for tricks that have no recorded result, instead of throwing.
                if (piocheVainqueurPoints.size() > x / 4) {
                    textViewVainqueurPointsJoueur.setText("" + piocheVainqueurPoints.get(x / 4));
                }
                row.addView(textViewVainqueurPointsJoueur, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.1f));
                TextView textViewVainqueur = new TextView(this);
                if (piocheVainqueur.size() > x / 4) {
                    // The ptsJ counters are running sums, so each row shows the winner's points so
                    // far, not only for that trick. For example, J1 wins tricks worth 10 and then
                    // 25, so the second of those rows shows "J1" and 35. ptsJ0 is reused later for
                    // the player-0 statistic.
                    if ((piocheVainqueur.get(x / 4)) == 0){ptsJ0+=piocheVainqueurPoints.get(x / 4);}
                    if ((piocheVainqueur.get(x / 4)) == 1){ptsJ1+=piocheVainqueurPoints.get(x / 4);}
                    if ((piocheVainqueur.get(x / 4)) == 2){ptsJ2+=piocheVainqueurPoints.get(x / 4);}
                    if ((piocheVainqueur.get(x / 4)) == 3){ptsJ3+=piocheVainqueurPoints.get(x / 4);}
                    // Player 0 is shown under the stored name and in bold. The other players are
                    // shown as J plus their index.
                    if (piocheVainqueur.get(x / 4) > 0) {
                        if ((piocheVainqueur.get(x / 4)) == 1) {
                            textViewVainqueur.setText("J" + piocheVainqueur.get(x / 4)+"\n"+ptsJ1);}
                        if ((piocheVainqueur.get(x / 4)) == 2) {
                            textViewVainqueur.setText("J" + piocheVainqueur.get(x / 4)+"\n"+ptsJ2);}
                        if ((piocheVainqueur.get(x / 4)) == 3) {
                            textViewVainqueur.setText("J" + piocheVainqueur.get(x / 4)+"\n"+ptsJ3);}
                    }
                    else {
                        textViewVainqueur.setText(prefVotreNom+"\n"+ptsJ0);
                        textViewVainqueur.setTypeface(null, Typeface.BOLD);
                    }
                }
                textViewVainqueur.setTextColor(Color.BLACK);
                textViewVainqueur.setGravity(Gravity.CENTER);
                textViewVainqueur.setTextSize(14);
                row.addView(textViewVainqueur, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.1f));
                row.setBackgroundColor(Color.parseColor(color));
                row.setPadding(8, 8, 8, 8);
                tableScore.addView(row);
            }

            //TAB PARTAGER
            i++;
            row = new TableRow(this);
            TextView textviewPARTAGER = new TextView(this);
            textviewPARTAGER.setText(getString(R.string.PARTAGER));
            textviewPARTAGER.setTextColor(Color.WHITE);
            textviewPARTAGER.setTypeface(null, Typeface.BOLD);
            textviewPARTAGER.setTextSize(22);
            row.addView(textviewPARTAGER, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 1));
            row.setBackgroundColor(Color.BLACK);
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);

            //LIGNE Envoyer
            i++;
            color = "#ffffff";
            if (i % 2 == 0)
                color = "#d9d5dc";
            row = new TableRow(this);
            TextView tvNousTextEnvoyer = new TextView(this);
            tvNousTextEnvoyer.setText(getString(R.string.Envoyer_cette_partie));
            tvNousTextEnvoyer.setTextColor(Color.BLACK);
            tvNousTextEnvoyer.setGravity(Gravity.CENTER);
            tvNousTextEnvoyer.setTextSize(14);
            tvNousTextEnvoyer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fctShareIntent();
                }
            });
            row.addView(tvNousTextEnvoyer, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 1f));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(13, 13, 13, 13);
            tableScore.addView(row);

            //LIGNE INVITATION
            i++;
            color = "#ffffff";
            if (i % 2 == 0)
                color = "#d9d5dc";
            row = new TableRow(this);
            TextView tvNousTextInviter = new TextView(this);
            tvNousTextInviter.setText(getString(R.string.Inviter_cos_amis));
            tvNousTextInviter.setTextColor(Color.BLACK);
            tvNousTextInviter.setGravity(Gravity.CENTER);
            tvNousTextInviter.setTextSize(14);
            tvNousTextInviter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInviteClicked();
                }
            });
            row.addView(tvNousTextInviter, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 1f));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(13, 13, 13, 13);
            tableScore.addView(row);

            //LIGNE FACEBOOK
            i++;
            color = "#ffffff";
            if (i % 2 == 0)
                color = "#d9d5dc";
            row = new TableRow(this);

            ShareButton shareButton = findViewById(R.id.fb_share_button);
            // The share content is built after the SDK is initialised here.
            FacebookSdk.sdkInitialize(getApplicationContext());
            CallbackManager callbackManager = CallbackManager.Factory.create();

            ShareLinkContent shareContent = new ShareLinkContent.Builder()
                    .setQuote("Voici une appli de belote sympa")
                    .setContentDescription("Télécharger l'appli Belote")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.quanebex.belote"))
                    .setImageUrl(Uri.parse(getString(R.string.invitation_custom_image)))
                    .build();

            shareButton.setShareContent(shareContent);
            ((LinearLayout) findViewById(R.id.p000)).removeView(shareButton);
            row.addView(shareButton, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT,1.f));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);

            //Dernière ligne
            i++;
            if (i % 2 == 0)
                color = "#d9d5dc";
            else
                color = "#ffffff";
            row = new TableRow(this);
            TextView textviewRepeat2 = new TextView(this);
            textviewRepeat2.setText("");
            textviewRepeat2.setTextColor(Color.BLACK);
            textviewRepeat2.setGravity(Gravity.CENTER);
            tvNousHeader.setTypeface(null, Typeface.BOLD);
            textviewRepeat2.setTextSize(5);
            row.addView(textviewRepeat2, new TableRow.LayoutParams(0, TableRow.LayoutParams
                    .WRAP_CONTENT, 1));
            row.setBackgroundColor(Color.parseColor(color));
            row.setPadding(8, 8, 8, 8);
            tableScore.addView(row);

            //Sauvegarde Manche
            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Same end-of-manche rule as above. Once a manche is won, both stored totals go back
            // to 0; otherwise the new totals are carried into the next deal.
            if ((intTotalMancheNous + intTotalDonneNousG) > 1500 && (intTotalMancheNous + intTotalDonneNousG) > (intTotalMancheEux + intTotalDonneEuxG)) {
                editor.putInt("intTotalMancheNous", 0);
                editor.putInt("intTotalMancheEux", 0);
            } else if ((intTotalMancheEux + intTotalDonneEuxG) > 1500 && (intTotalMancheNous + intTotalDonneNousG) < (intTotalMancheEux + intTotalDonneEuxG)) {
                editor.putInt("intTotalMancheNous", 0);
                editor.putInt("intTotalMancheEux", 0);
            } else {
                editor.putInt("intTotalMancheNous", (intTotalMancheNous + intTotalDonneNousG));
                editor.putInt("intTotalMancheEux", (intTotalMancheEux + intTotalDonneEuxG));
            }
            // The manche counters already include the increment made above, if a manche was won.
            editor.putInt("intNbMancheNous", (intNbMancheNous));
            editor.putInt("intNbMancheEux", (intNbMancheEux));
            editor.putInt("prefNbParties", prefNbParties + 1);
            // The chosen player index cycles 0, 1, 2, 3, then back to 0, one step per deal.
            if (numPlayerChooseEdit == 3)
                editor.putInt("numPlayerChooseEdit", 0);
            else
                editor.putInt("numPlayerChooseEdit", numPlayerChooseEdit+1);


        //***************************************************************************
        //Stat
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The date is stored as yyMMdd. Adding 0 days leaves it on today.
        DateFormat dateFormatCategorie = new SimpleDateFormat("yyMMdd");
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, 0);String dateDuJour= dateFormatCategorie.format(cal.getTime());
        String prefStat = settings.getString("prefStatDate", null);
        // Each statistic is one "/"-separated string with the newest value first. The first value
        // is stored alone, so the list never ends with a "/". All these keys are written in the
        // same commit, so their positions line up deal by deal.
        if (prefStat == null) {editor.putString("prefStatDate", ""+dateDuJour);} else {editor.putString("prefStatDate", dateDuJour+"/"+prefStat);}
        prefStat = settings.getString("prefStatEquipeGagne", null);
        if (prefStat == null) {editor.putString("prefStatEquipeGagne", ""+gagnant);} else {editor.putString("prefStatEquipeGagne", gagnant+"/"+prefStat);}

        int intTotalDonneNousAdapt=0;
        // Player 0's points are recorded only when Nous scored a mark; otherwise only that
        // player's belote is counted.
        if (intTotalDonneNousG!=0)intTotalDonneNousAdapt=ptsJ0;
        prefStat = settings.getString("prefStatPointJoueur0", null);
        if (prefStat == null) {editor.putString("prefStatPointJoueur0", ""+(intTotalDonneNousAdapt+intBeloteJoueur0));} else {editor.putString("prefStatPointJoueur0", ""+(intTotalDonneNousAdapt+intBeloteJoueur0)+"/"+prefStat);}

        prefStat = settings.getString("prefStatPointNous", null);
        if (prefStat == null) {editor.putString("prefStatPointNous", ""+intTotalDonneNousG);} else {editor.putString("prefStatPointNous", ""+intTotalDonneNousG+"/"+prefStat);}

        prefStat = settings.getString("prefStatPointPartie", null);
        if (prefStat == null) {editor.putString("prefStatPointPartie", ""+(intTotalDonneNousG+intTotalDonneEuxG));} else {editor.putString("prefStatPointPartie", ""+(intTotalDonneNousG+intTotalDonneEuxG)+"/"+prefStat);}

        prefStat = settings.getString("prefStatJoueurPris", null);
        if (prefStat == null) {editor.putString("prefStatJoueurPris", ""+intJoueurPris);} else {editor.putString("prefStatJoueurPris", ""+intJoueurPris+"/"+prefStat);}

        // The taking team is "N" for seats 0 and 2, and "E" for any other seat.
        String equipePris="E";
        if (intJoueurPris==0 || intJoueurPris==2) equipePris ="N";
        prefStat = settings.getString("prefStatEquipePris", null);
        if (prefStat == null) {editor.putString("prefStatEquipePris", ""+equipePris);} else {editor.putString("prefStatEquipePris", ""+equipePris+"/"+prefStat);}

        // A single commit writes both the match totals and the statistics strings.
        editor.commit();

        Log.d("prefStat", "*************");
        Log.d("prefStatDate", settings.getString("prefStatDate", null));
        Log.d("prefStatEquipeGagne", settings.getString("prefStatEquipeGagne", null));
        Log.d("prefStatPointJoueur0", settings.getString("prefStatPointJoueur0", null));
        Log.d("prefStatPointNous", settings.getString("prefStatPointNous", null));
        Log.d("prefStatPointPartie", settings.getString("prefStatPointPartie", null));
        Log.d("prefStatJoueurPris", settings.getString("prefStatJoueurPris", null));
        Log.d("prefStatEquipePris", settings.getString("prefStatEquipePris", null));

            AnimationSet s = new AnimationSet(true);
            Animation a = new AlphaAnimation(0.0f, 1.0f);
            a.setDuration(1000);
            a.setFillAfter(true);
            s.addAnimation(a);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;

            scrollViewScore.animate().setDuration(1000);
            scrollViewScore.startAnimation(s);

            p000 = findViewById(R.id.p000);
            partager = findViewById(R.id.partager);

            scrollViewScore.bringToFront();
            layoutPScore.bringToFront();

            boolean isConnected = checkInternetConnection(PlayActivity.this);

            // When Nous' mark for this deal is above 1500, the banner only opens the ranking. The
            // rank update, the ad and the random banner are skipped.
            if ((intTotalDonneNousG)>1500){
                partager.setText(getString(R.string.Voir_votre_position));
                partager.setTextColor(Color.BLACK);
                p000.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(getApplicationContext(), RankActivity.class);
                        if (!BuildConfig.FLAVOR.equals("belote"))intent1.putExtra("rankForce","MaBelote");
                        startActivity(intent1);
                        finish();
                    }
                });
            }else {
            if (isConnected) updateRank();

            // The interstitial is considered on every third game, from the third one onward, and
            // only when connected. If it has not loaded, that is logged instead of waiting for it.
            if ((prefNbParties % 3) == 0 && prefNbParties>2 && isConnected) {
                if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
                else {
                    Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("InterstitialAd NOT LOADED " + isConnected));
                }
            }

            Random random6 = new Random();
            // nextInt(5) already returns 0 to 4, so the modulo leaves the value unchanged. Each of
            // the five banners has a one-in-five chance.
            int banniere = random6.nextInt(5) % 5;

            if (banniere == 0) {
                partager.setTextSize(25);
                partager.setText(getString(R.string.Envie_de_partager));
                partager.setShadowLayer(1.5f, 3, 3, Color.WHITE);
                partager.setTextColor(Color.BLACK);
                intIdentifier = getResources().getIdentifier("partager", "mipmap", this.getPackageName());
                Drawable drawable = getResources().getDrawable(intIdentifier);
                partager.setBackgroundDrawable(drawable);

                p000.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fctShareIntent();
                    }
                });
            } else if (banniere == 1) {
                Random random2 = new Random();
                int x = random2.nextInt(4);

                if (x == 0) {
                    partager.setText(getString(R.string.Si_vous_appreciez));
                } else if (x == 1) {
                    partager.setText(getString(R.string.Merci_de_prendre));
                } else if (x == 2) {
                    partager.setText(getString(R.string.MaBelote_a_besoin));
                }else {
                    partager.setText(getString(R.string.Pour_garder_MaBelote_gratuite));
                }

                intIdentifier = getResources().getIdentifier("playstore", "mipmap", this.getPackageName());
                Drawable drawable = getResources().getDrawable(intIdentifier);
                partager.setBackgroundDrawable(drawable);
                partager.setTextSize(18);
                partager.setShadowLayer(1.5f, 3, 3, Color.WHITE);
                partager.setTypeface(null, Typeface.BOLD);
                partager.setTextColor(Color.BLACK);

                p000.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("BELOTEVOTE CLIC"));
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // The store app is tried first. If no app handles the market link, the web
                        // page is opened instead.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                });

            } else if (banniere == 2) {
                // The ranking banner appears one second after the table. It shows the new position
                // once positionJ is set, and a generic link otherwise.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        partager.setTextSize(25);
                        if (positionJ.equals("")) {
                            partager.setText(Html.fromHtml(getString(R.string.Consulter_votre_position)));
                        } else {
                            partager.setText(getString(R.string.Votre_nouvelle_position, positionJ, positionT));
                        }
                        partager.setShadowLayer(1.5f, 3, 3, Color.WHITE);
                        partager.setTextColor(Color.BLACK);

                        int intIdentifier = getResources().getIdentifier("rank", "mipmap", getPackageName());
                        Drawable drawable = getResources().getDrawable(intIdentifier);
                        partager.setBackgroundDrawable(drawable);

                        p000.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent1 = new Intent(getApplicationContext(), RankActivity.class);
                                if (!BuildConfig.FLAVOR.equals("belote"))intent1.putExtra("rankForce","MaBelote");
                                startActivity(intent1);
                                finish();
                            }
                        });
                    }
                }, 1000);
            }else if (banniere == 3) {
                final Handler mHandler2 = new Handler();
                Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("FLEURS PUB"));

                mHandler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // indexFleurs cycles 0, 1, 0, 1. The image swaps every 5 seconds and keeps
                        // reposting itself until the activity finishes.
                        if (isFinishing()) return;
                        indexFleurs++;
                        if (indexFleurs > 1)indexFleurs = 0;
                        int intIdentifier = getResources().getIdentifier("fleurs" + indexFleurs, "mipmap", getPackageName());
                        Drawable drawable = getResources().getDrawable(intIdentifier);
                        partager.setBackgroundDrawable(drawable);
                        partager.setTextSize(18);
                        partager.setShadowLayer(1.5f, 3, 3, Color.WHITE);
                        partager.setTypeface(null, Typeface.BOLD);
                        partager.setTextColor(Color.BLACK);
                        partager.setText("");

                        p000.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("FLEURS CLIC"));
                                Uri uri = Uri.parse("market://details?id=com.quanebex.puzzle.flower");
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=com.quanebex.puzzle.flower")));
                                }
                            }
                        });
                        mHandler2.postDelayed(this, 5000);
                    }
                }, 100);
            } else {
                    partager.setTextSize(16);
                    partager.setText(getString(R.string.Personnaliser_l_appli));
                    partager.setShadowLayer(1.5f, 3, 3, Color.WHITE);
                    partager.setTypeface(null, Typeface.BOLD);
                    partager.setTextColor(Color.BLACK);
                    intIdentifier = getResources().getIdentifier("parameter", "mipmap", this.getPackageName());
                    Drawable drawable = getResources().getDrawable(intIdentifier);
                    partager.setBackgroundDrawable(drawable);

                p000.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(getApplicationContext(), ParamActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * REQUEST_INVITE is the request code that onActivityResult checks for this invitation.
     */
    private void onInviteClicked() {
        Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title)).setMessage(getString(R.string.invitation_message)).setDeepLink(Uri.parse(getString(R.string.invitation_deep_link))).setCustomImage(Uri.parse(getString(R.string.invitation_custom_image))).setCallToActionText(getString(R.string.invitation_cta)).build();
        startActivityForResult(intent, REQUEST_INVITE);
    }

    /**
     * Returns the position in tapisCards of the strongest card in the couleur of the first card,
     * not the card value. Offsets are tried in the order 7, 3, 6, 5, 4, 2, 1, 0, and the first hit
     * wins, so changing the loop order changes the ranking.
     */
    protected Integer getPlayerWithBestCardCouleurTapis() {
        int i;
        // Cards are stored as couleur * 8 + offset, so this gives the couleur of the first card
        // played; for example, card 19 gives (19 - 3) / 8 = 2. An empty tapisCards throws here.
        int couleurTapis = (tapisCards.get(0) - (tapisCards.get(0) % 8)) / 8;
        for (i = 0; i < tapisCards.size(); i++) {
            // The Integer element is unboxed before comparing with the int, so this compares
            // values.
            if (tapisCards.get(i) == 7 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 3 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 6 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 5 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 4 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 2 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 1 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == couleurTapis * 8) {
                return i;
            }
        }
        // ERROR !
        return -1;
    }

    /**
     * Returns the card value of the strongest card, unlike the method above, which returns a
     * position. In this method the offsets rank as 4, 2, 7, 3, 6, 5, 1, 0. Returns -1 when no card
     * matches.
     */
    protected Integer getBestAtoutTapis() {
        int i;
        // A couleurAtout of 5 (tout atout) takes the branch where every couleur ranks as atout. Any
        // other value is used as a couleur index, including the starting value 0.
        if (couleurAtout != 5) {
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 4 + (couleurAtout * 8)) {
                    return 4 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 2 + (couleurAtout * 8)) {
                    return 2 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 7 + (couleurAtout * 8)) {
                    return 7 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 3 + (couleurAtout * 8)) {
                    return 3 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 6 + (couleurAtout * 8)) {
                    return 6 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 5 + (couleurAtout * 8)) {
                    return 5 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 1 + (couleurAtout * 8)) {
                    return 1 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == couleurAtout * 8) {
                    // A card with offset 0 in couleur 0 has the value 0, so a result of 0 is a
                    // real card and only -1 means nothing was found.
                    return couleurAtout * 8;
                }
            }
        } else {
            // tout atout: the couleur of the first card played counts, in the atout order
            int couleurTapis = (tapisCards.get(0) - (tapisCards.get(0) % 8)) / 8;
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 4 + (couleurTapis * 8)) {
                    return 4 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 2 + (couleurTapis * 8)) {
                    return 2 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 7 + (couleurTapis * 8)) {
                    return 7 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 3 + (couleurTapis * 8)) {
                    return 3 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 6 + (couleurTapis * 8)) {
                    return 6 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 5 + (couleurTapis * 8)) {
                    return 5 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 1 + (couleurTapis * 8)) {
                    return 1 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == couleurTapis * 8) {
                    return couleurTapis * 8;
                }
            }
        }
        // In the atout branch this is reached whenever no card of that couleur is on the tapis. In
        // the other branch the first card always matches, so it is reached only when that card has
        // a negative value.
        return -1;
    }

    /**
     * Game screen for a four-seat card game. Seat 0 is the person using the device and seats 1 to 3
     * are played by the computer. A card is an int from 0 to 31: its suit is card / 8 and its rank
     * index is card % 8, ordered 7, 8, 9, 10, J, Q, K, A as the inline comments label them. For
     * example, 21 is suit 2 with rank index 5, the queen.
     */

    /**
     * Chooses and plays one card for computer seat `player`, animates it to the table, records it,
     * then schedules the next step. That step is the next computer seat, the human, announcements,
     * or scoring once the trick holds four cards. A call with player 0 does nothing. Each call
     * continues the game through Handler callbacks, so this method must never run twice for the
     * same turn.
     */
    protected void playCardOrdi(int player){
        // Seat 0 is the human, who plays through activateCardsPlayer0, never through this method.
        if (player > 0) {
            // listPlayers is indexed by seat, so get(player) is that seat's hand. Only indices 0
            // to 3 are ever read, and those always hold the first four lists added.
            listPlayers.add(player0);
            listPlayers.add(player1);
            listPlayers.add(player2);
            listPlayers.add(player3);

            // An empty table means this seat leads the trick. Its avatar is shown at full opacity
            // and the other computer avatars are dimmed to 0.3.
            if (tapis.size() == 0){
                ImageView joueur1 = findViewById(R.id.joueur1);
                ImageView joueur2 = findViewById(R.id.joueur2);
                ImageView joueur3 = findViewById(R.id.joueur3);
                if (player == 1){
                    joueur1.setAlpha(1F);
                    joueur2.setAlpha(0.3F);
                    joueur3.setAlpha(0.3F);
                } else if (player == 2){
                    joueur1.setAlpha(0.3F);
                    joueur2.setAlpha(1F);
                    joueur3.setAlpha(0.3F);
                } else if (player == 3){
                    joueur1.setAlpha(0.3F);
                    joueur2.setAlpha(0.3F);
                    joueur3.setAlpha(1F);
                }
            }
            Integer playerWithBestCardCouleurTapis;
            Integer cardTapis = 0;
            // -1 means "no card chosen yet". Every later step runs only while the value is still
            // -1, so the first step that picks a card wins.
            Integer cardTapisChoice = -1;

            if (tapisCards.size() > 0) {
                // Suit of the card led to this trick. For example, a led card of 21 gives (21 - 5)
                // / 8 = 2.
                Integer couleurTapis = (tapisCards.get(0) - tapisCards.get(0) % 8) / 8;
                Integer bestAtoutTapis = getBestAtoutTapis();
                 // Returns an index into the current trick, not a seat number, or -1 when no one
                 // holds a winning card yet. tapisNumPlayers converts that index to a seat.
                 playerWithBestCardCouleurTapis = getPlayerWithBestCardCouleurTapis();
                 int numPlayerWithBestCardCouleurTapis = -1;
                Log.d("playCardOrdi", "PlayerWithBestCardCouleurTapis(" + player + ")= " + playerWithBestCardCouleurTapis);
                if(playerWithBestCardCouleurTapis > -1) {
                    numPlayerWithBestCardCouleurTapis = tapisNumPlayers.get(playerWithBestCardCouleurTapis);
                }
                Log.d("playCardOrdi", "numPlayerWithBestCardCouleurTapis(" + player + ")= " + numPlayerWithBestCardCouleurTapis);

                // Following a trick. In all-trump mode and on a trump lead, the choice goes to
                // getCardTourAtoutByOrdi. Otherwise, with no trump on the table, the chain below
                // plays a card of the led suit only when it is the best one left. The ace counts
                // as best once no trump is down. The 10 counts once the ace is on the table or
                // already played. Each lower rank needs every higher one gone, or else this seat
                // is the last to play, when tapisCards.size() is 3. Failing that, the lowest card
                // of the led suit is played, from the 7 upward. Only a hand with no card of the
                // led suit reaches the trump branches.
                if (couleurAtout == 5) {
                    cardTapisChoice = getCardTourAtoutByOrdi((tapisCards.get(0) - tapisCards.get(0) % 8) / 8, player);
                } else if ((couleurAtout < 4) && (couleurTapis == couleurAtout)) {
                    // Joue atout
                    cardTapisChoice = getCardTourAtoutByOrdi(couleurAtout, player);
                    // -1 from the trump helper means this seat holds no trump at all. The seat is
                    // then marked void so the trump-drawing step stops counting on it.
                    if(cardTapisChoice==-1) { // Couille ! Pas d'atout !
                        if(player==1) hasNotAtoutPlayer1=true;
                        if(player==2) hasNotAtoutPlayer2=true;
                        if(player==3) hasNotAtoutPlayer3=true;
                    }
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 7) && bestAtoutTapis == -1) {
                    // L'AS
                    cardTapisChoice = couleurTapis * 8 + 7;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 3) && !tapisCards.contains(couleurTapis * 8 + 7) && bestAtoutTapis == -1 && (pioche.contains(couleurTapis * 8 + 7) || tapisCards.size() == 3)) {
                    // Le 10
                    cardTapisChoice = couleurTapis * 8 + 3;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 6) && !tapisCards.contains(couleurTapis * 8 + 7) && !tapisCards.contains(couleurTapis * 8 + 3) && bestAtoutTapis == -1 && ((pioche.contains(couleurTapis * 8 + 7) && pioche.contains(couleurTapis * 8 + 3)) || tapisCards.size() == 3)) {
                    // Le Roi
                    cardTapisChoice = couleurTapis * 8 + 6;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 5) && !tapisCards.contains(couleurTapis * 8 + 7) && !tapisCards.contains(couleurTapis * 8 + 3) && !tapisCards.contains(couleurTapis * 8 + 6) && bestAtoutTapis == -1 && ((pioche.contains(couleurTapis * 8 + 7) && pioche.contains(couleurTapis * 8 + 3) && pioche.contains(couleurTapis * 8 + 6)) || tapisCards.size() == 3)) {
                    // La Dame
                    cardTapisChoice = couleurTapis * 8 + 5;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 4) && !tapisCards.contains(couleurTapis * 8 + 7) && !tapisCards.contains(couleurTapis * 8 + 3) && !tapisCards.contains(couleurTapis * 8 + 6) && !tapisCards.contains(couleurTapis * 8 + 5) && bestAtoutTapis == -1 && ((pioche.contains(couleurTapis * 8 + 7) && pioche.contains(couleurTapis * 8 + 3) && pioche.contains(couleurTapis * 8 + 6) && pioche.contains(couleurTapis * 8 + 5)) || tapisCards.size() == 3)) {
                    // Le Valet
                    cardTapisChoice = couleurTapis * 8 + 4;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 2) && !tapisCards.contains(couleurTapis * 8 + 7) && !tapisCards.contains(couleurTapis * 8 + 3) && !tapisCards.contains(couleurTapis * 8 + 6) && !tapisCards.contains(couleurTapis * 8 + 5) && !tapisCards.contains(couleurTapis * 8 + 4) && bestAtoutTapis == -1 && ((pioche.contains(couleurTapis * 8 + 7) && pioche.contains(couleurTapis * 8 + 3) && pioche.contains(couleurTapis * 8 + 6) && pioche.contains(couleurTapis * 8 + 5) && pioche.contains(couleurTapis * 8 + 4)) || tapisCards.size() == 3)) {
                    // Le Neuf
                    cardTapisChoice = couleurTapis * 8 + 2;
                } else if (listPlayers.get(player).contains(couleurTapis * 8)) {
                    // Le Sept
                    cardTapisChoice = couleurTapis * 8;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 1)) {
                    // Le Huit
                    cardTapisChoice = couleurTapis * 8 + 1;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 2)) {
                    // Le Neuf
                    cardTapisChoice = couleurTapis * 8 + 2;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 4)) {
                    // Le Valet
                    cardTapisChoice = couleurTapis * 8 + 4;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 5)) {
                    // La Dame
                    cardTapisChoice = couleurTapis * 8 + 5;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 6)) {
                    // Le Roi
                    cardTapisChoice = couleurTapis * 8 + 6;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 3)) {
                    // Le 10
                    cardTapisChoice = couleurTapis * 8 + 3;
                } else if (listPlayers.get(player).contains(couleurTapis * 8 + 7)) {
                    // L'AS
                    cardTapisChoice = couleurTapis * 8 + 7;
                } else if (bestAtoutTapis > -1) {
                    // The seat cannot follow suit and the trick is already trumped. Trump rank
                    // here runs 7, 8, Q, K, 10, A, 9, J from low to high. Each branch first tries
                    // the trump just above bestAtoutTapis, climbing to the jack. Only if none
                    // beats it does the seat drop to the lowest trump, from the 7 upward. If the
                    // hand holds no trump, cardTapisChoice stays -1 and the discard step handles
                    // it.
                    Log.d("playCardOrdi", "PLI COULEUR MAIS CONTIENT DE L'ATOUT (" + player + ") " + bestAtoutTapis);
                    // Pli couleur mais contient de l'atout
                    if (bestAtoutTapis == (couleurAtout * 8)) {
                        // 7
                        if (listPlayers.get(player).contains(couleurAtout * 8 + 1)) {
                            // 8
                            cardTapisChoice = couleurAtout * 8 + 1;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 5)) {
                            // Q
                            cardTapisChoice = couleurAtout * 8 + 5;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 6)) {
                            // K
                            cardTapisChoice = couleurAtout * 8 + 6;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 3)) {
                            // 10
                            cardTapisChoice = couleurAtout * 8 + 3;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 7)) {
                            // A
                            cardTapisChoice = couleurAtout * 8 + 7;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 2)) {
                            // 9
                            cardTapisChoice = couleurAtout * 8 + 2;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 4)) {
                            // J
                            cardTapisChoice = couleurAtout * 8 + 4;
                        }
                    } else if (bestAtoutTapis == (couleurAtout * 8 + 1)) {
                        // 8
                        if (listPlayers.get(player).contains(couleurAtout * 8 + 5)) {
                            // Q
                            cardTapisChoice = couleurAtout * 8 + 5;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 6)) {
                            // K
                            cardTapisChoice = couleurAtout * 8 + 6;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 3)) {
                            // 10
                            cardTapisChoice = couleurAtout * 8 + 3;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 7)) {
                            // A
                            cardTapisChoice = couleurAtout * 8 + 7;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 2)) {
                            // 9
                            cardTapisChoice = couleurAtout * 8 + 2;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 4)) {
                            // J
                            cardTapisChoice = couleurAtout * 8 + 4;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 )) {
                            // 7
                            cardTapisChoice = couleurAtout * 8;
                        }
                    } else if (bestAtoutTapis == (couleurAtout * 8 + 5)) {
                        // Q
                        if (listPlayers.get(player).contains(couleurAtout * 8 + 6)) {
                            // K
                            cardTapisChoice = couleurAtout * 8 + 6;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 3)) {
                            // 10
                            cardTapisChoice = couleurAtout * 8 + 3;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 7)) {
                            // A
                            cardTapisChoice = couleurAtout * 8 + 7;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 2)) {
                            // 9
                            cardTapisChoice = couleurAtout * 8 + 2;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 4)) {
                            // J
                            cardTapisChoice = couleurAtout * 8 + 4;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 )) {
                            // 7
                            cardTapisChoice = couleurAtout * 8;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 1)) {
                            // 8
                            cardTapisChoice = couleurAtout * 8 + 1;
                        }
                    } else if (bestAtoutTapis == (couleurAtout * 8 + 6)) {
                        // K
                        if (listPlayers.get(player).contains(couleurAtout * 8 + 3)) {
                            // 10
                            cardTapisChoice = couleurAtout * 8 + 3;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 7)) {
                            // A
                            cardTapisChoice = couleurAtout * 8 + 7;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 2)) {
                            // 9
                            cardTapisChoice = couleurAtout * 8 + 2;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 4)) {
                            // J
                            cardTapisChoice = couleurAtout * 8 + 4;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 )) {
                            // 7
                            cardTapisChoice = couleurAtout * 8;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 1)) {
                            // 8
                            cardTapisChoice = couleurAtout * 8 + 1;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 5)) {
                            // Q
                            cardTapisChoice = couleurAtout * 8 + 5;
                        }
                    } else if (bestAtoutTapis == (couleurAtout * 8 + 3)) {
                        // 10
                        if (listPlayers.get(player).contains(couleurAtout * 8 + 7)) {
                            // A
                            cardTapisChoice = couleurAtout * 8 + 7;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 2)) {
                            // 9
                            cardTapisChoice = couleurAtout * 8 + 2;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 4)) {
                            // J
                            cardTapisChoice = couleurAtout * 8 + 4;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 )) {
                            // 7
                            cardTapisChoice = couleurAtout * 8;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 1)) {
                            // 8
                            cardTapisChoice = couleurAtout * 8 + 1;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 5)) {
                            // Q
                            cardTapisChoice = couleurAtout * 8 + 5;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 6)) {
                            // K
                            cardTapisChoice = couleurAtout * 8 + 6;
                        }
                    } else if (bestAtoutTapis == (couleurAtout * 8 + 7)) {
                        // A
                        if (listPlayers.get(player).contains(couleurAtout * 8 + 2)) {
                            // 9
                            cardTapisChoice = couleurAtout * 8 + 2;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 4)) {
                            // J
                            cardTapisChoice = couleurAtout * 8 + 4;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 )) {
                            // 7
                            cardTapisChoice = couleurAtout * 8;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 1)) {
                            // 8
                            cardTapisChoice = couleurAtout * 8 + 1;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 5)) {
                            // Q
                            cardTapisChoice = couleurAtout * 8 + 5;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 6)) {
                            // K
                            cardTapisChoice = couleurAtout * 8 + 6;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 3)) {
                            // 10
                            cardTapisChoice = couleurAtout * 8 + 3;
                        }
                    } else if (bestAtoutTapis == (couleurAtout * 8 + 2)) {
                        // 9
                        if (listPlayers.get(player).contains(couleurAtout * 8 + 4)) {
                            // J
                            cardTapisChoice = couleurAtout * 8 + 4;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 )) {
                            // 7
                            cardTapisChoice = couleurAtout * 8;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 1)) {
                            // 8
                            cardTapisChoice = couleurAtout * 8 + 1;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 5)) {
                            // Q
                            cardTapisChoice = couleurAtout * 8 + 5;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 6)) {
                            // K
                            cardTapisChoice = couleurAtout * 8 + 6;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 3)) {
                            // 10
                            cardTapisChoice = couleurAtout * 8 + 3;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 7)) {
                            // A
                            cardTapisChoice = couleurAtout * 8 + 7;
                        }
                    } else if (bestAtoutTapis == (couleurAtout * 8 + 4)) {
                        // J
                            if (listPlayers.get(player).contains(couleurAtout * 8 )) {
                                // 7
                                cardTapisChoice = couleurAtout * 8;
                            } else if (listPlayers.get(player).contains(couleurAtout * 8 + 1)) {
                                // 8
                                cardTapisChoice = couleurAtout * 8 + 1;
                            } else if (listPlayers.get(player).contains(couleurAtout * 8 + 5)) {
                                // Q
                                cardTapisChoice = couleurAtout * 8 + 5;
                            } else if (listPlayers.get(player).contains(couleurAtout * 8 + 6)) {
                                // K
                                cardTapisChoice = couleurAtout * 8 + 6;
                            } else if (listPlayers.get(player).contains(couleurAtout * 8 + 3)) {
                                // 10
                                cardTapisChoice = couleurAtout * 8 + 3;
                            } else if (listPlayers.get(player).contains(couleurAtout * 8 + 3)) {
                                cardTapisChoice = couleurAtout * 8 + 7;
                            } else if (listPlayers.get(player).contains(couleurAtout * 8 + 7)) {
                                // A
                                cardTapisChoice = couleurAtout * 8 + 7;
                            } else if (listPlayers.get(player).contains(couleurAtout * 8 + 2)) {
                                // 9
                                cardTapisChoice = couleurAtout * 8 + 2;
                            }
                    }
                    Log.d("playCardOrdi", "PLI COULEUR MAIS CONTIENT DE L'ATOUT (" + player + ") " + cardTapisChoice);
                } else {
                    // Coupe si le partenaire ne mène pas le pli
                    if ((player == 1 && numPlayerWithBestCardCouleurTapis != 3) || (player == 2 && numPlayerWithBestCardCouleurTapis != 0) || (player == 3 && numPlayerWithBestCardCouleurTapis != 1)) {
                        // When this seat holds no trump, nothing is chosen here and the discard
                        // step decides.
                        if (listPlayers.get(player).contains(couleurAtout * 8 )) {
                            // 7
                            cardTapisChoice = couleurAtout * 8;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 1)) {
                            // 8
                            cardTapisChoice = couleurAtout * 8 + 1;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 5)) {
                            // Q
                            cardTapisChoice = couleurAtout * 8 + 5;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 6)) {
                            // K
                            cardTapisChoice = couleurAtout * 8 + 6;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 3)) {
                            // 10
                            cardTapisChoice = couleurAtout * 8 + 3;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 7)) {
                            // A
                            cardTapisChoice = couleurAtout * 8 + 7;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 2)) {
                            // 9
                            cardTapisChoice = couleurAtout * 8 + 2;
                        } else if (listPlayers.get(player).contains(couleurAtout * 8 + 4)) {
                            // J
                            cardTapisChoice = couleurAtout * 8 + 4;
                        }
                    }
                }
            }

            // Fait tomber atouts s'il en reste
            if ((couleurAtout < 4) && (cardTapisChoice == -1) && (tapisCards.size() == 0)) {
                // Number of trumps in this seat's hand, from 0 to 8.
                int nbAtouts = 0;
                if (listPlayers.get(player).contains(couleurAtout * 8 + 4)){ nbAtouts++;}//J
                if (listPlayers.get(player).contains(couleurAtout * 8 + 2)){ nbAtouts++;}//9
                if (listPlayers.get(player).contains(couleurAtout * 8 + 7)){ nbAtouts++;}//A
                if (listPlayers.get(player).contains(couleurAtout * 8 + 3)){ nbAtouts++;}//10
                if (listPlayers.get(player).contains(couleurAtout * 8 + 6)){ nbAtouts++;}//K
                if (listPlayers.get(player).contains(couleurAtout * 8 + 5)){ nbAtouts++;}//Q
                if (listPlayers.get(player).contains(couleurAtout * 8 + 1)){ nbAtouts++;}//8
                if (listPlayers.get(player).contains(couleurAtout * 8)){ nbAtouts++;}//7
                Log.d("playCardOrdi", "Fais tomber atouts s'il en reste : "+hasNotAtoutPlayer0+" "+hasNotAtoutPlayer1+" "+hasNotAtoutPlayer2+" "+hasNotAtoutPlayer3);
                // Only the taker, or the taker's partner, leads trump to draw them out. It also
                // needs at least one trump. piocheAtout.size() + nbAtouts < 8 means some trump is
                // still unaccounted for: for example, 5 played plus 3 held is 8, so none remain
                // outside this hand and drawing stops. It also needs at least one opponent not yet
                // known to be void in trump.
                if ((player == intJoueurPris || (player==1 && intJoueurPris==3) || (player==2 && intJoueurPris==0) || (player==3 && intJoueurPris==1))
                        && nbAtouts > 0
                        && (piocheAtout.size() + nbAtouts < 8)
                        // Tant qu'un adversaire peut encore avoir de l'atout
                        && ((player==1 && (!hasNotAtoutPlayer0 || !hasNotAtoutPlayer2))
                        || (player==2 && (!hasNotAtoutPlayer1 || !hasNotAtoutPlayer3))
                        || (player==3 && (!hasNotAtoutPlayer0 || !hasNotAtoutPlayer2))))
                {
                    Log.d("playCardOrdi", "Fais tomber atouts s'il en reste : " + piocheAtout.size()+" "+nbAtouts);
                    // Leads the jack. It leads the 9 only once the jack is played, and the ace
                    // only once both are played, since each is then the top trump left. Otherwise
                    // it leads the lowest trump, from the 7 upward.
                    if (listPlayers.get(player).contains(couleurAtout * 8 + 4)){cardTapisChoice = couleurAtout * 8 + 4;}//J
                    else if (listPlayers.get(player).contains(couleurAtout * 8 + 2) && pioche.contains(couleurAtout * 8 + 4)){cardTapisChoice = couleurAtout * 8 + 2;}//9
                    else if (listPlayers.get(player).contains(couleurAtout * 8 + 7) && pioche.contains(couleurAtout * 8+4) && pioche.contains(couleurAtout * 8+2)){cardTapisChoice = couleurAtout * 8 + 7;}//A
                    else if (listPlayers.get(player).contains(couleurAtout * 8)){cardTapisChoice = couleurAtout * 8;}//7
                    else if (listPlayers.get(player).contains(couleurAtout * 8 + 1)){cardTapisChoice = couleurAtout * 8 + 1;}//8
                    else if (listPlayers.get(player).contains(couleurAtout * 8 + 5)){cardTapisChoice = couleurAtout * 8 + 5;}//Q
                    else if (listPlayers.get(player).contains(couleurAtout * 8 + 6)){cardTapisChoice = couleurAtout * 8 + 6;}//K
                    else if (listPlayers.get(player).contains(couleurAtout * 8 + 3)){cardTapisChoice = couleurAtout * 8 + 3;}//10
                    else if (listPlayers.get(player).contains(couleurAtout * 8 + 7)){cardTapisChoice = couleurAtout * 8 + 7;}//A
                    else if (listPlayers.get(player).contains(couleurAtout * 8 + 2)){cardTapisChoice = couleurAtout * 8 + 2;}//9
                    Log.d("playCardOrdi", "Fais tomber atouts s'il en reste : " + cardTapisChoice);
                }
            }

            // Joue une carte maîtresse
            if ((cardTapisChoice==-1) && (tapisCards.size()==0) && (couleurAtout==5)) { // Tout atout
                // All-trump lead. These are plain ifs, not else-ifs, so a later match overwrites
                // an earlier one. A suit-3 card beats a suit-0 card of the same rank. A 9 whose
                // jack is gone beats any jack, and the ranks after that follow the same rule down
                // to a king whose J, 9, A and 10 are all gone.
                if (listPlayers.get(player).contains(0*8 + 4)){cardTapisChoice=0*8 + 4;}
                if (listPlayers.get(player).contains(1*8 + 4)){cardTapisChoice=1*8 + 4;}
                if (listPlayers.get(player).contains(2*8 + 4)){cardTapisChoice=2*8 + 4;}
                if (listPlayers.get(player).contains(3*8 + 4)){cardTapisChoice=3*8 + 4;}
                if (listPlayers.get(player).contains(0*8 + 2) && pioche.contains(0*8+4)){cardTapisChoice=0*8 + 2;}
                if (listPlayers.get(player).contains(1*8 + 2) && pioche.contains(1*8+4)){cardTapisChoice=1*8 + 2;}
                if (listPlayers.get(player).contains(2*8 + 2) && pioche.contains(2*8+4)){cardTapisChoice=2*8 + 2;}
                if (listPlayers.get(player).contains(3*8 + 2) && pioche.contains(3*8+4)){cardTapisChoice=3*8 + 2;}
                if (listPlayers.get(player).contains(0*8 + 7) && pioche.contains(0*8+4) && pioche.contains(0*8+2)){cardTapisChoice=0*8 + 7;}
                if (listPlayers.get(player).contains(1*8 + 7) && pioche.contains(1*8+4) && pioche.contains(1*8+2)){cardTapisChoice=1*8 + 7;}
                if (listPlayers.get(player).contains(2*8 + 7) && pioche.contains(2*8+4) && pioche.contains(2*8+2)){cardTapisChoice=2*8 + 7;}
                if (listPlayers.get(player).contains(3*8 + 7) && pioche.contains(3*8+4) && pioche.contains(3*8+2)){cardTapisChoice=3*8 + 7;}
                if (listPlayers.get(player).contains(0*8 + 3) && pioche.contains(0*8+4) && pioche.contains(0*8+2) && pioche.contains(0*8+7)){cardTapisChoice=0*8 + 3;}
                if (listPlayers.get(player).contains(1*8 + 3) && pioche.contains(1*8+4) && pioche.contains(1*8+2) && pioche.contains(1*8+7)){cardTapisChoice=1*8 + 3;}
                if (listPlayers.get(player).contains(2*8 + 3) && pioche.contains(2*8+4) && pioche.contains(2*8+2) && pioche.contains(2*8+7)){cardTapisChoice=2*8 + 3;}
                if (listPlayers.get(player).contains(3*8 + 3) && pioche.contains(3*8+4) && pioche.contains(3*8+2) && pioche.contains(3*8+7)){cardTapisChoice=3*8 + 3;}
                if (listPlayers.get(player).contains(0*8 + 6) && pioche.contains(0*8+4) && pioche.contains(0*8+2) && pioche.contains(0*8+7) && pioche.contains(0*8+3)){cardTapisChoice=0*8 + 6;}
                if (listPlayers.get(player).contains(1*8 + 6) && pioche.contains(1*8+4) && pioche.contains(1*8+2) && pioche.contains(1*8+7) && pioche.contains(1*8+3)){cardTapisChoice=1*8 + 6;}
                if (listPlayers.get(player).contains(2*8 + 6) && pioche.contains(2*8+4) && pioche.contains(2*8+2) && pioche.contains(2*8+7) && pioche.contains(2*8+3)){cardTapisChoice=2*8 + 6;}
                if (listPlayers.get(player).contains(3*8 + 6) && pioche.contains(3*8+4) && pioche.contains(3*8+2) && pioche.contains(3*8+7) && pioche.contains(3*8+3)){cardTapisChoice=3*8 + 6;}
            }

            if ((cardTapisChoice==-1) && (tapisCards.size()==0) && (couleurAtout==4)) { // Pas d'atout
                // No-trump lead, built from plain ifs like the all-trump block. A later assignment
                // overwrites an earlier one, so the last matching master card wins. The order runs
                // ace, then 10, K, Q, J and 9, each one needing every higher card of its suit
                // already played.
                if (listPlayers.get(player).contains(0*8 + 7)){cardTapisChoice=0*8 + 7;}
                if (listPlayers.get(player).contains(1*8 + 7)){cardTapisChoice=1*8 + 7;}
                if (listPlayers.get(player).contains(2*8 + 7)){cardTapisChoice=2*8 + 7;}
                if (listPlayers.get(player).contains(3*8 + 7)){cardTapisChoice=3*8 + 7;}
                if (listPlayers.get(player).contains(0*8 + 3) && pioche.contains(0*8+7)){cardTapisChoice=0*8 + 3;}
                if (listPlayers.get(player).contains(1*8 + 3) && pioche.contains(1*8+7)){cardTapisChoice=1*8 + 3;}
                if (listPlayers.get(player).contains(2*8 + 3) && pioche.contains(2*8+7)){cardTapisChoice=2*8 + 3;}
                if (listPlayers.get(player).contains(3*8 + 3) && pioche.contains(3*8+7)){cardTapisChoice=3*8 + 3;}
                if (listPlayers.get(player).contains(0*8 + 6) && pioche.contains(0*8+7) && pioche.contains(0*8+3)){cardTapisChoice=0*8 + 6;}
                if (listPlayers.get(player).contains(1*8 + 6) && pioche.contains(1*8+7) && pioche.contains(1*8+3)){cardTapisChoice=1*8 + 6;}
                if (listPlayers.get(player).contains(2*8 + 6) && pioche.contains(2*8+7) && pioche.contains(2*8+3)){cardTapisChoice=2*8 + 6;}
                if (listPlayers.get(player).contains(3*8 + 6) && pioche.contains(3*8+7) && pioche.contains(3*8+3)){cardTapisChoice=3*8 + 6;}
                if (listPlayers.get(player).contains(0*8 + 5) && pioche.contains(0*8+7) && pioche.contains(0*8+3) && pioche.contains(0*8+6)){cardTapisChoice=0*8 + 5;}
                if (listPlayers.get(player).contains(1*8 + 5) && pioche.contains(1*8+7) && pioche.contains(1*8+3) && pioche.contains(1*8+6)){cardTapisChoice=1*8 + 5;}
                if (listPlayers.get(player).contains(2*8 + 5) && pioche.contains(2*8+7) && pioche.contains(2*8+3) && pioche.contains(2*8+6)){cardTapisChoice=2*8 + 5;}
                if (listPlayers.get(player).contains(3*8 + 5) && pioche.contains(3*8+7) && pioche.contains(3*8+3) && pioche.contains(3*8+6)){cardTapisChoice=3*8 + 5;}
                if (listPlayers.get(player).contains(0*8 + 4) && pioche.contains(0*8+7) && pioche.contains(0*8+3) && pioche.contains(0*8+6) && pioche.contains(0*8+5)){cardTapisChoice=0*8 + 4;}
                if (listPlayers.get(player).contains(1*8 + 4) && pioche.contains(1*8+7) && pioche.contains(1*8+3) && pioche.contains(1*8+6) && pioche.contains(1*8+5)){cardTapisChoice=1*8 + 4;}
                if (listPlayers.get(player).contains(2*8 + 4) && pioche.contains(2*8+7) && pioche.contains(2*8+3) && pioche.contains(2*8+6) && pioche.contains(2*8+5)){cardTapisChoice=2*8 + 4;}
                if (listPlayers.get(player).contains(3*8 + 4) && pioche.contains(3*8+7) && pioche.contains(3*8+3) && pioche.contains(3*8+6) && pioche.contains(3*8+5)){cardTapisChoice=3*8 + 4;}
                if (listPlayers.get(player).contains(0*8 + 2) && pioche.contains(0*8+7) && pioche.contains(0*8+3) && pioche.contains(0*8+6) && pioche.contains(0*8+5) && pioche.contains(0*8+4)){cardTapisChoice=0*8 + 2;}
                if (listPlayers.get(player).contains(1*8 + 2) && pioche.contains(1*8+7) && pioche.contains(1*8+3) && pioche.contains(1*8+6) && pioche.contains(1*8+5) && pioche.contains(1*8+4)){cardTapisChoice=1*8 + 2;}
                if (listPlayers.get(player).contains(2*8 + 2) && pioche.contains(2*8+7) && pioche.contains(2*8+3) && pioche.contains(2*8+6) && pioche.contains(2*8+5) && pioche.contains(2*8+4)){cardTapisChoice=2*8 + 2;}
                if (listPlayers.get(player).contains(3*8 + 2) && pioche.contains(3*8+7) && pioche.contains(3*8+3) && pioche.contains(3*8+6) && pioche.contains(3*8+5) && pioche.contains(3*8+4)){cardTapisChoice=3*8 + 2;}
            }

            // Joue une carte maîtresse d'une couleur non atout
            if ((cardTapisChoice==-1) && (tapisCards.size()==0) && (couleurAtout<5)) {
                // Leads a master card in a side suit. This chain uses else-if, so the first match
                // wins. It checks the four couleurNonAtout suits at each rank before moving down a
                // rank. A lower card counts as master only when every higher card of that suit is
                // in pioche.
                if (listPlayers.get(player).contains(couleurNonAtout0*8 + 7)){cardTapisChoice=couleurNonAtout0*8 + 7;}
                else if (listPlayers.get(player).contains(couleurNonAtout1*8 + 7)){cardTapisChoice=couleurNonAtout1*8 + 7;}
                else if (listPlayers.get(player).contains(couleurNonAtout2*8 + 7)){cardTapisChoice=couleurNonAtout2*8 + 7;}
                else if (listPlayers.get(player).contains(couleurNonAtout3*8 + 7)){cardTapisChoice=couleurNonAtout3*8 + 7;}
                else if (listPlayers.get(player).contains(couleurNonAtout0*8 + 3) && pioche.contains(couleurNonAtout0*8+7)){cardTapisChoice=couleurNonAtout0*8 + 3;}
                else if (listPlayers.get(player).contains(couleurNonAtout1*8 + 3) && pioche.contains(couleurNonAtout1*8+7)){cardTapisChoice=couleurNonAtout1*8 + 3;}
                else if (listPlayers.get(player).contains(couleurNonAtout2*8 + 3) && pioche.contains(couleurNonAtout2*8+7)){cardTapisChoice=couleurNonAtout2*8 + 3;}
                else if (listPlayers.get(player).contains(couleurNonAtout3*8 + 3) && pioche.contains(couleurNonAtout3*8+7)){cardTapisChoice=couleurNonAtout3*8 + 3;}
                else if (listPlayers.get(player).contains(couleurNonAtout0*8 + 6) && pioche.contains(couleurNonAtout0*8+7) && pioche.contains(couleurNonAtout0*8+3)){cardTapisChoice=couleurNonAtout0*8 + 6;}
                else if (listPlayers.get(player).contains(couleurNonAtout1*8 + 6) && pioche.contains(couleurNonAtout1*8+7) && pioche.contains(couleurNonAtout1*8+3)){cardTapisChoice=couleurNonAtout1*8 + 6;}
                else if (listPlayers.get(player).contains(couleurNonAtout2*8 + 6) && pioche.contains(couleurNonAtout2*8+7) && pioche.contains(couleurNonAtout2*8+3)){cardTapisChoice=couleurNonAtout2*8 + 6;}
                else if (listPlayers.get(player).contains(couleurNonAtout3*8 + 6) && pioche.contains(couleurNonAtout3*8+7) && pioche.contains(couleurNonAtout3*8+3)){cardTapisChoice=couleurNonAtout3*8 + 6;}
                else if (listPlayers.get(player).contains(couleurNonAtout0*8 + 5) && pioche.contains(couleurNonAtout0*8+7) && pioche.contains(couleurNonAtout0*8+3) && pioche.contains(couleurNonAtout0*8+6)){cardTapisChoice=couleurNonAtout0*8 + 5;}
                else if (listPlayers.get(player).contains(couleurNonAtout1*8 + 5) && pioche.contains(couleurNonAtout1*8+7) && pioche.contains(couleurNonAtout1*8+3) && pioche.contains(couleurNonAtout1*8+6)){cardTapisChoice=couleurNonAtout1*8 + 5;}
                else if (listPlayers.get(player).contains(couleurNonAtout2*8 + 5) && pioche.contains(couleurNonAtout2*8+7) && pioche.contains(couleurNonAtout2*8+3) && pioche.contains(couleurNonAtout2*8+6)){cardTapisChoice=couleurNonAtout2*8 + 5;}
                else if (listPlayers.get(player).contains(couleurNonAtout3*8 + 5) && pioche.contains(couleurNonAtout3*8+7) && pioche.contains(couleurNonAtout3*8+3) && pioche.contains(couleurNonAtout3*8+6)){cardTapisChoice=couleurNonAtout3*8 + 5;}
                else if (listPlayers.get(player).contains(couleurNonAtout0*8 + 4) && pioche.contains(couleurNonAtout0*8+7) && pioche.contains(couleurNonAtout0*8+3) && pioche.contains(couleurNonAtout0*8+6) && pioche.contains(couleurNonAtout0*8+5)){cardTapisChoice=couleurNonAtout0*8 + 4;}
                else if (listPlayers.get(player).contains(couleurNonAtout1*8 + 4) && pioche.contains(couleurNonAtout1*8+7) && pioche.contains(couleurNonAtout1*8+3) && pioche.contains(couleurNonAtout1*8+6) && pioche.contains(couleurNonAtout1*8+5)){cardTapisChoice=couleurNonAtout1*8 + 4;}
                else if (listPlayers.get(player).contains(couleurNonAtout2*8 + 4) && pioche.contains(couleurNonAtout2*8+7) && pioche.contains(couleurNonAtout2*8+3) && pioche.contains(couleurNonAtout2*8+6) && pioche.contains(couleurNonAtout2*8+5)){cardTapisChoice=couleurNonAtout2*8 + 4;}
                else if (listPlayers.get(player).contains(couleurNonAtout3*8 + 4) && pioche.contains(couleurNonAtout3*8+7) && pioche.contains(couleurNonAtout3*8+3) && pioche.contains(couleurNonAtout3*8+6) && pioche.contains(couleurNonAtout3*8+5)){cardTapisChoice=couleurNonAtout3*8 + 4;}
                else if (listPlayers.get(player).contains(couleurNonAtout0*8 + 2) && pioche.contains(couleurNonAtout0*8+7) && pioche.contains(couleurNonAtout0*8+3) && pioche.contains(couleurNonAtout0*8+6) && pioche.contains(couleurNonAtout0*8+5) && pioche.contains(couleurNonAtout0*8+4)){cardTapisChoice=couleurNonAtout0*8 + 2;}
                else if (listPlayers.get(player).contains(couleurNonAtout1*8 + 2) && pioche.contains(couleurNonAtout1*8+7) && pioche.contains(couleurNonAtout1*8+3) && pioche.contains(couleurNonAtout1*8+6) && pioche.contains(couleurNonAtout1*8+5) && pioche.contains(couleurNonAtout1*8+4)){cardTapisChoice=couleurNonAtout1*8 + 2;}
                else if (listPlayers.get(player).contains(couleurNonAtout2*8 + 2) && pioche.contains(couleurNonAtout2*8+7) && pioche.contains(couleurNonAtout2*8+3) && pioche.contains(couleurNonAtout2*8+6) && pioche.contains(couleurNonAtout2*8+5) && pioche.contains(couleurNonAtout2*8+4)){cardTapisChoice=couleurNonAtout2*8 + 2;}
                else if (listPlayers.get(player).contains(couleurNonAtout3*8 + 2) && pioche.contains(couleurNonAtout3*8+7) && pioche.contains(couleurNonAtout3*8+3) && pioche.contains(couleurNonAtout3*8+6) && pioche.contains(couleurNonAtout3*8+5) && pioche.contains(couleurNonAtout3*8+4)){cardTapisChoice=couleurNonAtout3*8 + 2;}
                else if (listPlayers.get(player).contains(couleurNonAtout0*8 + 1) && pioche.contains(couleurNonAtout0*8+7) && pioche.contains(couleurNonAtout0*8+3) && pioche.contains(couleurNonAtout0*8+6) && pioche.contains(couleurNonAtout0*8+5) && pioche.contains(couleurNonAtout0*8+4) && pioche.contains(couleurNonAtout0*8+2)){cardTapisChoice=couleurNonAtout0*8 + 1;}
                else if (listPlayers.get(player).contains(couleurNonAtout1*8 + 1) && pioche.contains(couleurNonAtout1*8+7) && pioche.contains(couleurNonAtout1*8+3) && pioche.contains(couleurNonAtout1*8+6) && pioche.contains(couleurNonAtout1*8+5) && pioche.contains(couleurNonAtout1*8+4) && pioche.contains(couleurNonAtout1*8+2)){cardTapisChoice=couleurNonAtout1*8 + 1;}
                else if (listPlayers.get(player).contains(couleurNonAtout2*8 + 1) && pioche.contains(couleurNonAtout2*8+7) && pioche.contains(couleurNonAtout2*8+3) && pioche.contains(couleurNonAtout2*8+6) && pioche.contains(couleurNonAtout2*8+5) && pioche.contains(couleurNonAtout2*8+4) && pioche.contains(couleurNonAtout2*8+2)){cardTapisChoice=couleurNonAtout2*8 + 1;}
                else if (listPlayers.get(player).contains(couleurNonAtout3*8 + 1) && pioche.contains(couleurNonAtout3*8+7) && pioche.contains(couleurNonAtout3*8+3) && pioche.contains(couleurNonAtout3*8+6) && pioche.contains(couleurNonAtout3*8+5) && pioche.contains(couleurNonAtout3*8+4) && pioche.contains(couleurNonAtout3*8+2)){cardTapisChoice=couleurNonAtout3*8 + 1;}
                else if (listPlayers.get(player).contains(couleurNonAtout0*8) && pioche.contains(couleurNonAtout0*8+7) && pioche.contains(couleurNonAtout0*8+3) && pioche.contains(couleurNonAtout0*8+6) && pioche.contains(couleurNonAtout0*8+5) && pioche.contains(couleurNonAtout0*8+4) && pioche.contains(couleurNonAtout0*8+2) && pioche.contains(couleurNonAtout0*8+1)){cardTapisChoice=couleurNonAtout0*8;}
                else if (listPlayers.get(player).contains(couleurNonAtout1*8) && pioche.contains(couleurNonAtout1*8+7) && pioche.contains(couleurNonAtout1*8+3) && pioche.contains(couleurNonAtout1*8+6) && pioche.contains(couleurNonAtout1*8+5) && pioche.contains(couleurNonAtout1*8+4) && pioche.contains(couleurNonAtout1*8+2) && pioche.contains(couleurNonAtout1*8+1)){cardTapisChoice=couleurNonAtout1*8;}
                else if (listPlayers.get(player).contains(couleurNonAtout2*8) && pioche.contains(couleurNonAtout2*8+7) && pioche.contains(couleurNonAtout2*8+3) && pioche.contains(couleurNonAtout2*8+6) && pioche.contains(couleurNonAtout2*8+5) && pioche.contains(couleurNonAtout2*8+4) && pioche.contains(couleurNonAtout2*8+2) && pioche.contains(couleurNonAtout2*8+1)){cardTapisChoice=couleurNonAtout2*8;}
                else if (listPlayers.get(player).contains(couleurNonAtout3*8) && pioche.contains(couleurNonAtout3*8+7) && pioche.contains(couleurNonAtout3*8+3) && pioche.contains(couleurNonAtout3*8+6) && pioche.contains(couleurNonAtout3*8+5) && pioche.contains(couleurNonAtout3*8+4) && pioche.contains(couleurNonAtout3*8+2) && pioche.contains(couleurNonAtout3*8+1)){cardTapisChoice=couleurNonAtout3*8;}
            }


            // Discard step, reached when no rule above picked a card. In all-trump mode it gives
            // up the first card found at each rank, in the order 7, 8, Q, K, 10, A, 9. A jack is
            // not in that list, so a hand holding only jacks falls through to the random pick.
            if (cardTapisChoice == -1) {
                if (couleurAtout == 5) {
                    // Défausse la plus faible carte
                    for (int i = 0; i < listPlayers.get(player).size(); i++) {
                        // Cards are cast from the raw ArrayList, and % 8 gives the rank index
                        // within the suit.
                        if (((Integer) listPlayers.get(player).get(i) % 8) == 0) {
                            cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                            break;
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 1) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 5) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 6) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 3) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 7) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 2) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    Log.d("playCardOrdi", "DEFAUSSE TA= " + cardTapisChoice);
                } else {
                    // Otherwise it discards non-trump cards from the lowest rank up: 7, 8, 9, J,
                    // Q, K, 10. Aces and every trump card are left out here, so a hand holding
                    // only those goes to the random pick.
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 0
                                    && (Integer) listPlayers.get(player).get(i) != (couleurAtout * 8 )) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 1
                                    && (Integer) listPlayers.get(player).get(i) != (couleurAtout * 8 + 1)) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 2
                                    && (Integer) listPlayers.get(player).get(i) != (couleurAtout * 8 + 2)) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 4
                                    && (Integer) listPlayers.get(player).get(i) != (couleurAtout * 8 + 4)) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 5
                                    && (Integer) listPlayers.get(player).get(i) != (couleurAtout * 8 + 5)) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 6
                                    && (Integer) listPlayers.get(player).get(i) != (couleurAtout * 8 + 6)) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    if (cardTapisChoice == -1) {
                        for (int i = 0; i < listPlayers.get(player).size(); i++) {
                            if (((Integer) listPlayers.get(player).get(i) % 8) == 3
                                    && (Integer) listPlayers.get(player).get(i) != (couleurAtout * 8 + 3)) {
                                cardTapisChoice = (Integer) listPlayers.get(player).get(i);
                                break;
                            }
                        }
                    }
                    Log.d("playCardOrdi", "DEFAUSSE NON TA ET NON ATOUT(" + player + ")= " + cardTapisChoice);
                }
            }

            // Last resort: a random card from the hand. An empty hand is reported and the activity
            // restarts without this seat playing. The try also covers Random.nextInt, which throws
            // IllegalArgumentException for a bound of 0.
            if (cardTapisChoice == -1) {
                if(listPlayers.get(player).size()<=0){
                    Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("BUG RND 0 "+listPlayers.get(player).size()));
                    startActivity(new Intent(PlayActivity.this, PlayActivity.class));
                    finish();
                    return;
                }
                try {
                    Random rand = new Random();
                    cardTapisChoice = (Integer) listPlayers.get(player).get(rand.nextInt(listPlayers.get(player).size()));
                } catch (Exception e){
                    // Only the first five characters of the exception text are kept in the
                    // reported event name.
                    Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("BUG RND 1 "+listPlayers.get(player).size()+" "+e.toString().substring(0,5)));
                    startActivity(new Intent(PlayActivity.this, PlayActivity.class));
                    finish();
                }
                Log.d("playCardOrdi", "CAS ULTIME= " + cardTapisChoice);
            }

            // Card images are mipmap resources named "c" plus the card value, for example c21.
            // getIdentifier returns 0 when no such resource exists.
            int resId = getResources().getIdentifier("c" + cardTapisChoice, "mipmap", getPackageName());
            try {
                myDrawable1 = getResources().getDrawable(resId);
            }catch (Exception e){
                Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("BUG getResources "));
                startActivity(new Intent(PlayActivity.this, PlayActivity.class));
                finish();
            }

            if (player == 1) {
                // The tags are distinct card values, so at most one of these plain ifs matches.
                if (i08.getTag().equals(cardTapisChoice)) {tapis.add(i08);tapisCards.add((Integer) i08.getTag());}
                if (i09.getTag().equals(cardTapisChoice)) {tapis.add(i09);tapisCards.add((Integer) i09.getTag());}
                if (i10.getTag().equals(cardTapisChoice)) {tapis.add(i10); tapisCards.add((Integer) i10.getTag());}
                if (i11.getTag().equals(cardTapisChoice)) {tapis.add(i11); tapisCards.add((Integer) i11.getTag());}
                if (i12.getTag().equals(cardTapisChoice)) {tapis.add(i12); tapisCards.add((Integer) i12.getTag());}
                if (i13.getTag().equals(cardTapisChoice)) {tapis.add(i13); tapisCards.add((Integer) i13.getTag());}
                if (i14.getTag().equals(cardTapisChoice)) {tapis.add(i14); tapisCards.add((Integer) i14.getTag());}
                if (i15.getTag().equals(cardTapisChoice)) {tapis.add(i15); tapisCards.add((Integer) i15.getTag());}
            } else if (player == 2) {
                if (i16.getTag().equals(cardTapisChoice)) {tapis.add(i16); tapisCards.add((Integer) i16.getTag());}
                else if (i17.getTag().equals(cardTapisChoice)) {tapis.add(i17); tapisCards.add((Integer) i17.getTag());}
                else if (i18.getTag().equals(cardTapisChoice)) {tapis.add(i18); tapisCards.add((Integer) i18.getTag());}
                else if (i19.getTag().equals(cardTapisChoice)) {tapis.add(i19); tapisCards.add((Integer) i19.getTag());}
                else if (i20.getTag().equals(cardTapisChoice)) {tapis.add(i20); tapisCards.add((Integer) i20.getTag());}
                else if (i21.getTag().equals(cardTapisChoice)) {tapis.add(i21); tapisCards.add((Integer) i21.getTag());}
                else if (i22.getTag().equals(cardTapisChoice)) {tapis.add(i22); tapisCards.add((Integer) i22.getTag());}
                else if (i23.getTag().equals(cardTapisChoice)) {tapis.add(i23); tapisCards.add((Integer) i23.getTag());}
            } else if (player == 3) {
                if (i24.getTag().equals(cardTapisChoice)) {tapis.add(i24); tapisCards.add((Integer) i24.getTag());}
                else if (i25.getTag().equals(cardTapisChoice)) {tapis.add(i25); tapisCards.add((Integer) i25.getTag());}
                else if (i26.getTag().equals(cardTapisChoice)) {tapis.add(i26); tapisCards.add((Integer) i26.getTag());}
                else if (i27.getTag().equals(cardTapisChoice)) {tapis.add(i27); tapisCards.add((Integer) i27.getTag());}
                else if (i28.getTag().equals(cardTapisChoice)) {tapis.add(i28); tapisCards.add((Integer) i28.getTag());}
                else if (i29.getTag().equals(cardTapisChoice)) {tapis.add(i29); tapisCards.add((Integer) i29.getTag());}
                else if (i30.getTag().equals(cardTapisChoice)) {tapis.add(i30); tapisCards.add((Integer) i30.getTag());}
                else if (i31.getTag().equals(cardTapisChoice)) {tapis.add(i31); tapisCards.add((Integer) i31.getTag());}
            }
            // Appended unconditionally to keep tapisNumPlayers the same length as the other tapis
            // lists.
            tapisNumPlayers.add(player);

            // The card just added to the table is always the last entry of tapis.
            tapis.get(tapis.size() - 1).getLayoutParams().width = maxWidthCard;
            tapis.get(tapis.size() - 1).getLayoutParams().height = maxHeightCard;

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            int[] locationCard = new int[2];
            tapis.get(tapis.size() - 1).getLocationInWindow(locationCard);

            if (player == 1) {
                int[] myIntLoc = new int[2];
                iCentre.getLocationOnScreen(myIntLoc);
                // The target offset moves the view from its current window position to the screen
                // centre, then adds a fixed per-seat shift so the four cards do not overlap. For
                // example, with width 1080, a card 167 wide and a window x of 900: -900 + (1080 -
                // 167) / 2 + 140 = -900 + 456 + 140 = -304.
                int x=(-locationCard[0])+(width-tapis.get(tapis.size() - 1).getWidth()) / 2+140;
                int y=(-locationCard[1])+(height-tapis.get(tapis.size() - 1).getHeight()) / 2-160;
                tapisFromXDelta.add(x);tapisFromYDelta.add(y);
                // setFillAfter keeps the card at its end position, because the view's layout
                // itself is not moved. The stored deltas are kept per trick entry, index-aligned
                // with tapis.
                myTranslateAnimation = new TranslateAnimation( 0, x, 0,y);
                myTranslateAnimation.setDuration(prefTimePlayCard);
                myTranslateAnimation.setFillAfter(true);
                ((LinearLayout)this.findViewById(R.id.p003)).bringToFront();
                ((LinearLayout)this.findViewById(R.id.p003Bis)).bringToFront();
            } else if (player == 2) {
                // Seat 2's card is shifted up and left of centre. The animation starts from width
                // / 2 - 100 and -200 instead of 0, so the card appears to come from the top of the
                // screen.
                int x=(-locationCard[0])+(width-tapis.get(tapis.size() - 1).getWidth()) / 2-110;
                int y=(-locationCard[1])+(height-tapis.get(tapis.size() - 1).getHeight()) / 2-220;
                tapisFromXDelta.add(x);tapisFromYDelta.add(y);
                myTranslateAnimation = new TranslateAnimation( width/2-100,x ,-200,y);
                myTranslateAnimation.setDuration(prefTimePlayCard);
                myTranslateAnimation.setFillAfter(true);
                ((LinearLayout)this.findViewById(R.id.p00)).bringToFront();
            } else if (player == 3) {
                int x=(-locationCard[0])+(width-tapis.get(tapis.size() - 1).getWidth()) / 2-170;
                int y=(-locationCard[1])+(height-tapis.get(tapis.size() - 1).getHeight()) / 2-160;
                tapisFromXDelta.add(x);tapisFromYDelta.add(y);
                // Seat 3's card starts at its own x and a y near mid-screen, then slides to its
                // spot left of centre.
                myTranslateAnimation = new TranslateAnimation( 0,x,-locationCard[1]+height/2-150,y);
                myTranslateAnimation.setDuration(prefTimePlayCard);
                myTranslateAnimation.setFillAfter(true);
                ((LinearLayout)this.findViewById(R.id.p001)).bringToFront();
                ((LinearLayout)this.findViewById(R.id.p001Bis)).bringToFront();
            }
            tapis.get(tapis.size() - 1).startAnimation(myTranslateAnimation);

            if (listPlayers.get(player).contains(cardTapisChoice)) {

            }
            // cardTapisChoice is an Integer, so this calls remove(Object) and deletes the card by
            // value. If it were an int, remove(int) would delete by index.
            listPlayers.get(player).remove(cardTapisChoice);
            // pioche and piocheNumPlayer grow together, so index i in both describes the same
            // played card.
            pioche.add(cardTapisChoice);
            piocheNumPlayer.add(player);
            addCardPiocheOrdonnee(cardTapisChoice, player);
            // Same suit formula as for the led card. In modes 4 and 5 no suit equals couleurAtout,
            // so nothing is added.
            if (((cardTapisChoice - cardTapisChoice % 8) / 8) == couleurAtout) {
                piocheAtout.add(cardTapisChoice);
            }
            // Records who played the queen (index 5) and king (index 6) of each suit. For example,
            // 13 = 1 * 8 + 5 is the queen of suit 1 and 14 is its king.
            if (cardTapisChoice == 5){belote0=player;}
            if (cardTapisChoice == 6){rebelote0=player;}
            if (cardTapisChoice == 13){belote1=player;}
            if (cardTapisChoice == 14){rebelote1=player;}
            if (cardTapisChoice == 21){belote2=player;}
            if (cardTapisChoice == 22){rebelote2=player;}
            if (cardTapisChoice == 29){belote3=player;}
            if (cardTapisChoice == 30){rebelote3=player;}

            // The Runnable needs a final copy of the seat.
            final int finalPlayer = player;
            // After the fourth card of a trick the pause is 1500 ms so the full trick stays
            // visible. It is 400 ms when seat 3 has just played into an unfinished trick and the
            // human is next.
            int delai = 1500;
            if (tapis.size() < 4) {
                if (player==3){
                    delai = 400;
                }
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tapis.size() < 4) {
                        // Seats pass turns in order 1, 2, 3, then to the human at seat 0.
                        if (finalPlayer < 3) {

                            // With announcements on, they are handled exactly once, when the fifth
                            // card of the deal has been played, which is the first card of the
                            // second trick. Play then resumes from getAnnonces rather than here.
                            if ((pioche.size() == 5) && prefIsAnnonce) {
                                getAnnonces(finalPlayer);
                            } else {
                                playCardOrdi(finalPlayer + 1);
                            }
                        } else {

                            if ((pioche.size() == 5) && prefIsAnnonce) {
                                getAnnonces(0);
                            } else {
                                activateCardsPlayer0();
                            }
                        }
                    } else {
                        // The trick is complete: it is scored before deleteCardsPioche clears the
                        // table.
                        winner = getVainqueurTapis();
                        updateScore(winner);

                        deleteCardsPioche();

                        // A further 500 ms pause before the next trick.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The deal ends only when all four hands are empty.
                                if ((player0.size() == 0) && (player1.size() == 0) && (player2.size() == 0) && (player3.size() == 0)) {
                                    getTextEnd();
                                } else {
                                    // The seat that won the trick leads next. A computer seat
                                    // leads through this method and seat 0 through the human's
                                    // controls.
                                    if (winner > 0) {
                                        playCardOrdi(winner);
                                    } else {
                                        activateCardsPlayer0();
                                    }
                                }
                            }
                        }, 500);
                    }
                }
            }, delai);
        }
    }

    /**
     * Writes intCarte into piocheOrdonnee at the slot for seat joueurCourant, so the trick is
     * stored in seat order, not in the order the cards were played. tapis must already hold this
     * card and pioche must already be grown to match, because both sizes are used to find the
     * slot.
     */
    protected void addCardPiocheOrdonnee (int intCarte, int joueurCourant) {
        // With one card down, the slot is pioche.size() - 1 + joueurCourant. Example:
        // pioche.size() = 5 and joueurCourant = 2 gives slot 6.
        if (tapis.size() == 1) {
            piocheOrdonnee.set(pioche.size() - 1 + joueurCourant, intCarte);
        } else if (tapis.size() == 2) {
            if (joueurCourant == 0) {
                piocheOrdonnee.set(pioche.size() - 1 - 1, intCarte);
            } else if (joueurCourant == 1) {
                piocheOrdonnee.set(pioche.size() - 1, intCarte);
            } else if (joueurCourant == 2) {
                piocheOrdonnee.set(pioche.size() - 1 +1, intCarte);
            } else if (joueurCourant == 3) {
                piocheOrdonnee.set(pioche.size() - 1 +2, intCarte);
            }
        } else if (tapis.size() == 3) {
            if (joueurCourant == 0) {
                piocheOrdonnee.set(pioche.size() - 1 - 2, intCarte);
            } else if (joueurCourant == 1) {
                piocheOrdonnee.set(pioche.size() - 1 - 1, intCarte);
            } else if (joueurCourant == 2) {
                piocheOrdonnee.set(pioche.size() - 1, intCarte);
            } else if (joueurCourant == 3) {
                piocheOrdonnee.set(pioche.size() - 1 + 1, intCarte);
            }
        }  else if (tapis.size() == 4) {
            if (joueurCourant == 0) {
                piocheOrdonnee.set(pioche.size() - 1 - 3, intCarte);
            } else if (joueurCourant == 1) {
                piocheOrdonnee.set(pioche.size() - 1 - 2, intCarte);
            } else if (joueurCourant == 2) {
                piocheOrdonnee.set(pioche.size() - 1 - 1, intCarte);
            } else if (joueurCourant == 3) {
                piocheOrdonnee.set(pioche.size() - 1, intCarte);
            }
        }
    }

    // Card value % 8: 0=7, 1=8, 2=9, 3=10, 4=J, 5=Q, 6=K, 7=A
    protected int getCardTourAtoutByOrdi(int intAtout, int joueurCourant) {
        int carte = -1;

        Integer intBestAtout = getBestAtoutTapis();
        // Last to play: over-trump with the lowest trump that still beats the best one on the table
        if (tapisCards.size() == 3 && intBestAtout > -1) {

            // Each branch lists the ranks above intBestAtout, weakest first: 8, Q, K, 10, A, 9, J.
            // If none is held, carte stays -1 and the fallback below decides.
            if (intBestAtout == 0) {
                if (listPlayers.get(joueurCourant).contains(1 + intAtout * 8)) {
                    carte = 1 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(5 + intAtout * 8)) {
                    carte = 5 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(6 + intAtout * 8)) {
                    carte = 6 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(3 + intAtout * 8)) {
                    carte = 3 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(7 + intAtout * 8)) {
                    carte = 7 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                    carte = 2 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(4 + intAtout * 8)) {
                    carte = 4 + intAtout * 8;
                }
            } else if (intBestAtout == 1) {
                if (listPlayers.get(joueurCourant).contains(5 + intAtout * 8)) {
                    carte = 5 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(6 + intAtout * 8)) {
                    carte = 6 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(3 + intAtout * 8)) {
                    carte = 3 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(7 + intAtout * 8)) {
                    carte = 7 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                    carte = 2 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(4 + intAtout * 8)) {
                    carte = 4 + intAtout * 8;
                }
            } else if (intBestAtout == 5) {
                if (listPlayers.get(joueurCourant).contains(6 + intAtout * 8)) {
                    carte = 6 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(3 + intAtout * 8)) {
                    carte = 3 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(7 + intAtout * 8)) {
                    carte = 7 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                    carte = 2 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(4 + intAtout * 8)) {
                    carte = 4 + intAtout * 8;
                }
            } else if (intBestAtout == 6) {
                if (listPlayers.get(joueurCourant).contains(3 + intAtout * 8)) {
                    carte = 3 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(7 + intAtout * 8)) {
                    carte = 7 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                    carte = 2 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(4 + intAtout * 8)) {
                    carte = 4 + intAtout * 8;
                }
            } else if (intBestAtout == 3) {
                if (listPlayers.get(joueurCourant).contains(7 + intAtout * 8)) {
                    carte = 7 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                    carte = 2 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(4 + intAtout * 8)) {
                    carte = 4 + intAtout * 8;
                }
            } else if (intBestAtout == 7) {
                if (listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                    carte = 2 + intAtout * 8;
                } else if (listPlayers.get(joueurCourant).contains(4 + intAtout * 8)) {
                    carte = 4 + intAtout * 8;
                }
            } else if (intBestAtout == 2) {
                if (listPlayers.get(joueurCourant).contains(4 + intAtout * 8)) {
                    carte = 4+ intAtout * 8;
                }
            }
        }
        // Runs when no over-trump was chosen or fewer than three cards are on the table. The first
        // matching rule wins, so the order of these branches is the play priority.
        if (carte == -1) {
            if (listPlayers.get(joueurCourant).contains(4 + intAtout * 8)) {
                carte = 4 + intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(2 + intAtout * 8) && !tapisCards.contains(4 + intAtout * 8) && (pioche.contains(4 + intAtout * 8) || tapisCards.size() == 3)) {
                carte = 2 + intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(7 + intAtout * 8) && !tapisCards.contains(2 + intAtout * 8) && !tapisCards.contains(4 + intAtout * 8) && ((pioche.contains(2 + intAtout * 8) && pioche.contains(4 + intAtout * 8)) || tapisCards.size() == 3)) {
                carte = 7 + intAtout * 8;
            } else if (intBestAtout == 7+ intAtout * 8 && listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                carte = 2 + intAtout * 8;
            } else if (intBestAtout == 3+ intAtout * 8 && listPlayers.get(joueurCourant).contains(7 + intAtout * 8)) {
                carte = 7 + intAtout * 8;
            } else if (intBestAtout == 3+ intAtout * 8 && listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                carte = 2 + intAtout * 8;
            } else if (intBestAtout == 6+ intAtout * 8 && listPlayers.get(joueurCourant).contains(3 + intAtout * 8)) {
                carte = 3 + intAtout * 8;
            } else if (intBestAtout == 6+ intAtout * 8 && listPlayers.get(joueurCourant).contains(7 + intAtout * 8)) {
                carte = 7 + intAtout * 8;
            } else if (intBestAtout == 6+ intAtout * 8 && listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                carte = 2 + intAtout * 8;
            } else if (intBestAtout == 5+ intAtout * 8 && listPlayers.get(joueurCourant).contains(6 + intAtout * 8)) {
                carte = 6 + intAtout * 8;
            } else if (intBestAtout == 5+ intAtout * 8 && listPlayers.get(joueurCourant).contains(3 + intAtout * 8)) {
                carte = 3 + intAtout * 8;
            } else if (intBestAtout == 5+ intAtout * 8 && listPlayers.get(joueurCourant).contains(7 + intAtout * 8)) {
                carte = 7 + intAtout * 8;
            } else if (intBestAtout == 5+ intAtout * 8 && listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                carte = 2 + intAtout * 8;
            } else if (intBestAtout == 1+ intAtout * 8 && listPlayers.get(joueurCourant).contains(5 + intAtout * 8)) {
                carte = 5 + intAtout * 8;
            } else if (intBestAtout == 1+ intAtout * 8 && listPlayers.get(joueurCourant).contains(6 + intAtout * 8)) {
                carte = 6 + intAtout * 8;
            } else if (intBestAtout == 1+ intAtout * 8 && listPlayers.get(joueurCourant).contains(3 + intAtout * 8)) {
                carte = 3 + intAtout * 8;
            } else if (intBestAtout == 1+ intAtout * 8 && listPlayers.get(joueurCourant).contains(7 + intAtout * 8)) {
                carte = 7 + intAtout * 8;
            } else if (intBestAtout == 1+ intAtout * 8 && listPlayers.get(joueurCourant).contains(2 + intAtout * 8)) {
                carte = 2 + intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(0+ intAtout * 8)) {
                carte = 0+ intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(1+ intAtout * 8)) {
                carte = 1+ intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(5+ intAtout * 8)) {
                carte = 5+ intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(6+ intAtout * 8)) {
                carte = 6+ intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(3+ intAtout * 8)) {
                carte = 3+ intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(7+ intAtout * 8)) {
                carte = 7+ intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(2+ intAtout * 8)) {
                carte = 2+ intAtout * 8;
            } else if (listPlayers.get(joueurCourant).contains(4+ intAtout * 8)) {
                carte = 4+ intAtout * 8;
            }
        }
        return carte;
    }

    /**
     * Sets the width and height in pixels on the existing layout params, so the view must already
     * have params set. The same view is returned so calls can be chained.
     */
    protected ImageView changeSizeImageView(ImageView imageView) {
        imageView.getLayoutParams().width = 100;
        imageView.getLayoutParams().height = 200;
        return imageView;
    }

    /**
     * Adds the points of the cards in tapisCards to the team that won the trick. Seats 0 and 2 are
     * NOUS and seats 1 and 3 are EUX. It then records the trick in piocheVainqueur and
     * piocheVainqueurPoints and shows a score label that fades out.
     */
    protected void updateScore(int intNumeroJoueurQuiAGagnePli) {
        ImageView joueur1 = findViewById(R.id.joueur1);
        ImageView joueur2 = findViewById(R.id.joueur2);
        ImageView joueur3 = findViewById(R.id.joueur3);
        joueur1.setAlpha((float) 0.3);
        joueur2.setAlpha((float) 0.3);
        joueur3.setAlpha((float) 0.3);
        int nbPointPiocheVainqueur = 0;
        // couleurAtout 0 to 3 is a trump suit, 4 is no trump and 5 is all trump.
        if (prefIsTotalPoint162 && couleurAtout == 4) {
            // No trump, card points scaled so that a deal totals 162
            for (int var = 0; var < tapisCards.size(); var+=1) {
                int intPoint = 0;
                if (tapisCards.get(var)%8 == 7) {
                    intPoint = 19;
                } else if (tapisCards.get(var)%8 == 3) {
                    intPoint = 10;
                } else if (tapisCards.get(var)%8 == 6) {
                    intPoint = 4;
                } else if (tapisCards.get(var)%8 == 5) {
                    intPoint = 3;
                } else if (tapisCards.get(var)%8 == 4) {
                    intPoint = 2;
                }
                // Adds 10 to the fourth card of the trick when pioche holds 32 cards, so this
                // counts once per deal, on the last trick. It only works if pioche is filled
                // before this method is called.
                if (pioche.size() == 32 && var == 3) {
                    intPoint += 10;
                }
                if (intNumeroJoueurQuiAGagnePli == 0 || intNumeroJoueurQuiAGagnePli == 2) {
                    intTotalDonneNous += intPoint;
                } else {
                    intTotalDonneEux += intPoint;
                }
                nbPointPiocheVainqueur += intPoint;
            }
        } else if (prefIsTotalPoint162 && couleurAtout == 5) {
            // All trump, card points scaled so that a deal totals 162
            for (int var = 0; var < tapisCards.size(); var+=1) {
                int intPoint = 0;
                if (tapisCards.get(var)%8 == 4) {
                    intPoint = 14;
                } else if (tapisCards.get(var)%8 == 2) {
                    intPoint = 9;
                } else if (tapisCards.get(var)%8 == 7) {
                    intPoint = 6;
                } else if (tapisCards.get(var)%8 == 3) {
                    intPoint = 5;
                } else if (tapisCards.get(var)%8 == 6) {
                    intPoint = 3;
                } else if (tapisCards.get(var)%8 == 5) {
                    intPoint = 1;
                }
                if (pioche.size() == 32 && var == 3) {
                    intPoint += 10;
                }
                if (intNumeroJoueurQuiAGagnePli == 0 || intNumeroJoueurQuiAGagnePli == 2) {
                    intTotalDonneNous += intPoint;
                } else {
                    intTotalDonneEux += intPoint;
                }
                nbPointPiocheVainqueur += intPoint;
            }
        } else {
            for (int var = 0; var < tapisCards.size(); var+=1) {
                int intPoint = 0;
                // In all trump, every J and every 9 scores as a trump card. The % 8 test must come
                // before the single-suit checks and the plain J test, or a J would score 2 instead
                // of 20.
                if (couleurAtout == 5 && tapisCards.get(var)%8 == 4){
                    intPoint = 20;
                } else if (couleurAtout == 5 && tapisCards.get(var)%8 == 2){
                    intPoint = 14;
                } else if (tapisCards.get(var) == couleurAtout  * 8 + 4) {
                    intPoint = 20;
                } else if (tapisCards.get(var) == couleurAtout  * 8 + 2) {
                    intPoint = 14;
                } else if (tapisCards.get(var)%8 == 7) {
                    intPoint = 11;
                } else if (tapisCards.get(var)%8 == 3) {
                    intPoint = 10;
                } else if (tapisCards.get(var)%8 == 6) {
                    intPoint = 4;
                } else if (tapisCards.get(var)%8 == 5) {
                    intPoint = 3;
                } else if (tapisCards.get(var)%8 == 4) {
                    intPoint = 2;
                }
                if (pioche.size() == 32 && var == 3) {
                    intPoint += 10;
                }

                if (intNumeroJoueurQuiAGagnePli == 0 || intNumeroJoueurQuiAGagnePli == 2) {
                    intTotalDonneNous += intPoint;
                } else {
                    intTotalDonneEux += intPoint;
                }
                nbPointPiocheVainqueur += intPoint;
            }
        }
        // The two lists grow together, one entry per trick, so index i of each refers to the same
        // trick.
        piocheVainqueur.add(intNumeroJoueurQuiAGagnePli);
        piocheVainqueurPoints.add(nbPointPiocheVainqueur);


        RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        r.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, title.getId());

        textViewScore = new TextView(PlayActivity.this);
        textViewScore.clearAnimation();
        textViewScore.setText("");

        // The belote bonus is worked out again from scratch on every trick and cleared after it is
        // shown, so it is never added into the deal totals here. getTextEnd counts
        // intBeloteJoueur0 again from 0.
        intBeloteNous = 0;
        intBeloteEux = 0;

        // Counts 20 only when the same seat holds both belote0 and rebelote0, and that seat is at
        // least 0. This applies to the trump suit, or to every suit in all trump.
        if ((couleurAtout == 0 || couleurAtout == 5) && belote0 == rebelote0 && rebelote0 > -1) {
            if (belote0 == 0) {
                intBeloteJoueur0 += 20;
            }
            if (belote0 == 0 || belote0 == 2) {
                intBeloteNous += 20;
            } else {
                intBeloteEux += 20;
            }
        }

        if ((couleurAtout == 1 || couleurAtout == 5) && belote1 == rebelote1 && rebelote1 > -1) {
            if (belote1 == 0) {
                intBeloteJoueur0 += 20;
            }
            if (belote1 == 0 || belote1 == 2) {
                intBeloteNous += 20;
            } else {
                intBeloteEux += 20;
            }
        }

        if ((couleurAtout == 2 || couleurAtout == 5) && belote2 == rebelote2 && rebelote2 > -1) {
            if (belote2 == 0) {
                intBeloteJoueur0 += 20;
            }
            if (belote2 == 0 || belote2 == 2) {
                intBeloteNous += 20;
            } else {
                intBeloteEux += 20;
            }
        }

        if ((couleurAtout == 3 || couleurAtout == 5) && belote3 == rebelote3 && rebelote3 > -1) {
            if (belote3 == 0) {
                intBeloteJoueur0 += 20;
            }
            if (belote3 == 0 || belote3 == 2) {
                intBeloteNous += 20;
            } else {
                intBeloteEux += 20;
            }
        }




        if (isDisplayScore) {
            // The figure in parentheses is the belote plus the announcements. It is shown only for
            // a team whose bonus is above 0.
            if (intBeloteNous + intAnnonceNous > 0 && intBeloteEux + intAnnonceEux > 0) {
                textViewScore.setText(getString(R.string.NOUS) + " = " + intTotalDonneNous + " (" + (intBeloteNous + intAnnonceNous) + ") | " + getString(R.string.EUX) + " = " + intTotalDonneEux+ " (" + (intBeloteEux + intAnnonceEux) + ")");
            } else if (intBeloteNous + intAnnonceNous > 0) {
                textViewScore.setText(getString(R.string.NOUS) + " = " + intTotalDonneNous + " (" + (intBeloteNous + intAnnonceNous) + ") | " + getString(R.string.EUX) + " = " + intTotalDonneEux + " ");
            } else if (intBeloteEux + intAnnonceEux > 0) {
                textViewScore.setText(getString(R.string.NOUS) + " = " + intTotalDonneNous + " | " + getString(R.string.EUX) + " = " + intTotalDonneEux+ " (" + (intBeloteEux + intAnnonceEux) + ")");
            } else {
                textViewScore.setText(getString(R.string.NOUS) + " = " + intTotalDonneNous + " | " + getString(R.string.EUX) + " = " + intTotalDonneEux + " ");
            }
        }



        intBeloteNous = 0;
        intBeloteEux = 0;

        // A new TextView and LinearLayout are added to rl on every trick and never removed here.
        // fillAfter leaves each one invisible once the fade ends.
        textViewScore.setBackgroundColor(Color.parseColor("#00000000"));
        textViewScore.setTextColor(Color.parseColor("#FFFFFF"));
        LinearLayout linearLayout = new LinearLayout(PlayActivity.this);
        linearLayout.addView(textViewScore);
        linearLayout.setLayoutParams(r);
        linearLayout.bringToFront();

        rl.addView(linearLayout);

        AnimationSet set = new AnimationSet(true);
        // This translation is never added to the set, so only the alpha fade runs.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,-15);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        Animation animation = new AlphaAnimation(1.0f,0.0f);
        animation.setDuration(5000);
        animation.setFillAfter(true);
        set.addAnimation(animation);
        set.setFillAfter(true);
        textViewScore.startAnimation(set);
    }

    /**
     * Get the player number of the winner of the cards on the table
     *
     * @return Player number from tapisNumPlayers
     */
    protected Integer getVainqueurTapis() {
        ImageView firstTarget = tapis.get(0);
        Integer firstPlayed = tapisCards.get(0);
        Integer firstColor = 0;
        Integer index=0;

        // isAtout is reset on every call and ends true only when the colour led is trump, or when
        // couleurAtout is 5.
        isAtout = false;

        // couleur de la première carte jouée
        if (couleurAtout == 5) {
            isAtout = true;
            // With colour 5, every colour counts as trump, so the winner is looked for in the
            // colour led. For example, card 19 gives (19 - 3) / 8 = 2.
            firstColor = (tapisCards.get(0) - tapisCards.get(0)%8)/8;
        } else if (firstPlayed >= 24 && firstPlayed < 32) {
            firstColor = 3;
            if (couleurAtout == 3) {
                isAtout = true;
            }
        } else if (firstPlayed >= 16 && firstPlayed < 24) {
            firstColor = 2;
            if (couleurAtout == 2) {
                isAtout = true;
            }
        } else if (firstPlayed >= 8 && firstPlayed < 16) {
            firstColor = 1;
            if (couleurAtout == 1) {
                isAtout = true;
            }
        } else {
            firstColor = 0;
            if (couleurAtout == 0) {
                isAtout = true;
            }
        }
        Integer vainqueurEntier = 0;
        if(isAtout) {
            // The first check that matches wins, so this order is the trump rank order: offsets 4,
            // 2, 7, 3, 6, 5, 1, 0. The final else assumes offset 0 was played.
            if (tapisCards.contains(4+firstColor*8)) {
                vainqueurEntier = 4+firstColor*8;
            }else if (tapisCards.contains(2+firstColor*8)) {
                vainqueurEntier = 2+firstColor*8;
            }else if (tapisCards.contains(7+firstColor*8)) {
                vainqueurEntier = 7+firstColor*8;
            }else if (tapisCards.contains(3+firstColor*8)) {
                vainqueurEntier = 3+firstColor*8;
            }else if (tapisCards.contains(6+firstColor*8)) {
                vainqueurEntier = 6+firstColor*8;
            }else if (tapisCards.contains(5+firstColor*8)) {
                vainqueurEntier = 5+firstColor*8;
            }else if (tapisCards.contains(1+firstColor*8)) {
                vainqueurEntier = 1+firstColor*8;
            }else {
                vainqueurEntier = 0+firstColor*8;
            }
        }else{
            // When the colour led is not trump, any trump card on the table beats it, so the trump
            // colour is scanned first. When couleurAtout is 4, ids 32 to 39 never occur, so the
            // scan falls through to the colour led.
            if (tapisCards.contains(4+couleurAtout*8)) {
                vainqueurEntier = 4+couleurAtout*8;
            }else if (tapisCards.contains(2+couleurAtout*8)) {
                vainqueurEntier = 2+couleurAtout*8;
            }else if (tapisCards.contains(7+couleurAtout*8)) {
                vainqueurEntier = 7+couleurAtout*8;
            }else if (tapisCards.contains(3+couleurAtout*8)) {
                vainqueurEntier = 3+couleurAtout*8;
            }else if (tapisCards.contains(6+couleurAtout*8)) {
                vainqueurEntier = 6+couleurAtout*8;
            }else if (tapisCards.contains(5+couleurAtout*8)) {
                vainqueurEntier = 5+couleurAtout*8;
            }else if (tapisCards.contains(1+couleurAtout*8)) {
                vainqueurEntier = 1+couleurAtout*8;
            }else if (tapisCards.contains(couleurAtout*8)) {
                vainqueurEntier = couleurAtout*8;
            }else{
                // With no trump on the table, the highest card of the colour led wins, in the
                // order 7, 3, 6, 5, 4, 2, 1, 0. Cards of other colours never win.
                if (tapisCards.contains(7+firstColor*8)) {
                    vainqueurEntier = 7+firstColor*8;
                }else if (tapisCards.contains(3+firstColor*8)) {
                    vainqueurEntier = 3+firstColor*8;
                }else if (tapisCards.contains(6+firstColor*8)) {
                    vainqueurEntier = 6+firstColor*8;
                }else if (tapisCards.contains(5+firstColor*8)) {
                    vainqueurEntier = 5+firstColor*8;
                }else if (tapisCards.contains(4+firstColor*8)) {
                    vainqueurEntier = 4+firstColor*8;
                }else if (tapisCards.contains(2+firstColor*8)) {
                    vainqueurEntier = 2+firstColor*8;
                }else if (tapisCards.contains(1+firstColor*8)) {
                    vainqueurEntier = 1+firstColor*8;
                }else {
                    vainqueurEntier = 0+firstColor*8;
                }

            }
        }
        // indexOf finds the winning card's position, which is the same position in
        // tapisNumPlayers.
        index = tapisCards.indexOf(vainqueurEntier);
        return tapisNumPlayers.get(index);
    }

    /**
     * Sorts player 0's hand for display, one colour block at a time, and returns the result. Card
     * ids run 0 to 31, and the colour is id / 8. The order of the OrderPlayer0ByColor calls in
     * each branch sets the order of the blocks, because each call appends to the same playerTmp.
     * The aRemplacer argument is not read here. If intCouleurPrise matches no branch, for example
     * the initial -1, the result is a new empty list.
     */
    protected ArrayList<Integer> OrderPlayer0(ArrayList<Integer> myPlayer, int aRemplacer) {
        playerTmp = new ArrayList<Integer>();
        // This is the base card id of the trump colour, passed on to OrderPlayer0ByColor. For
        // example, colour 2 gives 16, and colour 5 gives 40. Colour 4 gives 32, which lies outside
        // every 8-card range, so all four colours are sorted in the plain order.
        int tmpCardAtout = this.intCouleurPrise*8;
        boolean isBlocDejaPlace = false;
        // Colour 5 is handled by OrderPlayer0ByColor's == 5*8 test, so every colour block is
        // sorted in the trump order.
        if (this.intCouleurPrise == 5) {
            couleurAtout =  this.intCouleurPrise;
            couleurNonAtout0 = -1;
            couleurNonAtout1 = -1;
            couleurNonAtout2 = -1;
            couleurNonAtout3 = -1;
            playerTmp = OrderPlayer0ByColor(myPlayer, 0, tmpCardAtout);
            // Sans aucune carte de 16 à 23, on place directement les cartes de 8 à 15
            if ( !myPlayer.contains(16) && !myPlayer.contains(17) && !myPlayer.contains(18) && !myPlayer.contains(19)
            &&    !myPlayer.contains(20)   && !myPlayer.contains(21)   && !myPlayer.contains(22)   && !myPlayer.contains(23)) {
                // An offset of 16 selects cards 8 to 15, because the range is 24 - 16 to 31 - 16.
                playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
                isBlocDejaPlace = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);
            }

            // An offset of 24 here selects cards 0 to 7.
            playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
            if (!isBlocDejaPlace) {
                // Cards 8 to 15 are added last when the earlier test did not already place them.
                playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
            }
        } else if (this.intCouleurPrise == 4) {
            couleurAtout =  this.intCouleurPrise;
            couleurNonAtout0 = 0;
            couleurNonAtout1 = 1;
            couleurNonAtout2 = 2;
            couleurNonAtout3 = 3;
            playerTmp = OrderPlayer0ByColor(myPlayer, 0, tmpCardAtout);
            // Same block ordering as colour 5. Because 32 matches no range, every block uses the
            // plain order.
            if ( !myPlayer.contains(16) && !myPlayer.contains(17) && !myPlayer.contains(18) && !myPlayer.contains(19)
                    &&    !myPlayer.contains(20)   && !myPlayer.contains(21)   && !myPlayer.contains(22)   && !myPlayer.contains(23)) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
                isBlocDejaPlace = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);
            }
            playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
            if (!isBlocDejaPlace) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
            }
        } else if (this.intCouleurPrise == 3) {
            couleurAtout = this.intCouleurPrise;
            couleurNonAtout0 = 0;
            couleurNonAtout1 = 1;
            couleurNonAtout2 = 2;
            couleurNonAtout3 = -1;
            playerTmp = OrderPlayer0ByColor(myPlayer, 0, tmpCardAtout);
            if ( !myPlayer.contains(16) && !myPlayer.contains(17) && !myPlayer.contains(18) && !myPlayer.contains(19)
                    &&    !myPlayer.contains(20)   && !myPlayer.contains(21)   && !myPlayer.contains(22)   && !myPlayer.contains(23)) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);

                isBlocDejaPlace = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);

            }
            playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
            if (!isBlocDejaPlace) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
            }
        } else if (this.intCouleurPrise == 2) {
            couleurAtout = this.intCouleurPrise;
            couleurNonAtout0 = 0;
            couleurNonAtout1 = 1;
            couleurNonAtout2 = 3;
            couleurNonAtout3 = -1;
            // With colour 2 as trump, the first block is cards 16 to 23, the trump block, sorted
            // in the trump order. The test then looks at 24 to 31 instead of 16 to 23.
            playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);
            if ( !myPlayer.contains(24) && !myPlayer.contains(25) && !myPlayer.contains(26) && !myPlayer.contains(27)
                    &&    !myPlayer.contains(28)   && !myPlayer.contains(29)   && !myPlayer.contains(30)   && !myPlayer.contains(31)) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
                isBlocDejaPlace = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 0, tmpCardAtout);
            }

            playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
            if (!isBlocDejaPlace) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
            }
        } else if (this.intCouleurPrise == 1) {
            couleurAtout = this.intCouleurPrise;
            couleurNonAtout0 = 0;
            couleurNonAtout1 = 2;
            couleurNonAtout2 = 3;
            couleurNonAtout3 = -1;
            // An offset of 16 starts the hand with cards 8 to 15, the trump block for colour 1.
            playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
            if ( !myPlayer.contains(24) && !myPlayer.contains(25) && !myPlayer.contains(26) && !myPlayer.contains(27)
                    &&    !myPlayer.contains(28)   && !myPlayer.contains(29)   && !myPlayer.contains(30)   && !myPlayer.contains(31)) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
                isBlocDejaPlace = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 0, tmpCardAtout);
            }
            playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);
            if (!isBlocDejaPlace) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
            }
        } else if (this.intCouleurPrise == 0) {
            couleurAtout = this.intCouleurPrise;
            couleurNonAtout0 = 1;
            couleurNonAtout1 = 2;
            couleurNonAtout2 = 3;
            couleurNonAtout3 = -1;
            // An offset of 24 starts the hand with cards 0 to 7, the trump block for colour 0.
            playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
            if ( !myPlayer.contains(16) && !myPlayer.contains(17) && !myPlayer.contains(18) && !myPlayer.contains(19)
                    &&    !myPlayer.contains(20)   && !myPlayer.contains(21)   && !myPlayer.contains(22)   && !myPlayer.contains(23)) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
                isBlocDejaPlace = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);
            }
            playerTmp = OrderPlayer0ByColor(myPlayer, 0, tmpCardAtout);
            if (!isBlocDejaPlace) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
            }
        }

        return playerTmp;

    }

    /**
     * Appends to the field playerTmp the cards from 24 - aRemplacer to 31 - aRemplacer that are in
     * myPlayer, ordered strongest first. For example, aRemplacer 8 covers 16 to 23, and aRemplacer
     * 24 covers 0 to 7. baseCarteAtout is the first card id of the trump block (intCouleurPrise*8),
     * or 5*8 for tout atout. playerTmp must already be non-null before this is called.
     * Cards already present are skipped, so repeating a range adds nothing.
     */
    protected ArrayList<Integer> OrderPlayer0ByColor(ArrayList<Integer> myPlayer, int aRemplacer, int baseCarteAtout) {
        // Ajoute à playerTmp les cartes de 24 - aRemplacer à 31 - aRemplacer présentes dans la main
        int carteSept = 24 - aRemplacer;
        int carteAs = 31 - aRemplacer;
        int carteDix = 27 - aRemplacer;
        int carteRoi = 30 - aRemplacer;
        int carteValet = 28 - aRemplacer;
        int carteNeuf = 26 - aRemplacer;
        int carteDame = 29 - aRemplacer;
        int carteHuit = 25 - aRemplacer;

        // This is the trump block, or every block when the base is 40. The trump rank order is
        // valet, neuf, as, dix, roi, dame, huit, sept, the same order getVainqueurTapis uses to
        // pick a trump winner.
        if ((baseCarteAtout >= carteSept && baseCarteAtout < 32 - aRemplacer) || baseCarteAtout == 5*8) {
            if (myPlayer.contains(carteValet) && !playerTmp.contains(carteValet)) {
                playerTmp.add(carteValet);
            }
            if (myPlayer.contains(carteNeuf) && !playerTmp.contains(carteNeuf)) {
                playerTmp.add(carteNeuf);
            }
            if (myPlayer.contains(carteAs) && !playerTmp.contains(carteAs)) {
                playerTmp.add(carteAs);
            }
            if (myPlayer.contains(carteDix) && !playerTmp.contains(carteDix)) {
                playerTmp.add(carteDix);
            }
            if (myPlayer.contains(carteRoi) && !playerTmp.contains(carteRoi)) {
                playerTmp.add(carteRoi);
            }
            if (myPlayer.contains(carteDame) && !playerTmp.contains(carteDame)) {
                playerTmp.add(carteDame);
            }
            if (myPlayer.contains(carteHuit) && !playerTmp.contains(carteHuit)) {
                playerTmp.add(carteHuit);
            }
            if (myPlayer.contains(carteSept) && !playerTmp.contains(carteSept)) {
                playerTmp.add(carteSept);
            }
        } else{
            // The non-trump rank order is offsets 7, 3, 6, 5, 4, 2, 1, 0. This matches the order
            // getVainqueurTapis uses for the colour led.
            if (myPlayer.contains(carteAs) && !playerTmp.contains(carteAs)) {
                playerTmp.add(carteAs);
            }
            if (myPlayer.contains(carteDix) && !playerTmp.contains(carteDix)) {
                playerTmp.add(carteDix);
            }
            if (myPlayer.contains(carteRoi) && !playerTmp.contains(carteRoi)) {
                playerTmp.add(carteRoi);
            }
            if (myPlayer.contains(carteDame) && !playerTmp.contains(carteDame)) {
                playerTmp.add(carteDame);
            }
            if (myPlayer.contains(carteValet) && !playerTmp.contains(carteValet)) {
                playerTmp.add(carteValet);
            }
            if (myPlayer.contains(carteNeuf) && !playerTmp.contains(carteNeuf)) {
                playerTmp.add(carteNeuf);
            }
            if (myPlayer.contains(carteHuit) && !playerTmp.contains(carteHuit)) {
                playerTmp.add(carteHuit);
            }
            if (myPlayer.contains(carteSept) && !playerTmp.contains(carteSept)) {
                playerTmp.add(carteSept);
            }
        }
        return playerTmp;
    }

    /**
     * Shows the first aRemplacer cards of myPlayer in slots i00 to i07. Indexes from 8 upward
     * match no slot and are ignored. aRemplacer larger than myPlayer.size() makes get(i) throw.
     */
    protected void DisplayPlayer0(ArrayList<Integer> myPlayer, int aRemplacer) {
        for (int i = 0; i < aRemplacer; i++) {

            // The image resource is named "c" followed by the card id, for example c19. If no such
            // mipmap exists, getIdentifier returns 0 and getDrawable throws.
            int drawableResourceId = this.getResources().getIdentifier("c" + String.valueOf(myPlayer.get(i)),
                    "mipmap",
                    this.getPackageName());
            myDrawable1 = getResources().getDrawable(drawableResourceId);
            if (i == 0) {
                i00.setImageDrawable(myDrawable1);
                // The tag keeps the card id, so a view can be mapped back to its card.
                i00.setTag(myPlayer.get(i));
            }
            if (i == 1) {
                i01.setImageDrawable(myDrawable1);
                i01.setTag(myPlayer.get(i));
            }
            if (i == 2) {
                i02.setImageDrawable(myDrawable1);
                i02.setTag(myPlayer.get(i));
            }
            if (i == 3) {
                i03.setImageDrawable(myDrawable1);
                i03.setTag(myPlayer.get(i));
            }
            if (i == 4) {
                i04.setImageDrawable(myDrawable1);
                i04.setTag(myPlayer.get(i));
            }
            if (i == 5) {
                i05.setImageDrawable(myDrawable1);
                i05.setTag(myPlayer.get(i));
            }
            if (i == 6) {
                i06.setImageDrawable(myDrawable1);
                i06.setTag(myPlayer.get(i));
            }
            if (i == 7) {
                i07.setImageDrawable(myDrawable1);
                i07.setTag(myPlayer.get(i));
            }
        }
    }

    /**
     * Same as DisplayPlayer0 for slots i08 to i15. In debug mode each shown card is also forced to
     * a width of 100.
     */
    protected void DisplayPlayer1(ArrayList<Integer> myPlayer, int aRemplacer) {
        for(int i = 0; i < aRemplacer; i++) {
            int drawableResourceId = this.getResources().getIdentifier("c" + String.valueOf(myPlayer.get(i)),
                    "mipmap",
                    this.getPackageName());
            myDrawable1 = getResources().getDrawable(drawableResourceId);
            if (i == 0) {
                i08.setImageDrawable(myDrawable1);
                i08.setTag(myPlayer.get(i));
                if (isDebug) {
                    i08.getLayoutParams().width = 100;
                }
            }
            if (i == 1) {
                i09.setImageDrawable(myDrawable1);
                i09.setTag(myPlayer.get(i));
                if (isDebug) {
                    i09.getLayoutParams().width = 100;
                }
            }
            if (i == 2) {
                i10.setImageDrawable(myDrawable1);
                i10.setTag(myPlayer.get(i));
                if (isDebug) {
                    i10.getLayoutParams().width = 100;
                }
            }
            if (i == 3) {
                i11.setImageDrawable(myDrawable1);
                i11.setTag(myPlayer.get(i));
                if (isDebug) {
                    i11.getLayoutParams().width = 100;
                }
            }
            if (i == 4) {
                i12.setImageDrawable(myDrawable1);
                i12.setTag(myPlayer.get(i));
                if (isDebug) {
                    i12.getLayoutParams().width = 100;
                }
            }
            if (i == 5) {
                i13.setImageDrawable(myDrawable1);
                i13.setTag(myPlayer.get(i));
                if (isDebug) {
                    i13.getLayoutParams().width = 100;
                }
            }
            if (i == 6) {
                i14.setImageDrawable(myDrawable1);
                i14.setTag(myPlayer.get(i));
                if (isDebug) {
                    i14.getLayoutParams().width = 100;
                }
            }
            if (i == 7) {
                i15.setImageDrawable(myDrawable1);
                i15.setTag(myPlayer.get(i));
                if (isDebug) {
                    i15.getLayoutParams().width = 100;
                }
            }
        }
    }

    /**
     * Same as DisplayPlayer1 for slots i16 to i23.
     */
    protected void DisplayPlayer2(ArrayList<Integer> myPlayer, int aRemplacer) {
        for(int i = 0; i < aRemplacer; i++) {
            int drawableResourceId = this.getResources().getIdentifier("c" + String.valueOf(myPlayer.get(i)),
                    "mipmap",
                    this.getPackageName());
            myDrawable1 = getResources().getDrawable(drawableResourceId);
            if (i == 0) {
                i16.setImageDrawable(myDrawable1);
                i16.setTag(myPlayer.get(i));
                if (isDebug) {
                    i16.getLayoutParams().width = 100;
                }
            }
            if (i == 1) {
                i17.setImageDrawable(myDrawable1);
                i17.setTag(myPlayer.get(i));
                if (isDebug) {
                    i17.getLayoutParams().width = 100;
                }
            }
            if (i == 2) {
                i18.setImageDrawable(myDrawable1);
                i18.setTag(myPlayer.get(i));
                if (isDebug) {
                    i18.getLayoutParams().width = 100;
                }
            }
            if (i == 3) {
                i19.setImageDrawable(myDrawable1);
                i19.setTag(myPlayer.get(i));
                if (isDebug) {
                    i19.getLayoutParams().width = 100;
                }
            }
            if (i == 4) {
                i20.setImageDrawable(myDrawable1);
                i20.setTag(myPlayer.get(i));
                if (isDebug) {
                    i20.getLayoutParams().width = 100;
                }
            }
            if (i == 5) {
                i21.setImageDrawable(myDrawable1);
                i21.setTag(myPlayer.get(i));
                if (isDebug) {
                    i21.getLayoutParams().width = 100;
                }
            }
            if (i == 6) {
                i22.setImageDrawable(myDrawable1);
                i22.setTag(myPlayer.get(i));
                if (isDebug) {
                    i22.getLayoutParams().width = 100;
                }
            }
            if (i == 7) {
                i23.setImageDrawable(myDrawable1);
                i23.setTag(myPlayer.get(i));
                if (isDebug) {
                    i23.getLayoutParams().width = 100;
                }
            }
        }
    }

    /**
     * Same as DisplayPlayer1 for slots i24 to i31.
     */
    protected void DisplayPlayer3(ArrayList<Integer> myPlayer, int aRemplacer) {
        for(int i = 0; i < aRemplacer; i++) {
            int drawableResourceId = this.getResources().getIdentifier("c" + String.valueOf(myPlayer.get(i)),
                    "mipmap",
                    this.getPackageName());
            myDrawable1 = getResources().getDrawable(drawableResourceId);
            if (i == 0) {
                i24.setImageDrawable(myDrawable1);
                i24.setTag(myPlayer.get(i));
                if (isDebug) {
                    i24.getLayoutParams().width = 100;
                }
            }
            if (i == 1) {
                i25.setImageDrawable(myDrawable1);
                i25.setTag(myPlayer.get(i));
                if (isDebug) {
                    i25.getLayoutParams().width = 100;
                }
            }
            if (i == 2) {
                i26.setImageDrawable(myDrawable1);
                i26.setTag(myPlayer.get(i));
                if (isDebug) {
                    i26.getLayoutParams().width = 100;
                }
            }
            if (i == 3) {
                i27.setImageDrawable(myDrawable1);
                i27.setTag(myPlayer.get(i));
                if (isDebug) {
                    i27.getLayoutParams().width = 100;
                }
            }
            if (i == 4) {
                i28.setImageDrawable(myDrawable1);
                i28.setTag(myPlayer.get(i));
                if (isDebug) {
                    i28.getLayoutParams().width = 100;
                }
            }
            if (i == 5) {
                i29.setImageDrawable(myDrawable1);
                i29.setTag(myPlayer.get(i));
                if (isDebug) {
                    i29.getLayoutParams().width = 100;
                }
            }
            if (i == 6) {
                i30.setImageDrawable(myDrawable1);
                i30.setTag(myPlayer.get(i));
                if (isDebug) {
                    i30.getLayoutParams().width = 100;
                }
            }
            if (i == 7) {
                i31.setImageDrawable(myDrawable1);
                i31.setTag(myPlayer.get(i));
                if (isDebug) {
                    i31.getLayoutParams().width = 100;
                }
            }
        }
    }

    protected void activateCardsPlayer0() {
        // 100 is a sentinel meaning "table empty, nothing led yet". It never matches a real suit,
        // so the first two branches below are skipped when player 0 leads.
        int couleurTapis=100;

        if(tapisCards.size()>0) {
            // Suit of the first card on the table, which is the suit led. Subtracting value % 8
            // before dividing gives the same result as plain integer division.
            couleurTapis = (tapisCards.get(0)-(tapisCards.get(0)%8))/8;


        }
        // Player 0 holds the led suit, and that suit is not the trump suit, and the trump mode is
        // not 5. Only cards of the led suit that are not already in pioche get the highlight and a
        // click listener.
        if( (couleurTapis != couleurAtout && couleurAtout !=5)
                && ( player0.contains(couleurTapis*8) || player0.contains(couleurTapis*8+1) || player0.contains(couleurTapis*8+2) || player0.contains(couleurTapis*8+3) || player0.contains(couleurTapis*8+4) || player0.contains(couleurTapis*8+5)|| player0.contains(couleurTapis*8+6) || player0.contains(couleurTapis*8+7) )) {

            // Tag values are cast to Integer, so every card view must carry an Integer tag; any
            // other tag type throws ClassCastException here. The pioche check keeps cards already
            // played from being enabled again.
            if ((((Integer) i00.getTag() >= couleurTapis*8) && ((Integer) i00.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i00.getTag())) {
                setAnimationCardPossible(i00);
                i00.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i00);
                    }
                });
            }
            if ((((Integer) i01.getTag() >= couleurTapis*8) && ((Integer) i01.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i01.getTag())){
                setAnimationCardPossible(i01);
                i01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i01);
                    }
                });
            }
            if ((((Integer) i02.getTag() >= couleurTapis*8) && ((Integer) i02.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i02.getTag())){
                setAnimationCardPossible(i02);
                i02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i02);
                    }
                });
            }
            if ((((Integer) i03.getTag() >= couleurTapis*8) && ((Integer) i03.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i03.getTag())){

                setAnimationCardPossible(i03);
                i03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        playCardPlayer0(i03);
                    }
                });
            }
            if ((((Integer) i04.getTag() >= couleurTapis*8) && ((Integer) i04.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i04.getTag())){

                setAnimationCardPossible(i04);
                i04.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i04);
                    }
                });
            }
            if ((((Integer) i05.getTag() >= couleurTapis*8) && ((Integer) i05.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i05.getTag())){

                setAnimationCardPossible(i05);
                i05.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i05);
                    }
                });
            }
            if ((((Integer) i06.getTag() >= couleurTapis*8) && ((Integer) i06.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i06.getTag())){

                setAnimationCardPossible(i06);
                i06.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i06);
                    }
                });
            }
            if ((((Integer) i07.getTag() >= couleurTapis*8) && ((Integer) i07.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i07.getTag())){

                setAnimationCardPossible(i07);
                i07.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i07);
                    }
                });
            }


        } else if ((couleurTapis < 100 && couleurTapis != couleurAtout)
                && ( !player0.contains(couleurTapis*8)
                && !player0.contains(couleurTapis*8+1)
                && !player0.contains(couleurTapis*8+2)
                && !player0.contains(couleurTapis*8+3)
                && !player0.contains(couleurTapis*8+4)
                && !player0.contains(couleurTapis*8+5)
                && !player0.contains(couleurTapis*8+6)
                && !player0.contains(couleurTapis*8+7))) {
            Integer vainqueurTapis = getVainqueurTapis();
            // Player 0 must trump only when getVainqueurTapis() returns 1 or 3 and player 0 holds
            // trump. Any other winner, or holding no trump, leaves every card playable.
            if (((vainqueurTapis==1)||(vainqueurTapis==3)) && (( player0.contains(couleurAtout*8)
                    || player0.contains(couleurAtout*8+1)
                    || player0.contains(couleurAtout*8+2)
                    || player0.contains(couleurAtout*8+3)
                    || player0.contains(couleurAtout*8+4)
                    || player0.contains(couleurAtout*8+5)
                    || player0.contains(couleurAtout*8+6)
                    || player0.contains(couleurAtout*8+7))) ) {
                /*couper*/

                displayAtoutPlayer0ForTapis(getMaxAtoutInTapis());


            } else {
                // No suit constraint applies here. All eight views get a listener but none is
                // highlighted, and cards already in pioche are not filtered out in this branch.
                i00.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i00);
                    }
                });

                i01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i01);
                    }
                });
                i02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i02);
                    }
                });
                i03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i03);
                    }
                });
                i04.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i04);
                    }
                });
                i05.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i05);
                    }
                });
                i06.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i06);
                    }
                });
                i07.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i07);
                    }
                });
            }


        }  else if(couleurAtout==5 && (( player0.contains(couleurTapis*8)
                || player0.contains(couleurTapis*8+1)
                || player0.contains(couleurTapis*8+2)
                || player0.contains(couleurTapis*8+3)
                || player0.contains(couleurTapis*8+4)
                || player0.contains(couleurTapis*8+5)
                || player0.contains(couleurTapis*8+6)
                || player0.contains(couleurTapis*8+7))) ){

            /** Je dois monter */
            displayAtoutPlayer0ForTapis(getMaxAtoutInTapis());
        } else {
            // The led suit is trump and player 0 has trump, so only trumps are offered. If player
            // 0 has no trump, every card is playable.
            if(couleurTapis == couleurAtout && (( player0.contains(couleurAtout*8)
                    || player0.contains(couleurAtout*8+1)
                    || player0.contains(couleurAtout*8+2)
                    || player0.contains(couleurAtout*8+3)
                    || player0.contains(couleurAtout*8+4)
                    || player0.contains(couleurAtout*8+5)
                    || player0.contains(couleurAtout*8+6)
                    || player0.contains(couleurAtout*8+7))) ){

            /*monter*/
            displayAtoutPlayer0ForTapis(getMaxAtoutInTapis());


            } else {
                i00.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i00);
                    }
                });

                i01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i01);
                    }
                });
                i02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i02);
                    }
                });
                i03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i03);
                    }
                });
                i04.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i04);
                    }
                });
                i05.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i05);
                    }
                });
                i06.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i06);
                    }
                });
                i07.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i07);
                    }
                });
            }
        }

        // Records that player 0 is void in trump once trump has been led. Nothing in this method
        // ever sets the flag back to false.
        if( couleurTapis == couleurAtout && !player0.contains(couleurTapis*8)
                && !player0.contains(couleurTapis*8+1)
                && !player0.contains(couleurTapis*8+2)
                && !player0.contains(couleurTapis*8+3)
                && !player0.contains(couleurTapis*8+4)
                && !player0.contains(couleurTapis*8+5)
                && !player0.contains(couleurTapis*8+6)
                && !player0.contains(couleurTapis*8+7) ) {
            hasNotAtoutPlayer0 = true;


        }



        // A single card left is played at once without waiting for a click. The help overlay is
        // hidden first so it cannot stay open over the final trick.
        if(player0.size()==1) {
            textAide.clearAnimation();
            textAide.setText("");
            dernierPli = findViewById(R.id.dernierPli);
            dernierPli.setVisibility(View.GONE);
            /*Si j'en ai plus qu'une je la joue automatiquement*/
            if(player0.get(0) == (Integer) i00.getTag()) {
                playCardPlayer0(i00);

            } else if(player0.get(0) == (Integer) i01.getTag()) {
                playCardPlayer0(i01);
            } else if(player0.get(0) == (Integer) i02.getTag()) {
                playCardPlayer0(i02);
            } else if(player0.get(0) == (Integer) i03.getTag()) {
                playCardPlayer0(i03);
            } else if(player0.get(0) == (Integer) i04.getTag()) {
                playCardPlayer0(i04);
            } else if(player0.get(0) == (Integer) i05.getTag()) {
                playCardPlayer0(i05);
            } else if(player0.get(0) == (Integer) i06.getTag()) {
                playCardPlayer0(i06);
            } else if(player0.get(0) == (Integer) i07.getTag()) {
                playCardPlayer0(i07);
           }

        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, title.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, title.getId());
        params.setMargins(30,30,30,30);


        // A new help TextView is created and added to rl on every call, once the older one's row
        // has left the layout.
        if (textAide != null) rl.removeView((View) textAide.getParent());
        textAide = new TextView(this);
        textAide.clearAnimation();

        // The " ? " label is shown only while pioche holds fewer than 29 cards.
        if(pioche.size()<29) {
            textAide.setText( " ? ");
        } else {
            textAide.setText("");
        }
        textAide.setTextSize(30);
        textAide.setTextColor(Color.parseColor("#59FFFFFF"));


        LinearLayout ll = new LinearLayout(this);
        ll.addView(textAide);
        ll.setLayoutParams(params);
        rl.addView(ll);
        textAide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // While the overlay is open, player 0's card views are disabled so they cannot be
                // tapped behind it. Both close handlers below enable them again.
                LinearLayout llayoutCartesPlayer0= findViewById(R.id.p02);
                int nbCartes = llayoutCartesPlayer0.getChildCount();

                for(int index= 0; index < nbCartes; index++){
                    View nextChild = llayoutCartesPlayer0.getChildAt(index);
                    nextChild.setEnabled(false);
                }



                dernierPli = findViewById(R.id.dernierPli);
                dernierPli.setVisibility(View.VISIBLE);

                dernierPli.bringToFront();
                dernierPli.setBackgroundResource(R.drawable.border3);
                TextView textDernierPli = findViewById(R.id.textDernierPli);


                linearLayoutCartes = new LinearLayout(getApplicationContext());


                // Clearing dernierPli first stops the content from building up each time the
                // overlay is opened.
                dernierPli.removeAllViews();

                // The last trick is shown only once at least one full trick of 4 cards is in
                // pioche.
                if(pioche.size()>=4) {
                    TextView textView = new TextView(getApplicationContext());
                    textView.setText(getString(R.string.Dernier_Pli));
                    textView.setTextSize(22);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    dernierPli.addView(textView);





                    // Subtracting pioche.size() % 4 skips a trick still in progress, so these are
                    // the last 4 cards of the most recent complete trick. For example, with size
                    // 10 the offset is 2, so indices 7, 6, 5 and 4 are used. The later cards are
                    // inserted at position 0, so the views end up in play order.
                    int resource = getResources().getIdentifier("c" + String.valueOf(pioche.get(pioche.size() - 1 - (pioche.size() % 4))), "mipmap", getPackageName());
                    // The drawable is looked up by the name "c" + card number in mipmap. A missing
                    // resource gives id 0, and getDrawable then throws.
                    Drawable drawable = getResources().getDrawable(resource);
                    ImageView mBoxItem = new ImageView(getApplicationContext());
                    mBoxItem.setImageDrawable(drawable);
                    linearLayoutCartes.removeView(mBoxItem);
                    linearLayoutCartes.addView(mBoxItem);

                    int resource1 = getResources().getIdentifier("c" + String.valueOf(pioche.get(pioche.size() - 2 - (pioche.size() % 4))), "mipmap", getPackageName());
                    Drawable drawable1 = getResources().getDrawable(resource1);
                    ImageView mBoxItem1 = new ImageView(getApplicationContext());
                    mBoxItem1.setImageDrawable(drawable1);
                    linearLayoutCartes.removeView(mBoxItem1);
                    linearLayoutCartes.addView(mBoxItem1,0);

                    int resource2 = getResources().getIdentifier("c" + String.valueOf(pioche.get(pioche.size() - 3 - (pioche.size() % 4))), "mipmap", getPackageName());
                    Drawable drawable2 = getResources().getDrawable(resource2);
                    ImageView mBoxItem2 = new ImageView(getApplicationContext());
                    mBoxItem2.setImageDrawable(drawable2);
                    linearLayoutCartes.removeView(mBoxItem2);
                    linearLayoutCartes.addView(mBoxItem2,0);

                    int resource3 = getResources().getIdentifier("c" + String.valueOf(pioche.get(pioche.size() - 4 - (pioche.size() % 4))), "mipmap", getPackageName());
                    Drawable drawable3 = getResources().getDrawable(resource3);
                    ImageView mBoxItem3 = new ImageView(getApplicationContext());
                    mBoxItem3.setImageDrawable(drawable3);
                    linearLayoutCartes.removeView(mBoxItem3);
                    linearLayoutCartes.addView(mBoxItem3,0);

                    linearLayoutCartes.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams paramsCartes = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    paramsCartes.setMargins(0,0,0,15);
                    linearLayoutCartes.setLayoutParams(paramsCartes);

                    dernierPli.addView(linearLayoutCartes);
                }




                // couleur starts at -1, so in mode 5 the test couleur == 4 is always false and
                // couleur becomes 3.
                int couleur =-1;
                LinearLayout llayoutCartesAtout = new LinearLayout(getApplicationContext());
                LinearLayout llayoutCartesCouleur = new LinearLayout(getApplicationContext());
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        90
                );


                // Modes below 5 use couleurAtout as the trump suit for the help strip.
                if(couleurAtout < 5) {
                    couleur = couleurAtout;
                } else if(couleurAtout == 5) {
                    if( couleur ==4) {
                        couleur = -1;
                    } else {
                        couleur = 3;
                    }
                }

                // couleur is 4 only in sans atout, which has no trump order to show.
                if(couleur != 4) {
                    TextView textView2 = new TextView(getApplicationContext());
                    textView2.setText(getString(R.string.Ordre_Atout));
                    textView2.setTextSize(15);
                    textView2.setTextColor(Color.parseColor("#FFFFFF"));
                    dernierPli.addView(textView2);



                    // The trump ranking is drawn from strongest to weakest by rank: 4, 2, 7, 3, 6,
                    // 5, 1, 0.
                    addCardAide(llayoutCartesAtout, couleur * 8 + 4, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 2, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 7, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 3, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 6, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 5, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 1, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8, 15);
                    llayoutCartesAtout.setLayoutParams(params2);
                    llayoutCartesAtout.setGravity(Gravity.CENTER);

                    dernierPli.addView(llayoutCartesAtout);


                }
                // The plain-suit order is shown only in modes below 5. It uses suit 1 when
                // couleurAtout is 0 or 4 and suit 0 otherwise, so the sample suit is never the
                // trump suit.
                if(couleurAtout < 5) {
                    TextView textView2 = new TextView(getApplicationContext());
                    textView2.setText(getString(R.string.Ordre_Couleur));
                    textView2.setTextSize(15);
                    textView2.setTextColor(Color.parseColor("#FFFFFF"));

                    dernierPli.addView(textView2);


                    if(couleurAtout==0||couleurAtout==4) {
                        couleur=1;
                    } else {
                        couleur=0;
                    }


                    // The plain-suit ranking by rank is 7, 3, 6, 5, 4, 2, 1, 0.
                    addCardAide(llayoutCartesCouleur, couleur*8+7,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+3,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+6,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+5,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+4,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+2,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+1,15);
                    addCardAide(llayoutCartesCouleur, couleur*8,15);


                    llayoutCartesCouleur.setLayoutParams(params2);
                    llayoutCartesCouleur.setGravity(Gravity.CENTER);
                    dernierPli.addView(llayoutCartesCouleur);
                }

                TextView textFermer = new TextView(getApplicationContext());
                textFermer.setText(getString(R.string.FERMER));
                textFermer.setTextSize(20);
                textFermer.setTextColor(Color.parseColor("#FFFFFF"));
                textFermer.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams paramsFermer = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                paramsFermer.setMargins(5,5,5,5);
                textFermer.setLayoutParams(paramsFermer);
                dernierPli.addView(textFermer);

                textFermer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dernierPli.setVisibility(View.GONE);

                        LinearLayout llayoutCartesPlayer0= findViewById(R.id.p02);
                        int nbCartes = llayoutCartesPlayer0.getChildCount();

                        for(int index= 0; index < nbCartes; index++){
                            View nextChild = llayoutCartesPlayer0.getChildAt(index);
                            nextChild.setEnabled(true);
                        }
                    }
                });

                // Tapping anywhere on the overlay closes it the same way as FERMER.
                dernierPli.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dernierPli.setVisibility(View.GONE);

                        LinearLayout llayoutCartesPlayer0= findViewById(R.id.p02);
                        int nbCartes = llayoutCartesPlayer0.getChildCount();

                        for(int index= 0; index < nbCartes; index++){
                            View nextChild = llayoutCartesPlayer0.getChildAt(index);
                            nextChild.setEnabled(true);
                        }                    }
                });
            }
        });
    }

    /**
     * Adds one card thumbnail to the given layout. The image is looked up by name as "c" followed
     * by the card number in the mipmap resources, so a number with no matching resource has no
     * drawable to load.
     */
    protected void addCardAide(LinearLayout linearLayout, int CardNum, int firstCard){
        int id = getResources().getIdentifier("c"+CardNum, "mipmap", getPackageName());
        Drawable resource = getResources().getDrawable(id);
        ImageView img = new ImageView(getApplicationContext());
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Shifts the image content down by 50 pixels inside its 100x60 box, so the upper part of
        // the card is shown.
        img.scrollBy(0, -50);
        img.setImageDrawable(resource);
        // Only a firstCard value of exactly 1 gets the highlighted border; any other value leaves
        // the default background.
        if(firstCard == 1) img.setBackgroundResource(R.drawable.bordercardfirst);

        // Sizes are raw pixels, not dp, so the thumbnail looks smaller on denser screens.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 100, 60 );
        params.setMargins(0, 0, 0, 15);
        img.setLayoutParams(params);
        linearLayout.addView(img);
    }

    // Every candidate card is checked (non short-circuit) so that all playable ones get activated
    protected void displayAtoutPlayer0ForTapis(int idCard){
        // Card ids are suit*8 + rank slot. The idCard chains go through slots in the order
        // 0,1,5,6,3,7,2,4, with slot 4 last. Each branch offers only the slots after idCard in
        // that order, which are the trumps that beat it.
        boolean isAtout = false;
        // A couleurAtout of 5 means the trump suit is taken from the first card on the tapis
        // instead of the stored suit. This needs tapisCards to be non-empty.
        if(couleurAtout == 5) {
            // This is integer division by 8, which gives the suit. For example, card 19 gives (19
            // - 3) / 8 = 2, so the trump cards are ids 16 to 23.
            int newAtout = (this.tapisCards.get(0) - this.tapisCards.get(0) % 8) / 8;
            // idCard 0 means no trump to beat, so every trump in the hand is offered. Because 0 is
            // also the id of slot 0 of suit 0, that card is handled by this branch too.
            if (idCard == 0){
                isAtout = active1CardAtoutByTag(newAtout*8)
                        | active1CardAtoutByTag(newAtout*8+1)
                        | active1CardAtoutByTag(newAtout*8+5)
                        | active1CardAtoutByTag(newAtout*8+6)
                        | active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8){
                isAtout = active1CardAtoutByTag(newAtout*8+1)
                        | active1CardAtoutByTag(newAtout*8+5)
                        | active1CardAtoutByTag(newAtout*8+6)
                        | active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+1){
                isAtout = active1CardAtoutByTag(newAtout*8+5)
                        | active1CardAtoutByTag(newAtout*8+6)
                        | active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+5){
                isAtout = active1CardAtoutByTag(newAtout*8+6)
                        | active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+6){
                isAtout = active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+3){
                isAtout = active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+7){
                isAtout = active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+2){
                // Slot 2 can only be beaten by slot 4. If idCard is slot 4, or any id matching no
                // branch, no card is activated here, and isAtout stays false.
                isAtout = active1CardAtoutByTag(newAtout*8+4);
            }
            // If no trump higher than idCard is in the hand, the player may play any trump of that
            // suit, higher or not. Cards still in the pioche are skipped by active1CardAtout.
            if(!isAtout) {
                active1CardAtout(this.i00, newAtout);
                active1CardAtout(this.i01, newAtout);
                active1CardAtout(this.i02, newAtout);
                active1CardAtout(this.i03, newAtout);
                active1CardAtout(this.i04, newAtout);
                active1CardAtout(this.i05, newAtout);
                active1CardAtout(this.i06, newAtout);
                active1CardAtout(this.i07, newAtout);
            }
        } else{
            // This is the same ladder as above, using the stored trump suit directly.
            if (idCard == 0){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8)
                        | active1CardAtoutByTag(this.couleurAtout*8+1)
                        | active1CardAtoutByTag(this.couleurAtout*8+5)
                        | active1CardAtoutByTag(this.couleurAtout*8+6)
                        | active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+1)
                        | active1CardAtoutByTag(this.couleurAtout*8+5)
                        | active1CardAtoutByTag(this.couleurAtout*8+6)
                        | active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+1){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+5)
                        | active1CardAtoutByTag(this.couleurAtout*8+6)
                        | active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+5){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+6)
                        | active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+6){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+3){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+7){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+2){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+4);
            }
            // This is the fallback for any trump of the stored suit when none can beat idCard.
            if(!isAtout) {
                active1CardAtout(this.i00);
                active1CardAtout(this.i01);
                active1CardAtout(this.i02);
                active1CardAtout(this.i03);
                active1CardAtout(this.i04);
                active1CardAtout(this.i05);
                active1CardAtout(this.i06);
                active1CardAtout(this.i07);
            }
        }
    }

    /**
     * Returns the id of the strongest trump on the tapis, checking slots from strongest to
     * weakest: 4,2,7,3,6,5,1,0. The order must stay the reverse of the ladder in
     * displayAtoutPlayer0ForTapis.
     */
    protected int getMaxAtoutInTapis(){
        // When no trump is on the tapis the result stays 0. Callers receive the same value as card
        // id 0.
        int index = 0;
        if(this.couleurAtout == 5) {
            // The suit is found as in displayAtoutPlayer0ForTapis. An empty tapisCards list throws
            // here.
            int newAtout = (this.tapisCards.get(0) - this.tapisCards.get(0) % 8) / 8;

            if (this.tapisCards.contains(newAtout*8+4)){
                index = newAtout*8+4;
            }
            else if (this.tapisCards.contains(newAtout*8+2)){
                index = newAtout*8+2;
            }
            else if (this.tapisCards.contains(newAtout*8+7)){
                index = newAtout*8+7;
            }
            else if (this.tapisCards.contains(newAtout*8+3)){
                index = newAtout*8+3;
            }
            else if (this.tapisCards.contains(newAtout*8+6)){
                index = newAtout*8+6;
            }
            else if (this.tapisCards.contains(newAtout*8+5)){
                index = newAtout*8+5;
            }
            else if (this.tapisCards.contains(newAtout*8+1)){
                index = newAtout*8+1;
            }
            else if (this.tapisCards.contains(newAtout*8)){
                index = newAtout*8;
            }
        } else{
            if (this.tapisCards.contains(this.couleurAtout*8+4)){
                index = this.couleurAtout*8+4;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+2)){
                index = this.couleurAtout*8+2;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+7)){
                index = this.couleurAtout*8+7;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+3)){
                index = this.couleurAtout*8+3;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+6)){
                index = this.couleurAtout*8+6;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+5)){
                index = this.couleurAtout*8+5;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+1)){
                index = this.couleurAtout*8+1;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8)){
                index = this.couleurAtout*8;
            }
        }
        return index;
    }

    /**
     * Makes every hand image whose tag equals Tag playable: it lifts the image and sets a click
     * listener that plays it. Returns true if at least one image matched. All eight images are
     * checked, so duplicates are all activated.
     */
    protected boolean active1CardAtoutByTag(int Tag) {
        boolean oneCardAtout = false;


        // Tags must be Integer. equals on an Integer tag against the boxed int compares values, so
        // the check depends on the tag type. A null tag throws here.
        if (i00.getTag().equals(Tag)) {
            // A card whose id is still in pioche is not treated as held, so it is neither animated
            // nor made clickable.
            if (!this.pioche.contains((Integer)i00.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i00);
                // Each call replaces any earlier listener on the image. Calling this again for the
                // same card does not stack clicks.
                i00.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i00);
                    }
                });
            }
        }
        if(i01.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i01.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i01);
                i01.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i01);
                    }
                });
            }
        }
        if(i02.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i02.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i02);
                i02.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i02);
                    }
                });
            }
        }
        if(i03.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i03.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i03);
                i03.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i03);
                    }
                });
            }
        }
        if(i04.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i04.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i04);
                i04.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i04);
                    }
                });
            }
        }
        if(i05.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i05.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i05);
                i05.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i05);
                    }
                });
            }
        }
        if(i06.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i06.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i06);
                i06.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i06);
                    }
                });
            }
        }
        if(i07.getTag().equals(Tag))
        {
            if (!this.pioche.contains((Integer)i07.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i07);
                i07.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i07);
                    }
                });
            }
        }
        return oneCardAtout;
    }

    /**
     * Activates the image if its card belongs to the stored trump suit, meaning the id is in the
     * range couleurAtout*8 up to, but not including, couleurAtout*8+8. For example, suit 1 covers
     * ids 8 to 15.
     */
    protected void active1CardAtout(ImageView myImageView) {
        if(((Integer)myImageView.getTag() >= this.couleurAtout*8) && (((Integer)myImageView.getTag()) < this.couleurAtout*8+8))
        {
            if (!this.pioche.contains((Integer)myImageView.getTag())) {
                setAnimationCardPossible(myImageView);
                myImageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(myImageView);
                    }
                });
            }
        }
    }

    /**
     * This is the same range check as the single-argument form, but for a suit worked out from the
     * tapis, used when couleurAtout is 5.
     */
    protected void active1CardAtout(ImageView myImageView, int newAtout) {
        if(((Integer)myImageView.getTag() >= newAtout*8) && (((Integer)myImageView.getTag()) < newAtout*8+8)) {
            if (!this.pioche.contains((Integer)myImageView.getTag())) {
                setAnimationCardPossible(myImageView);
                myImageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(myImageView);
                    }
                });
            }
        }
    }

    /**
     * Lifts a playable card 20 pixels and keeps it there after the 250 ms animation, because
     * setFillAfter is true. When the advanced-cards preference is off, nothing moves. The click
     * listener set by the callers still makes the card playable either way.
     */
    protected void setAnimationCardPossible(ImageView myImageView){
        int[] location = new int[2];
        // location is filled with the on-screen position of the view but is not used by the
        // animation.
        myImageView.getLocationOnScreen(location);
        TranslateAnimation animation=new TranslateAnimation(0,0, 0, -20);
        animation.setDuration(250);
        animation.setFillAfter(true);
        if(this.prefIsAdsvanceCards){
            myImageView.startAnimation(animation);
        }

    }

	protected void deleteCardsPioche() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		// Winner index picks the exit direction: 0 pushes the trick half a screen down, 2 up, 1
		// right, 3 left; any other value leaves both offsets at zero.
		Integer vainqueur = getVainqueurTapis();
		int deltaY = 0;
		if (vainqueur == 0) deltaY = (height / 2);
		if (vainqueur == 2) deltaY = -(height / 2);

		int deltaX = 0;
		if (vainqueur == 1) deltaX = (width / 2);
		if (vainqueur == 3) deltaX = -(width / 2);

		final int[] location = new int[2];
		if (tapis.size() > 0) {
			for (int i = 0; i < tapis.size(); i++) {
				if (vainqueur == 0) location[1] = 0;
				if (vainqueur == 2) location[1] = 0;
				if (vainqueur == 1) location[0] = 0;
				if (vainqueur == 3) location[0] = 0;

				if (tapisNumPlayers.get(i) == 0) {    // player0
					iCentre.getLocationOnScreen(location);
					iCentre.clearAnimation();
					AnimationSet animationSet = new AnimationSet(true);
					// player0's card is drawn by iCentre, not by tapis.get(i); fillAfter keeps it
					// at the end offset. Moving the whole vainqueur-dependent shift onto the start
					// delta means a card with fromDelta (30,-40) and vainqueur 1 on a 1080-wide
					// screen slides to (570,-40).
					myTranslateAnimation = new TranslateAnimation(tapisFromXDelta.get(i), tapisFromXDelta.get(i) + deltaX, tapisFromYDelta.get(i), tapisFromYDelta.get(i) + deltaY);
					myTranslateAnimation.setDuration(500);
					myTranslateAnimation.setFillAfter(true);

					AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
					alphaAnimation.setDuration(400);
					animationSet.addAnimation(myTranslateAnimation);
					animationSet.addAnimation(alphaAnimation);
					iCentre.startAnimation(animationSet);
					iCentre.setVisibility(View.GONE);

				} else {
					tapis.get(i).getLocationOnScreen(location);
					tapis.get(i).clearAnimation();
					AnimationSet animationSet = new AnimationSet(true);
					myTranslateAnimation = new TranslateAnimation(tapisFromXDelta.get(i), tapisFromXDelta.get(i) + deltaX, tapisFromYDelta.get(i), tapisFromYDelta.get(i) + deltaY);
					myTranslateAnimation.setDuration(500);
					myTranslateAnimation.setFillAfter(false);
					AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
					alphaAnimation.setDuration(400);
					animationSet.addAnimation(myTranslateAnimation);
					animationSet.addAnimation(alphaAnimation);
					tapis.get(i).startAnimation(animationSet);
					// Setting GONE right after startAnimation hides the card at once, and zeroing
					// the layout size stops the view from taking space if it is made visible
					// again.
					tapis.get(i).setVisibility(View.GONE);
					tapis.get(i).getLayoutParams().width = 0;
					tapis.get(i).getLayoutParams().height = 0;
				}
			}
		}
		// All tapis lists are parallel by index and must be cleared together, or the next trick
		// would read stale deltas and player numbers.
		tapis.clear();
		tapisFromXDelta.clear();
		tapisFromYDelta.clear();
		tapisCards.clear();
		tapisNumPlayers.clear();
		// listPlayers is reset here too, so callers must rebuild it before the next trick.
		listPlayers.clear();

	}

	private void fctShareIntent() {
		try {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			String packageName = getPackageName();
			try {
				Answers.getInstance().logLevelStart(new LevelStartEvent()
						.putLevelName("FCTSHARE"));
				// The 100 px extra width gives a 50 px margin on each side of the score table, and
				// the 150 px extra height is the header band for the title and the card strip.
				Bitmap mutableBitm = Bitmap.createBitmap(tableScore.getWidth() + 100, tableScore.getHeight() + 150, Bitmap.Config.ARGB_8888);
				// create a canvas to draw on the new image
				canvas = new Canvas(mutableBitm);

				Canvas tempCanvas = new Canvas(mutableBitm);

				// render the score table into its own bitmap
				Bitmap mutableBitmReplay = Bitmap.createBitmap(tableScore.getWidth(), tableScore.getHeight(), Bitmap.Config.ARGB_8888);
				tempCanvas.setBitmap(mutableBitmReplay);
				tableScore.draw(tempCanvas);

				// copy the score table below the header area
				canvas.drawBitmap(mutableBitmReplay, 50, 150, null);

				// Coinche reads 8 remembered cards and belote reads 5; player0Mem must hold at
				// least that many when non-empty, or get(z) throws IndexOutOfBoundsException.
				if (isCoinche) {
					if (player0Mem.size()>0) {
						for (int z=0;z<8;z++){
							addCard(player0Mem.get(z), z, 1);

						}
					}
				} else {
					if (player0Mem.size() > 0) {
						for (int z = 0; z < 5; z++) {
							addCard(player0Mem.get(z), z, 1);

						}
					}
				}
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setSubpixelText(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.WHITE);
				paint.setTextSize(55);
				paint.setTextAlign(Paint.Align.CENTER);
				PackageInfo pInfo;
				try {
					pInfo = getPackageManager().getPackageInfo(packageName, 0);
					// The title is centred by the CENTER alignment at x = (width - 35) / 2, so it
					// sits slightly left of the true middle; with a 900 px bitmap that is x = 432.
					canvas.drawText("MaBelote v" + pInfo.versionName.trim(), (mutableBitm.getWidth() - 35) / 2, 50, paint);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				File file = persistImage(mutableBitm);
				shareIntent.setType("image/*");
				// The authority passed is the package name, so the FileProvider must be declared
				// with that same authority and must expose the "images" folder under
				// getFilesDir().
				Uri photoURI = FileProvider.getUriForFile(this,getPackageName(),file);

				ContentResolver cR = getContentResolver();
				String mime = cR.getType(photoURI);
				shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
				shareIntent.setType(mime);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject) + " " +getString(R.string.app_name));
				shareIntent.putExtra(
						Intent.EXTRA_TEXT,
						getString(R.string.textShareHello)
								+ getString(R.string.textShareQuestion)
								+ " " + intTotalDonneNousG + " / "
								+ intTotalDonneEuxG + getString(R.string.textShare, packageName));

				shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
				// Read permission lets the chosen app open the private file through the content
				// URI.
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivity(Intent.createChooser(shareIntent, "send"));

			} catch (ActivityNotFoundException e) {
				Log.d("Error", "Error shareIntent " + e);
			}
		} catch (ActivityNotFoundException e) {
			Log.d("Error", "Error shareIntent " + e);
		}
	}

	public static boolean checkInternetConnection(Context c) {
		try {
			// register activity with the connectivity manager service

			ConnectivityManager connManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

			// All three checks must pass; no active network or any exception counts as offline.
			if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
				return true;
			} else {
				return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Draws the top-left 100x100 corner of card "c<numCard>" into the share canvas; it does
	 * nothing when fctShareIntent has not yet created the canvas. The sizes argument is not read.
	 */
	public void addCard(int numCard, int icount, int sizes) {

		int width2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
		int resID = getResources().getIdentifier("c" + numCard, "mipmap", getPackageName());

		Bitmap bitmapCarte = BitmapFactory.decodeResource(getResources(), resID);
		// Every card image is scaled to 167x243 before cropping, so the 100 px corner is the same
		// size for every resource.
		Bitmap bitmapCarteRedim = Bitmap.createScaledBitmap(bitmapCarte, maxWidthCard, maxHeightCard, true);


		int croppixels = width2;

		// keep only the top-left corner of the card
		Bitmap coinCarte = Bitmap.createBitmap(bitmapCarteRedim, croppixels * 0, croppixels * 0, 100, 100);
		if (canvas != null) {
			if (isCoinche) {
				// The strip is centred on the table: 8 cards of 100 px make 800 px, plus the 50 px
				// left margin. With a 1000 px table, card 0 lands at x = 150.
				canvas.drawBitmap(coinCarte, (tableScore.getWidth() - 800) / 2 + 50 + (icount) * 100, 60, null);
			} else {
				canvas.drawBitmap(coinCarte, (tableScore.getWidth() - 500) / 2 + 50 + (icount) * 100, 60, null);
			}
		}
	}


	/**
	 * The file name is fixed, so each share overwrites the previous image; on a write failure the
	 * error is only logged and the File is still returned.
	 */
	private File persistImage(Bitmap bitmap) {

		File filesDir = new File(getFilesDir(), "images");
		if (!filesDir.exists()) {
			filesDir.mkdir();
		}

		File imageFile = new File(filesDir, "belote.jpg");
		try {
			OutputStream os = null;
			try {
				os = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.flush();
				os.close();
			} catch (Exception e) {
				Log.e("Err", "Error writing bitmap", e);
			}
		} catch (Exception e) {
			Log.e("Err", "Error writing bitmap", e);
		}
		return imageFile;
	}

	@Override
	public void onBackPressed() {
		// Back always goes to MainActivity and ends this game screen instead of returning to the
		// previous task entry.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("onActivityResult", "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);

		// Request code 0 is the invitation flow; invitation ids are only logged.
		if (requestCode == REQUEST_INVITE && resultCode == RESULT_OK) {
			String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
			for (String id : ids) {
				Log.d("onActivityResult", "onActivityResult: sent invitation " + id);
			}
		}
	}

	/////////////////////////////==== MESSAGE DERNIER / ANNONCES A AFFICHER ===///////////////////////

	protected void getAnnonces(final int numPlayer) {

		// Disables the player's hand while the announces panel is shown, so no card can be played
		// underneath it.
		LinearLayout lp02 = findViewById(R.id.p02);
		LinearLayout horizontalTitle2 = new LinearLayout(getApplicationContext());

		for (int i = 0; i < lp02.getChildCount(); i++) {
			lp02.getChildAt(i).setEnabled(false);
		}
		dernierPli = findViewById(R.id.dernierPli);
		TextView text23 = findViewById(R.id.textDernierPli);
		dernierPli.removeAllViews();
		TextView txt = new TextView(getApplicationContext());

		txt.setText(getString(R.string.ANNONCES));
		txt.setTextSize(25);
		txt.setGravity(Gravity.CENTER);
		txt.setTextColor(Color.parseColor("#FFFFFF"));
		dernierPli.addView(txt);
		// The list is rebuilt from the per-player memories, so the order is always player 0 to 3.
		listPlayersMem = new ArrayList<>();
		listPlayersMem.add(player0Mem);
		listPlayersMem.add(player1Mem);
		listPlayersMem.add(player2Mem);
		listPlayersMem.add(player3Mem);
		// try each announce value from highest to lowest until one is found
		String retour = getAnnoncesAffiche(listPlayersMem, 10, false, 0, 1, 2, 3);
		if (retour.equals("N")) {
			getAnnoncesAffiche(listPlayersMem, 10, true, 0, 2, -1, -1);
		}
		if (retour.equals("E")) {
			getAnnoncesAffiche(listPlayersMem, 10, true, 1, 3, -1, -1);
		}
		if (retour.equals("")) {
			retour = getAnnoncesAffiche(listPlayersMem, 5, false, 0, 1, 2, 3);
		}
		if (retour.equals("N")) {
			getAnnoncesAffiche(listPlayersMem, 5, true, 0, 2, -1, -1);
		}
		if (retour.equals("E")) {
			getAnnoncesAffiche(listPlayersMem, 5, true, 1, 3, -1, -1);
		}
		if (retour.equals("")) {
			retour = getAnnoncesAffiche(listPlayersMem, 4, false, 0, 1, 2, 3);
		}
		if (retour.equals("N")) {
			getAnnoncesAffiche(listPlayersMem, 4, true, 0, 2, -1, -1);
		}
		if (retour.equals("E")) {
			getAnnoncesAffiche(listPlayersMem, 4, true, 1, 3, -1, -1);
		}
		if (retour.equals("")) {
			retour = getAnnoncesAffiche(listPlayersMem, 3, false, 0, 1, 2, 3);
		}
		if (retour.equals("N")) {
			getAnnoncesAffiche(listPlayersMem, 3, true, 0, 2, -1, -1);
		}
		if (retour.equals("E")) {
			getAnnoncesAffiche(listPlayersMem, 3, true, 1, 3, -1, -1);
		}

		// When nothing is shown, play continues at once. Otherwise it resumes only after the panel
		// is closed, through the listeners below.
		if (isAnnoncesToDisplay) {
			dernierPli.setVisibility(View.VISIBLE);
			dernierPli.bringToFront();
		} else {
			for (int i = 0; i < lp02.getChildCount(); i++) {
				lp02.getChildAt(i).setEnabled(true);
			}
			// -1 hands play to player 1, 0 enables the human's cards, 1 and 2 pass to the next
			// player, and 3 resumes nothing.
			if (numPlayer == -1) {
				playCardOrdi(numPlayer + 2);
			} else {
				if (numPlayer == 0) {
					activateCardsPlayer0();
				} else {
					if (numPlayer > 0 && numPlayer < 3) {
						playCardOrdi(numPlayer + 1);
					}
				}
			}
		}

		TextView txt2 = new TextView(getApplicationContext());

		txt2.setText(getString(R.string.FERMER));
		txt2.setTextSize(20);
		txt2.setTextColor(Color.parseColor("#FFFFFF"));
		txt2.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		horizontalTitle2.setLayoutParams(params);

		dernierPli.addView(txt2);

		dernierPli.setBackgroundResource(R.drawable.border3);

		// The Close text and the panel itself share the same close-and-resume logic, so either tap
		// dismisses the announces.
		txt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dernierPli.setVisibility(View.GONE);
				LinearLayout lp02 = findViewById(R.id.p02);
				for (int i = 0; i < lp02.getChildCount(); i++) {
					lp02.getChildAt(i).setEnabled(true);
				}
				if (numPlayer == -1) {
					playCardOrdi(numPlayer + 2);
				} else {
					if (numPlayer == 0) {
						activateCardsPlayer0();
					} else {
						if (numPlayer > 0 && numPlayer < 3) {
							playCardOrdi(numPlayer + 1);
						}
					}
				}
			}
		});
		dernierPli.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dernierPli.setVisibility(View.GONE);
				LinearLayout lp02 = findViewById(R.id.p02);
				for (int i = 0; i < lp02.getChildCount(); i++) {
					lp02.getChildAt(i).setEnabled(true);
				}
				if (numPlayer == -1) {
					playCardOrdi(numPlayer + 2);
				} else {
					if (numPlayer == 0) {
						activateCardsPlayer0();
					} else {
						if (numPlayer > 0 && numPlayer < 3) {
							playCardOrdi(numPlayer + 1);
						}
					}
				}
			}
		});

	}

    /**
     * players holds each player's card indexes. annonce selects the kind: 3 tierce, 4 cinquante, 5
     * cent, 10 carré. Only players equal to ind0 to ind3 are displayed. The method returns "N",
     * "E" or "" for the team holding the best announcement. isPasseEquipeGagnante is false on the
     * first pass over all four players and true on the second, for the winning team's pair.
     */
    protected String getAnnoncesAffiche(ArrayList<ArrayList> players, int annonce, boolean isPasseEquipeGagnante, int ind0, int ind1, int ind2, int ind3 ){

        int iBestAnnounceN=-1;  //Meilleure annonce du joueur Nord.
        int iBestAnnounceE=-1;  //Meilleure annonce du joueur Est.
        int iBestAnnounceS=-1;  //Meilleure annonce du joueur Sud.
        int iBestAnnounceO=-1;  //Meilleure annonce du joueur Ouest.

        int iBestCardN=-1;  //Meilleure carte du joueur Nord dans cette manche.
        int iBestCardS=-1;  //Meilleure carte du joueur Sud dans cette manche.
        int iBestCardE=-1;  //Meilleure carte du joueur Est dans cette manche.
        int iBestCardO=-1;  //Meilleure carte du joueur Ouest dans cette manche.

        // This local layout only receives layout parameters. The views are added to the field
        // dernierPli.
        LinearLayout DernierPli = new LinearLayout(getApplicationContext());


        Drawable image = null;

        TextView textView; //Vue de texte de l'annonce courante.

        //Générer l'affichage des cartes de la meilleure annonce de chaque joueur.
        for (int p=0; p<players.size(); p++){    //Boucle pour chaque joueur.
            linearLayoutCartes = new LinearLayout(getApplicationContext());   //LinearLayout pour contenir les cartes et SCORE d'un joueur.
            boolean isAnnonceToDisplay = false; //Si ce joueur a des annonces a afficher
            // This loop runs only when annonce is 10 (carrés), and the sequence loop below runs
            // only otherwise, so one call handles a single kind of announcement.
            for (int i=2; i<8 && annonce==10;i++) { //Carrés de 9 (2), de 10 (3), de Valets (4), de Dames (5), de Rois (6), d'As (7).
                //Annonce du carré et indication si c'est bien le meilleur joueur.
                if (players.get(p).contains(i) && players.get(p).contains(i + 8) && players.get(p).contains(i + 8+8) && players.get(p).contains(i + 8 + 8 + 8)){
                    if (!isAnnonceToDisplay) { //S'il n y a pas des annonces à afficher, afficher cette annonce.
                        textView = new TextView(getApplicationContext());   //Vue pour la valeur de l'annonce.
                        if(p==0){
                            textView.setText(getString(R.string.Annonce_carre, prefVotreNom));
                        }else{
                            textView.setText(getString(R.string.Joueur_Annonce_carre, p));
                        }
                        textView.setTextSize(14);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5);
                        DernierPli.setLayoutParams(params);
                        if(p==ind0 || p==ind1 || p==ind2 || p==ind3)
                            dernierPli.addView(textView);
                    }
                    // This steps through the four suits of rank i. The card picture comes from the
                    // mipmap resource named "c" followed by the card index.
                    for (int p1=i; p1<i+32; p1=p1+8) {    //Formation du carré de rang i.
                        int resID = getResources().getIdentifier("c" + p1, "mipmap", getPackageName());
                        image = getResources().getDrawable(resID);
                        ImageView cardViewCarre = null;
                        cardViewCarre = new ImageView(getApplicationContext());
                        cardViewCarre.setImageDrawable(image);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(90 - 7, 132 - 11);
                        cardViewCarre.setLayoutParams(params);
                        linearLayoutCartes.removeView(cardViewCarre);
                        // Card pictures are shown only on the winning team's pass, and only
                        // for players ind0 or ind1. The text line above also accepts ind2 and
                        // ind3.
                        if(isPasseEquipeGagnante && (p==ind0 || p==ind1))
                            linearLayoutCartes.addView(cardViewCarre);

                        // Cards are remembered per player only on the winning team's pass. The sequence
                        // search then refuses runs that start on a card already recorded.
                        if(p==0 && isPasseEquipeGagnante)player0Annonce.add(p1);
                        if(p==1 && isPasseEquipeGagnante)player1Annonce.add(p1);
                        if(p==2 && isPasseEquipeGagnante)player2Annonce.add(p1);
                        if(p==3 && isPasseEquipeGagnante)player3Annonce.add(p1);
                    }
                    if(p==0)iBestAnnounceN=i;
                    if(p==1)iBestAnnounceE=i;
                    if(p==2)iBestAnnounceS=i;
                    if(p==3)iBestAnnounceO=i;
                    //Compter les points.
                    if (i==4){      //Meilleur carré de Valet
                        if(p==0 || p==2) {
                            iBestCardN = 2;
                            iBestCardS = 2;
                        } else {
                            iBestCardE = 2;
                            iBestCardO = 2;
                        }

                    }
                    else if(i==2){      //Meilleur carré de 9 s'il n'y a pas meilleur carré de Valet.
                        if(p==0 || p==2) {
                            // A carré of 9 never lowers a tier of 2 already set by a carré of
                            // Valets for that team.
                            if (iBestCardN<2) {
                                iBestCardN = 1;
                                iBestCardS = 1;
                            }
                        } else {
                            if (iBestCardE<2) {
                                iBestCardE = 1;
                                iBestCardO = 1;
                            }
                        }
                    }
                    else if((i==5 || i==6) || (i==3 || i==7)){      //Carré de 10, Dame, Roi ou As s'il n'y a pas meilleur carré de 9 ni de Valet.
                        if(p==0 || p==2) {
                            // Carrés of 10, Dame, Roi or As set tier 0 only while the team has no
                            // tier yet (-1).
                            if (iBestCardN<1) {
                                iBestCardN = 0;
                                iBestCardS = 0;
                            }
                        } else {
                            if (iBestCardE<1) {
                                iBestCardE = 0;
                                iBestCardO = 0;
                            }
                        }
                    }


                    //Compter les points des annonces
                    textView = new TextView(getApplicationContext());

                    // Points are added once, on the winning team's pass, and only for ind0
                    // or ind1. Valets score 200, 9s score 150 and the other ranks score 100. These
                    // totals keep growing across calls and are not reset in this method.
                    if(isPasseEquipeGagnante && (p==ind0 || p==ind1)) {
                        if (i == 4) {  //Carré de valet
                            textView.setText("+200 ");

                            //Ajouter les points pour le joueur
                            if(p==0 || p==2) {
                                intAnnonceNous = intAnnonceNous + 200;
                                iBestCardN = 2;
                                iBestCardS = 2;
                            }

                            //Ajouter les points pour l'autre paire de joueurs
                            else {
                                intAnnonceEux = intAnnonceEux + 200;
                                iBestCardE = 2;
                                iBestCardO = 2;
                            }
                        }   else if (i == 2){    //Carré de 9
                            textView.setText("+150 ");

                            //Ajouter les points pour le joueur
                            if(p==0 || p==2) {
                                intAnnonceNous = intAnnonceNous + 150;
                                if (iBestCardN<2) {
                                    iBestCardN = 1;
                                    iBestCardS = 1;
                                }
                            }

                            //Ajouter les points pour l'autre paire de joueurs
                            else {
                                intAnnonceEux = intAnnonceEux + 150;
                                if (iBestCardE<2) {
                                    iBestCardE = 1;
                                    iBestCardO = 1;
                                }
                            }

                        }   else if (i == 5 || i == 6 || i == 3 || i == 7) {   //Carré de 10, Dame, Roi, As
                            textView.setText("+100 ");

                            //Ajouter les points pour le joueur
                            if(p==0 || p==2) {
                                intAnnonceNous = intAnnonceNous + 100;
                                if (iBestCardN<1) {
                                    iBestCardN = 0;
                                    iBestCardS = 0;
                                }
                            }

                            //Ajouter les points pour l'autre paire de joueurs
                            else {
                                intAnnonceEux = intAnnonceEux + 100;
                                if (iBestCardE<1) {
                                    iBestCardE = 0;
                                    iBestCardO = 0;
                                }
                            }

                        }
                        textView.setTextSize(40);
                        textView.setTextColor(Color.WHITE);
                        linearLayoutCartes.addView(textView);
                    }
                    // On the first pass over all four players, only the name of the announced rank is shown,
                    // never the points.
                    if(!isPasseEquipeGagnante){
                        if (p==0 && iBestCardN>-1) textView.setText(getString(R.string.Carre_au, getNomCard(iBestAnnounceN)));
                        if (p==1 && iBestCardE>-1) textView.setText(getString(R.string.Carre_au, getNomCard(iBestAnnounceE)));
                        if (p==2 && iBestCardS>-1) textView.setText(getString(R.string.Carre_au, getNomCard(iBestAnnounceS)));
                        if (p==3 && iBestCardO>-1) textView.setText(getString(R.string.Carre_au, getNomCard(iBestAnnounceO)));
                        linearLayoutCartes.addView(textView);

                    }
                    isAnnoncesToDisplay = true;
                    isAnnonceToDisplay = true;
                }
            }
            for (int i=0; i<32 && annonce!=10;i++) {
                //Chercher les meilleures annonces de chaque joueur. Tierce, cinquante ou cent.
                if (players.get(p).contains(i) && players.get(p).contains(i + 1) && players.get(p).contains(i + 2) && (players.get(p).contains(i + 3) || annonce==3) && (players.get(p).contains(i + 4) || annonce==3 || annonce==4) && i!=6 && i!=7 && (i!=5 || annonce==3) && (i!=4 || annonce==3 || annonce==4) && i!=14 && i!=15 && (i!=13 || annonce==3) && (i!=12 || annonce==3 || annonce==4) && i!=22 && i!=23 && (i!=21 || annonce==3) && (i!=20 || annonce==3 || annonce==4) && i!=30 && i!=31 && (i!=29 || annonce==3) && (i!=28 || annonce==3 || annonce==4) && !player0Annonce.contains(i) && !player1Annonce.contains(i) && !player2Annonce.contains(i) && !player3Annonce.contains(i) ) {
                    if (!isAnnonceToDisplay) { //S'il n y a pas des annonces à afficher, afficher cette annonce.
                        textView = new TextView(getApplicationContext());
                        if(annonce==3) {
                            if(p==0){
                                textView.setText(getString(R.string.Annonce_TIERCE, prefVotreNom));
                            }else{
                                textView.setText(getString(R.string.Joueur_Annonce_tierce, p));
                            }

                        }
                        if(annonce==4) {
                            if(p==0){
                                textView.setText(getString(R.string.Annonce_50, prefVotreNom));      //Cinquante a vous.
                            }else{
                                textView.setText(getString(R.string.Joueur_Annonce_50, p));
                            }

                        }
                        if(annonce==5) {
                            if(p==0){
                                textView.setText(getString(R.string.Annonce_100, prefVotreNom));    //A vous Cent
                            }else{
                                textView.setText(getString(R.string.Joueur_Annonce_100, p));
                            }
                        }
                        textView.setTextSize(14);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5);
                        DernierPli.setLayoutParams(params);
                        if(p==ind0 || p==ind1 || p==ind2 || p==ind3)
                            dernierPli.addView(textView);
                    }
                    // The run covers indexes i to i+annonce-1. The highest card is the last one,
                    // and its rank (index % 8) is kept when it beats the player's current best.
                    // For example, a tierce starting at 10 ends at 12, which has rank 4, a Valet.
                    for (int p1=i; p1<i+annonce; p1++) {
                        int resID = getResources().getIdentifier("c" + p1, "mipmap", getPackageName());
                        image = getResources().getDrawable(resID);
                        ImageView cardView = null;
                        cardView = new ImageView(getApplicationContext());
                        cardView.setImageDrawable(image);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(90-7, 132-11);
                        cardView.setLayoutParams(params);
                        linearLayoutCartes.removeView(cardView);
                        if(isPasseEquipeGagnante && (p==ind0 || p==ind1))
                            linearLayoutCartes.addView(cardView);

                        if(p==0 && isPasseEquipeGagnante)player0Annonce.add(p1);
                        if(p==1 && isPasseEquipeGagnante)player1Annonce.add(p1);
                        if(p==2 && isPasseEquipeGagnante)player2Annonce.add(p1);
                        if(p==3 && isPasseEquipeGagnante)player3Annonce.add(p1);

                        //Carte haute
                        if(p==0 && p1==i+annonce-1)
                            if(p1%8>iBestCardN) {
                               iBestCardN=p1%8;
                               iBestAnnounceN = i+annonce-1;
                            }
                        if(p==1 && p1==i+annonce-1)
                            if(p1%8>iBestCardE) {
                                iBestCardE=p1%8;
                                iBestAnnounceE = i+annonce-1;
                            }
                        if(p==2 && p1==i+annonce-1)
                            if(p1%8>iBestCardS) {
                                iBestCardS = p1%8;
                                iBestAnnounceS = i+annonce-1;
                            }
                        if(p==3 && p1==i+annonce-1)
                            if(p1%8>iBestCardO) {
                                iBestCardO = p1%8;
                                iBestAnnounceO = i+annonce-1;
                            }

                    }
                    textView = new TextView(getApplicationContext());
                    // Tierce scores 20, cinquante 50 and cent 100. Players 0 and 2 count for Nous,
                    // and players 1 and 3 count for Eux.
                    if(isPasseEquipeGagnante && (p==ind0 || p==ind1)) {
                        if (annonce == 3) {
                            textView.setText("+20 ");

                            //Ajouter les points pour le joueur
                            if(p==0 || p==2) {
                                intAnnonceNous = intAnnonceNous + 20;
                            }

                            //Ajouter les points pour l'autre paire de joueurs
                            else {
                                intAnnonceEux = intAnnonceEux + 20;
                            }
                        }
                        if (annonce == 4) {
                            textView.setText("+50 ");
                            //Ajouter les points pour le joueur
                            if(p==0 || p==2) {
                                intAnnonceNous = intAnnonceNous + 50;
                            }

                            //Ajouter les points pour l'autre paire de joueurs
                            else {
                                intAnnonceEux = intAnnonceEux + 50;
                            }
                        }
                        if (annonce == 5) {
                            textView.setText("+100 ");

                            //Ajouter les points pour le joueur
                            if(p==0 || p==2) {
                                intAnnonceNous = intAnnonceNous + 100;
                            }

                            //Ajouter les points pour l'autre paire de joueurs
                            else {
                                intAnnonceEux = intAnnonceEux + 100;
                            }
                        }
                        textView.setTextSize(40);
                        textView.setTextColor(Color.WHITE);
                        linearLayoutCartes.addView(textView);
                    }
                    // Skipping to the last card of the sequence means the loop's i++ resumes just
                    // past it, so one run is never reported twice as overlapping shorter runs. For
                    // example, with annonce 3 and a run starting at i=8, scanning resumes at 11.
                    i=i+annonce-1;
                    isAnnoncesToDisplay = true;
                    isAnnonceToDisplay = true;
                }
                // A text view is added on every scan step. Its text is set only on the last step
                // (i==31), and only when the player has a best card, so the other views stay
                // empty.
                textView = new TextView(getApplicationContext());
                if(!isPasseEquipeGagnante){
                    if (p==0 && i==31 && iBestCardN>-1) textView.setText(getString(R.string.Carte_la_plus_elevee, getNomCard(iBestCardN)));
                    if (p==1 && i==31 && iBestCardE>-1) textView.setText(getString(R.string.Carte_la_plus_elevee, getNomCard(iBestCardE)));
                    if (p==2 && i==31 && iBestCardS>-1) textView.setText(getString(R.string.Carte_la_plus_elevee, getNomCard(iBestCardS)));
                    if (p==3 && i==31 && iBestCardO>-1) textView.setText(getString(R.string.Carte_la_plus_elevee, getNomCard(iBestCardO)));
                }
                linearLayoutCartes.addView(textView);
            }

            //Ajouter le linearLayout des cartes à la zone des annonces
            if(isAnnonceToDisplay){
                linearLayoutCartes.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 15);
                linearLayoutCartes.setLayoutParams(params);
                if(p==ind0 || p==ind1 || p==ind2 || p==ind3)
                    dernierPli.addView(linearLayoutCartes);
            }
        }

        //Comparer les meilleures annonces des deux équipes.
        if ((iBestCardN>iBestCardE && iBestCardN>iBestCardO) || (iBestCardS>iBestCardE && iBestCardS>iBestCardO)){
            return "N";
        }
        else if ((iBestCardE>iBestCardN && iBestCardE>iBestCardS) || (iBestCardO>iBestCardN && iBestCardO>iBestCardS)){
            return "E";
        }
        //En cas d'égalité, la plus haute annonce à l'atout l'emporte.
        else if((iBestCardN!=-1 || iBestCardE!=-1 || iBestCardS!=-1 || iBestCardO!=-1) && couleurAtout<4){
            ArrayList<Integer> list;
            list = new ArrayList<Integer>();

            list.add(iBestAnnounceN);
            list.add(iBestAnnounceE);
            list.add(iBestAnnounceS);
            list.add(iBestAnnounceO);

            // After sorting, the last element is the largest announcement index; -1 stands for a
            // player with nothing.
            Collections.sort(list);
            int iMax = list.get(list.size()-1);
            if(iMax==iBestAnnounceN && iBestAnnounceN>=(couleurAtout*8) && iBestAnnounceN<(couleurAtout*8)+8)
                return "N";
            else if(iMax==iBestAnnounceS && iBestAnnounceS>=(couleurAtout*8) && iBestAnnounceS<(couleurAtout*8)+8)
                return "N";
            else if(iMax==iBestAnnounceE && iBestAnnounceE>=(couleurAtout*8) && iBestAnnounceE<(couleurAtout*8)+8)
                return "E";
            else if(iMax==iBestAnnounceO && iBestAnnounceO>=(couleurAtout*8) && iBestAnnounceO<(couleurAtout*8)+8)
                return "E";
        }
        else{
            // Returned when no player has any announcement, or when couleurAtout is 4 or more.
            return "";
        }
        // This is reached when the tie-break finds no trump announcement at the maximum.
        return "";

    }   //Fin getAnnoncesAffiche()

    /**
     * getNomCard
     * Revoie le nom d'un carte
     */
    protected String getNomCard(int card){
        String nameCard = "";
        if(card==0)
            nameCard = "7";
        else if (card==1)
            nameCard = "8";
        else if (card==2)
            nameCard = "9";
        else if (card==3)
            nameCard = "10";
        else if (card==4)
            nameCard = getString(R.string.Valet);
        else if (card==5)
            nameCard = getString(R.string.Dame);
        else if (card==6)
            nameCard = getString(R.string.Roi);
        else if (card==7)
            nameCard = getString(R.string.As);

        return  nameCard;
    }   //Fin getNomCard



    /**
     * This posts the win counts and point totals saved in the settings. The response updates
     * positionJ and positionT asynchronously, after this method has returned.
     */
    protected void updateRank() {

        //Creating a Request Queue, its threads stopped once the answer or the error is in
        final RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                settings.getString("prefServeur", "https://www.ranking.example") + "/puzzle.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            //Creating the json object from the response
                            JSONObject jsonResponse = new JSONObject(response);
                            // The rank is read from the first element of the "positions" array.
                            // Malformed JSON is only logged, and the previous positions are kept.
                            JSONArray positions = jsonResponse.getJSONArray("positions");
                            positionJ = positions.getJSONObject(0).getString("position");
                            positionT = positions.getJSONObject(0).getString("positionTotal");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        error.printStackTrace();
                    }
                }){
            @Override
            protected Map<String,String> getParams(){

                //Creating parameters
                Map<String,String> params = new HashMap<>();

                //Adding parameters
                if(prefVotreNom.equals("VOUS")){
                    //Recuperer les comptes de l'appareil mobile.
                    try {
                        AccountManager am = AccountManager.get(getApplicationContext());
                        Account[] accounts = am.getAccountsByType("com.google");
                        List<String> possibleEmails = new LinkedList<String>();

                        for (Account account : accounts) {
                            possibleEmails.add(account.name);
                        }
                        if(!possibleEmails.isEmpty() && possibleEmails.get(0) != null){

                            String[] parts = possibleEmails.get(0).split("@");
                            if(parts.length>0 && parts[0] != null){
                                // substring(0,1) needs a non-empty local part. An empty one
                                // throws, which the surrounding catch only logs.
                                prefVotreNom = parts[0].substring(0,1).toUpperCase()+ parts[0].substring(1);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // The missing keys default to 0, so a first launch sends zeros.
                int totalNous = settings.getInt("intTotalMancheNous", 0);      //Points de totales des manches du joueur Vous.
                int totalEux = settings.getInt("intTotalMancheEux", 0);      //Points de totales des manches du joueur Eux.
                int nbreNous = settings.getInt("intNbMancheNous", 0);      //Nombre des manches Gagnées par Vous
                int nbreEux = settings.getInt("intNbMancheEux", 0);      //Nombre des manches Gagnées par Eux

                params.put("fb_id","");
                params.put("fb_name", prefVotreNom);
                params.put("fb_uri","");
                params.put("p3", nbreNous+"");              //Partie Gagnées Manches
                params.put("p4", nbreEux+"");               //Partie Perdues Manches
                params.put("p5", 0+"");
                params.put("p23", totalNous+"");            //Points totaux
                params.put("p24", totalEux+"");             //Points
                params.put("p25", 0+"");
                params.put("fb_orig", "MaBelote");
                params.put("flavor", "MaBelote");

                return params;
            }
        };

        //Adding request to the queue
        requestQueue.add(stringRequest);

    }
}
