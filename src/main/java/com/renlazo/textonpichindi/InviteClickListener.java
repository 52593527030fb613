/*
 * Opens an app invitation when clicked: it builds an AppInviteInvitation intent with title,
 * message and call-to-action strings from resources, a deep link and the app icon as its image. It
 * then starts that intent for a result from the activity reached through ShowSaveDialogRunnable,
 * SaveImageCallback and SaveImageRunnable.
 */
package com.renlazo.textonpichindi;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.appinvite.AppInviteInvitation;

class InviteClickListener implements View.OnClickListener {
    final ShowSaveDialogRunnable showDialogRunnable;

    InviteClickListener(ShowSaveDialogRunnable showDialogRunnable) {
        this.showDialogRunnable = showDialogRunnable;
    }

    @Override
    public void onClick(View v) {
        Resources r = this.showDialogRunnable.saveCallback.saveImageRunnable.activity.getResources();
        Uri imageUri = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.icon) + '/' + r.getResourceTypeName(R.drawable.icon) + '/' + r.getResourceEntryName(R.drawable.icon));
        AppInviteInvitation.IntentBuilder builder = new AppInviteInvitation.IntentBuilder(this.showDialogRunnable.saveCallback.saveImageRunnable.activity.getString(R.string.invitation_title));
        builder.setMessage(this.showDialogRunnable.saveCallback.saveImageRunnable.activity.getString(R.string.invitation_message));
        builder.setDeepLink(Uri.parse("https://share.example/app"));
        builder.setCustomImage(imageUri);
        builder.setCallToActionText(this.showDialogRunnable.saveCallback.saveImageRunnable.activity.getString(R.string.invitation_cta));
        Intent intent = builder.build();
        // The outcome is delivered to that activity's onActivityResult under request code 5467.
        this.showDialogRunnable.saveCallback.saveImageRunnable.activity.startActivityForResult(intent, 5467);
    }
}
