package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;

/** The exit dialog's privacy link, which opens the policy as the home link does. */
public class ExitDialogPrivacyListener extends PrivacyClickListener {

    public ExitDialogPrivacyListener(Activity activity) {
        super(activity);
    }
}
