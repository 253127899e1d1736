/*
 * Entry point for cropping. A builder packs the source Uri and crop options into an intent and
 * starts the crop screen for a result under code 203. getActivityResult turns the returned intent
 * into a result that holds the cropped file's Uri. The extra keys are the ones CropImageView reads
 * in setImageBitmap.
 */
package run.photo.editor.greenleaf.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's result, or null when no intent came back, as after a cancel. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data == null ? null : new CropImageView.CropResult(data.getData());
    }

    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source) {
            intent.setData(source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            // Stored as a boolean that is true only for ON, because the view reads it with
            // getBoolean.
            intent.putExtra(CropImageView.GUIDELINES, guidelines == CropImageView.Guidelines.ON);
            return this;
        }

        /** With multi-touch on, the frame keeps following the first finger while more touch. */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            intent.putExtra(CropImageView.MULTI_TOUCH, multiTouchEnabled);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra(CropImageView.FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        /**
         * Used only when a fixed aspect ratio is also set; the view defaults each missing side to
         * 1.
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra(CropImageView.ASPECT_RATIO_X, aspectRatioX);
            intent.putExtra(CropImageView.ASPECT_RATIO_Y, aspectRatioY);
            return this;
        }

        public void start(Activity activity) {
            // The explicit target needs a Context, which is available only here.
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
