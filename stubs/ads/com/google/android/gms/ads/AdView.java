// Stand-in for the ads SDK (play-services-ads is not served): a plain banner that the layout
// draws; loadAd reports a load on the main thread, with no network of its own.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Never fails, unlike the real AdView, which can call onAdFailedToLoad.
        post(() -> {
            if (adListener != null)
                adListener.onAdLoaded();
        });
    }
}
