package com.quanebex.belote;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import java.util.ArrayList;

public class PlayActivity extends AppCompatActivity {

    private Drawable myDrawable1;

    public ImageView i00, i01, i02, i03,
            i04, i05, i06, i07;

    public ImageView i08, i09, i10, i11,
            i12, i13, i14, i15;

    public ImageView i16, i17, i18, i19,
            i20, i21, i22, i23;

    public ImageView i24, i25, i26, i27,
            i28, i29, i30, i31;

    private int couleurAtout = 0;

    private int couleurNonAtout0 = 0;
    private int couleurNonAtout1 = 0;
    private int couleurNonAtout2 = 0;
    private int couleurNonAtout3 = 0;
    private boolean isAtout = false;

    private ArrayList<Integer> playerTmp;
    private ArrayList<ImageView> tapis = new ArrayList<ImageView>();
    private ArrayList<Integer> tapisCards = new ArrayList<Integer>();
    private ArrayList<Integer> tapisNumPlayers = new ArrayList<Integer>();

    private int intCouleurPrise = -1;
    private boolean isDebug = false;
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
        boolean isAtoutPresent = false;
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
                isAtoutPresent = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);
            }

            // An offset of 24 here selects cards 0 to 7.
            playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
            if (!isAtoutPresent) {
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
                isAtoutPresent = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);
            }
            playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
            if (!isAtoutPresent) {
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

                isAtoutPresent = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);

            }
            playerTmp = OrderPlayer0ByColor(myPlayer, 24, tmpCardAtout);
            if (!isAtoutPresent) {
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
                isAtoutPresent = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 0, tmpCardAtout);
            }

            playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
            if (!isAtoutPresent) {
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
                isAtoutPresent = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 0, tmpCardAtout);
            }
            playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);
            if (!isAtoutPresent) {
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
                isAtoutPresent = true;
            }else{
                playerTmp = OrderPlayer0ByColor(myPlayer, 8, tmpCardAtout);
            }
            playerTmp = OrderPlayer0ByColor(myPlayer, 0, tmpCardAtout);
            if (!isAtoutPresent) {
                playerTmp = OrderPlayer0ByColor(myPlayer, 16, tmpCardAtout);
            }
        }

        return playerTmp;

    }

    /**
     * Appends to the field playerTmp the cards from 24 - aRemplacer to 31 - aRemplacer that are in
     * myPlayer, ordered strongest first. For example, aRemplacer 8 covers 16 to 23, and aRemplacer
     * 24 covers 0 to 7. The couleurAtout parameter hides the field of the same name and holds a
     * card id base, not a colour number. playerTmp must already be non-null before this is called.
     * Cards already present are skipped, so repeating a range adds nothing.
     */
    protected ArrayList<Integer> OrderPlayer0ByColor(ArrayList<Integer> myPlayer, int aRemplacer, int couleurAtout) {
        // Ajoute à playerTmp les cartes de 24 - aRemplacer à 31 - aRemplacer présentes dans la main
        int instrumentiste = 24 - aRemplacer;
        // Each local holds one rank within the block, as base + offset. The offsets are:
        // instrumentiste 0, alt 1, gui 2, fle 3, per 4, vio 5, cha 6, sax 7.
        int sax = 31 - aRemplacer;
        int fle = 27 - aRemplacer;
        int cha = 30 - aRemplacer;
        int per = 28 - aRemplacer;
        int gui = 26 - aRemplacer;
        int vio = 29 - aRemplacer;
        int alt = 25 - aRemplacer;

        // This is the trump block, or every block when the base is 40. The trump rank order is
        // offsets 4, 2, 7, 3, 6, 5, 1, 0, the same order getVainqueurTapis uses to pick a trump
        // winner.
        if ((couleurAtout >= instrumentiste && couleurAtout < 32 - aRemplacer) || couleurAtout == 5*8) {
            if (myPlayer.contains(per) && !playerTmp.contains(per)) {
                playerTmp.add(per);
            }
            if (myPlayer.contains(gui) && !playerTmp.contains(gui)) {
                playerTmp.add(gui);
            }
            if (myPlayer.contains(sax) && !playerTmp.contains(sax)) {
                playerTmp.add(sax);
            }
            if (myPlayer.contains(fle) && !playerTmp.contains(fle)) {
                playerTmp.add(fle);
            }
            if (myPlayer.contains(cha) && !playerTmp.contains(cha)) {
                playerTmp.add(cha);
            }
            if (myPlayer.contains(vio) && !playerTmp.contains(vio)) {
                playerTmp.add(vio);
            }
            if (myPlayer.contains(alt) && !playerTmp.contains(alt)) {
                playerTmp.add(alt);
            }
            if (myPlayer.contains(instrumentiste) && !playerTmp.contains(instrumentiste)) {
                playerTmp.add(instrumentiste);
            }
        } else{
            // The non-trump rank order is offsets 7, 3, 6, 5, 4, 2, 1, 0. This matches the order
            // getVainqueurTapis uses for the colour led.
            if (myPlayer.contains(sax) && !playerTmp.contains(sax)) {
                playerTmp.add(sax);
            }
            if (myPlayer.contains(fle) && !playerTmp.contains(fle)) {
                playerTmp.add(fle);
            }
            if (myPlayer.contains(cha) && !playerTmp.contains(cha)) {
                playerTmp.add(cha);
            }
            if (myPlayer.contains(vio) && !playerTmp.contains(vio)) {
                playerTmp.add(vio);
            }
            if (myPlayer.contains(per) && !playerTmp.contains(per)) {
                playerTmp.add(per);
            }
            if (myPlayer.contains(gui) && !playerTmp.contains(gui)) {
                playerTmp.add(gui);
            }
            if (myPlayer.contains(alt) && !playerTmp.contains(alt)) {
                playerTmp.add(alt);
            }
            if (myPlayer.contains(instrumentiste) && !playerTmp.contains(instrumentiste)) {
                playerTmp.add(instrumentiste);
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
}
