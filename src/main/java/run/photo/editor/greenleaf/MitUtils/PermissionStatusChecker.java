package run.photo.editor.greenleaf.MitUtils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionStatusChecker {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
