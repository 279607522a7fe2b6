/*
 * Robolectric tests of saving an edited photo and of the done screen. saveWithSticker drives
 * MainActivity through TestPhotos and returns the intent it starts, doneScreen builds SubActivity
 * from that intent, and press clicks a view and then runs 400 ms of main-looper time. From that
 * point the tests check the written file, the intent that opens SubActivity with DoneFragment, and
 * the done screen's image, path, ad banner, share buttons, navigation and delete. The only state
 * that outlives a test is FileProvider's static cache, which doneScreen resets before saving.
 */
package com.PelneDor.DinoPowerRangers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelneDor.DinoPowerRangers.ui.DoneFragment;
import com.PelneDor.DinoPowerRangers.ui.EditFrag;
import com.PelneDor.DinoPowerRangers.ui.MainActivity;
import com.PelneDor.DinoPowerRangers.ui.SubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndDoneTest {

    /**
     * The colour the test expects at the centre of the 0/circle.png sticker, both in the saved
     * file and on the done screen.
     */
    private static final int STICKER_RED = 0xFFE53935;

    /** Opens a blue photo, puts a sticker of folder 0 in the middle and presses done. */
    private static Intent saveWithSticker(MainActivity activity) throws Exception {
        TestPhotos.pick(activity, TestPhotos.photo(400, 300, Color.BLUE));
        // Advances the main looper by 100 ms after the pick, so tasks posted with a short delay
        // have run before the sticker is added.
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        TestPhotos.editor(activity).addSticker("0/circle.png");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // Runs the tasks queued by the done click so the save has finished before the started
        // intent is read; if nothing was started, getNextStartedActivity gives null.
        idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String savedPath(Intent intent) {
        // The saved file's path travels in the bundle stored under SubActivity.ARGS, under the key
        // frameLayout.
        return intent.getBundleExtra(SubActivity.ARGS).getString("frameLayout");
    }

    private static SubActivity doneScreen() throws Exception {
        // FileProvider keeps its roots in a static cache, which would outlive this test's folders.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        Intent intent = saveWithSticker(TestPhotos.start());
        // setup() takes the activity through create, start and resume with the save intent, as if
        // it had been launched by it.
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        idleMainLooper();
        return activity;
    }

    private static void press(SubActivity activity, int id) {
        activity.findViewById(id).performClick();
        idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void doneSavesThePhotoWithItsStickersAndOpensTheDoneScreen() throws Exception {
        MainActivity activity = TestPhotos.start();
        Intent intent = saveWithSticker(activity);
        EditFrag editFrag = TestPhotos.editor(activity);

        assertEquals(SubActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(DoneFragment.class.getName(), intent.getStringExtra(SubActivity.FRAGMENT));
        String path = savedPath(intent);
        // The output path must differ from the picked photo's path, so saving writes a new file
        // instead of overwriting the source.
        assertNotEquals(editFrag.getArguments().getString("SELECTED_IMAGES"), path);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertEquals(View.GONE, editFrag.getView().findViewById(R.id.progressBar).getVisibility());

        Bitmap saved = BitmapFactory.decodeFile(path);
        // 400 is the photo's width, so the file is expected at the photo's own size rather than
        // the view's. Then (200, 150), the centre of 400×300 where the sticker was placed, must be
        // the sticker colour, while the corner (5, 5) stays blue.
        assertEquals(400, saved.getWidth());
        assertEquals(STICKER_RED, saved.getPixel(200, 150));
        assertEquals(Color.BLUE, saved.getPixel(5, 5));

        // A visible progress bar stands in for a save already in progress. Pressing done in that
        // state is expected to start nothing.
        editFrag.getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        shadowOf(activity).clickMenuItem(R.id.action_done);
        idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void doneScreenShowsTheSavedImageAndItsPathAndABannerWhenOnline() throws Exception {
        SubActivity activity = doneScreen();
        String path = savedPath(activity.getIntent());
        assertFalse(activity.getSupportActionBar().isShowing());
        // The activity's own adView, read by reflection, is expected to be hidden, while the
        // banner inside the fragment in the container is expected to be shown. These are two
        // separate views.
        assertEquals(View.GONE, ((View) ReflectionHelpers.getField(activity, "adView")).getVisibility());
        assertEquals(path, ((TextView) activity.findViewById(R.id.tvPath)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // The centre is taken relative to the shown bitmap's size, so the check holds however the
        // image was scaled for display.
        assertEquals(STICKER_RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        View banner = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The banner is checked only on a screen set up after connectivity was removed. A new
        // activity is therefore built from the same intent, and with no active network its banner
        // is expected to be hidden.
        activity = Robolectric.buildActivity(SubActivity.class, activity.getIntent()).setup().get();
        banner = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void buttonsPulseThenShareGoBackOrHome() throws Exception {
        SubActivity activity = doneScreen();
        activity.findViewById(R.id.share).performClick();
        // fabBack is clicked before the looper runs, while share's click is still pending. It is
        // expected to have no effect: only the chooser starts, and the activity keeps running.
        activity.findViewById(R.id.fabBack).performClick();
        idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider content Uri rather than the file path, so only its final
        // name is compared with the saved file.
        assertTrue(stream.getPath().endsWith(new File(savedPath(activity.getIntent())).getName()));
        assertFalse(activity.isFinishing());

        press(activity, R.id.fabHome);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking keeps the check on CLEAR_TOP alone, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        press(activity, R.id.fabBack);
        // Pressed on its own, after the earlier clicks have settled, fabBack is expected to finish
        // the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appSharesGoToTheirPackageOrSayItIsNotInstalled() throws Exception {
        SubActivity activity = doneScreen();
        press(activity, R.id.shareFacebook);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The message is read from the design library's Snackbar text view.
        TextView message = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Facebook is not installed", message.getText().toString());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package with this name in Robolectric's package manager makes the app
        // treat WhatsApp as installed, so this share is expected to start a send aimed at that
        // package.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        press(activity, R.id.sharewhatsapp);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
    }

    @Test
    public void deleteRemovesTheSavedFileAndLeavesTheScreen() throws Exception {
        MainActivity activity = TestPhotos.start();
        String path = savedPath(saveWithSticker(activity));
        // The screen is built by hand here: after the top back-stack entry is popped, a
        // DoneFragment for the saved path is put into MainActivity's own container, so delete is
        // driven through MainActivity's menu.
        activity.getSupportFragmentManager().popBackStackImmediate();
        DoneFragment doneFragment = new DoneFragment();
        doneFragment.setArguments(DoneFragment.getBundle(path));
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, doneFragment).addToBackStack(null).commit();
        idleMainLooper();

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        idleMainLooper();
        assertFalse(new File(path).exists());
        // An empty container is expected: the earlier entry was already popped, so once delete
        // removes the done fragment nothing is left.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
