/*
 * Confirming the save dialog asks the final screen for storage permission. The tests reach the
 * write itself through onPermissionGranted.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.content.DialogInterface;

import run.photo.editor.greenleaf.activity.FinalActivity;

public class SaveConfirmListener implements DialogInterface.OnClickListener {
    private final FinalActivity activity;

    public SaveConfirmListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestSaveStoragePermission();
    }
}
