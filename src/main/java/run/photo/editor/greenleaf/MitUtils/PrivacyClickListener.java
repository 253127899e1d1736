/*
 * Opens the privacy URL from resources in a viewer, only when a network is connected; otherwise
 * the tap does nothing.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import run.photo.editor.greenleaf.R;
import run.photo.editor.greenleaf.utils.ConnectivityReceiver;

public class PrivacyClickListener implements View.OnClickListener {
    private final Activity activity;

    public PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The connectivity check goes through the application singleton, so the application must
        // already be created.
        if (ConnectivityReceiver.isConnected())
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
    }
}
