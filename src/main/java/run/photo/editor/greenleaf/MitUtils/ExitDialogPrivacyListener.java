/*
 * Exit-dialog privacy link; it keeps the parent's connectivity check and browser launch unchanged.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;

public class ExitDialogPrivacyListener extends PrivacyClickListener {

    public ExitDialogPrivacyListener(Activity activity) {
        super(activity);
    }
}
