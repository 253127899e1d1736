/*
 * Draws a bitmap scaled to fit and centred in the view, with the crop frame on top. Touch moves
 * shift the frame but keep it inside the picture, and getCroppedImage cuts out the frame's pixels.
 * setImageBitmap must run first: drawing and touch do nothing without a bitmap, and scale divides
 * by its size.
 */
package run.photo.editor.greenleaf.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A picture with a crop frame, kept in the picture's own pixels; dragging moves the frame. */
public class CropImageView extends View {
    /**
     * Extra keys shared with CropImage's builder; both sides must use the same strings.
     */
    static final String GUIDELINES = "guidelines";
    static final String MULTI_TOUCH = "multiTouch";
    static final String FIX_ASPECT_RATIO = "fixAspectRatio";
    static final String ASPECT_RATIO_X = "aspectRatioX";
    static final String ASPECT_RATIO_Y = "aspectRatioY";

    public enum Guidelines {OFF, ON}

    public static class CropResult {
        private final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final Paint paint = new Paint();
    /**
     * Kept in bitmap pixels, so it stays valid when the view's size changes.
     */
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private boolean guidelines, multiTouch;
    /**
     * Last touch position in view pixels, so each move is measured from the event before it.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** The frame starts as the largest one of the fixed ratio, centred, or as the whole picture. */
    public void setImageBitmap(Bitmap bitmap, Bundle options) {
        this.bitmap = bitmap;
        guidelines = options.getBoolean(GUIDELINES);
        multiTouch = options.getBoolean(MULTI_TOUCH);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (options.getBoolean(FIX_ASPECT_RATIO)) {
            // Example: a 400x300 picture at 1:1 gives unit = min(400, 300) = 300, so the frame is
            // 300x300.
            int x = options.getInt(ASPECT_RATIO_X, 1), y = options.getInt(ASPECT_RATIO_Y, 1);
            float unit = Math.min(width / (float) x, height / (float) y);
            width = (int) (unit * x);
            height = (int) (unit * y);
        }
        frame.set(0, 0, width, height);
        // Integer halves centre the frame: (400-300)/2 = 50, so it spans x 50..350 and y 0..300.
        frame.offset((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2);
        invalidate();
    }

    public Bitmap getCroppedImage() {
        // Left and top are rounded to the nearest pixel, while width and height are truncated.
        return Bitmap.createBitmap(bitmap, Math.round(frame.left), Math.round(frame.top),
                (int) frame.width(), (int) frame.height());
    }

    private float scale() {
        // Fit-inside factor: a 400x300 picture in a 200x300 view gives min(0.5, 1.0) = 0.5.
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        float scale = scale();
        // In that example the picture appears at 200x150 and is offset by (0, 75), which centres
        // it vertically.
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Dividing by the scale keeps the stroke 3 view pixels wide after the canvas is scaled; at
        // 0.5 it is 6 bitmap pixels.
        paint.setStrokeWidth(3 / scale);
        canvas.drawRect(frame, paint);
        // Lines at one and two thirds of the frame's width and height, drawn only when guidelines
        // are on.
        for (int i = 1; guidelines && i < 3; i++) {
            float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
            canvas.drawLine(x, frame.top, x, frame.bottom, paint);
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With multi-touch off, an event with more than one pointer is declined and leaves lastX
        // and lastY unchanged.
        if (bitmap == null || (!multiTouch && event.getPointerCount() > 1))
            return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float scale = scale();
            // The finger's step is turned into bitmap pixels and clamped so the frame stays inside
            // the picture. With left 50 and right 350 in a 400-wide picture, dx stays within
            // -50..50.
            float dx = Math.max(-frame.left, Math.min((event.getX() - lastX) / scale, bitmap.getWidth() - frame.right));
            float dy = Math.max(-frame.top, Math.min((event.getY() - lastY) / scale, bitmap.getHeight() - frame.bottom));
            frame.offset(dx, dy);
            invalidate();
        }
        // Recorded on down and up as well, so the first move after touching down is measured from
        // the touch point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
