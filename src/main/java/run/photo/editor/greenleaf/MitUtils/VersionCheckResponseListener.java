/*
 * Parses "version_code" from the reply and compares it with the installed build. When every
 * condition in the class comment holds, it marks the screen and opens the update dialog. A JSON
 * error or a failed package lookup is printed, and no dialog appears.
 */
package run.photo.editor.greenleaf.MitUtils;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import run.photo.editor.greenleaf.activity.MainActivity;

/**
 * Shows the update dialog when the service knows a newer version than the installed one, unless
 * this screen has shown it already or the user asked to be reminded less than REMINDER_DAYS ago.
 */
public class VersionCheckResponseListener implements Response.Listener<String> {
    private final MainActivity activity;

    public VersionCheckResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            int latestVersion = new JSONObject(response).getInt("version_code");
            int installedVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // The difference is in milliseconds. For example, a reminder tapped 2 days ago gives
            // about 172,800,000 ms, which is due only if REMINDER_DAYS is 2 or less.
            boolean reminderDue = System.currentTimeMillis() - MainActivity.getLastUpdateTime()
                    >= TimeUnit.DAYS.toMillis(MainActivity.REMINDER_DAYS);
            if (latestVersion > installedVersion && !activity.updateShown && reminderDue) {
                // Set before the dialog opens, so a later reply on the same screen cannot open a
                // second one.
                activity.updateShown = true;
                activity.isUpdateRequired = true;
                MainActivity.showUpdateDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
