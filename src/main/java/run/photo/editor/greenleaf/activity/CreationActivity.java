/*
 * Creations screen that lists the files in the save folder, newest first, in the shared grid
 * layout. Each file is decoded into a fresh image view. It reads the same folder ImageSaver writes
 * to, so a picture saved before this screen opens appears here.
 */
package run.photo.editor.greenleaf.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import run.photo.editor.greenleaf.MitUtils.AppConfig;
import run.photo.editor.greenleaf.MitUtils.ImageSaver;
import run.photo.editor.greenleaf.R;

public class CreationActivity extends AppCompatActivity {
    public GridView creationGridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        creationGridView = findViewById(R.id.grid);

        File[] saved = ImageSaver.getFolder(AppConfig.folderName).listFiles();
        // listFiles returns null when the folder is missing or unreadable, and that becomes an
        // empty grid.
        List<File> files = new ArrayList<>(Arrays.asList(saved != null ? saved : new File[0]));
        // Sorted by modification time in descending order: files stamped 300 and 100 come out as
        // 300, then 100.
        Collections.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        // Resource 0 is never inflated, because getView is overridden and builds its own view.
        creationGridView.setAdapter(new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so every cell gets a new view and decodes its file
                // again.
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return imageView;
            }
        });
    }
}
