/*
 * Dialog button that opens this app's own store page, built from the store prefix and the running
 * package name.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class UpdateClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrl + activity.getPackageName())));
    }
}
