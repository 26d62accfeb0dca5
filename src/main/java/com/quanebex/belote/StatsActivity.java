package com.quanebex.belote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Screen that rebuilds per-day game statistics from slash-separated lists kept in the "UserInfo"
 * preferences and shows them as text columns beside a label column.
 */
public class StatsActivity extends AppCompatActivity {


    private LinearLayout tableParam;

    public final static String PREFS_NAME = "UserInfo";

    //variable pour préférence
    private int prefBackground = 0;
    private SharedPreferences settings;

    private int nbPriseEquipeNous = 0;
    private int nbPartieDuJour = 0;
    private int nbPointsJoueur0 = 0;
    private int nbPointsEquipeNous = 0;
    private int nbJoueurPris = 0;
    private int nbEquipeNousPris = 0;
    private int nbContratOK = 0;
    private int nbContratKO = 0;

    private String dateMem = "";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
        //log event
        Answers.getInstance().logLevelStart(new LevelStartEvent()
                .putLevelName("STATS"));

        tableParam = findViewById(R.id.tableParam);
        ScrollView scrollViewScore = findViewById(R.id.scrollViewScore);
        scrollViewScore.setVisibility(View.VISIBLE);
        tableParam.setPadding(20,20,20,20);

        TableRow ligne0 = new TableRow(this);

        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);//lecture préférence

        prefBackground = settings.getInt("prefBackground",0);
        //affichage du fond d'écran
        RelativeLayout rl = findViewById(R.id.rl);
        int resID;
        // A value of -1 means a random background on each opening; otherwise the number picks the
        // mipmap "background" resource directly.
        if (prefBackground==-1)
        {
            Random rand = new Random();
            // nextInt(4) gives 0 to 3, so the mipmaps background0 to background3 must exist.
            int randomNum = rand.nextInt((3 - 0) + 1) + 0;
            resID = getResources().getIdentifier("background"+randomNum , "mipmap", getPackageName());
            rl.setBackground(getResources().getDrawable(resID));
        }
        else {
            resID = getResources().getIdentifier("background"+prefBackground , "mipmap", getPackageName());
            rl.setBackground(getResources().getDrawable(resID));
        }


        String prefLangue = settings.getString("prefLangue","");
        // An empty value keeps the device locale.
        if (!prefLangue.equals("")){
            Locale locale = new Locale(prefLangue);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        String prefStatDate;
        String prefStatEquipeGagne;
        String prefStatPointJoueur0;
        String prefStatPointNous;
        String prefStatJoueurPris;
        String prefStatEquipePris;
        prefStatDate = settings.getString("prefStatDate",null);
        prefStatEquipeGagne = settings.getString("prefStatEquipeGagne",null);
        prefStatPointJoueur0 = settings.getString("prefStatPointJoueur0",null);
        prefStatPointNous = settings.getString("prefStatPointNous",null);
        prefStatJoueurPris = settings.getString("prefStatJoueurPris",null);
        prefStatEquipePris = settings.getString("prefStatEquipePris",null);

        dateMem = "";

        TextView lblStats = new TextView(this);
        lblStats.setTextColor(Color.WHITE);
        // The leading newline leaves the first row empty, facing the date row of each column. The
        // line order here must match the order of values in afficheColonne.
        lblStats.setText("\nParties jouées" + "\nContrats pris par vous" + "\nContrats pris par votre équipe"+ "\n   dont réussis par votre équipe"+ "\n   dont chutés par votre équipe" + "\nPoints gagnés par votre équipe\n   dont Points gagnés par vous");
        tableParam.addView(lblStats);


        // All six keys must be present. If any is missing, only the label column is shown.
        if ((prefStatDate==null) || (prefStatEquipeGagne==null) || (prefStatPointJoueur0==null) || (prefStatPointNous==null)|| (prefStatJoueurPris==null)|| (prefStatEquipePris==null))
        {
            //rien n'est saisi dans les préférences, on ne fait rien
        }else {
            //on créé les tableaux pour lire les préférences
            List<String> prefstatdate = new ArrayList<String>(Arrays.asList(prefStatDate.split("/")));
            // The lists are parallel: index i is the same game in every list, and dates must be
            // stored so that games of one day are next to each other. The other lists may be
            // shorter than the date list, so each is size-checked before use.
            List<String> prefstatequipegagne = new ArrayList<String>(Arrays.asList(prefStatEquipeGagne.split("/")));
            List<String> prefstatpointsjoueur0 = new ArrayList<String>(Arrays.asList(prefStatPointJoueur0.split("/")));
            List<String> prefstatpointsnous = new ArrayList<String>(Arrays.asList(prefStatPointNous.split("/")));
            List<String> prefstatjoueurpris = new ArrayList<String>(Arrays.asList(prefStatJoueurPris.split("/")));
            List<String> prefstatequipepris = new ArrayList<String>(Arrays.asList(prefStatEquipePris.split("/")));
            //on initialise le nombre d'affichage de colonne de données
            int nbColonne = 0;
            //on parcours les données pour affichage
            for (int i=0; i<prefstatdate.size();i++)
            {

                //si la date n'est pas la même que la précédente, on affiche les résultats pour la date précédente
                if ((!prefstatdate.get(i).equals(dateMem)) && (dateMem!="")){

                    // A new date closes the previous day's column before the current game is
                    // counted. The per-day counters, points included, are reset here.
                    afficheColonne();
                    nbPartieDuJour = 0;
                    nbPointsJoueur0 = 0;
                    nbPointsEquipeNous = 0;
                    nbJoueurPris = 0;
                    nbPriseEquipeNous = 0;
                    nbContratOK = 0;
                    nbContratKO = 0;
                    nbColonne ++;
                    // Once nbColonne goes past 5, the loop stops at the first game of the next day
                    // and that game is not counted.
                    if (nbColonne > 5){
                        //boucle d'affichage de colonne depassée, on sort de la boucle
                        break;
                    }
                }

                //incrémentation du nombre de partie pour la date
                nbPartieDuJour ++;
                if (prefstatequipepris.size() > i)
                {
                    //si l'équipe à prie le contra
                    if (prefstatequipepris.get(i).equals("N")){
                        // "N" marks this team. "E" marks the other team.
                        nbPriseEquipeNous ++;
                    }
                }

                if (prefstatjoueurpris.size() > i){
                    //si joueur 0 à pris le contrat
                    if (prefstatjoueurpris.get(i).equals("0")){
                        nbJoueurPris ++;
                    }
                }

                if (prefstatpointsjoueur0.size() > i){
                    //on ajoute les points du joueur 0 au nombre de points du joueur
                    nbPointsJoueur0 += Integer.parseInt(prefstatpointsjoueur0.get(i)) ;
                }

                if (prefstatpointsnous.size() > i){
                    //on ajoute les points de l'équipe au nombre de points
                    nbPointsEquipeNous += Integer.parseInt(prefstatpointsnous.get(i));
                }

                //si les listes particulières que l'on vient d'étudier ont des éléments à traiter
                if ((prefstatequipepris.size() > i )&& (prefstatequipegagne.size() > i)) {
                    //si l'équipe à prie et à gagné
                    if ((prefstatequipepris.get(i).equals("N") && prefstatequipegagne.get(i).equals("N"))) {
                        //on compte un contrat réussi
                        nbContratOK++;
                    }
                    // Only contracts taken by this team count as made or failed.
                    if ((prefstatequipepris.get(i).equals("N") && prefstatequipegagne.get(i).equals("E"))) {
                        //on compte un contrat chuté
                        nbContratKO++;
                    }
                }

                // Remembered so the next game can tell whether a new day has started. It is also
                // the date afficheColonne prints.
                dateMem = prefstatdate.get(i);

            }//fin de boucle de calcul


            // The last day has no following date to trigger its column, so it is flushed here,
            // unless the loop stopped at the column limit with that day already shown.
            if (nbColonne <= 5)
                afficheColonne();

            Log.d("prefstat","*************");
            Log.d("prefStatDate",settings.getString("prefStatDate",null));
            Log.d("prefStatEquipeGagne",settings.getString("prefStatEquipeGagne",null));
            Log.d("prefStatPointJoueur0",settings.getString("prefStatPointJoueur0",null));
            Log.d("prefStatPointNous",settings.getString("prefStatPointNous",null));
            Log.d("prefStatPointPartie",settings.getString("prefStatPointPartie",null));
            Log.d("prefStatJoueurPris",settings.getString("prefStatJoueurPris",null));
            Log.d("prefStatEquipePris",settings.getString("prefStatEquipePris",null));
        }

    }



    //méthode qui permet de créer une colonne d'affichage (date + stats)
    public  void afficheColonne(){
        // Dates are stored as yyMMdd. For example, "240315" is shown as "15/03".
        SimpleDateFormat formateurFranceInput = new SimpleDateFormat("yyMMdd");
        Date dateConvertie = new Date();
        try {
            // If parsing fails, the Date created above (the current time) is formatted instead.
            dateConvertie = formateurFranceInput.parse(dateMem);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formateurFranceOut = new SimpleDateFormat("dd/MM");
        String dateConvertieFrance = formateurFranceOut.format(dateConvertie);
        TextView laColonne = new TextView(this);
        laColonne.setTextColor(Color.WHITE);
        laColonne.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Values follow the label order: games, contracts taken by you, contracts taken by the
        // team, made, failed, team points, your points.
        laColonne.setText(dateConvertieFrance + "\n" + nbPartieDuJour + "\n" + nbJoueurPris + "\n" + nbPriseEquipeNous+ "\n" + nbContratOK + "\n" + nbContratKO + "\n" + nbPointsEquipeNous+ "\n" + nbPointsJoueur0  );

        tableParam.addView(laColonne);

    }

    @Override
    public void onBackPressed(){
        // Back always opens MainActivity and finishes this screen instead of returning to whatever
        // screen came before.
        Intent iStat = new Intent(StatsActivity.this, MainActivity.class);
        startActivity(iStat);
        finish();
    }

}
