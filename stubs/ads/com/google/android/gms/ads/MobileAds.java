// Stand-in for the ads SDK (play-services-ads is not served): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty here; the real method starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
