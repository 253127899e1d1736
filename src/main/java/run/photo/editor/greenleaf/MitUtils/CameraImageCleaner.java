/*
 * Deletes whatever a Uri points to through the content resolver; a null Uri is ignored.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.content.Context;
import android.net.Uri;

public class CameraImageCleaner {

    public static void deleteImage(Context context, Uri uri) {
        if (uri != null)
            context.getContentResolver().delete(uri, null, null);
    }
}
