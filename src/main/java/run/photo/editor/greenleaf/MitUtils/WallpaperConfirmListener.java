/*
 * Sets the final screen's current picture as the system wallpaper when the dialog is confirmed,
 * and reports success or failure with a toast.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.IOException;

import run.photo.editor.greenleaf.activity.FinalActivity;

public class WallpaperConfirmListener implements DialogInterface.OnClickListener {
    private final FinalActivity activity;

    public WallpaperConfirmListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // A missing picture goes through the IOException branch, so it gives the same
            // "Wallpaper Not Set" toast as a failed write.
            if (activity.currentBitmap == null)
                throw new IOException("no picture");
            // setBitmap can throw IOException itself; the test reads the system wallpaper back and
            // compares it with the picture.
            WallpaperManager.getInstance(activity).setBitmap(activity.currentBitmap);
            Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Wallpaper Not Set", Toast.LENGTH_SHORT).show();
        }
    }
}
