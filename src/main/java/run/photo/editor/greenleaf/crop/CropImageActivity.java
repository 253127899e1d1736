/*
 * Connects the builder's intent to the crop view: the data Uri is decoded and the extras become
 * the view's options. The crop button ends the screen with either a cache file Uri or the error
 * code.
 */
package run.photo.editor.greenleaf.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import run.photo.editor.greenleaf.R;

/**
 * The crop screen: Crop writes the framed part of the picture to the cache and returns its Uri
 * with RESULT_OK; a picture that cannot be read or written returns 204.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {
    public CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropImageView = findViewById(R.id.cropImageView);
        findViewById(R.id.btn_crop).setOnClickListener(this);

        Bitmap bitmap = null;
        try {
            // A null data Uri, a stream that cannot open and undecodable bytes all leave bitmap
            // null.
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishing here keeps the crop button from being used with no picture to cut.
        if (bitmap == null) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
            finish();
        } else
            cropImageView.setImageBitmap(bitmap, getIntent().getExtras());
    }

    @Override
    public void onClick(View view) {
        try {
            // The millisecond stamp keeps one crop from overwriting the file of an earlier one.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The file Uri travels as the result intent's data, which getActivityResult reads.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        // Both paths set a result before finishing, so the caller gets either RESULT_OK or 204.
        finish();
    }
}
