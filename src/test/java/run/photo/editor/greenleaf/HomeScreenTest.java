/*
 * Tests MainActivity's home screen by clicking its views and checking the intents, results,
 * dialogs, toasts and snackbars that follow, with Robolectric shadows standing in for the other
 * screens and for Android. The gallery test carries one picture through every screen: MainActivity
 * starts a pick, CropImageActivity is built from the crop intent MainActivity started, its result
 * is handed back to MainActivity, and the edit and final screens are built in turn from each
 * started intent. The base class starts the local HTTP server and provides await.
 */
package run.photo.editor.greenleaf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import run.photo.editor.greenleaf.MitUtils.AppConfig;
import run.photo.editor.greenleaf.activity.EditActivity;
import run.photo.editor.greenleaf.activity.FinalActivity;
import run.photo.editor.greenleaf.activity.MainActivity;
import run.photo.editor.greenleaf.crop.CropImageActivity;

public class HomeScreenTest extends StandInTest {
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE, WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * JUnit makes a new instance for each test, so every test starts with its own MainActivity,
     * already created, started and resumed by setup.
     */
    ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = home.get();

    @Test
    public void homeScreenOpensWithItsIcons() {
        // All four main buttons must be on screen right after setup.
        for (int id : new int[]{R.id.btn_cameraCS, R.id.btn_galleryCS, R.id.btn_mycreationCS, R.id.btn_settingsCS})
            assertTrue(main.findViewById(id).isShown());
    }

    @Test
    public void galleryPictureReachesFinalScreenCroppedSquare() throws Exception {
        // The picture is 60 wide and 40 high, so a centred square crop is 40 by 40 and spans x
        // from 10 to 49.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        picture.setPixel(5, 5, Color.GREEN); // outside the centred square
        File file = new File(main.getCacheDir(), "picture.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        // Granting both storage permissions first lets the gallery click start the picker at once
        // instead of asking for them, as the snackbar test does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);

        main.findViewById(R.id.btn_galleryCS).performClick();
        // Each getNextStartedActivityForResult call removes the intent it returns, so the crop
        // request read next is the one MainActivity starts after the pick result.
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result carries the file's URI as its data, which is where MainActivity reads
        // the chosen picture from.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // MainActivity starts the crop for result with request code 203; the failure test sends
        // its result under the same code.
        assertEquals(203, crop.requestCode);
        // The crop screen is built from the exact intent MainActivity sent, so it gets the same
        // picture URI.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.btn_crop).performClick();
        // The crop screen's own result code and data are passed back to MainActivity under the
        // crop request, which then starts EditActivity with no result expected.
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.btn_next).performClick();
        FinalActivity finalScreen = Robolectric.buildActivity(FinalActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();

        // The cast fails unless the final screen shows the picture through a BitmapDrawable.
        Bitmap shown = ((BitmapDrawable) finalScreen.nextImage.getDrawable()).getBitmap();
        // 40 by 40 is the shorter side of the 60 by 40 source, so the image was cut to a square.
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(0, 0));
    }

    @Test
    public void unreadablePictureComesBackAs204AndToasts() {
        // The URI names a file that does not exist, so the crop screen cannot load the picture.
        Intent crop = new Intent(main, CropImageActivity.class).setData(Uri.parse("file:///nowhere.png"));
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The crop screen has already set result code 204 during setup, before any button is
        // clicked.
        assertEquals(204, shadowOf(cropScreen).getResultCode());
        // Calling onActivityResult with null data shows that code 204 alone is enough for
        // MainActivity to show the error toast.
        main.onActivityResult(203, 204, null);
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraCaptureSurvivesRecreationAndACancelDeletesItsRow() {
        // Declaring a camera and granting all three permissions lets the click start the capture
        // right away.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, READ, WRITE);
        main.findViewById(R.id.btn_cameraCS).performClick();
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(0, capture.requestCode);
        // Before the capture starts, MainActivity has stored the URI of the row that will receive
        // the photo.
        Uri row = main.cameraImageUri;
        assertNotNull(row);
        // recreate destroys this activity and builds a new one, so the new instance must restore
        // the saved URI; otherwise it cannot delete the row when the capture is cancelled.
        main = home.recreate().get();
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(shadowOf(main.getContentResolver()).getDeletedUris().contains(row));
    }

    @Test
    public void refusedPermissionShowsSnackbarWhoseSettingOpensAppSettings() {
        // No permissions are granted here, so the click asks for them under request code 200.
        main.findViewById(R.id.btn_galleryCS).performClick();
        // -1 is PackageManager.PERMISSION_DENIED, so both permissions come back refused.
        main.onRequestPermissionsResult(200, new String[]{WRITE, READ}, new int[]{-1, -1});
        // The snackbar's views are there only after the main looper has run its pending work.
        shadowOf(main.getMainLooper()).idle();
        TextView text = main.findViewById(R.id.snackbar_text);
        assertEquals(main.getString(R.string.runtime_permission_msg), text.getText().toString());
        main.findViewById(R.id.snackbar_action).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must name this app's package, written as "package:" followed by the
        // package name.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void exitDialogNoStaysAndYesFinishes() {
        // Back does not finish the activity; it opens a confirm dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // The exit icon opens a new dialog, and getLatestDialog returns that one rather than the
        // dialog closed above.
        main.findViewById(R.id.img_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyLinkOpensPolicyOnlyWhenOnline() {
        main.findViewById(R.id.privacy).performClick();
        // Robolectric reports a connected network by default, so the first click opens the policy
        // page.
        assertEquals(main.getString(R.string.privacy_url), shadowOf(main).getNextStartedActivity().getDataString());
        // A null active network makes the device count as offline.
        shadowOf((ConnectivityManager) main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.findViewById(R.id.privacy).performClick();
        main.findViewById(R.id.img_pri_policy).performClick();
        // The first intent was already taken above, so null here means neither link started
        // anything while offline.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareIconStartsTextChooserWithShareMessage() {
        main.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser holds the actual share intent in EXTRA_INTENT, and that intent carries the
        // message text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConfig.shareMessage, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
