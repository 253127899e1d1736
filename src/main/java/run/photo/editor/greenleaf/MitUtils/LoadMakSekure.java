package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;

import run.photo.editor.greenleaf.R;

/** Where the ads and version service lives. */
public class LoadMakSekure {
    private final Activity activity;

    public LoadMakSekure(Activity activity) {
        this.activity = activity;
    }

    /** The service's base URL; each request appends its endpoint to it. */
    public String MitAdsService() {
        return activity.getString(R.string.ads_service_url);
    }
}
