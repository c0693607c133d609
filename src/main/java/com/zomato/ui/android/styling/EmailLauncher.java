package com.zomato.ui.android.styling;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zomato.ui.android.R;

/**
 * Opens the user's mail apps on a new mail, through a chooser; the activity gets the chooser's
 * result under the request code.
 */
public class EmailLauncher {

    public static void launch(Activity activity, String[] to, String subject, String body, String chooserTitle, int requestCode) {
        if (activity == null) return;
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_EMAIL, to);
        mail.putExtra(Intent.EXTRA_SUBJECT, subject);
        mail.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivityForResult(Intent.createChooser(mail, chooserTitle), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.ui_kit_no_email_clients, Toast.LENGTH_SHORT).show();
        }
    }
}
