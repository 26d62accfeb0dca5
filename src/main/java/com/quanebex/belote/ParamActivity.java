/*
 * Builds and runs the settings screen of a belote card game. It reads every option from the
 * private "UserInfo" preferences, applies the saved language and background, then appends one
 * striped table row per option to the layout's table. Almost every click listener writes one
 * changed value with a synchronous commit, starts a fresh copy of this activity and finishes the
 * current one, so rows are always rebuilt from stored values rather than updated in place. The
 * fields hold what onCreate read, and the toggles pick their new value from those fields. A
 * background task compares the installed version name with one read from a store page, and a
 * gallery pick returns through onActivityResult to set a photo background.
 */
package com.quanebex.belote;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.jsoup.Jsoup;

public class ParamActivity extends AppCompatActivity {

//GOOGLE ANALYTICS
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Name of the single preference file that every read and write in this screen goes through.
     * Being public and static, other classes can open the same file through this constant.
     */
    public static final String PREFS_NAME = "UserInfo";
    /**
     * Reassigned by each listener to the same preference file just before editing, and read from
     * the background thread by VersionChecker for the server base address.
     */
    private SharedPreferences settings;
    /**
     * Score counters read in onCreate. ReinitialiseScore zeroes the same keys through its own
     * local variables, not through these fields, so their values are not used to build any row.
     */
    private int intTotalMancheNous = 0;
    private int intTotalMancheEux = 0;
    private int numPlayerChooseEdit = 0;
    private int intNbMancheNous = 0;
    private int intNbMancheEux = 0;

    /**
     * Holds 5 or 3 as written by ListeningSansAtout; 5 is shown as OUI on the sans atout / tout
     * atout row. Any other stored value shows NON, and the next click on that row writes 5.
     */
    private int prefMaxAtout = 5;

    private ImageView imageViewPhotoPerso;
    /**
     * -1 means a random background drawn each time the screen opens; 0 to 3 select a fixed one,
     * matching the green, black, red and blue listeners. A non-empty prefPicturePath takes
     * priority over this value in onCreate.
     */
    private int prefBackground = 0;
    private boolean isDisplayScore = true;
    private boolean isDebug = false;
    private boolean prefIsAdsvanceCards = true;
    private boolean prefIsOrdiCause = true;
    private boolean prefIsTotalPoint162 = true;
    private boolean prefIsBeloteFaitChuter = true;
    private boolean prefIsAnnonceFaitChuter = false;
    private boolean prefIsCoinche = false;
    private boolean prefIsAnnonce = false;
    /**
     * Only two values are ever written by the toggles: the fast value (400 for playing cards, 500
     * for choosing trump) or 1000. The fast value is the one shown as OUI.
     */
    private int prefTimePlayCard = 400;
    private int prefTimeChooseAtout = 400;
    /**
     * File system path of a photo picked from the gallery, or empty when a drawable background is
     * in use; every colour or random listener empties it again.
     */
    private String prefPicturePath;
    /**
     * Empty keeps the locale the resources already use; "fr" or "en" force that language when
     * onCreate runs.
     */
    private String prefLangue;
    /**
     * Request code handed to startActivityForResult by ListeningPhoto and matched again in
     * onActivityResult, so results from other requests are ignored.
     */
    private static int RESULT_LOAD_IMAGE = 1;


//GOOGLE ANALYTICS ANSWER ET CRASH
    private Bundle bundle;

    //Version installée
    private String currentVersion;
    /**
     * Kept in a field so onDestroy can cancel it; it stays null when there was no connection.
     * currentVersion above must be set before it executes, because onPostExecute compares against
     * it.
     */
    private VersionChecker versionChecker;


    /**
     * Replaces the default back navigation: back always starts MainActivity and finishes this
     * screen. It does not simply pop whatever activity lies beneath in the task.
     */
    @Override

