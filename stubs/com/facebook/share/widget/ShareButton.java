// Plain stand-in for the Facebook SDK's ShareButton: called members only; usable from XML; holds
// its share content.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.share.model.ShareLinkContent;

/**
 * A click shares nothing here; the SDK's button opens the share dialog.
 */
public class ShareButton extends Button {

    private ShareLinkContent shareContent;

    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) setText("Share");
    }

    public void setShareContent(ShareLinkContent shareContent) {
        this.shareContent = shareContent;
    }

    public ShareLinkContent getShareContent() {
        return shareContent;
    }
}
