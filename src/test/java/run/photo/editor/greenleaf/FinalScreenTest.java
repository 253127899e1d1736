/*
 * Robolectric tests of the final screen and its neighbours. They cover saving twice and then
 * listing the creations, and sharing through the file provider. They also check the toasts when no
 * picture was handed over, setting the wallpaper, the banner appearing once the screen is visible,
 * and the settings version line.
 */
package run.photo.editor.greenleaf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import run.photo.editor.greenleaf.MitUtils.AppConfig;
import run.photo.editor.greenleaf.MitUtils.ImageSaver;
import run.photo.editor.greenleaf.MitUtils.SharedBitmapHolder;
import run.photo.editor.greenleaf.activity.CreationActivity;
import run.photo.editor.greenleaf.activity.FinalActivity;
import run.photo.editor.greenleaf.activity.SettingsActivity;

public class FinalScreenTest extends StandInTest {
    /**
     * A 20x10 picture, filled blue on open, so saved and wallpaper copies can be compared pixel
     * for pixel with sameAs.
     */
    Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
    FinalActivity finalScreen;

    FinalActivity open() {
        picture.eraseColor(Color.BLUE);
        // Set before launch, because the final screen takes its picture from the holder when it is
        // created.
        SharedBitmapHolder.bitmap = picture;
        return finalScreen = Robolectric.setupActivity(FinalActivity.class);
    }

    /**
     * Taps a screen button, then the positive button of the latest dialog. It then drains the main
     * looper so posted work has run before any assertion.
     */
    void confirm(int button) {
        finalScreen.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedPicturesShowInMyCreation() {
        // Both storage permissions are granted first, because confirming the save dialog requests
        // storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        confirm(R.id.btn_save);
        // Two saves must leave two files, which the distinct temp-file names allow.
        confirm(R.id.btn_save);
        File[] saved = ImageSaver.getFolder(AppConfig.folderName).listFiles();
        assertEquals(2, saved.length);
        // Index 0 is whichever file listFiles returns first; either one matches, since both hold
        // the same picture.
        Bitmap read = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(read.sameAs(picture));
        GridView creations = Robolectric.setupActivity(CreationActivity.class).creationGridView;
        // The creations screen lists the same folder, so its grid has both files.
        assertEquals(2, creations.getCount());
    }

    @Test
    public void shareStartsChooserWithProviderUri() {
        open().findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(finalScreen).getNextStartedActivity();
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://run.photo.editor.greenleaf.provider", stream.toString().substring(0, 45));
    }

    @Test
    public void withoutAPictureShareAndSaveToastInsteadOfCrashing() {
        // The holder is static, so it is cleared here in case an earlier test left a picture in
        // it.
        SharedBitmapHolder.bitmap = null;
        finalScreen = Robolectric.setupActivity(FinalActivity.class);
        finalScreen.findViewById(R.id.btn_share).performClick();
        assertEquals("Image Not Found", ShadowToast.getTextOfLatestToast());
        // The grant callback is called directly, skipping the dialog, to reach the save path with
        // no picture.
        finalScreen.onPermissionGranted(FinalActivity.STORAGE_PERMISSION_REQUEST);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWritesTheWallpaper() {
        open();
        confirm(R.id.btn_setWall);
        WallpaperManager wallpaper = WallpaperManager.getInstance(finalScreen);
        // Robolectric's wallpaper shadow records the bitmap given to setBitmap, and it is read
        // back here for the system wallpaper.
        assertTrue(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(picture));
    }

    @Test
    public void bannerShowsOnceTheAdLoads() {
        SharedBitmapHolder.bitmap = picture;
        ActivityController<FinalActivity> controller = Robolectric.buildActivity(FinalActivity.class).create();
        // The banner is expected to be GONE after create alone, and VISIBLE once the activity is
        // started, resumed and visible.
        assertEquals(View.GONE, controller.get().adView.getVisibility());
        assertEquals(View.VISIBLE, controller.start().resume().visible().get().adView.getVisibility());
    }

    @Test
    public void settingsShowsTheVersionName() {
        TextView version = Robolectric.setupActivity(SettingsActivity.class).findViewById(R.id.txt_version);
        // The version name comes from the package info Robolectric reports for the app, which the
        // test expects to be 1.0.
        assertEquals("Version 1.0", version.getText().toString());
    }
}
