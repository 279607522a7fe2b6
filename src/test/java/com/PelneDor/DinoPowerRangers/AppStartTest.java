package com.PelneDor.DinoPowerRangers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.PelneDor.DinoPowerRangers.ui.EditFrag;
import com.PelneDor.DinoPowerRangers.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void appLoadsTheAssetListsAndTabIcons() {
        UnicornPhotoApp app = (UnicornPhotoApp) RuntimeEnvironment.getApplication();
        assertEquals(9, app.listarray.size());
        for (int n = 0; n < 9; n++) {
            assertTrue(app.listarray.get(n).size() > 0);
        }
        assertEquals(8, app.drawablearray.size());
        assertNotNull(app.drawablearray.get(7));
    }

    @Test
    public void aPickedPhotoOpensInTheEditor() throws Exception {
        MainActivity activity = TestPhotos.start();
        File photo = TestPhotos.photo(40, 30, Color.RED);
        TestPhotos.pick(activity, photo);

        EditFrag editFrag = TestPhotos.editor(activity);
        assertNotNull(editFrag);
        String copy = editFrag.getArguments().getString("SELECTED_IMAGES");
        assertNotEquals(photo.getPath(), copy);
        assertTrue(new File(copy).exists());
        ImageView ivMain = (ImageView) editFrag.getView().findViewById(R.id.ivMain);
        Bitmap shown = ((BitmapDrawable) ivMain.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));
    }
}
