/*
 * Handles the install-referrer broadcast by sending the referrer string in a POST request added to
 * the queue that AppController's shared instance returns. The receiver passes itself to the
 * request and to both of its listeners.
 */
package run.photo.editor.greenleaf.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;

import run.photo.editor.greenleaf.MitUtils.AdsGridServiceUtils.AppController;
import run.photo.editor.greenleaf.MitUtils.ReferralErrorListener;
import run.photo.editor.greenleaf.MitUtils.ReferralRequest;
import run.photo.editor.greenleaf.MitUtils.ReferralResponseListener;

public class Tracker extends BroadcastReceiver{

    public String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action, or with none, are ignored.
        if (action != null && TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) {
            try {
                // This is null when the broadcast carries no "referrer" extra, and it is passed on
                // unchanged.
                String installReferrer = intent.getStringExtra("referrer");
                try {
                    ReferralRequest referralRequest = new ReferralRequest(this,Request.Method.POST,"http://referrals.example/appmaster/api/v1/referal_downloads",new ReferralResponseListener(this),new ReferralErrorListener(this),installReferrer);
                    // The queue handles the request later, so onReceive returns without waiting
                    // for a response.
                    AppController.getInstance().addToRequestQueue(referralRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
