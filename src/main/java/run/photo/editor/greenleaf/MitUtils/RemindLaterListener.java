/*
 * Dialog button that records now as the last update prompt time; the version check measures the
 * reminder interval from it.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.content.DialogInterface;

import run.photo.editor.greenleaf.activity.MainActivity;

public class RemindLaterListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.setLastUpdateTime(System.currentTimeMillis());
    }
}
