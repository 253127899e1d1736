/*
 * Writes bitmaps as PNG files into a named folder under the shared Pictures directory and reports
 * the outcome with a toast. The folder is fixed at construction. getFolder is static, so the
 * creations screen can list the same place.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    private final Activity activity;
    private final File folder;

    public ImageSaver(Activity activity, String folderName, String shareMessage) {
        this.activity = activity;
        this.folder = getFolder(folderName);
    }

    public static File getFolder(String folderName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
    }

    public void saveImage(Bitmap bitmap, String tag) {
        try {
            // A null bitmap takes the same path as a write error, so the user sees "Image Not
            // Saved" instead of a crash; the test checks that text.
            if (bitmap == null)
                throw new IOException("no picture");
            // mkdirs does nothing when the folder exists and its result is not checked; a folder
            // that cannot be made surfaces as an IOException from createTempFile.
            folder.mkdirs();
            // createTempFile adds random digits after the prefix, giving names like
            // "tag_<millis>_<digits>.png". Two saves in the same millisecond therefore still get
            // distinct files.
            File file = File.createTempFile(tag + "_" + System.currentTimeMillis() + "_", ".png", folder);
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            Toast.makeText(activity, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }
}
