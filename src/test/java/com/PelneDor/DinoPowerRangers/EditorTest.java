package com.PelneDor.DinoPowerRangers;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelneDor.DinoPowerRangers.gpuImagePlusHelper.EffectsHelper;
import com.PelneDor.DinoPowerRangers.ui.EditFrag;
import com.PelneDor.DinoPowerRangers.ui.MainActivity;
import com.PelneDor.DinoPowerRangers.ui.PageFragment;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.res.android.Registries;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private MainActivity activity;
    private EditFrag editFrag;

    @Before
    public void openPhoto() throws Exception {
        activity = TestPhotos.start();
        TestPhotos.pick(activity, TestPhotos.photo(400, 300, Color.BLUE));
        editFrag = TestPhotos.editor(activity);
        idle();
    }

    private static void idle() {
        idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private <T extends View> T view(int id) {
        return (T) editFrag.getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private StickerView stickerView() {
        return view(R.id.stickerView);
    }

    private static Paint paint(TextSticker sticker) {
        return ReflectionHelpers.getField(sticker, "paint");
    }

    private String filterConfig() {
        return ReflectionHelpers.getField(view(R.id.ivMain), "filterConfig");
    }

    private static int openAssets() {
        return ((Map<?, ?>) ReflectionHelpers.getField(Registries.NATIVE_ASSET_REGISTRY, "nativeObjToIdMap")).size();
    }

    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void addText(String text) {
        click(R.id.text);
        click(R.id.tvAddText);
        ((EditText) view(R.id.textSelected)).setText(text);
        click(R.id.done);
    }

    @Test
    public void stickerTabsShowTheFolderEightIconsAndAPageAddsItsSticker() {
        TabLayout tabs = view(R.id.sliding_tabs);
        UnicornPhotoApp app = (UnicornPhotoApp) activity.getApplication();
        assertEquals(8, tabs.getTabCount());
        for (int i = 0; i < 8; i++) {
            ImageView icon = (ImageView) tabs.getTabAt(i).getCustomView().findViewById(android.R.id.icon);
            assertSame(app.drawablearray.get(i), icon.getDrawable());
        }

        int open = openAssets();
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(3, false);
        idle();
        assertEquals(open, openAssets());
        RecyclerView page = null;
        for (Fragment fragment : editFrag.getChildFragmentManager().getFragments()) {
            if (fragment instanceof PageFragment && fragment.getArguments().getInt(PageFragment.ARG_PAGE) == 3) {
                page = (RecyclerView) fragment.getView();
            }
        }
        assertEquals(app.listarray.get(3).size(), page.getAdapter().getItemCount());
        page.getChildAt(1).performClick();
        idle();

        Sticker sticker = stickerView().getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        assertEquals(View.GONE, view(R.id.stickerview).getVisibility());
    }

    @Test
    public void filterStripAppliesTheTappedFilterAndTheFirstOneAgainKeepsItsOwnConfig() {
        click(R.id.filters);
        RecyclerView strip = view(R.id.rvFilters);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(EffectsHelper.effects.length, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.done).getVisibility());
        assertEquals("Mono", ((TextView) strip.getChildAt(1).findViewById(R.id.filter_thumb_name)).getText().toString());

        strip.getChildAt(2).performClick();
        idle();
        assertEquals(EffectsHelper.effects[2].getConfig(), filterConfig());
        assertEquals(1f, (float) ReflectionHelpers.getField(view(R.id.ivMain), "filterIntensity"), 0f);
        assertEquals(View.VISIBLE, strip.getChildAt(2).findViewById(R.id.done).getVisibility());
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.done).getVisibility());

        strip.getChildAt(0).performClick();
        idle();
        assertEquals("", filterConfig());
        assertEquals("", EffectsHelper.effects[0].getConfig());
    }

    @Test
    public void filterTapsAreIgnoredOnTheSelectedOneAndWhileBusy() {
        click(R.id.filters);
        RecyclerView strip = view(R.id.rvFilters);
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
        strip.getChildAt(0).performClick();
        assertNull(filterConfig());

        view(R.id.progressBar).setVisibility(View.VISIBLE);
        strip.getChildAt(3).performClick();
        assertNull(filterConfig());
    }

    @Test
    public void textIsAddedInTheFirstFontAndEditedByDoubleTap() {
        addText("   ");
        assertNull(stickerView().getCurrentSticker());

        addText("Hello");
        TextSticker sticker = (TextSticker) stickerView().getCurrentSticker();
        assertEquals("Hello", sticker.getText());
        assertEquals(Color.BLACK, paint(sticker).getColor());
        assertNotNull(paint(sticker).getTypeface());
        assertEquals(View.VISIBLE, view(R.id.contTextMenu).getVisibility());

        float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.getMatrix().mapPoints(centre);
        tap(stickerView(), centre[0], centre[1]);
        tap(stickerView(), centre[0], centre[1]);
        idle();
        EditText editor = view(R.id.textSelected);
        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals("Hello", editor.getText().toString());

        editor.setText("Bye");
        click(R.id.done);
        assertSame(sticker, stickerView().getCurrentSticker());
        assertEquals("Bye", sticker.getText());
    }

    @Test
    public void fontListAndColourBarChangeOnlyTheSelectedTextSticker() {
        addText("Hello");
        TextSticker sticker = (TextSticker) stickerView().getCurrentSticker();
        Typeface first = paint(sticker).getTypeface();

        click(R.id.tvFont);
        RecyclerView fonts = view(R.id.rvFonts);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        fonts.getChildAt(1).performClick();
        assertNotSame(first, paint(sticker).getTypeface());

        onBack();
        click(R.id.tvColors);
        ColorSeekBar colours = view(R.id.colorSlider);
        tap(colours, colours.getWidth() / 2f, colours.getHeight() / 2f);
        assertNotEquals(Color.BLACK, colours.getColor());
        assertEquals(colours.getColor(), paint(sticker).getColor());

        tap(stickerView(), 1, 1);
        assertNull(stickerView().getCurrentSticker());
        Typeface chosen = paint(sticker).getTypeface();
        tap(colours, 1, colours.getHeight() / 2f);
        onBack();
        click(R.id.tvFont);
        fonts.getChildAt(2).performClick();
        assertSame(chosen, paint(sticker).getTypeface());
        assertNotEquals(colours.getColor(), paint(sticker).getColor());
    }

    private void onBack() {
        activity.onBackPressed();
        idle();
    }

    private int iconColour(int id) {
        return ((BitmapDrawable) ((ImageView) view(id)).getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void buttonsHighlightTheirOwnIconAndLabel() {
        int accent = activity.getResources().getColor(R.color.colorAccent);
        int normal = activity.getResources().getColor(R.color.themeColor);
        click(R.id.filters);
        assertEquals(accent, iconColour(R.id.filtersimage));
        assertEquals(accent, ((TextView) view(R.id.filtertext)).getCurrentTextColor());
        assertEquals(normal, iconColour(R.id.stickerimage));
        assertEquals(normal, ((TextView) view(R.id.stickertext)).getCurrentTextColor());
        assertEquals(View.VISIBLE, view(R.id.rvFilters).getVisibility());
        assertEquals(View.GONE, view(R.id.stickerview).getVisibility());

        click(R.id.stickers);
        assertEquals(accent, iconColour(R.id.stickerimage));
        assertEquals(normal, iconColour(R.id.filtersimage));
        assertEquals(View.VISIBLE, view(R.id.stickerview).getVisibility());
        assertEquals(View.GONE, view(R.id.rvFilters).getVisibility());
    }

    @Test
    public void backStepsOutOneLevelThenTwiceLeavesTheEditor() {
        click(R.id.text);
        click(R.id.tvAddText);
        onBack();
        assertEquals(View.VISIBLE, view(R.id.contTextMenu).getVisibility());
        assertEquals(View.GONE, view(R.id.textSelected).getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertEquals(View.GONE, view(R.id.contTextMenu).getVisibility());
        click(R.id.filters);
        onBack();
        assertEquals(View.GONE, view(R.id.rvFilters).getVisibility());
        click(R.id.stickers);
        onBack();
        assertEquals(View.GONE, view(R.id.stickerview).getVisibility());

        onBack();
        assertEquals(activity.getString(R.string.pressBackAgainToLeaveThisPage), ShadowToast.getTextOfLatestToast());
        assertSame(editFrag, TestPhotos.editor(activity));
        idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        onBack();
        assertSame(editFrag, TestPhotos.editor(activity));

        File copy = new File(editFrag.getArguments().getString("SELECTED_IMAGES"));
        onBack();
        assertNull(TestPhotos.editor(activity));
        assertTrue(activity.findViewById(R.id.pickPhoto).isShown());
        assertFalse(copy.exists());
    }

    @Test
    public void theFrameIsFittedToAWideAndATallPhoto() throws Exception {
        editFrag = TestPhotos.openEditor(800, 100);
        idle();
        View frame = view(R.id.flMain);
        View container = (View) frame.getParent();
        assertEquals(container.getWidth(), frame.getWidth());
        assertEquals(container.getWidth() / 8, frame.getHeight());

        editFrag = TestPhotos.openEditor(100, 800);
        idle();
        frame = view(R.id.flMain);
        container = (View) frame.getParent();
        assertEquals(container.getHeight(), frame.getHeight());
        assertEquals(container.getHeight() / 8, frame.getWidth());
    }
}
