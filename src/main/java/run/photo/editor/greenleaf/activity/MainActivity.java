/*
 * Home screen that starts the photo flow: camera or gallery, then a square crop, then
 * EditActivity. Camera and gallery clicks go through the base class's permission requests, and
 * onPermissionGranted opens the chosen source with request code 0 for camera or 1 for gallery.
 * onActivityResult sends either picture to the crop screen and sends the crop result on to the
 * editor. The camera's target URI survives recreation in the saved-state bundle. The screen also
 * fills ad grids from AdsManager, asks a remote service for the current version, and shows an exit
 * dialog on back.
 */
package run.photo.editor.greenleaf.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.google.android.gms.ads.MobileAds;

import run.photo.editor.greenleaf.MitUtils.AdsGridServiceUtils.AppController;
import run.photo.editor.greenleaf.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import run.photo.editor.greenleaf.MitUtils.AdsGridAdapter;
import run.photo.editor.greenleaf.MitUtils.AppConfig;
import run.photo.editor.greenleaf.MitUtils.LoadMakSekure;
import run.photo.editor.greenleaf.MitUtils.AdsManager;
import run.photo.editor.greenleaf.MitUtils.UnderlineTextView;
import run.photo.editor.greenleaf.MitUtils.VersionCheckErrorListener;
import run.photo.editor.greenleaf.MitUtils.VersionCheckRequest;
import run.photo.editor.greenleaf.MitUtils.PrivacyClickListener;
import run.photo.editor.greenleaf.MitUtils.ExitDialogPrivacyListener;
import run.photo.editor.greenleaf.MitUtils.ExitDialogItemClickListener;
import run.photo.editor.greenleaf.MitUtils.ExitDialogNoListener;
import run.photo.editor.greenleaf.MitUtils.ExitDialogYesListener;
import run.photo.editor.greenleaf.MitUtils.AdsItemClickListener;
import run.photo.editor.greenleaf.MitUtils.RemindLaterListener;
import run.photo.editor.greenleaf.MitUtils.UpdateClickListener;
import run.photo.editor.greenleaf.MitUtils.VersionCheckResponseListener;
import run.photo.editor.greenleaf.MitUtils.CameraImageCleaner;
import run.photo.editor.greenleaf.R;
import run.photo.editor.greenleaf.crop.CropImage;
import run.photo.editor.greenleaf.crop.CropImageView;
import run.photo.editor.greenleaf.utils.ConnectivityReceiver;

public class MainActivity extends RuntimePermissionsActivity implements View.OnClickListener, AdsManager.AdsCallback {
    public static final int REMINDER_DAYS = 7;

    public Activity activity;

    public ImageView cameraButton, galleryButton, myCreationButton, settingsButton, privacyPolicyButton,
            exitButton, hotAppButton, shareButton;
    public GridView adsGridView;
    public LinearLayout adsTextLayout;
    public UnderlineTextView privacyText;
    public boolean updateShown;
    public Boolean isUpdateRequired;
    public LoadMakSekure adsServiceLoader;
    /**
     * Filled in onCreate from adsServiceLoader and used as the prefix of the version-check URL; it
     * stays empty until then.
     */
    public String baseUrl = "";

    /**
     * MediaStore entry created before the camera launches; the camera writes into it, and it is
     * cropped on success or deleted on cancel. It is saved in onSaveInstanceState because the
     * activity may be recreated while the camera app is in front.
     */
    public Uri cameraImageUri;

    /**
     * Created with this activity in onCreate. Its mainAds list feeds the home grid in onAdsLoaded,
     * the AdsCallback method this class implements, and its exitAds list feeds the exit dialog.
     */
    public AdsManager adsManager;

