/*
 * Closes the save confirmation dialog without saving anything.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.content.DialogInterface;

import run.photo.editor.greenleaf.activity.FinalActivity;

public class SaveCancelListener implements DialogInterface.OnClickListener {
    public SaveCancelListener(FinalActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
