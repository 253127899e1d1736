package run.photo.editor.greenleaf.MitUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import run.photo.editor.greenleaf.activity.MainActivity;

/** A failed version check is only logged. */
public class VersionCheckErrorListener implements Response.ErrorListener {

    public VersionCheckErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VersionCheck", "version check failed: " + error);
    }
}
