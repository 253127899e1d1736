package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;

/** A tap on an app of the exit dialog's grid opens its store page, as on the home grid. */
public class ExitDialogItemClickListener extends AdsItemClickListener {

    public ExitDialogItemClickListener(Activity activity) {
        super(activity);
    }
}
