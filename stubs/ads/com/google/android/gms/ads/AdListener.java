// Stand-in for the ads SDK (play-services-ads is not served): only the members this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
