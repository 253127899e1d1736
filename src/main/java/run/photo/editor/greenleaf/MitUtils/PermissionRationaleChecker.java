package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionRationaleChecker {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
