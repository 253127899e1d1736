/*
 * Reports whether an active network is connected. It reads the connectivity service through the
 * application singleton, so it works only once the application has been created.
 */
package run.photo.editor.greenleaf.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import run.photo.editor.greenleaf.MitUtils.AdsGridServiceUtils.AppController;

public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
