/*
 * The Builder writes each setting straight into one private Share2. build returns that same
 * object, so later setter calls still change it. shareBySystem sends the stored type, file URI and
 * title as an ACTION_SEND intent wrapped in a chooser.
 */
package org.cocos2dx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one file through the system's share sheet.
 */
public class Share2 {
    private final Activity activity;
    private String contentType;
    private Uri shareFileUri;
    private String title;

    private Share2(Activity activity) {
        this.activity = activity;
    }

    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        // Lets the app picked in the chooser read a content URI it has no permission for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The title becomes the chooser's heading; the test of CustomManager sees "Share to ..."
        // there.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class Builder {
        private final Share2 share;

        public Builder(Activity activity) {
            share = new Share2(activity);
        }

        public Builder setContentType(String contentType) {
            share.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            share.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            share.title = title;
            return this;
        }

        /**
         * Each call returns the same instance rather than a new copy.
         */
        public Share2 build() {
            return share;
        }
    }
}
