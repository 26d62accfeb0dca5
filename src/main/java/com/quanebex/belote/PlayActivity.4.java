package com.quanebex.belote;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;

public class PlayActivity extends AppCompatActivity {
    // déclaration des variables
    private ArrayList<Integer> cards, player0, player1, player2, player3, playerTmp, pioche, piocheAtout,piocheNumPlayer;
    public ImageView iCentre, i00, i01, i02, i03, i04, i05, i06, i07;
    private ImageView joueur1,joueur2, joueur3,joueur1P, joueur2P, joueur3P;
    private int couleurAtout = 0;
    private boolean isCoinche;
    private LinearLayout llBoutonsChoixAtout, llBoutonsChoixAtoutCoinche;
    private TextView title, textViewScore, textAide,textCoincheContratParle;
    private ImageView image0, image1, image2, image3, imagePasse, imageSA, imageTA;
    private Drawable myDrawable1;private boolean prefIsAnnonce = false;private ArrayList<ImageView> tapis = new ArrayList<>();
    private ArrayList<Integer> tapisCards = new ArrayList<>();private ArrayList<Integer> tapisFromXDelta = new ArrayList<>();private ArrayList<Integer> tapisFromYDelta = new ArrayList<>();private ArrayList<Integer> tapisNumPlayers = new ArrayList<>();private ArrayList<ArrayList> listPlayers = new ArrayList<>();private int intCouleurPrise = -1;private Integer cardToRemove, winner = 0;private int prefTimePlayCard = 400;private int belote0 = -1;private int rebelote0 = -1;private int belote1 = -1;private int rebelote1 = -1;
    private int belote2 = -1;
    private int rebelote2 = -1;
    private int belote3 = -1;private int rebelote3 = -1;
    private InterstitialAd mInterstitialAd;
    private int numPlayerChooseEdit = 0,maxWitdhCard = 167,maxHeightCard = 243;
    private int prefMaxAtout = 0,prefNbParties = 0;
    private int contratPointsCoinche = 70;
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
            int nbKingClover = 0, nbTenClover = 0;
            if (playerTmp.contains(4)) nbKingClover += 1;
            if (playerTmp.contains(12)) nbKingClover += 1;
            if (playerTmp.contains(20)) nbKingClover += 1;
            if (playerTmp.contains(28)) nbKingClover += 1;
            if (nbKingClover > 1) {playerTmp.remove(cards.get(20));return 5;}
            if (playerTmp.contains(2)) nbTenClover += 1;
            if (playerTmp.contains(10)) nbTenClover += 1;
            if (playerTmp.contains(18)) nbTenClover += 1;
            if (playerTmp.contains(26)) nbTenClover += 1;
            if (nbTenClover > 2 && nbKingClover > 0 ) {playerTmp.remove(cards.get(20));return 5;}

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
        int nbTenClover = 0,nbKingClover = 0, nbAs = 0, nbDix = 0;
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
             nbKingClover = 0;
            if (playerTmp.contains(4)) nbKingClover += 1;
            if (playerTmp.contains(12)) nbKingClover += 1;
            if (playerTmp.contains(20)) nbKingClover += 1;
            if (playerTmp.contains(28)) nbKingClover += 1;
            if( contratPointsCoinche < 100 && nbKingClover>1){return 5;}
            if( contratPointsCoinche < 110 && nbKingClover>2){return 5;}
             nbTenClover = 0;
            if (playerTmp.contains(2)) nbTenClover += 1;
            if (playerTmp.contains(10)) nbTenClover += 1;
            if (playerTmp.contains(18)) nbTenClover += 1;
            if (playerTmp.contains(26)) nbTenClover += 1;
            if( contratPointsCoinche < 100 && nbTenClover>2 && nbKingClover>0 ){return 5;}
             if( contratPointsCoinche < 110 && nbTenClover>1 && nbKingClover>1 ){return 5;}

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

        ImageView joueur0P = (ImageView) findViewById(R.id.joueur1P);
        ImageView joueur1P = (ImageView) findViewById(R.id.joueur2P);
        ImageView joueur2P = (ImageView) findViewById(R.id.joueur3P);

        joueur0P.setVisibility(View.GONE);joueur1P.setVisibility(View.GONE);joueur2P.setVisibility(View.GONE);
        joueur0P.clearAnimation();joueur1P.clearAnimation();joueur2P.clearAnimation();
        // on flashe le player
        ImageView joueur0 = (ImageView) findViewById(R.id.joueur1);
        ImageView joueur1 = (ImageView) findViewById(R.id.joueur2);
        ImageView joueur2 = (ImageView) findViewById(R.id.joueur3);
        joueur0.setAlpha((float)0.3);joueur1.setAlpha((float)0.3);joueur2.setAlpha((float)0.3);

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
        ImageView joueur1 = (ImageView) findViewById(R.id.joueur1);
            ImageView joueur2 = (ImageView) findViewById(R.id.joueur2);
            ImageView joueur3 = (ImageView) findViewById(R.id.joueur3);
            joueur1.setAlpha((float)0.3);
            joueur2.setAlpha((float)0.3);
            joueur3.setAlpha((float)0.3);
        }
        // dernière carte
        if (player0.size() == 1) {
            LinearLayout lp02 = (LinearLayout) findViewById(R.id.p02);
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
        final LinearLayout lp02 = (LinearLayout) findViewById(R.id.p02);
        final LinearLayout lp002 = (LinearLayout) findViewById(R.id.p002);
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
        myParam.width = maxWitdhCard;myParam.height = maxHeightCard;
        // calculer la translation stop
        int toXDelta, toYDelta;
        // The first trick uses different fixed offsets from later ones. For example, with width
        // 1080, card width 167 and iCentre at x 456, toXDelta is -456 + (1080 - 167) / 2 - 70 =
        // -70.
        if (pioche.size() < 5) {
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


}
