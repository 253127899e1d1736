package run.photo.editor.greenleaf.MitUtils;

import android.content.Context;
import android.net.Uri;

/** Removes the MediaStore row that was made for a capture that did not succeed. */
public class CameraImageCleaner {

    public static void deleteImage(Context context, Uri uri) {
        if (uri != null)
            context.getContentResolver().delete(uri, null, null);
    }
}
