package run.photo.editor.greenleaf.MitUtils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionStatusChecker {

    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
