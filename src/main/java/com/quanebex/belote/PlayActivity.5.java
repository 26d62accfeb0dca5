package com.quanebex.belote;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.gms.ads.InterstitialAd;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Game screen. This part builds the end-of-deal score table, works out each team's marks, saves
 * the running match totals and appends the history used for statistics. "Nous" is the team of
 * players 0 and 2, and "Eux" is the team of players 1 and 3.
 */
public class PlayActivity extends AppCompatActivity {
    private SharedPreferences settings;
    private InterstitialAd mInterstitialAd;
    public ImageView i18, i19, i24;
    private TableLayout tableScore;
    private LinearLayout p000;
    private ArrayList<Integer> cards, piocheVainqueur, piocheOrdonnee, piocheVainqueurPoints, piocheNumPlayer;
    private TextView partager;

        private int couleurAtout = 0;
        private boolean prefIsAnnonceFaitChuter = false;
        private boolean isCoincheeParJoueur0 = false;
        private boolean isCoinche;
        private String prefVotreNom = "";
        private String positionJ = "";
        private String positionT = "";
        //Totaux
        private int intTotalDonneNous = 0,
                intTotalDonneEux = 0,
                intTotalDonneNousCompare = 0,
                intTotalDonneEuxCompare = 0,
                intCouleurPrise = -1,
                intJoueurPris = 0,
                intTotalMancheNous = 0,
                intTotalMancheNousMem = 0,
                intTotalMancheEux = 0,
                intTotalMancheEuxMem = 0,
                intNbMancheNous = 0,
                intNbMancheNousMem = 0,
                intNbMancheEux = 0,
                intNbMancheEuxMem = 0,
                intTotalDonneNousG = 0,
                intTotalDonneEuxG = 0,
                belote0 = -1,
                rebelote0 = -1,
                belote1 = -1,
                rebelote1 = -1,
                belote2 = -1,
                rebelote2 = -1,
                belote3 = -1,
                rebelote3 = -1,
                intBeloteNous = 0,
                intBeloteEux = 0,
                intAnnonceNous = 0,
                intAnnonceEux = 0,
                intBeloteJoueur0 = 0,
                numPlayerChooseEdit = 0,
                numPlayerChooseEditMem = 0,
                intCapotNous = 0,
                intCapotEux = 0;
        private boolean prefIsTotalPoint162 = true;

        private boolean prefIsBeloteFaitChuter = false;
        //Nombre de parties
        private int prefNbParties = 0, count = -1;
    
        //Contrat Coinche
        private int contratPointsCoinche = 70;

