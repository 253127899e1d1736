/*
 * Shows the picture left in SharedBitmapHolder and lets the user save it, share it or set it as
 * wallpaper. onCreate copies the shared bitmap once into currentBitmap, which both sharing and the
 * storage-permission callback use, so later changes to the holder are not seen until the activity
 * is recreated. Save and wallpaper only open a confirmation dialog whose button listeners receive
 * this activity. Share writes a PNG copy and hands its content URI to a chooser. Saving to storage
 * goes through requestSaveStoragePermission and the base class, ending in onPermissionGranted,
 * which passes currentBitmap to imageSaver.
 */
package run.photo.editor.greenleaf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import run.photo.editor.greenleaf.MitUtils.AppConfig;
import run.photo.editor.greenleaf.MitUtils.SharedBitmapHolder;
import run.photo.editor.greenleaf.MitUtils.AdLoadListener;
import run.photo.editor.greenleaf.MitUtils.SaveConfirmListener;
import run.photo.editor.greenleaf.MitUtils.SaveCancelListener;
import run.photo.editor.greenleaf.MitUtils.WallpaperConfirmListener;
import run.photo.editor.greenleaf.MitUtils.WallpaperCancelListener;
import run.photo.editor.greenleaf.MitUtils.ImageSaver;
import run.photo.editor.greenleaf.R;

public class FinalActivity extends RuntimePermissionsActivity implements View.OnClickListener {
    /**
     * Holds this activity once onCreate has run; it is null before that.
     */
    public Activity activity;

    public RelativeLayout imageContainer;
    public ImageView nextImage;
    public LinearLayout setWallButton, shareButton, saveButton;
    public AdView adView;

    /**
     * Snapshot of SharedBitmapHolder.bitmap taken in onCreate. It may be null, in which case share
     * shows a toast instead of a chooser.
     */
    public Bitmap currentBitmap;

    /**
     * Built in onCreate with the app folder name and share message; in this class only
     * onPermissionGranted uses it.
     */
    public ImageSaver imageSaver;

    /**
     * Must run after setContentView, because every lookup here searches the inflated
     * activity_final layout; all three buttons are routed to onClick.
     */
    private void initViews() {
        adView = findViewById(R.id.adView);

        imageContainer = findViewById(R.id.rel_img);

        saveButton = findViewById(R.id.btn_save);
        shareButton = findViewById(R.id.btn_share);
        setWallButton = findViewById(R.id.btn_setWall);

        nextImage = findViewById(R.id.img_next);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        setWallButton.setOnClickListener(this);
    }

