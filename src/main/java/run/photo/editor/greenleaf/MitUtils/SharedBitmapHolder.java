/*
 * Process-wide slot that hands the edited picture from the edit screen to the final screen. It is
 * null until set and keeps its value between screens.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.graphics.Bitmap;

public class SharedBitmapHolder {
    public static Bitmap bitmap;
}
