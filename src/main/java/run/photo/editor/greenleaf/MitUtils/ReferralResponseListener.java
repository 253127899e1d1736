/*
 * Logs the server's reply to a referral request under the "Tracker" tag; the reply is not parsed.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.util.Log;

import com.android.volley.Response;

import run.photo.editor.greenleaf.utils.Tracker;

public class ReferralResponseListener implements Response.Listener<String> {

    public ReferralResponseListener(Tracker tracker) {
    }

    @Override
    public void onResponse(String response) {
        Log.i("Tracker", "referral sent: " + response);
    }
}
