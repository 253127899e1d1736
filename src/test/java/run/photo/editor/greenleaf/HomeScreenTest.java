package run.photo.editor.greenleaf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import run.photo.editor.greenleaf.activity.MainActivity;

public class HomeScreenTest extends StandInTest {

    @Test
    public void homeScreenOpensWithItsIcons() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int id : new int[]{R.id.btn_cameraCS, R.id.btn_galleryCS, R.id.btn_mycreationCS, R.id.btn_settingsCS})
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
    }
}
