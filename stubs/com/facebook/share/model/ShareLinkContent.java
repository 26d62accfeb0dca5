// Plain stand-in for the Facebook SDK's ShareLinkContent: called members only; holds the link.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {

    private final Uri contentUrl;

    private ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private Uri contentUrl;

        /**
         * The quote is dropped here, while the SDK's builder keeps it for getQuote.
         */
        public Builder setQuote(String quote) { return this; }

        public Builder setContentDescription(String description) { return this; }

        public Builder setContentUrl(Uri contentUrl) { this.contentUrl = contentUrl; return this; }

        public Builder setImageUrl(Uri imageUrl) { return this; }

        public ShareLinkContent build() { return new ShareLinkContent(this); }
    }
}
