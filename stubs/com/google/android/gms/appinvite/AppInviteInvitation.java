/* Stand-in for Google's app invites, which can't be had here: the builder makes a real Intent holding what was set; no invite is ever sent. */
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

/**
 * Each builder setter stores its value as an extra on one Intent, and build returns a new copy, so
 * later setter calls leave intents already built unchanged.
 */
public class AppInviteInvitation {
    public static final String ACTION_APP_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_DEEP_LINK = "deepLink";
    public static final String EXTRA_CUSTOM_IMAGE = "customImage";
    public static final String EXTRA_CALL_TO_ACTION = "callToActionText";
    public static final String EXTRA_INVITATION_IDS = "invitationIds";

    /** The ids of the invitations sent, from the invite screen's result. */
    public static String[] getInvitationIds(int resultCode, Intent result) {
        String[] ids = result == null ? null : result.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return ids == null ? new String[0] : ids;
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent(ACTION_APP_INVITE);

        public IntentBuilder(CharSequence title) {
            intent.putExtra(EXTRA_TITLE, title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra(EXTRA_MESSAGE, message);
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            intent.putExtra(EXTRA_DEEP_LINK, deepLink);
            return this;
        }

        public IntentBuilder setCustomImage(Uri imageUri) {
            intent.putExtra(EXTRA_CUSTOM_IMAGE, imageUri);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToActionText) {
            intent.putExtra(EXTRA_CALL_TO_ACTION, callToActionText);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
