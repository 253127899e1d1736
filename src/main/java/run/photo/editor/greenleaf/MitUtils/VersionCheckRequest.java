/*
 * POST request that carries this app's package name as the "package_name" form field. The activity
 * is held only to read that name when Volley builds the body.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

public class VersionCheckRequest extends StringRequest {
    private final Activity activity;

    public VersionCheckRequest(Activity activity, int method, String url,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        return Collections.singletonMap("package_name", activity.getPackageName());
    }
}
