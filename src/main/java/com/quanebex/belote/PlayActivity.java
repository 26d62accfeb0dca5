package com.quanebex.belote;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;

/**
 * Game screen for a four-player belote round. Card piles, per-player hands, scores and preferences
 * are all kept as fields of this activity, so their values live only as long as the activity
 * instance does.
 */
public class PlayActivity extends AppCompatActivity {

    /* ----array de cartes------------------------------------------------- */
    // cartes de toutes les couleurs
    private ArrayList<Integer> pioche;
    /**
     * Kept in step with pioche. An entry at a given index here describes the card at the same
     * index in pioche, so a removal from one list has to be made at the same index in the other.
     */
    private ArrayList<Integer> piocheAtout;
    /**
     * Player number for each card in pioche, at the same index, so it must change together with
     * pioche and piocheAtout.
     */
    private ArrayList<Integer> piocheNumPlayer;

    private ArrayList<Integer> piocheOrdonnee;
    private ArrayList<Integer> piocheVainqueur;
    private ArrayList<Integer> piocheVainqueurPoints;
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
    private ArrayList<Integer> cards;

    // Index de la carte liee à l'image
    private Integer cardToRemove;

    private Drawable myDrawable1;
    private TranslateAnimation myTranslateAnimation;
    private InterstitialAd mInterstitialAd;

    private boolean isAtout = false;
    private boolean isDisplayScore = true;

    private boolean prefIsOrdiCause = true;
    private boolean prefIsCoinche = false;
    private boolean prefIsAnnonce = false;
    private boolean prefIsAnnonceFaitChuter = false;

    public static final String PREFS_NAME = "UserInfo";
    private SharedPreferences settings;
    private boolean isCoinche;
    private boolean isCoincheeParJoueur0 = false;

    private String prefVotreNom = "";
    private String positionJ = "";
    private String positionT = "";

    private boolean isAnnoncesToDisplay = false;

    // variable pour checker la taille de l'ecran
    private int widthScreen;
    private int heightScreen;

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
    private LinearLayout dernierPli;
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
     * The four lists that follow are kept index-aligned with tapis. Each index is one card on the
     * table, with its card value, its animation start offsets and the player who put it there.
     */
    private ArrayList<ImageView> tapis = new ArrayList<>();
    private ArrayList<Integer> tapisCards = new ArrayList<>();
    private ArrayList<Integer> tapisFromXDelta = new ArrayList<>();
    private ArrayList<Integer> tapisFromYDelta = new ArrayList<>();
    private ArrayList<Integer> tapisNumPlayers = new ArrayList<>();

    // liste pour afficher les annonces de chaque joueur
    private ArrayList<Integer> player0Annonce = new ArrayList<>();
    private ArrayList<Integer> player1Annonce = new ArrayList<>();
    private ArrayList<Integer> player2Annonce = new ArrayList<>();
    private ArrayList<Integer> player3Annonce = new ArrayList<>();

    // liste de listes pour faire des boucles
    private ArrayList<ArrayList> listPlayers = new ArrayList<>();
    private ArrayList<ArrayList> listPlayersMem = new ArrayList<>();

    // calcul des scores
    private int intTotalDonneNous = 0;
    private int intTotalDonneEux = 0;
    private int intTotalDonneNousCompare = 0;
    private int intTotalDonneEuxCompare = 0;

    private static final int REQUEST_INVITE = 0;

    // variable pour connaitre la couleur sur le tapis
    private int couleurSurTapis = 0;
    private int couleurAtout = 0;
    private int couleurNonAtout0 = 0;
    private int couleurNonAtout1 = 0;
    private int couleurNonAtout2 = 0;
    private int couleurNonAtout3 = 0;
    // variable pour calculer et retenir le nombre de passes
    private int intPasse = 0;
    // variable qui permet de retenir la couleur choisi par le joueur0
    private int intCouleurPrise = -1;
    // variable qui permet de retenir le joueur qui a pris pour calculer les points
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
    private int prefTimePlayCard = 400;
    /**
     * Delays in milliseconds. Cards are played after 400 ms, and the trump choice is shown after
     * 500 ms.
     */
    private int prefTimeChooseAtout = 500;

    private int intTotalDonneNousG = 0;
    private int intTotalDonneEuxG = 0;

    // Valeur pour savoir si le joueur0 a la belote ou la rebelote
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
    private int intAnnonceNous = 0;
    private int intAnnonceEux = 0;

    private int intBeloteJoueur0 = 0;

    // qui choisit atout
    private int numPlayerChooseEdit = 0;
    private int numPlayerChooseEditMem = 0;

    // taille carte maximum
    private int maxWitdhCard = 167;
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

    private boolean prefIsAdsvanceCards = true;

    private boolean prefIsTotalPoint162 = true;

    // variable pour savoir si le joueur n'a pas d'atout
    private boolean hasNotAtoutPlayer0 = false;
    private boolean hasNotAtoutPlayer1 = false;
    private boolean hasNotAtoutPlayer2 = false;
    private boolean hasNotAtoutPlayer3 = false;

    private boolean prefIsBeloteFaitChuter = false;

    private int prefBackground = 0;
    private int prefBackground2 = 0;

    // nombre de parties
    private int prefNbParties = 0;
    // index du pli total
    private int count = -1;

    /**
     * Default contract of 70 points when playing coinche. The String field next to it holds the
     * same bid in its displayed form.
     */
    private int contratPointsCoinche = 70;
    private String contratPointsCoincheS = "";

    private FirebaseAnalytics mFirebaseAnalytics;
}
