package com.quanebex.belote;

import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.ArrayList;

public class PlayActivity extends AppCompatActivity {


    /** ----------------- ImageCard ----------------- */
    public ImageView i00, i01, i02, i03, i04, i05, i06, i07;

    /** ----------------- Atout ----------------- */
    private int couleurAtout = 0;

    /** ----------------- PIOCHE ----------------- */
    private ArrayList<Integer> pioche;


    private ArrayList<Integer> tapisCards = new ArrayList<Integer>();

    /** ----------------- Preference Activity ----------------- */
    private boolean prefIsAdsvanceCards = true;



    /**
     * Adds one card thumbnail to the given layout. The image is looked up by name as "c" followed
     * by the card number in the mipmap resources, so a number with no matching resource has no
     * drawable to load.
     */
    protected void addCardAide(LinearLayout linearLayout, int CardNum, int firstCard){
        int id = getResources().getIdentifier("c"+CardNum, "mipmap", getPackageName());
        Drawable resource = getResources().getDrawable(id);
        ImageView img = new ImageView(getApplicationContext());
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Shifts the image content up by 50 pixels inside its 100x60 box, so the part of the card
        // shown is not the top edge.
        img.scrollBy(0, -50);
        img.setImageDrawable(resource);
        // Only a firstCard value of exactly 1 gets the highlighted border; any other value leaves
        // the default background.
        if(firstCard == 1) img.setBackgroundResource(R.drawable.bordercardfirst);

        // Sizes are raw pixels, not dp, so the thumbnail looks smaller on denser screens.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 100, 60 );
        params.setMargins(0, 0, 0, 15);
        img.setLayoutParams(params);
        linearLayout.addView(img);
    }