    private void initViews() {
        cameraButton = findViewById(R.id.btn_cameraCS);
        galleryButton = findViewById(R.id.btn_galleryCS);
        myCreationButton = findViewById(R.id.btn_mycreationCS);
        settingsButton = findViewById(R.id.btn_settingsCS);

        privacyPolicyButton = findViewById(R.id.img_pri_policy);
        hotAppButton = findViewById(R.id.img_hotApp);
        shareButton = findViewById(R.id.img_share);
        exitButton = findViewById(R.id.img_exit);

        adsGridView = findViewById(R.id.ads_gridview);
        adsTextLayout = findViewById(R.id.layout_adstext);

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

        privacyPolicyButton.setOnClickListener(this);
        hotAppButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    /**
     * FEATURE_CAMERA means a back-facing camera, so a device with only a front camera is reported
     * as having none.
     */
    private boolean hasCamera() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * The output entry is created first so the full-size photo goes to a known URI; request code 0
     * is what onActivityResult matches for camera results. Failures such as a missing camera app
     * are printed and swallowed.
     */
    private void openCamera() {
        try {
            if (hasCamera()) {
                cameraImageUri = insertCameraImageUri();
                Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(camera_intent, 0);
            } else
                Toast.makeText(this, "Sorry! Your device doesn't support Camera.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 1 marks gallery results; the picked image's URI comes back as the result
     * intent's data.
     */
    private void openGallery() {
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts an empty image row in shared external storage and returns its URI, which is null if
     * the insert fails; the camera app later fills that row.
     */
    private Uri insertCameraImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Image");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Camera Image");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Restoring the pending camera URI lets a camera result that arrives after recreation
        // still be cropped or deleted.
        if (savedInstanceState != null)
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");

        MobileAds.initialize(this, getString(R.string.APP_ID));

        activity = this;

        initViews();

        adsManager = new AdsManager(activity);

        privacyText = findViewById(R.id.privacy);
        privacyText.setOnClickListener(new PrivacyClickListener(MainActivity.this));

        adsServiceLoader = new LoadMakSekure(activity);
        // baseUrl must be set before checkAppVersion below, which builds its request URL from it.
        baseUrl = adsServiceLoader.MitAdsService();

        checkAppVersion();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    public void onAdsLoaded() {
        // The grid and its heading stay hidden when no ads arrived. Otherwise both become visible,
        // and each item tap goes to AdsItemClickListener.
        if (adsManager.mainAds.size() != 0) {
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter gridAdapter = new AdsGridAdapter(activity, R.layout.ads_griditem, adsManager.mainAds);
            adsGridView.setAdapter(gridAdapter);
            adsGridView.setOnItemClickListener(new AdsItemClickListener(MainActivity.this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cameraCS:
                // Camera needs the camera and storage permissions, gallery needs only storage;
                // both paths end in onPermissionGranted.
                requestCameraPermission();
                break;
            case R.id.btn_galleryCS:
                requestStoragePermission();
                break;
            case R.id.btn_mycreationCS:
                startActivity(new Intent(getApplicationContext(), CreationActivity.class));
                break;
            case R.id.btn_settingsCS:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                break;
            case R.id.img_pri_policy: /* Open Privacy Policy url in web browser */
                // Without a connection the tap does nothing and the user gets no message.
                if (ConnectivityReceiver.isConnected()) {
                    String url = getString(R.string.privacy_url);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            case R.id.img_share:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_hotApp:
                startActivity(new Intent(getApplicationContext(), TrendingAppActivity.class));
                break;
            case R.id.img_exit:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Routes by request code: 100 opens the camera and 200 opens the gallery.
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST:
                openCamera();
                break;
            case STORAGE_PERMISSION_REQUEST:
                openGallery();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void requestCameraPermission() {
        String permissions[] = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        checkAndRequestPermissions(permissions, CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void requestStoragePermission() {
        String permissions[] = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        checkAndRequestPermissions(permissions, STORAGE_PERMISSION_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a camera result, success crops the photo already written to cameraImageUri. A cancel
        // or failure passes the placeholder row made by insertCameraImageUri to
        // CameraImageCleaner.deleteImage.
        if (requestCode == 0) {
            try {
                if (resultCode == RESULT_OK)
                    cropImage(cameraImageUri);
                else
                    CameraImageCleaner.deleteImage(getApplicationContext(), cameraImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A gallery result is read only when the result is OK; a null result intent makes getData
        // throw, and the catch ends the attempt.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                Uri selectedImage = data.getData();
                cropImage(selectedImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Result of the crop screen
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // OK opens the editor with the cropped file's URI, and the crop library's error code
            // shows a toast. Any other code, such as a plain cancel, does nothing.
            if (resultCode == RESULT_OK) {
                try {
                    openEditor(result.getUri());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A fixed 1:1 aspect ratio with single-touch handles yields a square crop; the result returns
     * through onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cropImage(Uri uri) {
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(false)
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .start(this);
    }

    private void openEditor(Uri uri) {
        Intent editor = new Intent(getApplicationContext(), EditActivity.class);
        // The URI is passed as a string extra under the key FINAL_URI.
        editor.putExtra("FINAL_URI", uri.toString());
        startActivity(editor);
    }

    @Override
    public void onBackPressed() {
        // Back never closes this activity directly; it always shows the exit dialog, whose buttons
        // decide what happens.
        showExitDialog();
    }

    /**
     * Sends a POST to baseUrl plus check_version_code through the app-wide Volley queue. Replies
     * and errors go to listeners that receive this activity.
     */
    public void checkAppVersion() {
        try {
            String url = baseUrl + "check_version_code";
            VersionCheckRequest appVersionRequest = new VersionCheckRequest(MainActivity.this, Request.Method.POST,
                    url, new VersionCheckResponseListener(MainActivity.this),
                    new VersionCheckErrorListener(MainActivity.this));
            AppController.getInstance().addToRequestQueue(appVersionRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //To set exit dialog
    public void showExitDialog() {
        // Builds a new dialog on each call. Back and outside taps cannot dismiss it, so it closes
        // only through its yes and no listeners.
        final Dialog exitDialog = new Dialog(activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater1 = LayoutInflater.from(activity);
        View dialogView1 = inflater1.inflate(R.layout.layout_onbackdialog, null);
        ImageView btn_no = dialogView1.findViewById(R.id.btn_no_backadsdialog);
        ImageView btn_yes = dialogView1.findViewById(R.id.btn_yes_backadsdialog);
        LinearLayout layout_backAdsText = dialogView1.findViewById(R.id.layout_bdadstext);
        GridView backDialogAdsList = dialogView1.findViewById(R.id.ads_gridview);
        UnderlineTextView txt_privacy = dialogView1.findViewById(R.id.privacy);
        txt_privacy.setOnClickListener(new ExitDialogPrivacyListener(MainActivity.this));
        exitDialog.setContentView(dialogView1);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
        // After show(), the window's current attributes are copied and only the width and height
        // are replaced, making the dialog span the screen width.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = exitDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Exit ads appear only when the device is online and the list is non-empty; otherwise the
        // grid and heading keep the visibility set in the layout.
        if (ConnectivityReceiver.isConnected()) {
            if (adsManager.exitAds.size() != 0) {
                backDialogAdsList.setVisibility(View.VISIBLE);
                layout_backAdsText.setVisibility(View.VISIBLE);
                AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, adsManager.exitAds);
                backDialogAdsList.setAdapter(adapter);
                backDialogAdsList.setOnItemClickListener(new ExitDialogItemClickListener(MainActivity.this));
            }
        }

        btn_no.setOnClickListener(new ExitDialogNoListener(MainActivity.this, exitDialog));
        btn_yes.setOnClickListener(new ExitDialogYesListener(MainActivity.this, exitDialog));
    }

    /**
     * Static, so it refers to the most recently built update dialog regardless of which activity
     * instance built it.
     */
    public static AlertDialog updateDialog;

    /**
     * Kept in a static field, so the value is lost when the process ends.
     */
    public static long lastUpdateTime;

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Stores the timestamp and returns the same value.
     */
    public static long setLastUpdateTime(long lastUpdateTimeStamp) {
        lastUpdateTime = lastUpdateTimeStamp;
        return lastUpdateTimeStamp;
    }

    /**
     * Static, and takes the activity to show on. The dialog is cancelable, so back or an outside
     * tap dismisses it without running either button listener.
     */
    public static void showUpdateDialog(Activity activity) {
        updateDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle("New update available!")
                .setMessage("New Update Availble to download. \nPlease Update This app to enjoy latest features.We have removed some minor bugs for you. " +
                        "\nThanks you.")
                .setPositiveButton("Update", new UpdateClickListener(activity))
                .setNegativeButton("Remind Me Later", new RemindLaterListener())
                .create();

        updateDialog.setCancelable(true);
        updateDialog.show();
    }
}
