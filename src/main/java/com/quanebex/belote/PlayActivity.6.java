package com.quanebex.belote;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import com.google.android.gms.appinvite.AppInviteInvitation;
import java.util.ArrayList;

public class PlayActivity extends AppCompatActivity {

    // couleur atout
    private int couleurAtout = 0;

    private ArrayList<Integer> tapisCards = new ArrayList();

    /**
     * The result code 0 is what onActivityResult receives for this invitation.
     */
    private void onInviteClicked() {
        Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title)).setMessage(getString(R.string.invitation_message)).setDeepLink(Uri.parse(getString(R.string.invitation_deep_link))).setCustomImage(Uri.parse(getString(R.string.invitation_custom_image))).setCallToActionText(getString(R.string.invitation_cta)).build();
        startActivityForResult(intent, 0);
    }

    /**
     * Returns the position in tapisCards of the strongest card in the couleur of the first card,
     * not the card value. Offsets are tried in the order 7, 3, 6, 5, 4, 2, 1, 0, and the first hit
     * wins, so changing the loop order changes the ranking.
     */
    protected Integer getPlayerWithBestCardCouleurTapis() {
        int i;
        // Cards are stored as couleur * 8 + offset, so this gives the couleur of the first card
        // played; for example, card 19 gives (19 - 3) / 8 = 2. An empty tapisCards throws here.
        int couleurTapis = (tapisCards.get(0) - (tapisCards.get(0) % 8)) / 8;
        for (i = 0; i < tapisCards.size(); i++) {
            // The Integer element is unboxed before comparing with the int, so this compares
            // values.
            if (tapisCards.get(i) == 7 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 3 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 6 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 5 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 4 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 2 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == 1 + (couleurTapis * 8)) {
                return i;
            }
        }
        for (i = 0; i < tapisCards.size(); i++) {
            if (tapisCards.get(i) == couleurTapis * 8) {
                return i;
            }
        }
        // ERROR !
        return -1;
    }

    /**
     * Returns the card value of the strongest card, unlike the method above, which returns a
     * position. In this method the offsets rank as 4, 2, 7, 3, 6, 5, 1, 0. Returns -1 when no card
     * matches.
     */
    protected Integer getBestAtoutTapis() {
        int i;
        // A couleurAtout of 5 takes the branch without atout. Any other value is used as a couleur
        // index, including the starting value 0.
        if (couleurAtout != 5) {
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 4 + (couleurAtout * 8)) {
                    return 4 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 2 + (couleurAtout * 8)) {
                    return 2 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 7 + (couleurAtout * 8)) {
                    return 7 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 3 + (couleurAtout * 8)) {
                    return 3 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 6 + (couleurAtout * 8)) {
                    return 6 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 5 + (couleurAtout * 8)) {
                    return 5 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 1 + (couleurAtout * 8)) {
                    return 1 + (couleurAtout * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == couleurAtout * 8) {
                    // A card with offset 0 in couleur 0 has the value 0, so a result of 0 is a
                    // real card and only -1 means nothing was found.
                    return couleurAtout * 8;
                }
            }
        } else {
            // without atout, the couleur of the first card played counts
            int couleurTapis = (tapisCards.get(0) - (tapisCards.get(0) % 8)) / 8;
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 4 + (couleurTapis * 8)) {
                    return 4 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 2 + (couleurTapis * 8)) {
                    return 2 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 7 + (couleurTapis * 8)) {
                    return 7 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 3 + (couleurTapis * 8)) {
                    return 3 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 6 + (couleurTapis * 8)) {
                    return 6 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 5 + (couleurTapis * 8)) {
                    return 5 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == 1 + (couleurTapis * 8)) {
                    return 1 + (couleurTapis * 8);
                }
            }
            for (i = 0; i < tapisCards.size(); i++) {
                if (tapisCards.get(i) == couleurTapis * 8) {
                    return couleurTapis * 8;
                }
            }
        }
        // In the atout branch this is reached whenever no card of that couleur is on the tapis. In
        // the other branch the first card always matches, so it is reached only when that card has
        // a negative value.
        return -1;
    }

}
