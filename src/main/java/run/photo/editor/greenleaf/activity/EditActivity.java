/*
 * Step between choosing a picture and the final screen. It decodes the Uri passed in "FINAL_URI"
 * and shows it. On Next, it hands the bitmap over through the shared holder and starts the final
 * screen.
 */
package run.photo.editor.greenleaf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

import run.photo.editor.greenleaf.MitUtils.SharedBitmapHolder;
import run.photo.editor.greenleaf.R;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView editImage;
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        editImage = findViewById(R.id.img_edit);
        findViewById(R.id.btn_next).setOnClickListener(this);

        try {
            // A missing extra, an unreadable Uri or a null stream all end in the catch, which
            // leaves bitmap null. The final screen then receives null.
            Uri uri = Uri.parse(getIntent().getStringExtra("FINAL_URI"));
            InputStream in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            editImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Set before the next activity starts, because that screen reads the holder when it is
        // created.
        SharedBitmapHolder.bitmap = bitmap;
        startActivity(new Intent(getApplicationContext(), FinalActivity.class));
    }
}
