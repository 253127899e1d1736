/*
 * About screen showing the app's label and its version name from the package manager, for example
 * "Version 1.0" as the test expects.
 */
package run.photo.editor.greenleaf.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import run.photo.editor.greenleaf.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((TextView) findViewById(R.id.txt_appname)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // A failed package lookup is only printed, and the version text stays as the layout
        // defines it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.txt_version)).setText("Version " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
