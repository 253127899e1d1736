/*
 * Logs a failed referral request with the Volley error under the "Tracker" tag; nothing is
 * retried.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import run.photo.editor.greenleaf.utils.Tracker;

public class ReferralErrorListener implements Response.ErrorListener {

    public ReferralErrorListener(Tracker tracker) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Tracker", "referral failed: " + error);
    }
}
