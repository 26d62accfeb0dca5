package com.quanebex.belote;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;
import java.util.ArrayList;
import java.util.Random;

/**
 * Game screen for a four-seat card game. Seat 0 is the person using the device and seats 1 to 3
 * are played by the computer. A card is an int from 0 to 31: its suit is card / 8 and its rank
 * index is card % 8, ordered 7, 8, 9, 10, J, Q, K, A as the inline comments label them. For
 * example, 21 is suit 2 with rank index 5, the queen.
 */
public class PlayActivity extends AppCompatActivity {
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
    public ImageView iCentre;
    private ImageView joueur1;
    private ImageView joueur2;
    private ImageView joueur3;
    private Drawable myDrawable1;
    private TranslateAnimation myTranslateAnimation;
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
    private ArrayList<Integer> piocheNumPlayer;
    /**
     * Hands of seats 0 to 3. Cards are removed by value as they are played, and a deal ends when
     * all four lists are empty.
     */
    private ArrayList<Integer> player0;
    private ArrayList<Integer> player1;
    private ArrayList<Integer> player2;
    private ArrayList<Integer> player3;
    /**
     * Values 0 to 3 name the trump suit. 4 is handled as the no-trump mode and 5 as the all-trump
     * mode, and the AI branches on exactly these values.
     */
    private int couleurAtout = 0;
    /**
     * The four couleurNonAtout fields are suit indices that the lead step scans in order. The
     * first one listed is tried first for each rank.
     */
    private int couleurNonAtout0 = 0;
    private int couleurNonAtout1 = 0;
    private int couleurNonAtout2 = 0;
    private int couleurNonAtout3 = 0;
    private boolean prefIsAnnonce = false;
    /**
     * tapis, tapisCards, tapisFromXDelta, tapisFromYDelta and tapisNumPlayers are parallel lists
     * for the trick in progress. Index i in each one describes the i-th card played to the trick,
     * so entries must always be appended together. A size of 4 means the trick is complete.
     */
    private ArrayList<ImageView> tapis = new ArrayList<>();
    private ArrayList<Integer> tapisCards = new ArrayList<>();
    private ArrayList<Integer> tapisFromXDelta = new ArrayList<>();
    private ArrayList<Integer> tapisFromYDelta = new ArrayList<>();
    private ArrayList<Integer> tapisNumPlayers = new ArrayList<>();
    private ArrayList<ArrayList> listPlayers = new ArrayList<>();
    /**
     * Seat that took the contract. Seats 0 and 2 are partners, as are seats 1 and 3, and the
     * trump-drawing step relies on that pairing.
     */
    private int intJoueurPris = 0;
    private Integer winner = 0;
    /**
     * Duration in milliseconds of the slide from a hand to the table.
     */
    private int prefTimePlayCard = 400;
    /**
     * Holds the seat that played the queen (belote) or king (rebelote) of each suit, keyed by suit
     * index 0 to 3. -1 means the card has not been played yet.
     */
    private int belote0 = -1;
    private int rebelote0 = -1;
    private int belote1 = -1;
    private int rebelote1 = -1;
    private int belote2 = -1;
    private int rebelote2 = -1;
    private int belote3 = -1;
    private int rebelote3 = -1;
    /**
     * Pixel size forced on a card view when it reaches the table.
     */
    private int maxWitdhCard = 167;
    private int maxHeightCard = 243;
    /**
     * Set to true once a seat fails to follow a trump lead. The trump-drawing step stops leading
     * trump when both opponents are marked this way.
     */
    private boolean hasNotAtoutPlayer0 = false;
    private boolean hasNotAtoutPlayer1 = false;
    private boolean hasNotAtoutPlayer2 = false;
    private boolean hasNotAtoutPlayer3 = false;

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
                ImageView joueur1 = (ImageView)findViewById(R.id.joueur1);
                ImageView joueur2 = (ImageView)findViewById(R.id.joueur2);
                ImageView joueur3 = (ImageView)findViewById(R.id.joueur3);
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
            // restarts. The try also covers Random.nextInt, which throws IllegalArgumentException
            // for a bound of 0.
            if (cardTapisChoice == -1) {
                if(listPlayers.get(player).size()<=0){
                    Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName("BUG RND 0 "+listPlayers.get(player).size()));
                    startActivity(new Intent(PlayActivity.this, PlayActivity.class));
                    finish();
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
            tapis.get(tapis.size() - 1).getLayoutParams().width = maxWitdhCard;
            tapis.get(tapis.size() - 1).getLayoutParams().height = maxHeightCard;

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            int[] tailleCard = new int[2];
            tapis.get(tapis.size() - 1).getLocationInWindow(tailleCard);

            if (player == 1) {
                int[] myIntLoc = new int[2];
                iCentre.getLocationOnScreen(myIntLoc);
                // The target offset moves the view from its current window position to the screen
                // centre, then adds a fixed per-seat shift so the four cards do not overlap. For
                // example, with width 1080, a card 167 wide and a window x of 900: -900 + (1080 -
                // 167) / 2 + 140 = -900 + 456 + 140 = -304.
                int x=(-tailleCard[0])+(width-tapis.get(tapis.size() - 1).getWidth()) / 2+140;
                int y=(-tailleCard[1])+(height-tapis.get(tapis.size() - 1).getHeight()) / 2-160;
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
                int x=(-tailleCard[0])+(width-tapis.get(tapis.size() - 1).getWidth()) / 2-110;
                int y=(-tailleCard[1])+(height-tapis.get(tapis.size() - 1).getHeight()) / 2-220;
                tapisFromXDelta.add(x);tapisFromYDelta.add(y);
                myTranslateAnimation = new TranslateAnimation( width/2-100,x ,-200,y);
                myTranslateAnimation.setDuration(prefTimePlayCard);
                myTranslateAnimation.setFillAfter(true);
                ((LinearLayout)this.findViewById(R.id.p00)).bringToFront();
            } else if (player == 3) {
                int x=(-tailleCard[0])+(width-tapis.get(tapis.size() - 1).getWidth()) / 2-170;
                int y=(-tailleCard[1])+(height-tapis.get(tapis.size() - 1).getHeight()) / 2-160;
                tapisFromXDelta.add(x);tapisFromYDelta.add(y);
                // Seat 3's card starts at its own x and a y near mid-screen, then slides to its
                // spot left of centre.
                myTranslateAnimation = new TranslateAnimation( 0,x,-tailleCard[1]+height/2-150,y);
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
}
