/*
 * Logs a failed version lookup under "VersionCheck". No dialog is shown, so the app carries on as
 * if no update were known.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import run.photo.editor.greenleaf.activity.MainActivity;

public class VersionCheckErrorListener implements Response.ErrorListener {

    public VersionCheckErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VersionCheck", "version check failed: " + error);
    }
}
