/*
 * Fetches the promoted-app lists with a POST that carries this app's package name. It fills the
 * home and exit lists from the JSON reply, then calls back the activity that created it. The
 * request goes through the shared application queue, so the constructor returns at once and the
 * lists fill later on the main thread. The activity passed in must implement AdsCallback.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import run.photo.editor.greenleaf.MitUtils.AdsGridServiceUtils.AppController;

/** Each listed app is a JSON object with "package" and "name"; after an error the lists stay empty. */
public class AdsManager {
    public interface AdsCallback {
        void onAdsLoaded();
    }

    public final ArrayList<JSONObject> mainAds = new ArrayList<>();
    public final ArrayList<JSONObject> exitAds = new ArrayList<>();

    public AdsManager(final Activity activity) {
        // The path "ads_list" is appended directly to the base string taken from resources.
        String url = new LoadMakSekure(activity).MitAdsService() + "ads_list";
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject lists = new JSONObject(response);
                // The callback runs only after both arrays have parsed; a reply missing either key
                // throws and skips it.
                addAll(mainAds, lists.getJSONArray("home"));
                addAll(exitAds, lists.getJSONArray("exit"));
                ((AdsCallback) activity).onAdsLoaded();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.e("AdsManager", "ads list: " + error)) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as the form fields of the POST body.
                return Collections.singletonMap("package_name", activity.getPackageName());
            }
        });
    }

    /**
     * Appends entries in reply order; getJSONObject throws if an entry is not a JSON object.
     */
    private static void addAll(ArrayList<JSONObject> list, JSONArray apps) throws JSONException {
        for (int i = 0; i < apps.length(); i++)
            list.add(apps.getJSONObject(i));
    }
}
