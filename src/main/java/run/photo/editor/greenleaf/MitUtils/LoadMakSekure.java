/*
 * Reads the ads service base URL from string resources through the activity.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;

import run.photo.editor.greenleaf.R;

public class LoadMakSekure {
    private final Activity activity;

    public LoadMakSekure(Activity activity) {
        this.activity = activity;
    }

    public String MitAdsService() {
        return activity.getString(R.string.ads_service_url);
    }
}
