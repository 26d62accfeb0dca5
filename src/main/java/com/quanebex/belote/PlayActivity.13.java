package com.quanebex.belote;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayActivity extends AppCompatActivity {

    private LinearLayout dernierPli;    //Zone d'affichage des annonces

    public ImageView i13;
    public ImageView i14;
    public ImageView i15;
    public ImageView i16;
    public ImageView i17;
    public ImageView i18;
    public ImageView i19;

    private SharedPreferences settings;     //Sauvegarde des parametres

    private int couleurAtout=0; //Couleur de l'atout, de 0 à 3.

    private String prefVotreNom = "";   //Votre nom ou nom du joueur

    private String positionJ="";

    private String positionT="";

    private boolean isAnnoncesToDisplay = false;    //Si des annonces sont a afficher

    private LinearLayout linearLayoutCartes;

    private ArrayList<Integer> player0Annonce = new ArrayList<Integer>();   //Cartes annoncées par le joueur d'indice 0
    private ArrayList<Integer> player1Annonce = new ArrayList<Integer>();   //Cartes annoncées par le joueur d'indice 1
    private ArrayList<Integer> player2Annonce = new ArrayList<Integer>();   //Cartes annoncées par le joueur d'indice 2
    private ArrayList<Integer> player3Annonce = new ArrayList<Integer>();   //Cartes annoncées par le joueur d'indice 3

    private int intAnnonceNous=0;    //Nombre des points des annonces dans 1 manche de Nous.
    private int intAnnonceEux=0; //Nombre des points des annonces dans 1 manche de Eux.

    /**
     * players holds each player's card indexes. annonce selects the kind: 3 tierce, 4 cinquante, 5
     * cent, 10 carré. Only players equal to ind0 to ind3 are displayed. The method returns "N",
     * "E" or "" for the team holding the best announcement.
     */
    protected String getAnnoncesAffiche(ArrayList<ArrayList> players, int annonce, boolean isTerminatedPliDixHui, int ind0, int ind1, int ind2, int ind3 ){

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
                        // Card pictures are shown only once trick eighteen is finished, and only
                        // for players ind0 or ind1. The text line above also accepts ind2 and
                        // ind3.
                        if(isTerminatedPliDixHui && (p==ind0 || p==ind1))
                            linearLayoutCartes.addView(cardViewCarre);

                        // Cards are remembered per player only after trick eighteen. The sequence
                        // search then refuses runs that start on a card already recorded.
                        if(p==0 && isTerminatedPliDixHui)player0Annonce.add(p1);
                        if(p==1 && isTerminatedPliDixHui)player1Annonce.add(p1);
                        if(p==2 && isTerminatedPliDixHui)player2Annonce.add(p1);
                        if(p==3 && isTerminatedPliDixHui)player3Annonce.add(p1);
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

                    // Points are added once, on the pass after trick eighteen, and only for ind0
                    // or ind1. Valets score 200, 9s score 150 and the other ranks score 100. These
                    // totals keep growing across calls and are not reset in this method.
                    if(isTerminatedPliDixHui && (p==ind0 || p==ind1)) {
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
                                iBestCardN = 1;
                                iBestCardS = 1;
                            }

                            //Ajouter les points pour l'autre paire de joueurs
                            else {
                                intAnnonceEux = intAnnonceEux + 150;
                                iBestCardE = 1;
                                iBestCardO = 1;
                            }

                        }   else if (i == 5 || i == 6 || i == 3 || i == 7) {   //Carré de 10, Dame, Roi, As
                            textView.setText("+100 ");

                            //Ajouter les points pour le joueur
                            if(p==0 || p==2) {
                                intAnnonceNous = intAnnonceNous + 100;
                                iBestCardN = 0;
                                iBestCardS = 0;
                            }

                            //Ajouter les points pour l'autre paire de joueurs
                            else {
                                intAnnonceEux = intAnnonceEux + 100;
                                iBestCardE = 0;
                                iBestCardO = 0;
                            }

                        }
                        textView.setTextSize(40);
                        textView.setTextColor(Color.WHITE);
                        linearLayoutCartes.addView(textView);
                    }
                    // Before trick eighteen ends, only the name of the announced rank is shown,
                    // never the points.
                    if(!isTerminatedPliDixHui){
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
                        if(isTerminatedPliDixHui && (p==ind0 || p==ind1))
                            linearLayoutCartes.addView(cardView);

                        if(p==0 && isTerminatedPliDixHui)player0Annonce.add(p1);
                        if(p==1 && isTerminatedPliDixHui)player1Annonce.add(p1);
                        if(p==2 && isTerminatedPliDixHui)player2Annonce.add(p1);
                        if(p==3 && isTerminatedPliDixHui)player3Annonce.add(p1);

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
                    if(isTerminatedPliDixHui && (p==ind0 || p==ind1)) {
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
                if(!isTerminatedPliDixHui){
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
            if(iMax==iBestAnnounceN && iBestAnnounceN>=(couleurAtout*8) && iBestAnnounceN<(couleurAtout*8)+7)
                return "N";
            else if(iMax==iBestAnnounceS && iBestAnnounceS>=(couleurAtout*8) && iBestAnnounceS<(couleurAtout*8)+7)
                return "N";
            else if(iMax==iBestAnnounceE && iBestAnnounceE>=(couleurAtout*8) && iBestAnnounceE<(couleurAtout*8)+7)
                return "E";
            else if(iMax==iBestAnnounceO && iBestAnnounceO>=(couleurAtout*8) && iBestAnnounceO<(couleurAtout*8)+7)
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

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://www.ranking.example/puzzle.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Creating the json object from the response
                            JSONObject jsonResponse = new JSONObject(response);
                            // The rank is read from the first element of the "positions" array.
                            // Malformed JSON is only logged, and the previous positions are kept.
                            JSONArray partiesNosJoue = jsonResponse.getJSONArray("positions");
                            positionJ = partiesNosJoue.getJSONObject(0).getString("position");
                            positionT = partiesNosJoue.getJSONObject(0).getString("positionTotal");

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

        //Creating a Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);

    }

}
