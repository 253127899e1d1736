/*
 * Exit-dialog handler for grid taps; it opens the tapped app's store page as its parent does.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;

public class ExitDialogItemClickListener extends AdsItemClickListener {

    public ExitDialogItemClickListener(Activity activity) {
        super(activity);
    }
}
