/*
 * Closes the set-wallpaper confirmation and leaves the wallpaper unchanged.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.content.DialogInterface;

import run.photo.editor.greenleaf.activity.FinalActivity;

public class WallpaperCancelListener implements DialogInterface.OnClickListener {
    public WallpaperCancelListener(FinalActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
