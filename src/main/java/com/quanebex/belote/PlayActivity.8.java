package com.quanebex.belote;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;

public class PlayActivity extends AppCompatActivity {

    private TextView title;
    private RelativeLayout rl;
    public ImageView i10;
    private int couleurAtout = 0;
    private boolean isDisplayScore = true;
    private TextView textViewScore;
    private ArrayList<ImageView> tapis =  new ArrayList<ImageView>();
    private ArrayList<Integer> tapisCards =  new ArrayList<Integer>();
    private ArrayList<ArrayList> listPlayers =  new ArrayList<ArrayList>();
    private int intTotalDonneNous = 0;
    private int intTotalDonneEux = 0;
    private ArrayList<Integer> piocheVainqueur;
    private ArrayList<Integer> piocheVainqueurPoints;
    private ArrayList<Integer> pioche;
    private ArrayList<Integer> piocheOrdonnee;
    private int belote0 = -1;
    private int rebelote0 = -1;
    private int belote1 = -1;
    private int rebelote1 = -1;
    private int belote2 = -1;
    private int rebelote2 = -1;
    private int belote3 = -1;
    private int rebelote3 = -1;
    private int intBeloteNous = 0;
    private int intBeloteEux = 0;
    private int intAnnonceNous = 0;
    private int intAnnonceEux = 0;
    private int intBeloteJoueur0 = 0;
    private boolean prefIsTotalPoint162 = true;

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
        ImageView imageView0 = (ImageView) findViewById(R.id.joueur1);
        ImageView imageView1 = (ImageView) findViewById(R.id.joueur2);
        ImageView imageView2 = (ImageView) findViewById(R.id.joueur3);
        imageView0.setAlpha((float) 0.3);
        imageView1.setAlpha((float) 0.3);
        imageView2.setAlpha((float) 0.3);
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
        // shown, so it is never added into the deal totals here. Only intBeloteJoueur0 keeps
        // growing.
        intBeloteNous = 0;
        intBeloteEux = 0;

        // Counts 20 only when the same seat holds both belote0 and rebelote0, and that seat is at
        // least 0. This applies to the trump suit, or to every suit in all trump.
        if ((couleurAtout == 0 || couleurAtout == 5) && belote0 == rebelote0 && rebelote0 > -1) {
            if (belote0 == 0) {
                // intBeloteJoueur0 is never reset here, so it adds 20 again on every later trick
                // while the condition holds.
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
}