    public void onBackPressed() {

        Intent modifIntent = new Intent(ParamActivity.this,
                MainActivity.class);
        startActivity(modifIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each settings change restarts this screen, so a version check still queued or running
        // for this one is cancelled with it.
        if (versionChecker != null)
            versionChecker.cancel(true);
    }


    /**
     * Order matters here. Preferences and the locale are applied before the first getString call,
     * so every label uses the chosen language, and the background is set before rows are added.
     * Rows are then appended to tableParam top to bottom in display order, while parite tracks
     * their striping.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_param);


//GOOGLE ANALYTICS ANSWER ET CRASH
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Starts Crashlytics through Fabric with crash reporting explicitly enabled, by passing
        // disabled(false), before the analytics events below are logged.
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
        bundle = new Bundle();
        bundle.putString("item_name", "PARAM");
        bundle.putString("item_category", "PARAM");
        // Logs a VIEW_ITEM event tagged PARAM each time the screen is created. Because every
        // settings change recreates the screen, one such event is also logged per change.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("PARAM"));


        TableLayout tableParam;
        tableParam = findViewById(R.id.tableParam);
        ScrollView scrollViewScore;
        scrollViewScore = findViewById(R.id.scrollViewScore);
        // The scroll view that holds the table is always made visible. The table gets 20 px of
        // padding on each side, the same padding every row uses.
        scrollViewScore.setVisibility(View.VISIBLE);
        tableParam.setPadding(20, 20, 20, 20);

        TableRow tableRow = new TableRow(this);

        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        intTotalMancheNous = settings.getInt("intTotalMancheNous", 0);
        intTotalMancheEux = settings.getInt("intTotalMancheEux", 0);
        numPlayerChooseEdit = settings.getInt("numPlayerChooseEdit", 0);
        intNbMancheNous = settings.getInt("intNbMancheNous", 0);
        intNbMancheEux = settings.getInt("intNbMancheEux", 0);
        isDisplayScore = settings.getBoolean("isDisplayScore", true);
        isDebug = settings.getBoolean("isDebug", false);

        prefIsAdsvanceCards = settings.getBoolean("prefIsAdsvanceCards", true);
        prefIsOrdiCause = settings.getBoolean("prefIsOrdiCause", true);
        prefIsTotalPoint162 = settings.getBoolean("prefIsTotalPoint162", true);
        prefIsBeloteFaitChuter = settings.getBoolean("prefIsBeloteFaitChuter", true);
        prefIsAnnonceFaitChuter = settings.getBoolean("prefIsAnnonceFaitChuter", false);
        prefIsCoinche = settings.getBoolean("prefIsCoinche", false);
        prefIsAnnonce = settings.getBoolean("prefIsAnnonce", false);
        // Kept local because it is only needed to fill the name field. A later edit is written
        // straight to preferences and the screen restarts, so no field has to track it.
        String prefVotreNom = settings.getString("prefVotreNom", "VOUS");
        prefPicturePath = settings.getString("prefPicturePath", "");
        prefLangue = settings.getString("prefLangue", "");
        // A blank language leaves the configuration alone. Otherwise both the default Locale and
        // the base context's configuration are replaced, so the getString calls below resolve in
        // the chosen language. This block must stay above the first label that is built.
        if(!prefLangue.equals("")) {
            Locale locale = new Locale(prefLangue);

            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());


        }

        prefMaxAtout = settings.getInt("prefMaxAtout", 5);
        prefTimePlayCard = settings.getInt("prefTimePlayCard", 400);
        // These defaults differ from the field initialisers. A missing prefTimeChooseAtout reads
        // as 500, which the trump row shows as OUI. A missing prefBackground reads as -1, the
        // random choice, not 0.
        prefTimeChooseAtout = settings.getInt("prefTimeChooseAtout", 500);
        prefBackground = settings.getInt("prefBackground", -1);

        RelativeLayout rl;
        rl = findViewById(R.id.rl);
        int fond = -1;
        // With no photo path, the background is a mipmap drawable named "background" plus a
        // number. For -1, nextInt(4) draws 0 to 3; a draw of 2, for example, loads background2,
        // the same resource the red choice stores.
        if(prefPicturePath.equals("")) {
            if (prefBackground == -1) {
                Random aleatoire = new Random();
                //0 à max
                int randomFond = aleatoire.nextInt(4);
                fond = getResources().getIdentifier("background" + randomFond, "mipmap", getPackageName());
            } else {
                fond = getResources().getIdentifier("background" + prefBackground, "mipmap", getPackageName());
            }
            rl.setBackground(getResources().getDrawable(fond));

        }else{
            // A photo path is set: the file is decoded into a bitmap. A null result, for example
            // for a file that was moved or deleted, leaves the layout's own background from the
            // XML unchanged.
            Bitmap bImage = BitmapFactory.decodeFile(prefPicturePath);
            if(bImage != null ) {
                rl.setBackground(
                        new BitmapDrawable(
                                getApplicationContext().getResources(),
                                BitmapFactory.decodeFile(prefPicturePath)
                        )
                );

                // MULTIPLY with 0xFF333333 scales each colour channel by 0x33/0xFF, about 0.2. The
                // photo is therefore darkened to roughly a fifth of its brightness so the rows
                // stay readable over it.
                rl.getBackground().setColorFilter(0xFF333333, PorterDuff.Mode.MULTIPLY);

            }

        }

        //Belote classique ou coinchée

        TableRow rowCoinche = new TableRow(this);
        // First row: classic and coinche belote as two half-width labels, each with weight 0.5.
        // The active mode is bold black and the other is grey.
        TextView tab = new TextView(this);

        tab.setText(getString(R.string.BELOTE_CLASSIQUE));
        tab.setTextSize(22);
        if (prefIsCoinche){
            tab.setTextColor(Color.GRAY);
        }else {
            tab.setTypeface(null, Typeface.BOLD);
            tab.setTextColor(Color.BLACK);

        }
        tab.setGravity(Gravity.CENTER);
        rowCoinche.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
        // Only the label of the inactive mode gets a listener. Tapping the mode already in use
        // does nothing, so ListeningCoinche always performs a real switch.
        if (prefIsCoinche)
            tab.setOnClickListener(new ListeningCoinche());

        tab = new TextView(this);

        tab.setText(getString(R.string.BELOTE_COINCHE));
        tab.setTextSize(22);
        if (prefIsCoinche){
            tab.setTypeface(null, Typeface.BOLD);
            tab.setTextColor(Color.BLACK);


        }else {
            tab.setTextColor(Color.GRAY);

        }
        tab.setGravity(Gravity.CENTER);
        rowCoinche.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));

        if (!prefIsCoinche)
            tab.setOnClickListener(new ListeningCoinche());

        rowCoinche.setBackgroundColor(Color.parseColor("#ffffff"));
        rowCoinche.setPadding(20, 20, 20, 20);
        tableParam.addView(rowCoinche);

        //votre nom
        TableRow rowNom = new TableRow(this);
        // Name row: a 0.6-wide label, the editable name and an empty spacer cell. The spacer keeps
        // the same 0.6 / 0.2 / 0.2 proportions as the option rows below.
        tab = new TextView(this);
        tab.setText(getString(R.string.PERSONNALISER_VOTRE_NOM));

        tab.setTextColor(Color.BLACK);
        tab.setTypeface(null, Typeface.BOLD);
        tab.setGravity(Gravity.CENTER);
        rowNom.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        // The editor is a single line, capped at 15 characters by the length filter, and
        // capitalises each word. The IME flags ask the keyboard not to switch to a full-screen
        // extract editor, for example in landscape.
        EditText editVotreNom = new EditText(this);
        editVotreNom.setSingleLine();
        editVotreNom.setTextSize(22);
        editVotreNom.setGravity(Gravity.CENTER);
        editVotreNom.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        editVotreNom.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        editVotreNom.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editVotreNom.setTypeface(null, Typeface.BOLD);

        // An empty stored name shows the localized default. After ReinitialiseScore removes the
        // key, getString returns the literal "VOUS" passed above, so that literal is shown rather
        // than this string.
        if(prefVotreNom.equals(""))
            editVotreNom.setText(getString(R.string.VOUS));
        else
            editVotreNom.setText(prefVotreNom);
        editVotreNom.setTextColor(Color.BLACK);
        editVotreNom.setTextSize(15);
        editVotreNom.setBackgroundColor(Color.TRANSPARENT);
        // The width is 0 with a weight, so each cell's share comes from the weights alone: 0.6 for
        // the label, 0.2 for the editor and 0.2 for the spacer.
        rowNom.addView(editVotreNom, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowNom.setFocusable(true);
        rowNom.setFocusableInTouchMode(true);

        editVotreNom.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action saves: the text is committed and the screen restarts with
                // it. Leaving the field in any other way keeps the old value in preferences.
                // Returning false for other actions leaves them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    Intent intent = new Intent(ParamActivity.this, ParamActivity.class);
                    settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    Editor editor = settings.edit();
                    // Concatenating with an empty string turns the Editable into a plain String
                    // for putString.
                    editor.putString("prefVotreNom", editVotreNom.getText()+"");
                    editor.commit();
                    startActivity(intent);
                    finish();
                    return true;
                }
                return false;
            }
        });


        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowNom.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowNom.setBackgroundColor(Color.parseColor("#d9d5dc"));
        rowNom.setPadding(20, 20, 20, 20);

        // Row striping: an even parite gives the grey #d9d5dc background and 0.8 alpha, an odd one
        // gives white at full opacity. Starting at 6 makes the name row grey; this colour replaces
        // the one set a few lines above.
        int parite = 6;
        String couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        rowNom.setBackgroundColor(Color.parseColor(couleurParite));
        rowNom.setPadding(20, 20, 20, 20);
        if(parite % 2 == 0)
            rowNom.setAlpha((float) 0.8);
        tableParam.addView(rowNom);

        //Autoriser le sans atout et le tout atout
        TableRow rowAutoriserSansAtout = new TableRow(this);
        // The sans atout / tout atout row has a hard-coded white background and takes no part in
        // the parite count.
        tab = new TextView(this);
        tab.setText(getString(R.string.Autoriser_le_sans_tout_atout));

        // The label and the OUI/NON cell both toggle the value. Both are black with OUI when 5 is
        // stored and grey with NON otherwise.
        if(prefMaxAtout == 5){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowAutoriserSansAtout.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        tab.setOnClickListener(new ListeningSansAtout());

        tab = new TextView(this);

        if(prefMaxAtout==5){
            tab.setText(getString(R.string.OUI));
            tab.setTextColor(Color.BLACK);
        } else{
            tab.setText(getString(R.string.NON));
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowAutoriserSansAtout.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new ListeningSansAtout());

        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowAutoriserSansAtout.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowAutoriserSansAtout.setBackgroundColor(Color.parseColor("#ffffff"));
        rowAutoriserSansAtout.setPadding(20, 20, 20, 20);

        tableParam.addView(rowAutoriserSansAtout);

        //Prendre en compte les annonces
        parite = 4;
        // parite was just reset to 4 so the count continues after the grey announcements row. It
        // becomes 5 if the sub-option row is added, and each later row increments it before
        // choosing its colour.
        TableRow rowAnnonce = new TableRow(this);
        tab = new TextView(this);
        tab.setText(getString(R.string.Prendre_en_compte_les_annonces));

        if(prefIsAnnonce){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowAnnonce.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        // Here the whole row is the click target, unlike the other toggles where individual cells
        // carry the listener. A second instance is set on the same row further down.
        rowAnnonce.setOnClickListener(new ListeningAnnonce());
        tab = new TextView(this);

        if(prefIsAnnonce){
            tab.setText(getString(R.string.OUI));
            tab.setTextColor(Color.BLACK);
        } else{
            tab.setText(getString(R.string.NON));
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowAnnonce.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));

        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowAnnonce.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));

        rowAnnonce.setBackgroundColor(Color.parseColor("#d9d5dc"));
        rowAnnonce.setPadding(20, 20, 20, 20);
        rowAnnonce.setOnClickListener(new ListeningAnnonce());

        tableParam.addView(rowAnnonce);

        // The sub-option row exists only while announcements are on. That is why ListeningAnnonce
        // also clears this value when turning announcements off.
        if(prefIsAnnonce){
            //Les annonces servent à réussir son contrat
            TableRow rowAnnonceFaitChuter = new TableRow(this);
            tab = new TextView(this);
            tab.setText(getString(R.string.Les_annonces_servent_a_reussir_son_contrat));

            if(prefIsAnnonceFaitChuter){
                tab.setTextColor(Color.BLACK);
            }else{
                tab.setTextColor(Color.GRAY);
            }
            tab.setGravity(Gravity.CENTER);
            rowAnnonceFaitChuter.addView(tab, new TableRow.LayoutParams(
                    0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
            tab.setOnClickListener(new ListeningAnnonceFaitChuter());

            tab = new TextView(this);

            if(prefIsAnnonceFaitChuter){
                tab.setText(getString(R.string.OUI));
                tab.setTextColor(Color.BLACK);
            } else{
                tab.setText(getString(R.string.NON));
                tab.setTextColor(Color.GRAY);
            }
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            rowAnnonceFaitChuter.addView(tab, new TableRow.LayoutParams(
                    0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
            tab.setOnClickListener(new ListeningAnnonceFaitChuter());

            tab = new TextView(this);
            tab.setText("");

            tab.setTextSize(15);
            tab.setTextColor(Color.GRAY);
            tab.setGravity(Gravity.CENTER);
            rowAnnonceFaitChuter.addView(tab, new TableRow.LayoutParams(
                    0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
            rowAnnonceFaitChuter.setBackgroundColor(Color.parseColor("#ffffff"));
            rowAnnonceFaitChuter.setPadding(20, 20, 20, 20);

            tableParam.addView(rowAnnonceFaitChuter);
            // Worked striping: without the sub-option row, the background row gets parite 5
            // (white) after the grey announcements row. With it, the order is grey announcements,
            // white sub-option, then parite 6 (grey), so the stripes keep alternating.
            parite=5;
        }


        //choisir son fond d'écran
        parite++;
        // Each row from here repeats one pattern: increment parite, pick white or grey from its
        // parity, build the cells, then apply colour, 20 px padding and alpha.
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowBackground = new TableRow(this);
        tab = new TextView(this);
        tab.setText(getString(R.string.Choisir_son_fond_d_ecran));

        // The label is black whenever a fixed colour (0 to 3) is stored and grey for random. It
        // carries no listener; only the colour cells do.
        if(prefBackground >-1){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowBackground.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));

        tab = new TextView(this);
        tab.setText(getString(R.string.Vert));

        // Each colour cell is tinted in its own colour only while that index is stored, otherwise
        // grey. Green is index 0 and black is index 1.
        if(prefBackground == 0){
            tab.setTextColor(Color.GREEN);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowBackground.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new ListeningGreen());

        tab = new TextView(this);
        tab.setText(getString(R.string.Noir));

        if(prefBackground == 1){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowBackground.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new ListeningBlack());

        rowBackground.setBackgroundColor(Color.parseColor(couleurParite));
        rowBackground.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowBackground.setAlpha((float) 0.8);
        tableParam.addView(rowBackground);

        //Fond d'écran aléatoire, rouge ou bleu
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowBackgroundNow = new TableRow(this);
        tab = new TextView(this);
        tab.setText(getString(R.string.Fond_ecran_aleatoire));

        // The random label is black only for -1 and is the click target that stores -1. Red (2)
        // and blue (3) follow as cells on the same row.
        if(prefBackground == -1){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowBackgroundNow.addView(tab, new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        tab.setOnClickListener(new ListeningAleatoire());

        //Red
        tab = new TextView(this);
        tab.setText(getString(R.string.Rouge));

        if(prefBackground == 2){
            tab.setTextColor(Color.RED);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowBackgroundNow.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new ListeningRed());

        //Blue
        tab = new TextView(this);
        tab.setText(getString(R.string.Bleu));

        if(prefBackground == 3){
            tab.setTextColor(Color.BLUE);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowBackgroundNow.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new ListeningBlue());

        rowBackgroundNow.setBackgroundColor(Color.parseColor(couleurParite));
        rowBackgroundNow.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowBackgroundNow.setAlpha((float) 0.8);
        tableParam.addView(rowBackgroundNow);

        //Choisir une photo
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        // The photo row's first cell is an empty 0.6-wide placeholder. Only the 0.4-wide text next
        // to it opens the picker.
        TableRow rowPhoto = new TableRow(this);
        tab = new TextView(this);

        tab.setText("");

        if(prefBackground >-1){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowPhoto.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));

        tab = new TextView(this);
        tab.setText(getString(R.string.Choisir_une_photo));

        // Only this cell starts the gallery pick; the result comes back through onActivityResult
        // rather than a restart.
        tab.setOnClickListener(new ListeningPhoto());

        tab.setGravity(Gravity.CENTER);
        rowPhoto.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.4f));
        rowPhoto.setBackgroundColor(Color.parseColor(couleurParite));
        rowPhoto.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowPhoto.setAlpha((float) 0.8);
        tableParam.addView(rowPhoto);

        //Avancer les cartes à jouer
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowAvancerCartes = new TableRow(this);
        tab = new TextView(this);
        tab.setText(getString(R.string.Avancer_les_cartes_a_jouer));

        // Same toggle pattern as the other yes/no rows: label and value cell share the listener,
        // and black with OUI marks the enabled state.
        if(prefIsAdsvanceCards){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowAvancerCartes.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        tab.setOnClickListener(new ListeningAdvanceCard());

        tab = new TextView(this);

        if(prefIsAdsvanceCards){
            tab.setText(getString(R.string.OUI));
            tab.setTextColor(Color.BLACK);
        } else{
            tab.setText(getString(R.string.NON));
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowAvancerCartes.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new ListeningAdvanceCard());

        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowAvancerCartes.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowAvancerCartes.setBackgroundColor(Color.parseColor(couleurParite));
        rowAvancerCartes.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowAvancerCartes.setAlpha((float) 0.8);
        tableParam.addView(rowAvancerCartes);

        //Le temps d'attente pour choisir un atout
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowTempsAtout = new TableRow(this);
        tab = new TextView(this);
        tab.setText(getString(R.string.Les_ordinateurs_choisissent));

        // OUI means exactly 500 is stored. Any other value shows NON, and TempsChoixAtout turns it
        // back into 500 on the next tap.
        if(prefTimeChooseAtout == 500){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowTempsAtout.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        tab.setOnClickListener(new TempsChoixAtout());

        tab = new TextView(this);

        if(prefTimeChooseAtout == 500){
            tab.setText(getString(R.string.OUI));
            tab.setTextColor(Color.BLACK);
        } else{
            tab.setText(getString(R.string.NON));
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowTempsAtout.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new TempsChoixAtout());

        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowTempsAtout.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowTempsAtout.setBackgroundColor(Color.parseColor(couleurParite));
        rowTempsAtout.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowTempsAtout.setAlpha((float) 0.8);
        tableParam.addView(rowTempsAtout);

        //Jouer les cartes rapidement sur le tapis
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowTempsJouerCartes = new TableRow(this);
        tab = new TextView(this);
        tab.setText(getString(R.string.Jouer_les_cartes_rapidement_sur_le_tapis));

        // OUI means exactly 400 is stored; TempsJouerCartes switches between 400 and 1000.
        if(prefTimePlayCard == 400){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowTempsJouerCartes.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        tab.setOnClickListener(new TempsJouerCartes());

        tab = new TextView(this);

        if(prefTimePlayCard == 400){
            tab.setText(getString(R.string.OUI));
            tab.setTextColor(Color.BLACK);
        } else{
            tab.setText(getString(R.string.NON));
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowTempsJouerCartes.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new TempsJouerCartes());

        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowTempsJouerCartes.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowTempsJouerCartes.setBackgroundColor(Color.parseColor(couleurParite));
        rowTempsJouerCartes.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowTempsJouerCartes.setAlpha((float) 0.8);
        tableParam.addView(rowTempsJouerCartes);

        //Les ordinateurs causent pour choisir l'atout
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowOrdiCause = new TableRow(this);
        tab = new TextView(this);
        tab.setText(getString(R.string.Les_ordinateurs_causent_pour_choisir_l_atout));

        if(prefIsOrdiCause){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowOrdiCause.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        tab.setOnClickListener(new OrdiClaimCause());

        tab = new TextView(this);

        if(prefIsOrdiCause){
            tab.setText(getString(R.string.OUI));
            tab.setTextColor(Color.BLACK);
        } else{
            tab.setText(getString(R.string.NON));
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowOrdiCause.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new OrdiClaimCause());

        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowOrdiCause.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowOrdiCause.setBackgroundColor(Color.parseColor(couleurParite));
        rowOrdiCause.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowOrdiCause.setAlpha((float) 0.8);
        tableParam.addView(rowOrdiCause);

        // Each remaining row also increments parite first, so stripes keep alternating down to the
        // two reset rows.
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";

        //Afficher le score
        TableRow rowShowScore = new TableRow(this);

        tab = new TextView(this);
        // Both branches set the same text; only the colour marks whether the score is shown during
        // play.
        if(isDisplayScore){
            tab.setText( getString(R.string.Afficher_le_score_durant_la_partie));
            tab.setTextColor(Color.BLACK);
        }
        else{
            tab.setText(getString(R.string.Afficher_le_score_durant_la_partie));
            tab.setTextColor(Color.GRAY);
        }

        tab.setGravity(Gravity.CENTER);
        rowShowScore.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        tab.setOnClickListener(new ShowScore());

        tab = new TextView(this);
        if(isDisplayScore){
            tab.setText(getString(R.string.OUI));
            tab.setTextColor(Color.BLACK);
        }
        else{
            tab.setTextColor(Color.GRAY);
            tab.setText(getString(R.string.NON));
        }

        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowShowScore.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new ShowScore());
        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowShowScore.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowShowScore.setBackgroundColor(Color.parseColor(couleurParite));
        rowShowScore.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowShowScore.setAlpha((float) 0.8);
        tableParam.addView(rowShowScore);

        //le total des points vaut 162

        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowTotalPoint162 = new TableRow(this);

        tab = new TextView(this);
        tab.setText( getString(R.string.Le_total_des_points_vaut_162));

        // Black with OUI when 162 is the points total, grey with NON otherwise; TotalPointWith162
        // flips the value.
        if(prefIsTotalPoint162){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowTotalPoint162.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        tab.setOnClickListener(new TotalPointWith162());

        tab = new TextView(this);
        if(prefIsTotalPoint162){
            tab.setText(getString(R.string.OUI));
            tab.setTextColor(Color.BLACK);
        }  else{
            tab.setTextColor(Color.GRAY);
            tab.setText(getString(R.string.NON));
        }

        tab.setTextSize(15);
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowTotalPoint162.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new TotalPointWith162());
        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowTotalPoint162.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowTotalPoint162.setBackgroundColor(Color.parseColor(couleurParite));
        rowTotalPoint162.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowTotalPoint162.setAlpha((float) 0.8);
        tableParam.addView(rowTotalPoint162);

        //la belote sert à réussir son contrat ?

        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowBeloteFaitChuter = new TableRow(this);
        tab = new TextView(this);
        tab.setText(getString(R.string.La_belote_sert_a_reussir_son_contrat));

        // The belote toggle row follows the same layout and colouring as the other yes/no rows.
        if(prefIsBeloteFaitChuter){
            tab.setTextColor(Color.BLACK);
        }else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setGravity(Gravity.CENTER);
        rowBeloteFaitChuter.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        tab.setOnClickListener(new BeloteChuter());

        tab = new TextView(this);

        if(prefIsBeloteFaitChuter){
            tab.setText(getString(R.string.OUI));
            tab.setTextColor(Color.BLACK);
        } else{
            tab.setText(getString(R.string.NON));
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowBeloteFaitChuter.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new BeloteChuter());

        tab = new TextView(this);
        tab.setText("");

        tab.setTextSize(15);
        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowBeloteFaitChuter.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowBeloteFaitChuter.setBackgroundColor(Color.parseColor(couleurParite));
        rowBeloteFaitChuter.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowBeloteFaitChuter.setAlpha((float) 0.8);
        tableParam.addView(rowBeloteFaitChuter);

        //Choisir sa langue Français Anglais
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowLangue = new TableRow(this);
        tab = new TextView(this);
        tab.setText(getString(R.string.Choisir_sa_langue));


        tab.setTextColor(Color.BLACK);

        tab.setGravity(Gravity.CENTER);
        rowLangue.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));

        // The language cells are black only when "fr" or "en" is stored explicitly. With a blank
        // preference, both are grey even though the resources still resolve to some language.
        tab = new TextView(this);

        tab.setText(getString(R.string.FR));

        if(prefLangue.equals("fr")){
            tab.setTextColor(Color.BLACK);
        } else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowLangue.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab.setOnClickListener(new ChoisirSaLangueFR());

        tab = new TextView(this);

        tab.setText(getString(R.string.EN));

        if(prefLangue.equals("en")){
            tab.setTextColor(Color.BLACK);
        } else{
            tab.setTextColor(Color.GRAY);
        }
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        rowLangue.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowLangue.setBackgroundColor(Color.parseColor(couleurParite));
        rowLangue.setPadding(20, 20, 20, 20);

        tab.setOnClickListener(new ChoisirSaLangueEN());
        if(parite % 2 == 0)
            rowLangue.setAlpha((float) 0.8);
        tableParam.addView(rowLangue);

        //Reinitialiser les scores
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowReinitialiseScore = new TableRow(this);

        tab = new TextView(this);
        tab.setText(getString(R.string.Reinitialiser_les_scores));

        tab.setTextColor(Color.BLACK);

        tab.setGravity(Gravity.CENTER);
        rowReinitialiseScore.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        // Only the label resets scores; the two trailing cells are empty spacers with no listener.
        tab.setOnClickListener(new ReinitialiseScore());

        tab = new TextView(this);

        tab.setText("");

        tab.setTextSize(15);

        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowReinitialiseScore.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab = new TextView(this);
        tab.setText("");

        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowReinitialiseScore.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));

        if(parite % 2 == 0)
            rowReinitialiseScore.setAlpha((float) 0.8);
        rowReinitialiseScore.setBackgroundColor(Color.parseColor(couleurParite));
        rowReinitialiseScore.setPadding(20, 20, 20, 20);
        tableParam.addView(rowReinitialiseScore);

        //Reinitialiser tous
        parite++;
        couleurParite = "#ffffff";
        if(parite % 2 == 0)
            couleurParite = "#d9d5dc";
        TableRow rowReinitialiseAll = new TableRow(this);

        tab = new TextView(this);
        tab.setText(getString(R.string.Reinitialiser_tous));

        tab.setTextColor(Color.BLACK);
        tab.setGravity(Gravity.CENTER);
        rowReinitialiseAll.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.6f));
        // Only the label restores the default options; the trailing cells are spacers.
        tab.setOnClickListener(new ReinitialiseAll());

        tab = new TextView(this);

        tab.setText("");

        tab.setTextSize(15);

        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowReinitialiseAll.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        tab = new TextView(this);
        tab.setText("");

        tab.setTextColor(Color.GRAY);
        tab.setGravity(Gravity.CENTER);
        rowReinitialiseAll.addView(tab, new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
        rowReinitialiseAll.setBackgroundColor(Color.parseColor(couleurParite));
        rowReinitialiseAll.setPadding(20, 20, 20, 20);

        if(parite % 2 == 0)
            rowReinitialiseAll.setAlpha((float) 0.8);
        tableParam.addView(rowReinitialiseAll);

        //Verifier une nouvelle version
        try {

            // The version label has two paths. Online, a background check fills it in later;
            // offline, it shows the installed version at once. getPackageInfo for this app's own
            // package is what can throw the NameNotFoundException caught at the bottom.
            boolean internet = checkInternetConnection(ParamActivity.this);


            TextView tabVersion = findViewById(R.id.version);
            if (internet){


                versionChecker = new VersionChecker();


                //OBTENIR LE NUMERO DE VERSION
                try {
                    // currentVersion is read before execute because onPostExecute uses it once the
                    // task completes.
                    currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    // A runtime failure while reading the version or starting the task is logged,
                    // and the label then keeps its text from the layout.
                    versionChecker.execute();
                }catch (RuntimeException e)
                {
                    e.printStackTrace();
                }
            }else{
                //Pas de connexion : afficher la version installée
                tabVersion.setText(getString(R.string.Verifier_MaJ, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));

            }

            // The listener is attached on both paths, so tapping the version label always opens
            // the store listing.
            tabVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String appPackageName = getPackageName();
                    // The store app's market scheme is tried first. When no installed activity can
                    // handle it, ActivityNotFoundException falls back to opening the web page of
                    // the same listing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quanebex.belote")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quanebex.belote")));
                    }
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so it needs only a Context. It returns true only when there is an active network that
     * is both available and connected. A null network, or any exception such as a missing service,
     * gives false.
     */
    public static boolean checkInternetConnection(Context context) {

        try {
            ConnectivityManager connectivityManager =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            return connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores "en" and restarts the screen so onCreate applies that locale. This listener and
     * ChoisirSaLangueFR write the only non-empty language values; ReinitialiseAll writes the empty
     * one.
     */
    class ChoisirSaLangueEN implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putString("prefLangue", "en");
            editor.commit();
            startActivity(modifIntent);
            finish();

        }
    }


    /**
     * Stores "fr" and restarts so onCreate applies that locale before building the labels.
     */
    class ChoisirSaLangueFR implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putString("prefLangue", "fr");
            editor.commit();
            startActivity(modifIntent);
            finish();

        }
    }

    /**
     * Receives the gallery pick. The existing check ignores other request codes, cancelled picks
     * and empty data, and a missing or empty cursor ends the handler early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the gallery pick started by ListeningPhoto. A cancelled pick or one without
        // data or without a row for it is ignored.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // The MediaStore DATA column holds a file system path, which BitmapFactory.decodeFile
            // needs in place of the content Uri returned by the picker.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // Move to first row
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null)
                    cursor.close();
                return;
            }

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String imgDecodableString = cursor.getString(columnIndex);
            cursor.close();
            imageViewPhotoPerso = new ImageView(this);
            RelativeLayout rl;
            rl = findViewById(R.id.rl);
            // The picked file is decoded before anything is saved, so only a path that decodes
            // into a bitmap is stored.
            Bitmap bImage = BitmapFactory.decodeFile(imgDecodableString);

            // The background is replaced on the live layout with the same darkening as in
            // onCreate. The screen is not restarted; the next onCreate reads the stored path and
            // shows the photo again.
            if(bImage != null ) {
                Intent modifIntent = new Intent(ParamActivity.this, ParamActivity.class);
                settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                Editor editor = settings.edit();
                editor.putString("prefPicturePath", imgDecodableString);
                editor.commit();

                rl.setBackground(
                        new BitmapDrawable(
                                getApplicationContext().getResources(),
                                BitmapFactory.decodeFile(imgDecodableString)
                        )
                );

                rl.getBackground().setColorFilter(0xFF333333, PorterDuff.Mode.MULTIPLY);


            }else{
                // The pick could not be decoded: nothing is stored, and the drawable background is
                // applied again from prefBackground. With -1 this draws a new random index from 0
                // to 3.
                int fond = -1;
                if (prefBackground == -1) {
                    Random aleatoire = new Random();
                    //0 à max
                    int randomFond = aleatoire.nextInt(4);
                    fond = getResources().getIdentifier("background" + randomFond, "mipmap", getPackageName());
                } else {
                    fond = getResources().getIdentifier("background" + prefBackground, "mipmap", getPackageName());
                }
                rl.setBackground(getResources().getDrawable(fond));

            }

        }

    }

    /**
     * Opens a picker over external image media. The chosen item arrives in onActivityResult under
     * request code RESULT_LOAD_IMAGE.
     */
    class ListeningPhoto implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Create intent to Open Image applications like Gallery, Google Photos
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Start the Intent
            startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);

        }
    }

    /**
     * Stores -1 and clears the photo path, so the next onCreate draws a random drawable and
     * highlights the random label.
     */
    class ListeningAleatoire implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putInt("prefBackground", -1);
            editor.putString("prefPicturePath", "");
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }

    /**
     * Stores index 1 (black) and clears the photo path so the drawable is used instead of any
     * photo.
     */
    class ListeningBlack implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putInt("prefBackground", 1);
            editor.putString("prefPicturePath", "");
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }

    /**
     * Stores index 0 (green) and clears the photo path, which is also the background value
     * ReinitialiseAll writes.
     */
    class ListeningGreen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putInt("prefBackground", 0);
            editor.putString("prefPicturePath", "");
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }
    /**
     * Stores index 3 (blue) and clears the photo path.
     */
    class ListeningBlue implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putInt("prefBackground", 3);
            editor.putString("prefPicturePath", "");
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }
    /**
     * Stores index 2 (red) and clears the photo path.
     */
    class ListeningRed implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putInt("prefBackground", 2);
            editor.putString("prefPicturePath", "");
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }

    /**
     * Toggles the trump limit from the value onCreate read: 5 becomes 3, and any other value,
     * including 3, becomes 5.
     */
    class ListeningSansAtout implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            if(prefMaxAtout==5)
                editor.putInt("prefMaxAtout", 3);
            else
                editor.putInt("prefMaxAtout", 5);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }
    class ListeningCoinche implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Flips prefIsCoinche. Switching on also logs a PARAMCOINCHE event, reusing the bundle
            // from onCreate with its item name overwritten, before committing and restarting.
            if(prefIsCoinche) {
                Intent intent = new Intent(ParamActivity.this, ParamActivity.class);
                settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                Editor editorN = settings.edit();
                editorN.putBoolean("prefIsCoinche", false);
                editorN.commit();
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(ParamActivity.this, ParamActivity.class);
                settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                Editor editorN = settings.edit();
                Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("PARAMCOINCHE"));
                bundle.putString("item_name","PARAMCOINCHE");
                bundle.putString("item_category","PARAM");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
                editorN.putBoolean("prefIsCoinche", true);
                editorN.commit();
                startActivity(intent);
                finish();
            }

        }
    }
    //avancer les cartes à jouer
    class ListeningAdvanceCard implements View.OnClickListener {

        /**
         * Flips prefIsAdsvanceCards from the value shown on screen, commits synchronously so the
         * new instance reads it, then restarts.
         */
        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            if (prefIsAdsvanceCards)
                editor.putBoolean("prefIsAdsvanceCards", false);
            else
                editor.putBoolean("prefIsAdsvanceCards", true);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }

    //les ordinateurs causent pour choisir l'atout
    class OrdiClaimCause implements View.OnClickListener {

        /**
         * Flips prefIsOrdiCause the same way; the commit happens before startActivity so the
         * rebuilt screen shows the new state.
         */
        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            if (prefIsOrdiCause)
                editor.putBoolean("prefIsOrdiCause", false);
            else
                editor.putBoolean("prefIsOrdiCause", true);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }

    /**
     * Flips prefIsBeloteFaitChuter from the value onCreate read and restarts the screen.
     */
    class BeloteChuter implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            if (prefIsBeloteFaitChuter)
                editor.putBoolean("prefIsBeloteFaitChuter", false);
            else
                editor.putBoolean("prefIsBeloteFaitChuter", true);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }

    /**
     * Turning announcements off also clears prefIsAnnonceFaitChuter, so the hidden sub-option
     * cannot stay on. Turning them on leaves the sub-option as stored, which is false after any
     * earlier switch-off.
     */
    class ListeningAnnonce implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            if (prefIsAnnonce){
                editor.putBoolean("prefIsAnnonce", false);
                editor.putBoolean("prefIsAnnonceFaitChuter", false);
            }
            else
                editor.putBoolean("prefIsAnnonce", true);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }
    /**
     * Flips the sub-option. It is only reachable while announcements are on, because its row is
     * built only then.
     */
    class ListeningAnnonceFaitChuter implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            if (prefIsAnnonceFaitChuter){
                editor.putBoolean("prefIsAnnonceFaitChuter", false);
            }
            else
                editor.putBoolean("prefIsAnnonceFaitChuter", true);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }

    /**
     * Flips prefIsTotalPoint162 and restarts the screen so its row shows the new state.
     */
    class TotalPointWith162 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();

            if (prefIsTotalPoint162)
                editor.putBoolean("prefIsTotalPoint162", false);
            else
                editor.putBoolean("prefIsTotalPoint162", true);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }
    /**
     * Flips isDisplayScore and restarts the screen so its row shows the new state.
     */
    class ShowScore implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();

            if (isDisplayScore)
                editor.putBoolean("isDisplayScore", false);
            else
                editor.putBoolean("isDisplayScore", true);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }
    /**
     * 500 becomes 1000, and any other stored value becomes 500.
     */
    class TempsChoixAtout implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();

            if (prefTimeChooseAtout == 500)
                editor.putInt("prefTimeChooseAtout", 1000);
            else
                editor.putInt("prefTimeChooseAtout", 500);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }
    /**
     * 400 becomes 1000, and any other stored value becomes 400.
     */
    class TempsJouerCartes implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();

            if (prefTimePlayCard == 400)
                editor.putInt("prefTimePlayCard", 1000);
            else
                editor.putInt("prefTimePlayCard", 400);
            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }
    /**
     * Writes a default for each listed option through locals that shadow the fields. Keys it does
     * not list keep their values, among them prefTimeChooseAtout, prefVotreNom and every score
     * counter. prefBackground becomes 0 (green) rather than random, and fb_id and prefNbParties
     * are emptied or zeroed as well.
     */
    class ReinitialiseAll implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();

            boolean isDisplayScore = true;
            boolean isDebug = false;

            boolean prefIsAdsvanceCards = true;
            boolean prefIsOrdiCause = true;
            boolean prefIsTotalPoint162 = true;
            boolean prefIsBeloteFaitChuter = true;
            boolean prefIsAnnonceFaitChuter=false;
            boolean prefIsCoinche = false;
            boolean prefIsAnnonce = false;
            int prefTimePlayCard = 400;

            int prefMaxAtout = 5;
            int prefBackground = 0;
            int prefNbParties = 0;

            String fb_id = "";
            String prefPicturePath = "";
            String prefLangue = "";


            editor.putBoolean("isDisplayScore", isDisplayScore);
            editor.putBoolean("isDebug", isDebug);

            editor.putBoolean("prefIsAdsvanceCards", prefIsAdsvanceCards);
            editor.putBoolean("prefIsOrdiCause", prefIsOrdiCause);
            editor.putBoolean("prefIsTotalPoint162", prefIsTotalPoint162);
            editor.putBoolean("prefIsBeloteFaitChuter", prefIsBeloteFaitChuter);
            editor.putBoolean("prefIsCoinche", prefIsCoinche);
            editor.putBoolean("prefIsAnnonce", prefIsAnnonce);
            editor.putBoolean("prefIsAnnonceFaitChuter", prefIsAnnonceFaitChuter);

            editor.putInt("prefTimePlayCard", prefTimePlayCard);
            editor.putInt("prefMaxAtout", prefMaxAtout);
            editor.putInt("prefBackground", prefBackground);
            editor.putInt("prefNbParties", prefNbParties);

            editor.putString("fb_id", fb_id);
            editor.putString("prefPicturePath", prefPicturePath);
            // An empty language makes the next onCreate skip its locale block entirely.
            editor.putString("prefLangue", prefLangue);

            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }
    /**
     * Zeroes the belote and solitaire counters and deletes the statistic sets, then restarts;
     * option settings are left as they are.
     */
    class ReinitialiseScore implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent modifIntent = new Intent(ParamActivity.this,
                    ParamActivity.class);

            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Editor editor = settings.edit();
            int intTotalMancheNous = 0;
            int intTotalMancheEux = 0;
            int numPlayerChooseEdit = 0;
            int intNbMancheNous = 0;
            int intNbMancheEux = 0;
            Set<String> stats = null;
            editor.putInt("intTotalMancheNous", intTotalMancheNous);
            editor.putInt("intTotalMancheEux", intTotalMancheEux);
            editor.putInt("numPlayerChooseEdit", numPlayerChooseEdit);
            editor.putInt("intNbMancheNous", intNbMancheNous);
            editor.putInt("intNbMancheEux", intNbMancheEux);

            // Passing null to putStringSet removes the key, so each statistic set is deleted
            // rather than stored as an empty set.
            editor.putStringSet("prefStatDate", stats);
            editor.putStringSet("prefStatEquipeGagne", stats);
            editor.putStringSet("prefStatPointJoueur0", stats);
            editor.putStringSet("prefStatPointNous", stats);
            editor.putStringSet("prefStatPointPartie", stats);
            editor.putStringSet("prefStatJoueurPris", stats);
            editor.putStringSet("prefStatEquipePris", stats);

            // The same null rule removes prefVotreNom, so the name field shows the literal "VOUS"
            // when the screen is rebuilt.
            editor.putStringSet("prefVotreNom", null);

            int intTotalMancheSolitaire = 0;
            int intPerduMancheSolitaire = 0;
            int intGagneMancheSolitaire = 0;
            int intBestTimeSolitaire = 0;
            int intBestMvtSolitaire = 0;
            editor.putInt("intTotalMancheSolitaire", intTotalMancheSolitaire);
            editor.putInt("intPerduMancheSolitaire", intPerduMancheSolitaire);
            editor.putInt("intGagneMancheSolitaire", intGagneMancheSolitaire);
            editor.putInt("intBestTimeSolitaire", intBestTimeSolitaire);
            editor.putInt("intBestMvtSolitaire", intBestMvtSolitaire);

            editor.commit();

            startActivity(modifIntent);
            finish();

        }
    }

    /**
     * Fetches a version name off the UI thread and writes it into the version label when done.
     * onDestroy cancels it when the screen is restarted.
     */
    public class VersionChecker extends AsyncTask<String, String, String> {

        String newVersion;

        @Override

        protected String doInBackground(String... params) {

            try {

                // Builds the page address from the prefServeur preference (defaulting to the store
                // host), the package name and a French-language parameter. It waits at most 30000
                // ms (30 s) and takes the own text of the first element matching the selector.
                newVersion = Jsoup
                        .connect(settings.getString("prefServeur", "https://play.google.com") + "/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=fr")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first()
                        .ownText();
                return newVersion;

            } catch (Error e) {

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();

            } catch (NullPointerException e) {

                e.printStackTrace();

            }


            // Reached only after a caught failure, such as a network error or first() finding no
            // element so that ownText throws. newVersion is still null here, so onPostExecute
            // changes nothing.
            return newVersion;

        }



        /**
         * Runs on the UI thread. A null or empty result keeps the label as onCreate left it.
         * Otherwise the comparison ignores case: "1.2" online against "1.2" installed shows the
         * check text, while "1.3" shows the new-version text with both values.
         */
        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                TextView tabVersion = findViewById(R.id.version);
                if (!currentVersion.equalsIgnoreCase(onlineVersion)) {
                    //Nouvelle version disponible
                    tabVersion.setText(getString(R.string.Nouvelle_version, currentVersion, onlineVersion));
                }else{
                    //Verifier MaJ
                    tabVersion.setText(getString(R.string.Verifier_MaJ, currentVersion));
                }
            }
        }
    }

}