    /**
     * Builds the score table once a deal is over, then updates the stored preferences. It reads
     * the deal's fields (trick points, belote holders, announces, taker, trump) and changes
     * several of them: the belote and capot sums, the compare totals, the G totals and the manche
     * counters. Calling it twice for the same deal would add the belote points twice and count a
     * won manche twice.
     */
    protected void getTextEnd(){
        TextView  textViewFin = (TextView) findViewById(R.id.textViewfin);

        LinearLayout layout = (LinearLayout) findViewById(R.id.p02);layout.setVisibility(View.INVISIBLE);
        LinearLayout layoutPScore = (LinearLayout) findViewById(R.id.pScore);layoutPScore.setVisibility(View.VISIBLE);

        tableScore = (TableLayout) findViewById(R.id.tableScore);
        ScrollView scrollViewScore = (ScrollView) findViewById(R.id.scrollViewScore);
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
            intTotalDonneNousG=0;intTotalDonneEuxG=0;String textPointsUnGlobalCoinchePerdant="" ;String textPointsUnGlobalCoinchePerdant2="";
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
                        textPointsUnGlobalCoinchePerdant = contratPointsCoinche + " + " + intTotalDonneNous + " + " + intBeloteNous + " + " + intAnnonceNous + " + " + intCapotNous;
                        textPointsUnGlobalCoinchePerdant2 = intTotalDonneEux + " + " + intBeloteEux + " + " + intAnnonceEux + "  + " + intCapotEux;
                    }else {
                        // Coinche fall: the defenders score 162 plus the contract plus their
                        // extras. The takers keep only their belote, announces and capot. For
                        // example, with an 80 contract and no extras, Eux get 242 and Nous get 0.
                        intTotalDonneEuxG =  162 + intBeloteEux +  contratPointsCoinche + intAnnonceEux + intCapotEux;
                        intTotalDonneNousG = intBeloteNous + intAnnonceNous + intCapotNous;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                        textPointsUnGlobalCoinchePerdant = "" + intBeloteNous + " + " + intAnnonceNous + " + " + intCapotNous;
                        textPointsUnGlobalCoinchePerdant2 = "162 + " + contratPointsCoinche + " + " + intBeloteEux + " + " + intAnnonceEux + " + " + intCapotEux;
                    }
                }else {
                    if (intTotalDonneEuxCompare >= contratPointsCoinche ){
                        intTotalDonneEuxG =  intTotalDonneEux + intBeloteEux + contratPointsCoinche + intAnnonceEux + intCapotEux;
                        intTotalDonneNousG = intTotalDonneNous + intBeloteNous + intAnnonceNous + intCapotNous;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                        textPointsUnGlobalCoinchePerdant = intTotalDonneNous + " + " + intBeloteNous + " + " + intAnnonceNous + " + " + intCapotNous;
                        textPointsUnGlobalCoinchePerdant2 = contratPointsCoinche + " + " + intTotalDonneEux + " + " + intBeloteEux + " + " + intAnnonceEux + " + " + intCapotEux;
                    }else{
                        intTotalDonneEuxG = intBeloteEux + intAnnonceEux + intCapotEux;
                        intTotalDonneNousG = 162 + intBeloteNous + contratPointsCoinche + intAnnonceNous + intCapotNous;
                        tvNousMarque.setText("" + intTotalDonneNousG);
                        textPointsUnGlobalCoinchePerdant = "162 + " + contratPointsCoinche + " + " + intBeloteNous + " + " + intAnnonceNous + " + " + intCapotNous;
                        textPointsUnGlobalCoinchePerdant2 = "" + intBeloteEux + " + " + intAnnonceEux + " + " + intCapotEux;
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
                        Intent intent1 = getIntent();
                        intent1 = new Intent(getApplicationContext(), ParamActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                });

                TextView tvNousCoinche = new TextView(this);
                tvNousCoinche.setText("" + textPointsUnGlobalCoinchePerdant);
                tvNousCoinche.setGravity(Gravity.CENTER);
                tvNousCoinche.setTextSize(12);
                row.addView(tvNousCoinche, new TableRow.LayoutParams(0, TableRow.LayoutParams
                        .WRAP_CONTENT, 0.25f));
                TextView tvEuxEuxCoinche = new TextView(this);
                tvEuxEuxCoinche.setText("" + textPointsUnGlobalCoinchePerdant2);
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
                    settings = getSharedPreferences("UserInfo", 0);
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

            ShareButton shareButton = (ShareButton)findViewById(R.id.fb_share_button);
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
            settings = getSharedPreferences("UserInfo", 0);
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
        settings = getSharedPreferences("UserInfo", 0);
        Intent intent = getIntent();
        // The date is stored as yyMMdd. Adding 0 days leaves it on today.
        DateFormat dateFormatCategorie = new SimpleDateFormat("yyMMdd");
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, 0);String dateNaissance= dateFormatCategorie.format(cal.getTime());
        String prefStat = settings.getString("prefStatDate", null);
        // Each statistic is one "/"-separated string with the newest value first. The first value
        // is stored alone, so the list never ends with a "/". All these keys are written in the
        // same commit, so their positions line up deal by deal.
        if (prefStat == null) {editor.putString("prefStatDate", ""+dateNaissance);} else {editor.putString("prefStatDate", dateNaissance+"/"+prefStat);}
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

            p000 = (LinearLayout) findViewById(R.id.p000);
            partager = (TextView) findViewById(R.id.partager);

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
                        Intent intent1 = getIntent();

                        intent1 = new Intent(getApplicationContext(), RankActivity.class);
                        if (!"solitaire".equals("belote"))intent1.putExtra("rankForce","MaBelote");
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
            int xxxx = random6.nextInt(5) % 5;

            if (xxxx == 0) {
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
            } else if (xxxx == 1) {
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

            } else if (xxxx == 2) {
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
                                Intent intent1 = getIntent();
                                intent1 = new Intent(getApplicationContext(), RankActivity.class);
                                if (!"solitaire".equals("belote"))intent1.putExtra("rankForce","MaBelote");
                                startActivity(intent1);
                                finish();
                            }
                        });
                    }
                }, 1000);
            }else if (xxxx == 3) {
                final Handler mHandler2 = new Handler();
                Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("FLEURS PUB"));

                mHandler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // count cycles 0, 1, 0, 1. The image swaps every 5 seconds and keeps
                        // reposting itself for as long as the handler runs.
                        count++;
                        if (count > 1)count = 0;
                        int intIdentifier = getResources().getIdentifier("fleurs" + count, "mipmap", getPackageName());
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
                        Intent intent1 = getIntent();
                        intent1 = new Intent(getApplicationContext(), ParamActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                });
            }
        }
    }
}
