package com.quanebex.belote;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;

public class PlayActivity extends AppCompatActivity {
    private ArrayList<Integer> player0;
    private ArrayList<Integer> pioche;
    private int couleurAtout = 0;
    private ArrayList<Integer> tapisCards = new ArrayList<>();
    private boolean hasNotAtoutPlayer0 = false;

    private TextView textAide;
    private RelativeLayout rl;

    public ImageView i00;
    public ImageView i01;
    public ImageView i02;
    public ImageView i03;
    public ImageView i04;
    public ImageView i05;
    public ImageView i06;
    public ImageView i07;

    private LinearLayout dernierPli;
    private LinearLayout linearLayoutCartes;

    private TextView title;

    protected void activateCardsPlayer0() {
        // 100 is a sentinel meaning "table empty, nothing led yet". It never matches a real suit,
        // so the first two branches below are skipped when player 0 leads.
        int couleurTapis=100;

        if(tapisCards.size()>0) {
            // Suit of the first card on the table, which is the suit led. Subtracting value % 8
            // before dividing gives the same result as plain integer division.
            couleurTapis = (tapisCards.get(0)-(tapisCards.get(0)%8))/8;


        }
        // Player 0 holds the led suit, and that suit is not the trump suit, and the trump mode is
        // not 5. Only cards of the led suit that are not already in pioche get the highlight and a
        // click listener.
        if( (couleurTapis != couleurAtout && couleurAtout !=5)
                && ( player0.contains(couleurTapis*8) || player0.contains(couleurTapis*8+1) || player0.contains(couleurTapis*8+2) || player0.contains(couleurTapis*8+3) || player0.contains(couleurTapis*8+4) || player0.contains(couleurTapis*8+5)|| player0.contains(couleurTapis*8+6) || player0.contains(couleurTapis*8+7) )) {

            // Tag values are cast to Integer, so every card view must carry an Integer tag; any
            // other tag type throws ClassCastException here. The pioche check keeps cards already
            // played from being enabled again.
            if ((((Integer) i00.getTag() >= couleurTapis*8) && ((Integer) i00.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i00.getTag())) {
                setAnimationCardPossible(i00);
                i00.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i00);
                    }
                });
            }
            if ((((Integer) i01.getTag() >= couleurTapis*8) && ((Integer) i01.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i01.getTag())){
                setAnimationCardPossible(i01);
                i01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i01);
                    }
                });
            }
            if ((((Integer) i02.getTag() >= couleurTapis*8) && ((Integer) i02.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i02.getTag())){
                setAnimationCardPossible(i02);
                i02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i02);
                    }
                });
            }
            if ((((Integer) i03.getTag() >= couleurTapis*8) && ((Integer) i03.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i03.getTag())){

                setAnimationCardPossible(i03);
                i03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        playCardPlayer0(i03);
                    }
                });
            }
            if ((((Integer) i04.getTag() >= couleurTapis*8) && ((Integer) i04.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i04.getTag())){

                setAnimationCardPossible(i04);
                i04.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i04);
                    }
                });
            }
            if ((((Integer) i05.getTag() >= couleurTapis*8) && ((Integer) i05.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i05.getTag())){

                setAnimationCardPossible(i05);
                i05.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i05);
                    }
                });
            }
            if ((((Integer) i06.getTag() >= couleurTapis*8) && ((Integer) i06.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i06.getTag())){

                setAnimationCardPossible(i06);
                i06.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i06);
                    }
                });
            }
            if ((((Integer) i07.getTag() >= couleurTapis*8) && ((Integer) i07.getTag() < couleurTapis*8+8)) && !pioche.contains((Integer) i07.getTag())){

                setAnimationCardPossible(i07);
                i07.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i07);
                    }
                });
            }


        } else if ((couleurTapis < 100 && couleurTapis != couleurAtout)
                && ( !player0.contains(couleurTapis*8)
                && !player0.contains(couleurTapis*8+1)
                && !player0.contains(couleurTapis*8+2)
                && !player0.contains(couleurTapis*8+3)
                && !player0.contains(couleurTapis*8+4)
                && !player0.contains(couleurTapis*8+5)
                && !player0.contains(couleurTapis*8+6)
                && !player0.contains(couleurTapis*8+7))) {
            Integer vainqueurTapis = getVainqueurTapis();
            // Player 0 must trump only when getVainqueurTapis() returns 1 or 3 and player 0 holds
            // trump. Any other winner, or holding no trump, leaves every card playable.
            if (((vainqueurTapis==1)||(vainqueurTapis==3)) && (( player0.contains(couleurAtout*8)
                    || player0.contains(couleurAtout*8+1)
                    || player0.contains(couleurAtout*8+2)
                    || player0.contains(couleurAtout*8+3)
                    || player0.contains(couleurAtout*8+4)
                    || player0.contains(couleurAtout*8+5)
                    || player0.contains(couleurAtout*8+6)
                    || player0.contains(couleurAtout*8+7))) ) {
                /*couper*/

                displayAtoutPlayer0ForTapis(getMaxAtoutInTapis());


            } else {
                // No suit constraint applies here. All eight views get a listener but none is
                // highlighted, and cards already in pioche are not filtered out in this branch.
                i00.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i00);
                    }
                });

                i01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i01);
                    }
                });
                i02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i02);
                    }
                });
                i03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i03);
                    }
                });
                i04.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i04);
                    }
                });
                i05.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i05);
                    }
                });
                i06.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i06);
                    }
                });
                i07.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i07);
                    }
                });
            }


        }  else if(couleurAtout==5 && (( player0.contains(couleurTapis*8)
                || player0.contains(couleurTapis*8+1)
                || player0.contains(couleurTapis*8+2)
                || player0.contains(couleurTapis*8+3)
                || player0.contains(couleurTapis*8+4)
                || player0.contains(couleurTapis*8+5)
                || player0.contains(couleurTapis*8+6)
                || player0.contains(couleurTapis*8+7))) ){

            /** Je dois monter */
            displayAtoutPlayer0ForTapis(getMaxAtoutInTapis());
        } else {
            // The led suit is trump and player 0 has trump, so only trumps are offered. If player
            // 0 has no trump, every card is playable.
            if(couleurTapis == couleurAtout && (( player0.contains(couleurAtout*8)
                    || player0.contains(couleurAtout*8+1)
                    || player0.contains(couleurAtout*8+2)
                    || player0.contains(couleurAtout*8+3)
                    || player0.contains(couleurAtout*8+4)
                    || player0.contains(couleurAtout*8+5)
                    || player0.contains(couleurAtout*8+6)
                    || player0.contains(couleurAtout*8+7))) ){

            /*monter*/
            displayAtoutPlayer0ForTapis(getMaxAtoutInTapis());


            } else {
                i00.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i00);
                    }
                });

                i01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i01);
                    }
                });
                i02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i02);
                    }
                });
                i03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i03);
                    }
                });
                i04.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i04);
                    }
                });
                i05.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i05);
                    }
                });
                i06.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i06);
                    }
                });
                i07.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playCardPlayer0(i07);
                    }
                });
            }
        }

        // Records that player 0 is void in trump once trump has been led. Nothing in this method
        // ever sets the flag back to false.
        if( couleurTapis == couleurAtout && !player0.contains(couleurTapis*8)
                && !player0.contains(couleurTapis*8+1)
                && !player0.contains(couleurTapis*8+2)
                && !player0.contains(couleurTapis*8+3)
                && !player0.contains(couleurTapis*8+4)
                && !player0.contains(couleurTapis*8+5)
                && !player0.contains(couleurTapis*8+6)
                && !player0.contains(couleurTapis*8+7) ) {
            hasNotAtoutPlayer0 = true;


        }



        // A single card left is played at once without waiting for a click. The help overlay is
        // hidden first so it cannot stay open over the final trick.
        if(player0.size()==1) {
            textAide.clearAnimation();
            textAide.setText("");
            dernierPli = (LinearLayout) findViewById(R.id.dernierPli);
            dernierPli.setVisibility(View.GONE);
            /*Si j'en ai plus qu'une je la joue automatiquement*/
            if(player0.get(0) == (Integer) i00.getTag()) {
                playCardPlayer0(i00);

            } else if(player0.get(0) == (Integer) i01.getTag()) {
                playCardPlayer0(i01);
            } else if(player0.get(0) == (Integer) i02.getTag()) {
                playCardPlayer0(i02);
            } else if(player0.get(0) == (Integer) i03.getTag()) {
                playCardPlayer0(i03);
            } else if(player0.get(0) == (Integer) i04.getTag()) {
                playCardPlayer0(i04);
            } else if(player0.get(0) == (Integer) i05.getTag()) {
                playCardPlayer0(i05);
            } else if(player0.get(0) == (Integer) i06.getTag()) {
                playCardPlayer0(i06);
            } else if(player0.get(0) == (Integer) i07.getTag()) {
                playCardPlayer0(i07);
           }

        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, title.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, title.getId());
        params.setMargins(30,30,30,30);


        // A new help TextView is created and added to rl on every call. The older one is replaced
        // only in this field and is not removed from the layout.
        textAide = new TextView(this);
        textAide.clearAnimation();

        // The " ? " label is shown only while pioche holds fewer than 29 cards.
        if(pioche.size()<29) {
            textAide.setText( " ? ");
        } else {
            textAide.setText("");
        }
        textAide.setTextSize(30);
        textAide.setTextColor(Color.parseColor("#59FFFFFF"));


        LinearLayout ll = new LinearLayout(this);
        ll.addView(textAide);
        ll.setLayoutParams(params);
        rl.addView(ll);
        textAide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // While the overlay is open, player 2's card views are disabled so they cannot be
                // tapped behind it. Both close handlers below enable them again.
                LinearLayout llayoutCartesPlayer2= (LinearLayout) findViewById(R.id.p02);
                int nbCartes = llayoutCartesPlayer2.getChildCount();

                for(int index= 0; index < nbCartes; index++){
                    View nextChild = llayoutCartesPlayer2.getChildAt(index);
                    nextChild.setEnabled(false);
                }



                dernierPli = (LinearLayout) findViewById(R.id.dernierPli);
                dernierPli.setVisibility(View.VISIBLE);

                dernierPli.bringToFront();
                dernierPli.setBackgroundResource(R.drawable.border3);
                TextView textDernierPli = (TextView) findViewById(R.id.textDernierPli);


                linearLayoutCartes = new LinearLayout(getApplicationContext());


                // Clearing dernierPli first stops the content from building up each time the
                // overlay is opened.
                dernierPli.removeAllViews();

                // The last trick is shown only once at least one full trick of 4 cards is in
                // pioche.
                if(pioche.size()>=4) {
                    TextView textView = new TextView(getApplicationContext());
                    textView.setText(getString(R.string.Dernier_Pli));
                    textView.setTextSize(22);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    dernierPli.addView(textView);





                    // Subtracting pioche.size() % 4 skips a trick still in progress, so these are
                    // the last 4 cards of the most recent complete trick. For example, with size
                    // 10 the offset is 2, so indices 7, 6, 5 and 4 are used. The later cards are
                    // inserted at position 0, so the views end up in play order.
                    int resource = getResources().getIdentifier("c" + String.valueOf(pioche.get(pioche.size() - 1 - (pioche.size() % 4))), "mipmap", getPackageName());
                    // The drawable is looked up by the name "c" + card number in mipmap. A missing
                    // resource gives id 0, and getDrawable then throws.
                    Drawable drawable = getResources().getDrawable(resource);
                    ImageView mBoxItem = new ImageView(getApplicationContext());
                    mBoxItem.setImageDrawable(drawable);
                    linearLayoutCartes.removeView(mBoxItem);
                    linearLayoutCartes.addView(mBoxItem);

                    int resource1 = getResources().getIdentifier("c" + String.valueOf(pioche.get(pioche.size() - 2 - (pioche.size() % 4))), "mipmap", getPackageName());
                    Drawable drawable1 = getResources().getDrawable(resource1);
                    ImageView mBoxItem1 = new ImageView(getApplicationContext());
                    mBoxItem1.setImageDrawable(drawable1);
                    linearLayoutCartes.removeView(mBoxItem1);
                    linearLayoutCartes.addView(mBoxItem1,0);

                    int resource2 = getResources().getIdentifier("c" + String.valueOf(pioche.get(pioche.size() - 3 - (pioche.size() % 4))), "mipmap", getPackageName());
                    Drawable drawable2 = getResources().getDrawable(resource2);
                    ImageView mBoxItem2 = new ImageView(getApplicationContext());
                    mBoxItem2.setImageDrawable(drawable2);
                    linearLayoutCartes.removeView(mBoxItem2);
                    linearLayoutCartes.addView(mBoxItem2,0);

                    int resource3 = getResources().getIdentifier("c" + String.valueOf(pioche.get(pioche.size() - 4 - (pioche.size() % 4))), "mipmap", getPackageName());
                    Drawable drawable3 = getResources().getDrawable(resource3);
                    ImageView mBoxItem3 = new ImageView(getApplicationContext());
                    mBoxItem3.setImageDrawable(drawable3);
                    linearLayoutCartes.removeView(mBoxItem3);
                    linearLayoutCartes.addView(mBoxItem3,0);

                    linearLayoutCartes.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams paramsCartes = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    paramsCartes.setMargins(0,0,0,15);
                    linearLayoutCartes.setLayoutParams(paramsCartes);

                    dernierPli.addView(linearLayoutCartes);
                }




                // couleur starts at -1, so in mode 5 the test couleur == 4 is always false and
                // couleur becomes 3.
                int couleur =-1;
                LinearLayout llayoutCartesAtout = new LinearLayout(getApplicationContext());
                LinearLayout llayoutCartesCouleur = new LinearLayout(getApplicationContext());
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        90
                );


                // Modes below 5 use couleurAtout as the trump suit for the help strip.
                if(couleurAtout < 5) {
                    couleur = couleurAtout;
                } else if(couleurAtout == 5) {
                    if( couleur ==4) {
                        couleur = -1;
                    } else {
                        couleur = 3;
                    }
                }

                // couleur is never 4 at this point, so the trump-order strip is always built.
                if(couleur != 4) {
                    TextView textView2 = new TextView(getApplicationContext());
                    textView2.setText(getString(R.string.Ordre_Atout));
                    textView2.setTextSize(15);
                    textView2.setTextColor(Color.parseColor("#FFFFFF"));
                    dernierPli.addView(textView2);



                    // The trump ranking is drawn from strongest to weakest by rank: 4, 2, 7, 3, 6,
                    // 5, 1, 0.
                    addCardAide(llayoutCartesAtout, couleur * 8 + 4, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 2, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 7, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 3, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 6, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 5, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8 + 1, 15);
                    addCardAide(llayoutCartesAtout, couleur * 8, 15);
                    llayoutCartesAtout.setLayoutParams(params2);
                    llayoutCartesAtout.setGravity(Gravity.CENTER);

                    dernierPli.addView(llayoutCartesAtout);


                }
                // The plain-suit order is shown only in modes below 5. It uses suit 1 when
                // couleurAtout is 0 or 4 and suit 0 otherwise, so the sample suit is never the
                // trump suit.
                if(couleurAtout < 5) {
                    TextView textView2 = new TextView(getApplicationContext());
                    textView2.setText(getString(R.string.Ordre_Couleur));
                    textView2.setTextSize(15);
                    textView2.setTextColor(Color.parseColor("#FFFFFF"));

                    dernierPli.addView(textView2);


                    if(couleurAtout==0||couleurAtout==4) {
                        couleur=1;
                    } else {
                        couleur=0;
                    }


                    // The plain-suit ranking by rank is 7, 3, 6, 5, 4, 2, 1, 0.
                    addCardAide(llayoutCartesCouleur, couleur*8+7,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+3,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+6,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+5,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+4,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+2,15);
                    addCardAide(llayoutCartesCouleur, couleur*8+1,15);
                    addCardAide(llayoutCartesCouleur, couleur*8,15);


                    llayoutCartesCouleur.setLayoutParams(params2);
                    llayoutCartesCouleur.setGravity(Gravity.CENTER);
                    dernierPli.addView(llayoutCartesCouleur);
                }

                TextView textFermer = new TextView(getApplicationContext());
                textFermer.setText(getString(R.string.FERMER));
                textFermer.setTextSize(20);
                textFermer.setTextColor(Color.parseColor("#FFFFFF"));
                textFermer.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams paramsFermer = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                paramsFermer.setMargins(5,5,5,5);
                // paramsFermer is applied to llayoutCartesAtout, not to textFermer, which replaces
                // the 90 px height set earlier on the trump strip.
                llayoutCartesAtout.setLayoutParams(paramsFermer);
                dernierPli.addView(textFermer);

                textFermer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dernierPli.setVisibility(View.GONE);

                        LinearLayout llayoutCartesPlayer2= (LinearLayout) findViewById(R.id.p02);
                        int nbCartes = llayoutCartesPlayer2.getChildCount();

                        for(int index= 0; index < nbCartes; index++){
                            View nextChild = llayoutCartesPlayer2.getChildAt(index);
                            nextChild.setEnabled(true);
                        }
                    }
                });

                // Tapping anywhere on the overlay closes it the same way as FERMER.
                dernierPli.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dernierPli.setVisibility(View.GONE);

                        LinearLayout llayoutCartesPlayer2= (LinearLayout) findViewById(R.id.p02);
                        int nbCartes = llayoutCartesPlayer2.getChildCount();

                        for(int index= 0; index < nbCartes; index++){
                            View nextChild = llayoutCartesPlayer2.getChildAt(index);
                            nextChild.setEnabled(true);
                        }                    }
                });
            }
        });
    }

}
