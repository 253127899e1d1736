/*
 * Base activity that turns Android runtime permission requests into two callbacks,
 * onPermissionGranted and onPermissionDenied, keyed by request code. Subclasses call
 * checkAndRequestPermissions, directly or through the camera and storage helpers. If every
 * permission is already held, the system prompt is skipped and onPermissionGranted runs at once.
 * Otherwise the system dialog runs, and onRequestPermissionsResult reports success only when every
 * requested permission was granted; on any denial it shows a snackbar with a SETTING action before
 * calling onPermissionDenied.
 */
package run.photo.editor.greenleaf.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import run.photo.editor.greenleaf.MitUtils.SettingsActionListener;
import run.photo.editor.greenleaf.R;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    /**
     * Request codes returned to the callbacks, which subclasses switch on to choose what to open.
     */
    public static final int CAMERA_PERMISSION_REQUEST = 100;
    public static final int STORAGE_PERMISSION_REQUEST = 200;

    @Override
    public void onCreate(@NotNull Bundle bundle) {
        super.onCreate(bundle);
    }

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);

    public void requestCameraPermission() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        checkAndRequestPermissions(permissions, CAMERA_PERMISSION_REQUEST);
    }

    public void requestStoragePermission() {
        String permissions[] = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        checkAndRequestPermissions(permissions, STORAGE_PERMISSION_REQUEST);
    }

    /**
     * Only the missing permissions are requested. The loop re-checks each one and sums the
     * results, with each denied permission adding -1, so two missing permissions give -2 and
     * trigger the system request. Because the list holds only denied entries, the sum is non-zero
     * unless a permission was granted between the two checks, in which case onPermissionGranted
     * runs.
     */
    public void checkAndRequestPermissions(String[] permissions, int requestCode) {
        String deniedPermissions[] = filterDeniedPermissions(permissions); //checks permissions granted or denied

/* If desired permissions (mentioned in manifest) are denied */
        if (deniedPermissions.length != 0) {
            int result = 0;
            boolean flag_show_rationale = false;
            for (String eachDeniedPermission : deniedPermissions) {
                result += ContextCompat.checkSelfPermission(RuntimePermissionsActivity.this, eachDeniedPermission); //PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1)
                flag_show_rationale = flag_show_rationale || ActivityCompat.shouldShowRequestPermissionRationale(RuntimePermissionsActivity.this, eachDeniedPermission); //Checks whether to ask rationale or not
            }
            if (result != 0)   //If one of required permission is not granted
                ActivityCompat.requestPermissions(RuntimePermissionsActivity.this, deniedPermissions, requestCode);
            else //All permissions granted
                onPermissionGranted(requestCode);
        } else { /* If desired permissions (mentioned in manifest) are granted */
            onPermissionGranted(requestCode);
        }
    }

    /**
     * Keeps the input order, and returns an empty array when everything is already granted.
     */
    public String[] filterDeniedPermissions(String permissions[]) {
        List<String> deniedPermissionList = new ArrayList<>();

        for (int i=0; i<permissions.length; i++){
            if (ContextCompat.checkSelfPermission(
                    getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED)
                deniedPermissionList.add(permissions[i]);
        }

        String[] deniedPermissions = new String[deniedPermissionList.size()];
        deniedPermissionList.toArray(deniedPermissions);

        return deniedPermissions;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /* Runtime Permission Callback fuction,

            args: requestCode: Request code of its source desired permission
                  permissions: desired permission
                  grantResults: denied / allowed as result,
                                denied:     PERMISSION_DENIED = -1,
                                allowed:    PERMISSION_GRANTED = 0
        */

        //validate results
        int result = 0;
        // Grant results are summed: 0 means all were granted, and any -1 makes the sum negative.
        // An empty array, from an interrupted request, also sums to 0, which is why the length is
        // checked too.
        for (int results : grantResults) {
            result += results;
        }
        if (grantResults.length > 0 && result == 0)
            onPermissionGranted(requestCode); /* If all of desired permissions are granted */
        else {
            try {
                // The SETTING action goes to SettingsActionListener, and the text is found by the
                // material snackbar_text id so it can be recolored. If building the snackbar
                // throws, the catch also skips onPermissionDenied.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg),
                        Snackbar.LENGTH_LONG).setAction("SETTING", new SettingsActionListener(this))
                        .setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.CYAN);
                snackbar.show();
                onPermissionDenied(requestCode); /* If anyone of desired permissions is denied / fails */
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
