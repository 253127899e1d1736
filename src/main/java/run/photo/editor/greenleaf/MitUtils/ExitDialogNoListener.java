/*
 * Button handler that dismisses the given dialog. The protected activity lets subclasses act after
 * the dismissal.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class ExitDialogNoListener implements View.OnClickListener {
    protected final Activity activity;
    protected final Dialog dialog;

    public ExitDialogNoListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
