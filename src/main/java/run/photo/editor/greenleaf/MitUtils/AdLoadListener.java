/*
 * Makes the final screen's banner visible when the ad SDK reports a loaded ad, so the banner stays
 * hidden until an ad exists.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import run.photo.editor.greenleaf.activity.FinalActivity;

public class AdLoadListener extends AdListener {
    private final FinalActivity activity;

    public AdLoadListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
