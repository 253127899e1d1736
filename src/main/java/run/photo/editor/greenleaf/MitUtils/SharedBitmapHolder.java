package run.photo.editor.greenleaf.MitUtils;

import android.graphics.Bitmap;

/** Hands the edited picture from EditActivity to FinalActivity. */
public class SharedBitmapHolder {
    public static Bitmap bitmap;
}
