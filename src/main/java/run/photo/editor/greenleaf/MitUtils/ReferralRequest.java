/*
 * String request that posts one "referrer" form field to the given URL and passes the reply and
 * any error to the supplied listeners.
 */
package run.photo.editor.greenleaf.MitUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

import run.photo.editor.greenleaf.utils.Tracker;

public class ReferralRequest extends StringRequest {
    private final String referrer;

    public ReferralRequest(Tracker tracker, int method, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener, String referrer) {
        super(method, url, listener, errorListener);
        this.referrer = referrer;
    }

    @Override
    protected Map<String, String> getParams() {
        // Builds an immutable map on each call, holding only the referrer given at construction.
        return Collections.singletonMap("referrer", referrer);
    }
}