    /**
     * When the holder is empty, the image view keeps whatever the layout gave it.
     */
    private void loadSavedImage() {
        try {
            if (SharedBitmapHolder.bitmap != null) {
        /* Set the bitmap in imageView */
                nextImage.setImageBitmap(SharedBitmapHolder.bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title removal and fullscreen flags are applied before super.onCreate and
        // setContentView, because window features must be requested before content is added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        initViews();
        activity = this;

        currentBitmap = SharedBitmapHolder.bitmap;

        // The banner request is sent only when a network is active or connecting; offline the ad
        // view stays empty, and this class does not retry later.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdLoadListener(FinalActivity.this));

        imageSaver = new ImageSaver(FinalActivity.this, AppConfig.folderName, AppConfig.shareMessage);

        try {
            loadSavedImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Save asks for confirmation first. With setCancelable(false), back and outside
                // taps cannot dismiss the dialog, so the user must press SAVE or CANCEL, and both
                // listeners get this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(FinalActivity.this, R.style.AlertNativeStyle);
                LayoutInflater inflater = LayoutInflater.from(FinalActivity.this);
                View dialogView = inflater.inflate(R.layout.native_dialoglayout, null);
                CheckBox checkBox = dialogView.findViewById(R.id.chk_deletecreation);
                TextView txt_titleAlert = dialogView.findViewById(R.id.txt_titleAlert);
                TextView txt_titleMessage = dialogView.findViewById(R.id.txt_titleMessage);
                txt_titleAlert.setText(R.string.native_confirmationtitle);
                txt_titleMessage.setText(R.string.native_savemessage);
                // The shared dialog layout has a checkbox, which is hidden here so only the title
                // and message show.
                checkBox.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Layout margins are in raw pixels, not dp, so the 35-pixel indent looks narrower
                // on denser screens.
                params.leftMargin = 35;
                params.topMargin = 2;
                params.bottomMargin = 2;
                txt_titleAlert.setLayoutParams(params);
                txt_titleMessage.setLayoutParams(params);

                builder.setView(dialogView);
                builder.setCancelable(false);
                builder.setPositiveButton("SAVE", new SaveConfirmListener(FinalActivity.this));
                builder.setNegativeButton("CANCEL", new SaveCancelListener(FinalActivity.this));
                builder.show();
                break;
            case R.id.btn_share:
                // When there is no picture or writing fails, saveBitmapToUri returns null and the
                // user gets a toast instead of the chooser.
                Uri shareImageUri = saveBitmapToUri(currentBitmap);
                if (shareImageUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareMessage);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
                    shareIntent.setType("image/*");
                    // createChooser always shows the picker, titled Share Image, instead of going
                    // to a remembered default app.
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                } else
                    Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_setWall:
                // Same confirmation dialog as save, but with the wallpaper message and a SET
                // button. Here the hidden checkbox also receives params2, which has no visible
                // effect while it is GONE.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(FinalActivity.this, R.style.AlertNativeStyle);
                LayoutInflater inflater1 = LayoutInflater.from(FinalActivity.this);
                View dialogView1 = inflater1.inflate(R.layout.native_dialoglayout, null);
                CheckBox checkBox2 = dialogView1.findViewById(R.id.chk_deletecreation);
                TextView txt_titleAlert2 = dialogView1.findViewById(R.id.txt_titleAlert);
                TextView txt_titleMessage2 = dialogView1.findViewById(R.id.txt_titleMessage);
                txt_titleAlert2.setText(R.string.native_confirmationtitle);
                txt_titleMessage2.setText(R.string.native_wallpapermessage);
                checkBox2.setVisibility(View.GONE);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params2.leftMargin = 35;
                params2.topMargin = 2;
                params2.bottomMargin = 2;
                txt_titleAlert2.setLayoutParams(params2);
                txt_titleMessage2.setLayoutParams(params2);
                checkBox2.setLayoutParams(params2);

                builder1.setView(dialogView1);
                builder1.setCancelable(false);
                builder1.setPositiveButton("SET", new WallpaperConfirmListener(FinalActivity.this));
                builder1.setNegativeButton("CANCEL", new WallpaperCancelListener(FinalActivity.this));
                builder1.show();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for an active network that is connected or connecting, and false when no
     * network is active, for example in airplane mode.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // finish runs after the default back handling, so this screen closes and the previous one
        // shows.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only the storage request code triggers a save; the tag "1" is passed to ImageSaver
        // unchanged. If permissions were already held, the base class calls this method directly
        // from checkAndRequestPermissions, so the save then happens during
        // requestSaveStoragePermission itself.
        if (requestCode == STORAGE_PERMISSION_REQUEST)
            imageSaver.saveImage(currentBitmap, "1");
    }

    /**
     * Nothing more happens on denial; when the system dialog was shown, the base class has already
     * displayed the settings snackbar.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    /**
     * Asks for write and read external storage under STORAGE_PERMISSION_REQUEST; the outcome
     * arrives in onPermissionGranted or onPermissionDenied.
     */
    public void requestSaveStoragePermission() {
        String permissions[] = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        checkAndRequestPermissions(permissions, STORAGE_PERMISSION_REQUEST);
    }

    /**
     * Writes the bitmap as a PNG under the app's external Pictures directory and returns a
     * FileProvider content URI, or null if the bitmap is null or an IOException occurs. The
     * authority string must match the app's declared provider, and that provider's paths must
     * cover this directory; otherwise getUriForFile throws IllegalArgumentException, which this
     * catch does not handle.
     */
    public Uri saveBitmapToUri(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        Uri imageUri = null;

        try {
            // Create a file in the app's external pictures directory
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");

            // Convert the bitmap to a file and save it
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 90. The millisecond timestamp
            // in the name gives each share its own file, so earlier copies stay in the directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();

            // Use FileProvider to get a content URI
            imageUri = FileProvider.getUriForFile(this, "run.photo.editor.greenleaf.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageUri;
    }
}