    // Every candidate card is checked (non short-circuit) so that all playable ones get activated
    protected void displayAtoutPlayer0ForTapis(int idCard){
        // Card ids are suit*8 + rank slot. The idCard chains go through slots in the order
        // 0,1,5,6,3,7,2,4, with slot 4 last. Each branch offers only the slots after idCard in
        // that order, which are the trumps that beat it.
        boolean isAtout = false;
        // A couleurAtout of 5 means the trump suit is taken from the first card on the tapis
        // instead of the stored suit. This needs tapisCards to be non-empty.
        if(couleurAtout == 5) {
            // This is integer division by 8, which gives the suit. For example, card 19 gives (19
            // - 3) / 8 = 2, so the trump cards are ids 16 to 23.
            int newAtout = (this.tapisCards.get(0) - this.tapisCards.get(0) % 8) / 8;
            // idCard 0 means no trump to beat, so every trump in the hand is offered. Because 0 is
            // also the id of slot 0 of suit 0, that card is handled by this branch too.
            if (idCard == 0){
                isAtout = active1CardAtoutByTag(newAtout*8)
                        | active1CardAtoutByTag(newAtout*8+1)
                        | active1CardAtoutByTag(newAtout*8+5)
                        | active1CardAtoutByTag(newAtout*8+6)
                        | active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8){
                isAtout = active1CardAtoutByTag(newAtout*8+1)
                        | active1CardAtoutByTag(newAtout*8+5)
                        | active1CardAtoutByTag(newAtout*8+6)
                        | active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+1){
                isAtout = active1CardAtoutByTag(newAtout*8+5)
                        | active1CardAtoutByTag(newAtout*8+6)
                        | active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+5){
                isAtout = active1CardAtoutByTag(newAtout*8+6)
                        | active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+6){
                isAtout = active1CardAtoutByTag(newAtout*8+3)
                        | active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+3){
                isAtout = active1CardAtoutByTag(newAtout*8+7)
                        | active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+7){
                isAtout = active1CardAtoutByTag(newAtout*8+2)
                        | active1CardAtoutByTag(newAtout*8+4);
            } else if (idCard == newAtout*8+2){
                // Slot 2 can only be beaten by slot 4. If idCard is slot 4, or any id matching no
                // branch, no card is activated here, and isAtout stays false.
                isAtout = active1CardAtoutByTag(newAtout*8+4);
            }
            // If no trump higher than idCard is in the hand, the player may play any trump of that
            // suit, higher or not. Cards still in the pioche are skipped by active1CardAtout.
            if(!isAtout) {
                active1CardAtout(this.i00, newAtout);
                active1CardAtout(this.i01, newAtout);
                active1CardAtout(this.i02, newAtout);
                active1CardAtout(this.i03, newAtout);
                active1CardAtout(this.i04, newAtout);
                active1CardAtout(this.i05, newAtout);
                active1CardAtout(this.i06, newAtout);
                active1CardAtout(this.i07, newAtout);
            }
        } else{
            // This is the same ladder as above, using the stored trump suit directly.
            if (idCard == 0){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8)
                        | active1CardAtoutByTag(this.couleurAtout*8+1)
                        | active1CardAtoutByTag(this.couleurAtout*8+5)
                        | active1CardAtoutByTag(this.couleurAtout*8+6)
                        | active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+1)
                        | active1CardAtoutByTag(this.couleurAtout*8+5)
                        | active1CardAtoutByTag(this.couleurAtout*8+6)
                        | active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+1){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+5)
                        | active1CardAtoutByTag(this.couleurAtout*8+6)
                        | active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+5){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+6)
                        | active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+6){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+3)
                        | active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+3){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+7)
                        | active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+7){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+2)
                        | active1CardAtoutByTag(this.couleurAtout*8+4);
            } else if (idCard == this.couleurAtout*8+2){
                isAtout = active1CardAtoutByTag(this.couleurAtout*8+4);
            }
            // This is the fallback for any trump of the stored suit when none can beat idCard.
            if(!isAtout) {
                active1CardAtout(this.i00);
                active1CardAtout(this.i01);
                active1CardAtout(this.i02);
                active1CardAtout(this.i03);
                active1CardAtout(this.i04);
                active1CardAtout(this.i05);
                active1CardAtout(this.i06);
                active1CardAtout(this.i07);
            }
        }
    }

    /**
     * Returns the id of the strongest trump on the tapis, checking slots from strongest to
     * weakest: 4,2,7,3,6,5,1,0. The order must stay the reverse of the ladder in
     * displayAtoutPlayer0ForTapis.
     */
    protected int getMaxAtoutInTapis(){
        // When no trump is on the tapis the result stays 0. Callers receive the same value as card
        // id 0.
        int index = 0;
        if(this.couleurAtout == 5) {
            // The suit is found as in displayAtoutPlayer0ForTapis. An empty tapisCards list throws
            // here.
            int newAtout = (this.tapisCards.get(0) - this.tapisCards.get(0) % 8) / 8;

            if (this.tapisCards.contains(newAtout*8+4)){
                index = newAtout*8+4;
            }
            else if (this.tapisCards.contains(newAtout*8+2)){
                index = newAtout*8+2;
            }
            else if (this.tapisCards.contains(newAtout*8+7)){
                index = newAtout*8+7;
            }
            else if (this.tapisCards.contains(newAtout*8+3)){
                index = newAtout*8+3;
            }
            else if (this.tapisCards.contains(newAtout*8+6)){
                index = newAtout*8+6;
            }
            else if (this.tapisCards.contains(newAtout*8+5)){
                index = newAtout*8+5;
            }
            else if (this.tapisCards.contains(newAtout*8+1)){
                index = newAtout*8+1;
            }
            else if (this.tapisCards.contains(newAtout*8)){
                index = newAtout*8;
            }
        } else{
            if (this.tapisCards.contains(this.couleurAtout*8+4)){
                index = this.couleurAtout*8+4;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+2)){
                index = this.couleurAtout*8+2;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+7)){
                index = this.couleurAtout*8+7;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+3)){
                index = this.couleurAtout*8+3;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+6)){
                index = this.couleurAtout*8+6;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+5)){
                index = this.couleurAtout*8+5;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8+1)){
                index = this.couleurAtout*8+1;
            }
            else if (this.tapisCards.contains(this.couleurAtout*8)){
                index = this.couleurAtout*8;
            }
        }
        return index;
    }

    /**
     * Makes every hand image whose tag equals Tag playable: it lifts the image and sets a click
     * listener that plays it. Returns true if at least one image matched. All eight images are
     * checked, so duplicates are all activated.
     */
    protected boolean active1CardAtoutByTag(int Tag) {
        boolean oneCardAtout = false;


        // Tags must be Integer. equals on an Integer tag against the boxed int compares values, so
        // the check depends on the tag type. A null tag throws here.
        if (i00.getTag().equals(Tag)) {
            // A card whose id is still in pioche is not treated as held, so it is neither animated
            // nor made clickable.
            if (!this.pioche.contains((Integer)i00.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i00);
                // Each call replaces any earlier listener on the image. Calling this again for the
                // same card does not stack clicks.
                i00.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i00);
                    }
                });
            }
        }
        if(i01.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i01.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i01);
                i01.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i01);
                    }
                });
            }
        }
        if(i02.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i02.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i02);
                i02.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i02);
                    }
                });
            }
        }
        if(i03.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i03.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i03);
                i03.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i03);
                    }
                });
            }
        }
        if(i04.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i04.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i04);
                i04.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i04);
                    }
                });
            }
        }
        if(i05.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i05.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i05);
                i05.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i05);
                    }
                });
            }
        }
        if(i06.getTag().equals(Tag)) {
            if (!this.pioche.contains((Integer)i06.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i06);
                i06.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i06);
                    }
                });
            }
        }
        if(i07.getTag().equals(Tag))
        {
            if (!this.pioche.contains((Integer)i07.getTag())) {
                oneCardAtout = true;
                setAnimationCardPossible(i07);
                i07.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(i07);
                    }
                });
            }
        }
        return oneCardAtout;
    }

    /**
     * Activates the image if its card belongs to the stored trump suit, meaning the id is in the
     * range couleurAtout*8 up to, but not including, couleurAtout*8+8. For example, suit 1 covers
     * ids 8 to 15.
     */
    protected void active1CardAtout(ImageView myImageView) {
        if(((Integer)myImageView.getTag() >= this.couleurAtout*8) && (((Integer)myImageView.getTag()) < this.couleurAtout*8+8))
        {
            if (!this.pioche.contains((Integer)myImageView.getTag())) {
                setAnimationCardPossible(myImageView);
                myImageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(myImageView);
                    }
                });
            }
        }
    }

    /**
     * This is the same range check as the single-argument form, but for a suit worked out from the
     * tapis, used when couleurAtout is 5.
     */
    protected void active1CardAtout(ImageView myImageView, int newAtout) {
        if(((Integer)myImageView.getTag() >= newAtout*8) && (((Integer)myImageView.getTag()) < newAtout*8+8)) {
            if (!this.pioche.contains((Integer)myImageView.getTag())) {
                setAnimationCardPossible(myImageView);
                myImageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playCardPlayer0(myImageView);
                    }
                });
            }
        }
    }

    /**
     * Lifts a playable card 20 pixels and keeps it there after the 250 ms animation, because
     * setFillAfter is true. When the advanced-cards preference is off, nothing moves. The click
     * listener set by the callers still makes the card playable either way.
     */
    protected void setAnimationCardPossible(ImageView myImageView){
        int[] location = new int[2];
        // location is filled with the on-screen position of the view but is not used by the
        // animation.
        myImageView.getLocationOnScreen(location);
        TranslateAnimation animation=new TranslateAnimation(0,0, 0, -20);
        animation.setDuration(250);
        animation.setFillAfter(true);
        if(this.prefIsAdsvanceCards){
            myImageView.startAnimation(animation);
        }

    }


}
