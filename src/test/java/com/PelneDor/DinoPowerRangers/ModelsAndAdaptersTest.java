/*
 * Robolectric tests of the app's model classes and two list adapters, each building its objects
 * directly and checking the results. They cover FileImage's parcel round trip and its formatted
 * size, duration and percentage, Frame's mask loading from a resource id or from an EXIF-rotated
 * file, CategoryListAdapter's edits to the list it was handed, and FilterAdapter1's selection
 * callback. No state is shared between the tests.
 */
package com.PelneDor.DinoPowerRangers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

import com.PelneDor.DinoPowerRangers.adapter.CategoryListAdapter;
import com.PelneDor.DinoPowerRangers.adapter.FilterAdapter1;
import com.PelneDor.DinoPowerRangers.gpuImagePlusHelper.Effect;
import com.PelneDor.DinoPowerRangers.gpuImagePlusHelper.EffectsHelper;
import com.PelneDor.DinoPowerRangers.model.FileImage;
import com.PelneDor.DinoPowerRangers.model.Frame;
import com.PelneDor.DinoPowerRangers.utility.ICallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * NATIVE graphics mode gives Bitmap, compress and decode real pixels, which the pixel and size
 * checks below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModelsAndAdaptersTest {

    @Test
    public void fileImageKeepsItsNineFieldsThroughAParcel() {
        // Of the eleven arguments, 0 and 3 are not among the nine fields compared after the round
        // trip.
        FileImage image = new FileImage(FileImage.TYPE_PHOTO, 7, "a.png", 1234, "/p/a.png", "p", 0, 99, 640, 480, 3);
        Parcel parcel = Parcel.obtain();
        image.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading; otherwise createFromParcel would start
        // reading at the end of the written data.
        parcel.setDataPosition(0);
        FileImage copy = FileImage.CREATOR.createFromParcel(parcel);
        // The expected values are boxed to match the fields: Long for id, date and size, and
        // Integer for width and height. List.equals compares with equals, and Integer 7 is not
        // equal to Long 7.
        assertEquals(Arrays.asList(7L, "a.png", 1234L, "/p/a.png", "p", 99L, FileImage.TYPE_PHOTO, 640, 480),
                Arrays.<Object>asList(copy.id, copy.name, copy.createdDate, copy.path, copy.folderName, copy.size, copy.fileType, copy.width, copy.height));
    }

    @Test
    public void fileImageGivesReadableSizesDurationAndPercentage() {
        // 3723000 ms is 3600000 + 120000 + 3000, which is 1 h 2 min 3 s, so the test expects
        // 01:02:03. The 500-byte size is expected to print in bytes.
        FileImage track = new FileImage(FileImage.TYPE_MUSIC, 1, "t", 0, "/t", "f", 3723000, 500, 0);
        assertEquals("500 B", track.getSize());
        assertEquals("01:02:03", track.getDuration());

        // 3L << 30 is exactly 3 × 1024³ bytes, and the test expects 3.0 GB, so the units step by
        // 1024. Likewise 1536 = 1.5 × 1024 is expected as 1.5 KB.
        FileImage download = new FileImage(FileImage.TYPE_MUSIC, "t", 3L << 30, "t.mp3", "title", "artist");
        download.transferedFileBytes = 1536;
        assertEquals("3.0 GB", download.getTotalFileBytes());
        assertEquals("1.5 KB", download.getTransferedFileBytes());
        download.transferedFileBytes = 5L << 20;
        assertEquals("5.0 MB", download.getTransferedFileBytes());
        // 5 MiB of 3 GiB is about 0.16 %, which is expected to show as 0.
        assertEquals(0, download.getPercentage());
        download.totalFileBytes = 2048;
        download.transferedFileBytes = 1023;
        // 1023 of 2048 is 49.95 %, and 49 is expected, so the percentage is truncated rather than
        // rounded.
        assertEquals(49, download.getPercentage());
        download.totalFileBytes = 0;
        // A total of zero is expected to give 0 rather than fail on the division.
        assertEquals(0, download.getPercentage());
    }

    @Test
    public void frameDecodesAResourceIdOrAFileTurnedUprightAndKeepsTheMask() throws Exception {
        // The mask source is a string; here it holds a drawable resource id, and the second case
        // below passes a file path instead.
        Frame fromResource = new Frame(0, 0, 10, 10, false, String.valueOf(R.drawable.effect_mono));
        Bitmap resourceMask = fromResource.getMaskBitmap(RuntimeEnvironment.getApplication().getResources());
        assertEquals(0xFF212121, resourceMask.getPixel(1, 1));
        // Passing null resources still returns the very same bitmap, so the first result is
        // expected to be kept by the frame and reused.
        assertSame(resourceMask, fromResource.getMaskBitmap(null));

        Bitmap wide = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.GREEN);
        File file = File.createTempFile("mask", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is used so that ExifInterface can write an orientation tag into the file.
            wide.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // A 60×20 image tagged ROTATE_90 is expected back as 20×60, so a file mask is turned
        // upright by its EXIF orientation.
        Bitmap fileMask = new Frame(0, 0, 10, 10, false, file.getPath()).getMaskBitmap(null);
        assertEquals(20, fileMask.getWidth());
        assertEquals(60, fileMask.getHeight());
    }

    @Test
    public void categoryListAdapterChangesTheSharedListAndNotifies() {
        // This is a mutable list because the adapter is expected to edit this very list, as the
        // check on names shows.
        ArrayList<String> names = new ArrayList<>(Arrays.asList("a.png", "b.png"));
        CategoryListAdapter adapter = new CategoryListAdapter(RuntimeEnvironment.getApplication(), names, "0");
        final List<String> changes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changes.add("+" + positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                changes.add("-" + positionStart);
            }
        });
        adapter.add(1, "c.png");
        adapter.remove(0);
        // Trace: add(1) turns [a, b] into [a, c, b], and remove(0) leaves [c, b]. Index 2 is then
        // out of range, so this call is expected to change nothing and send no notification.
        adapter.remove(2);
        assertEquals(Arrays.asList("c.png", "b.png"), names);
        assertEquals(Arrays.asList("+1", "-0"), changes);
    }

    @Test
    public void filterAdapterSetSelectedPosAlwaysHandsTheFilterOn() {
        final List<Object> handed = new ArrayList<>();
        FilterAdapter1 adapter = new FilterAdapter1(RuntimeEnvironment.getApplication(), null, EffectsHelper.effects, new ICallBack() {
            @Override
            public void onComplete(Object object) {
                handed.add(object);
            }
        });
        adapter.setSelectedPos(2);
        // Choosing the same position twice is expected to call back twice, so an unchanged
        // selection is not skipped.
        adapter.setSelectedPos(2);
        Effect selected = adapter.getSelectedItem();
        assertSame(EffectsHelper.effects[2], selected);
        assertEquals(Arrays.<Object>asList(selected, selected), handed);
    }
}
