/*
 * Confirms leaving: the dialog is dismissed through the parent, then the activity finishes.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class ExitDialogYesListener extends ExitDialogNoListener {

    public ExitDialogYesListener(Activity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog is not left attached to a finishing activity.
        super.onClick(view);
        activity.finish();
    }
}
