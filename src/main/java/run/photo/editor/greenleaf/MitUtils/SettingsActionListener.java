/*
 * Opens this app's system details settings page, where its permissions can be changed. The Uri
 * takes the form package:<name>.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public class SettingsActionListener implements View.OnClickListener {
    private final Activity activity;

    public SettingsActionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
