package com.quanebex.belote;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Random;

// Trump-suit bidding phase: showing and hiding the bidding buttons, handling the player's
// choices, and letting the computer players bid in turn.
public class PlayActivity extends AppCompatActivity {

    private ArrayList<Integer> cards;

    private LinearLayout llBoutonsChoixAtout;
    private LinearLayout llBoutonsChoixAtoutCoinche;
    private ImageView imageSA;
    private ImageView imageTA;
    private ImageView image0;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView imagePasse;
    private ImageView imageCoinche;
    private ImageView joueur1;
    private ImageView joueur1P;
    private ImageView joueur2;
    private ImageView joueur2P;
    private ImageView joueur3;
    private ImageView joueur3P;
    private TextView textViewCentre;
    private ImageView imageViewAtoutChoisi;
    private TextView textAtoutChoisi;
    private TextView title;
    private TextView textCoincheContrat;
    private TextView textCoincheContratParle;

    private boolean prefIsOrdiCause = true;
    private String prefVotreNom = "";
    private int couleurSurTapis = 0;
    private int intPasse = 0;
    private int intCouleurPrise = -1;
    private int intJoueurPris = 0;
    private boolean isSecondTour = false;
    private boolean isCoinche;

    private int prefTimeChooseAtout = 500;
    private int prefMaxAtout = 0;
    private int contratPointsCoinche = 70;
    private String contratPointsCoincheS = "";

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
            final ImageView J1 = (ImageView) findViewById(R.id.joueur1);
            final ImageView J2 = (ImageView) findViewById(R.id.joueur2);
            final ImageView J3 = (ImageView) findViewById(R.id.joueur3);

            if (numPlayerChoose == 1) {
                J1.setAlpha(1);
            } else {
                J1.setAlpha((float) 0.3);
            }
            if (numPlayerChoose == 2) {
                J2.setAlpha(1);
            } else {
                J2.setAlpha((float) 0.3);
            }
            if (numPlayerChoose == 3) {
                J3.setAlpha(1);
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

                        final ImageView J1P = (ImageView) findViewById(R.id.joueur1P);
                        final ImageView J2P = (ImageView) findViewById(R.id.joueur2P);
                        final ImageView J3P = (ImageView) findViewById(R.id.joueur3P);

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

                        final ImageView J1P = (ImageView) findViewById(R.id.joueur1P);
                        final ImageView J2P = (ImageView) findViewById(R.id.joueur2P);
                        final ImageView J3P = (ImageView) findViewById(R.id.joueur3P);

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

                        final ImageView J1P = (ImageView) findViewById(R.id.joueur1P);
                        final ImageView J2P = (ImageView) findViewById(R.id.joueur2P);
                        final ImageView J3P = (ImageView) findViewById(R.id.joueur3P);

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
                            textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Coeur" + "\n" + textCoincheContratParle.getText());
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

                        final ImageView J1P = (ImageView) findViewById(R.id.joueur1P);
                        final ImageView J2P = (ImageView) findViewById(R.id.joueur2P);
                        final ImageView J3P = (ImageView) findViewById(R.id.joueur3P);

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
                            textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Pique" + "\n" + textCoincheContratParle.getText());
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

                        final ImageView J1P = (ImageView) findViewById(R.id.joueur1P);
                        final ImageView J2P = (ImageView) findViewById(R.id.joueur2P);
                        final ImageView J3P = (ImageView) findViewById(R.id.joueur3P);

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
                            textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Sans Atout" + "\n" + textCoincheContratParle.getText());
                            title.setText(title.getText() + " " + contratPointsCoincheS);
                            textAtoutChoisi.setText(textAtoutChoisi.getText() + " " + contratPointsCoincheS + " ");

                        }
                        chooseAtout(1);


                    }

                });
                imageTA.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        textAtoutChoisi.setText(" " + prefVotreNom + " ");
                        int resID = getResources().getIdentifier("colorta", "mipmap", getPackageName());
                        Drawable drta = getResources().getDrawable(resID);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
                        params.height = title.getHeight();
                        imageViewAtoutChoisi.setLayoutParams(params);
                        imageViewAtoutChoisi.setImageDrawable(drta);
                        intCouleurPrise = 5;
                        intJoueurPris = 0;
                        intPasse = 0;
                        if (isCoinche) {
                            contratPointsCoincheS = textCoincheContrat.getText().toString();
                            if (contratPointsCoincheS.equals("CAPOT")) {
                                contratPointsCoinche = 162;
                            } else {
                                contratPointsCoinche = Integer.parseInt(textCoincheContrat.getText().toString());
                            }
                            textCoincheContratParle.setText(prefVotreNom + " a pris " + contratPointsCoincheS + " Tout Atout" + "\n" + textCoincheContratParle.getText());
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

                            final ImageView J1P = (ImageView) findViewById(R.id.joueur1P);
                            final ImageView J2P = (ImageView) findViewById(R.id.joueur2P);
                            final ImageView J3P = (ImageView) findViewById(R.id.joueur3P);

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

}
