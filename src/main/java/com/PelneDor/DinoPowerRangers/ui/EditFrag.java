/*
 * Edits one photo whose file path arrives in the fragment arguments. The photo is shown in a GL
 * surface where filter effects are applied, and a sticker layer on top holds image and text
 * stickers. onCreate reads the path and the effect lists, and onViewCreated wires the adapters,
 * tabs, color bar and surface callback before setImage loads the bitmap and sizes the container.
 * The bottom buttons go through setViewBackground to highlight a button and showView to switch to
 * one panel, and onBackPressed walks back through those same panels. onDoneClick snapshots the
 * sticker layer, asks the surface for the filtered bitmap, draws the stickers onto it, saves it
 * and opens DoneFragment.
 */
package com.PelneDor.DinoPowerRangers.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PelneDor.DinoPowerRangers.R;
import com.PelneDor.DinoPowerRangers.UnicornPhotoApp;
import com.PelneDor.DinoPowerRangers.adapter.FilterAdapter1;
import com.PelneDor.DinoPowerRangers.adapter.FontListAdapter;
import com.PelneDor.DinoPowerRangers.adapter.SampleFragmentPagerAdapter;
import com.PelneDor.DinoPowerRangers.baseclass.BaseActivity;
import com.PelneDor.DinoPowerRangers.gpuImagePlusHelper.Effect;
import com.PelneDor.DinoPowerRangers.gpuImagePlusHelper.EffectsHelper;
import com.PelneDor.DinoPowerRangers.model.FontsHelper;
import com.PelneDor.DinoPowerRangers.utility.AppUtilityMethods;
import com.PelneDor.DinoPowerRangers.utility.ICallBack;
import com.PelneDor.DinoPowerRangers.utility.ImageUtility;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.wang.avi.AVLoadingIndicatorView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The host activity must be a MainActivity, because onCreateView casts to it, and the arguments
 * must carry a SELECTED_IMAGES path.
 */
public class EditFrag extends Fragment {


    /**
     * A private copy of the first entry of EffectsHelper.effects, overwritten with each filter the
     * user picks.
     */
    private Effect selectedEffect;
    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @BindView(R.id.flMain)
    View flMain;
    @BindView(R.id.ivMain)
    ImageGLSurfaceView ivMain;
    @BindView(R.id.rvFilters)
    RecyclerView rvFilters;
    @BindView(R.id.rvFonts)
    RecyclerView rvFonts;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.textSelected)
    EditText textSelected;
    @BindView(R.id.contTextMenu)
    View contTextMenu;
    @BindView(R.id.bottomSelectedLayout)
    View bottomSelectedLayout;
    @BindView(R.id.bottomActionButtons)
    View bottomActionButtons;
    @BindView(R.id.colorSlider)
    ColorSeekBar mColorSeekBar;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.filtertext)
    TextView filtertext;
    @BindView(R.id.stickertext)
    TextView stickertext;
    @BindView(R.id.textimagetext)
    TextView textimagetext;
    @BindView(R.id.filtersimage)
    ImageView filterimage;
    @BindView(R.id.stickerimage)
    ImageView stickerimage;
    @BindView(R.id.textimage)
    ImageView textimage;
    @BindView(R.id.filters)
    View filters;
    @BindView(R.id.stickers)
    View stickers;
    @BindView(R.id.text)
    View text;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.stickerview)
    LinearLayout stickerview;


    ImageUtility imageUtility;
    AppUtilityMethods appUtilityMethods;
    /**
     * originalBitmap is the decoded photo, recycled whenever it is replaced and in onDestroy;
     * stickerViewBitmap is the sticker layer captured when Done is pressed.
     */
    Bitmap originalBitmap, stickerViewBitmap;
    private Toast exitToast;
    /**
     * Chooses what the editor's done button does: true adds a new text sticker, false rewrites the
     * current one.
     */
    private boolean isNewText;

    @Override
    public void onDestroyView() {
        // Frees the GL view's resources before the view hierarchy goes away, so ivMain must not be
        // used after this.
        ivMain.release();
        super.onDestroyView();
    }

    private Effect[] effectConfigs;
    private Effect[] effects;
    /**
     * Becomes true once the GL surface exists; onViewCreated resets it because each new view gets
     * a new surface.
     */
    private boolean surfaceCreated;
    /**
     * Measured size of flMain; it stays null until the first layout pass and is then reused by
     * later setImage calls.
     */
    private Point pointView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();

        effectConfigs = EffectsHelper.effectConfigs;
        effects = EffectsHelper.effects;
        // A new Effect is built so that later config changes never touch the shared array; effects
        // must not be empty.
        selectedEffect = new Effect(effects[0].name, effects[0].preRes, effects[0].getConfig());
        handler = new Handler();
        appUtilityMethods = AppUtilityMethods.getInstance();
        // getArguments() must be non-null here; the same path is loaded in onViewCreated and its
        // file is deleted in onDestroy.
        path = getArguments().getString("SELECTED_IMAGES");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.edit);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).showMenuDone(true);
        ((MainActivity) getActivity()).showMenuDelete(false);
        ((MainActivity) getActivity()).setSaveButton(true);
        ((MainActivity) getActivity()).showAdView();


        // ButterKnife.bind fills every @BindView field and hooks the @OnClick handler, so no view
        // field may be used before this call.
        View view = inflater.inflate(R.layout.editfrag, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh view has no surface yet, so the flag starts false until the surface callback
        // fires.
        surfaceCreated = false;

        viewpager.setAdapter(new SampleFragmentPagerAdapter(getChildFragmentManager(), getActivity()));


        // Two rows of fonts that scroll sideways.
        rvFonts.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false));
        FontListAdapter fontListAdapter = new FontListAdapter(getActivity(), new ICallBack() {
            @Override
            public void onComplete(Object object) {
                // The callback receives a font asset path, which is applied only when the selected
                // sticker is a text sticker; replace and invalidate then redraw it.
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), (String) object);
                    ((TextSticker) sticker).setTypeface(typeface);
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }
        });
        rvFonts.setAdapter(fontListAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvFonts, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);


        // The color bar runs from 0 to 100 and starts at position 0.
        mColorSeekBar.setMaxPosition(100);
        mColorSeekBar.setColorBarPosition(0);
        mColorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // Only text stickers take the new color, but any selected sticker is replaced and
                // redrawn.
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null) {
                    if (sticker instanceof TextSticker) {
                        ((TextSticker) sticker).setTextColor(mColorSeekBar.getColor());
                    }
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }
        });

        // Creates one tab per pager page, so the loop below needs at least 8 pages and 8 entries
        // in drawablearray.
        sliding_tabs.setupWithViewPager(viewpager);


        sliding_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting or reselecting a tab reopens the sticker picker after a touch on the
                // canvas has hidden it.
                stickerview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                stickerview.setVisibility(View.VISIBLE);
            }
        });


        for (int i = 0; i < 8; i++) {
            sliding_tabs.getTabAt(i).setIcon(((UnicornPhotoApp) getActivity().getApplication()).drawablearray.get(i));
            final TabLayout.Tab tab = sliding_tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tabl);
            }

        }


        // Whether the surface or the bitmap is ready first, the bitmap gets shown: this callback
        // covers a surface that arrives later, and setImage's delayed setEnableViews covers a
        // bitmap that arrives later.
        ivMain.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                surfaceCreated = true;
                ivMain.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
                ivMain.setImageBitmap(originalBitmap);
            }
        });
        // The surface callback is registered before the image loads, so neither order of readiness
        // is missed.
        setImage(path);
        stickerView.setOnStickerOperationListener(stickerOperationListener);
        stickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets StickerView still handle the touch; the picker panel is
                // only hidden so the canvas is free to work on.
                stickerView.setConstrained(false);
                stickerview.setVisibility(View.GONE);
                return false;
            }
        });
        // The sticker picker is open when the screen first appears.
        stickerview.setVisibility(View.VISIBLE);
        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built once per fragment instance and reused if the view is recreated.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter1(getActivity(), progressBar, EffectsHelper.effects, new ICallBack() {
                @Override
                public void onComplete(Object object) {
                    Effect effect = (Effect) object;
                    // The chosen effect's settings are copied into selectedEffect, a copy made in
                    // onCreate, so the shared entries of EffectsHelper.effects keep their own.
                    selectedEffect.setConfig(effect.getConfig());
                    selectedEffect.applyFilterIndex = effect.applyFilterIndex;
                    // The effect is reset, then the picked entry's config is applied to the
                    // surface.
                    selectedEffect.reset();
                    applyEffects(effect);
                }
            });
            filterAdapter.blackText = false;
        }
        rvFilters.setAdapter(filterAdapter);
        // The stickers button starts out highlighted, which also opens its panel.
        setViewBackground(stickers);
    }


    private void applyEffects(Effect effect) {
        // An intensity of 1f applies the filter at full strength.
        ivMain.setFilterWithConfig(effect.getConfig());
        ivMain.setFilterIntensity(1f);
    }

    /**
     * Shows exactly one panel: the text editor case opens the keyboard and action buttons, every
     * other case hides everything and the keyboard before showing the requested panel, and null
     * leaves all panels hidden.
     */
    private void showView(View view) {
        if (view == textSelected) {
            contTextMenu.setVisibility(View.GONE);
            textSelected.setVisibility(View.VISIBLE);
            bottomActionButtons.setVisibility(View.VISIBLE);
            rvFilters.setVisibility(View.GONE);
            rvFonts.setVisibility(View.GONE);
            mColorSeekBar.setVisibility(View.GONE);
            stickerview.setVisibility(View.GONE);
            sliding_tabs.setVisibility(View.GONE);
            appUtilityMethods.showKeyboard(getActivity(), textSelected);
            setViewBackground(text);

        } else {
            appUtilityMethods.hideKeyboard(getActivity(), textSelected);
            contTextMenu.setVisibility(View.GONE);
            textSelected.setVisibility(View.GONE);
            bottomActionButtons.setVisibility(View.GONE);
            rvFilters.setVisibility(View.GONE);
            rvFonts.setVisibility(View.GONE);
            mColorSeekBar.setVisibility(View.GONE);
            stickerview.setVisibility(View.GONE);
            sliding_tabs.setVisibility(View.GONE);

            if (view == contTextMenu) {
                setViewBackground(text);
                contTextMenu.setVisibility(View.VISIBLE);
            } else if (view == stickerview) {
                stickerview.setVisibility(View.VISIBLE);
                sliding_tabs.setVisibility(View.VISIBLE);

            } else if (view == rvFonts) {
                setViewBackground(text);
                rvFonts.setVisibility(View.VISIBLE);
            } else if (view == mColorSeekBar) {
                setViewBackground(text);
                mColorSeekBar.setVisibility(View.VISIBLE);
            } else if (view == rvFilters) {
                rvFilters.setVisibility(View.VISIBLE);
            }

        }
    }

    // Scales the bitmap size to fit inside the view while keeping its aspect ratio
    public Point getWidthHeight(Point pointBitmap, Point pointView) {
        // Example: bitmap 4000x3000 in a 1080x600 view gives r1 1.333 and h2 810, which exceeds
        // 600, so h2 becomes 600 and w2 800, giving 800x600. In a 1080x1200 view the result is
        // 1080x810.
        float w1 = pointBitmap.x;
        float h1 = pointBitmap.y;
        float r1 = w1 / h1;
        float w2 = pointView.x;
        float h2 = w2 / r1;
        if (h2 > pointView.y) {
            h2 = pointView.y;
            w2 = h2 * r1;
        }

        return new Point((int) w2, (int) h2);
    }

    /**
     * Kept as a field so the same adapter and its selection survive a recreated view.
     */
    FilterAdapter1 filterAdapter;

    /**
     * Sizes are read only after layout, because getWidth and getHeight are 0 before it; the
     * listener removes itself so it runs once, and the API check picks the method name the
     * platform version has.
     */
    private void setWidthHeight(final View view) {
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        // Storing the size lets later setImage calls resize flMain right away
                        // through updateLayout.
                        pointView = new Point(view.getWidth(), view.getHeight());
                        updateLayout(view);
                    }
                });
            }
        }


    }

    private void updateLayout(View view) {
        // Needs originalBitmap to be non-null; flMain shrinks to the fitted image size so that the
        // sticker layer covers exactly the photo area.
        Point point = getWidthHeight(new Point(originalBitmap.getWidth(), originalBitmap.getHeight()), pointView);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        view.setLayoutParams(layoutParams);
    }

    String path;

    /**
     * Recycles any previous bitmap, decodes the new one with its EXIF rotation applied, sizes the
     * container, and half a second later shows the image if the surface is ready.
     */
    public void setImage(String path) {
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }


        originalBitmap = imageUtility.checkExifAndManageRotation(path);
        if (pointView == null) {
            setWidthHeight(flMain);
        } else {
            updateLayout(flMain);
        }
        // The delay gives the GL surface time to be created before setEnableViews checks for it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnableViews(true);

            }
        }, 500);

    }

    private Handler handler;

    /**
     * Does nothing when enable is false, when the surface is not created yet, or when no bitmap
     * was decoded.
     */
    private void setEnableViews(boolean enable) {
        if (enable && surfaceCreated && originalBitmap != null) {
            ivMain.setImageBitmap(originalBitmap);
        }
    }

    /**
     * Back closes one level at a time: a text sub-panel returns to the text menu, the text menu
     * closes everything, then the sticker picker, then the filter list; only when nothing is open
     * does the exit logic run.
     */
    public void onBackPressed() {
        if (bottomActionButtons.getVisibility() == View.VISIBLE || mColorSeekBar.getVisibility() == View.VISIBLE || rvFonts.getVisibility() == View.VISIBLE) {
            showView(contTextMenu);
        } else if (contTextMenu.getVisibility() == View.VISIBLE) {
            showView(null);
            setColor();
        } else if (stickerview.getVisibility() == View.VISIBLE) {
            stickerview.setVisibility(View.GONE);
            sliding_tabs.setVisibility(View.GONE);
            setColor();

        } else if (rvFilters.getVisibility() == View.VISIBLE) {
            rvFilters.setVisibility(View.GONE);
            setColor();
        } else {
            if (exitToast == null) {
                exitToast = Toast.makeText(getActivity(), R.string.pressBackAgainToLeaveThisPage, Toast.LENGTH_SHORT);
            }
            exitToast.show();
            // First press: exit is false, so the toast shows and exit becomes true. A second press
            // within 2 seconds pops this fragment; after that, the runnable clears exit again.
            if (exit) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                exit = true;
            }
            // Schedules the reset of exit 2 seconds after this press.
            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * Set by the first back press on an empty screen, and cleared by runnable.
     */
    boolean exit = false;

    /**
     * Only a double tap does anything; the other sticker events are ignored.
     */
    private StickerView.OnStickerOperationListener stickerOperationListener = new StickerView.OnStickerOperationListener() {
        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            // A double-tapped text sticker loads its text into the editor with the cursor at the
            // end, and isNewText false makes the editor's done button rewrite that sticker.
            if (sticker != null && sticker instanceof TextSticker) {
                isNewText = false;
                String text = ((TextSticker) sticker).getText();
                textSelected.setText(text);
                textSelected.setSelection(text.length());
                setColor();
                setViewBackground(EditFrag.this.text);
                showView(textSelected);
            }
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            exit = false;
        }
    };
    /**
     * Tracks the highlighted bottom button; setViewBackground updates it.
     */
    public View currentView = stickers;

    /**
     * Draws the captured sticker layer over the filtered bitmap, scaled from the layer's size to
     * the bitmap's full size (for example 1080x810 stretched to 4000x3000), saves the result and
     * hands the path to DoneFragment; the UI changes are posted through runOnUiThread.
     */
    private ImageGLSurfaceView.QueryResultBitmapCallback resultBitmapCallback = new ImageGLSurfaceView.QueryResultBitmapCallback() {
        @Override
        public void get(Bitmap bmp) {
            // Nothing is saved if the fragment has already been detached.
            if (getActivity() != null) {


                if (stickerViewBitmap != null) {
                    Canvas canvas = new Canvas(bmp);
                    final Rect src = new Rect(0, 0, stickerViewBitmap.getWidth(), stickerViewBitmap.getHeight());
                    final Rect dst = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                    canvas.drawBitmap(stickerViewBitmap, src, dst, null);

                }

                final String path = imageUtility.saveBitmap(bmp, null);
                // bmp is no longer needed once it is saved; only its path goes on.
                bmp.recycle();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A null path means the save failed: the progress bar is hidden but no
                        // next screen opens.
                        if (path != null) {
                            imageUtility.updateGallery(getActivity(), path);
                            ((BaseActivity) getActivity()).

                                    launchSubActivity(DoneFragment.class.getName(), DoneFragment.getBundle(path));

                        }
                    }
                });
            }
        }
    };

    /**
     * The visible progress bar blocks a second export while one is running, and nothing happens
     * without a loaded photo.
     */
    public void onDoneClick() {
        stickerView.setConstrained(false);
        if (originalBitmap != null && progressBar.getVisibility() != View.VISIBLE) {
            // The sticker layer is captured before the query, so it matches the stickers at the
            // moment of the click.
            stickerViewBitmap = stickerView.createBitmap();
            progressBar.setVisibility(View.VISIBLE);
            ivMain.getResultBitmap(resultBitmapCallback);
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Unlocks the sticker layer each time the fragment resumes, so stickers can be edited.
        stickerView.setLocked(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both bitmaps are recycled only if they exist and are not already recycled.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {

            originalBitmap.recycle();
        }
        if (stickerViewBitmap != null && !stickerViewBitmap.isRecycled()) {

            stickerViewBitmap.recycle();
        }
        // Deletes the source image file at path once the fragment is destroyed.
        File file = new File(path);
        if (file != null && file.exists()) {
            file.delete();
        }

    }

    /**
     * Opens the named asset, turns it into a drawable sticker, adds it to the canvas and closes
     * the picker; the stream is closed whether or not the drawable was built.
     */
    public void addSticker(String sticker) {
        InputStream stream = null;
        try {
            stream = getActivity().getAssets().open(sticker);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // load drawable from asset by the name
        Drawable drawable = Drawable.createFromStream(stream, null);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        DrawableSticker drawableSticker = new DrawableSticker(drawable);
        stickerView.addSticker(drawableSticker);
        stickerview.setVisibility(View.GONE);
    }

    /**
     * One handler serves the three bottom buttons and the buttons of the text menu and text
     * editor.
     */
    @OnClick({R.id.stickers, R.id.filters, R.id.text, R.id.tvAddText, R.id.tvFont, R.id.tvColors, R.id.cancel, R.id.done})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.stickers:
                setViewBackground(stickers);
                showView(stickerview);
                break;
            case R.id.filters:
                setViewBackground(filters);
                showView(rvFilters);
                break;
            case R.id.text:
                setViewBackground(text);

                showView(contTextMenu);
                break;
            case R.id.tvAddText:
                // Starts a new text: the editor opens empty and done will add a sticker instead of
                // editing one.
                isNewText = true;
                textSelected.setText("");
                showView(textSelected);
                break;
            case R.id.tvFont:
                showView(rvFonts);
                break;
            case R.id.tvColors:
                showView(mColorSeekBar);
                break;
            case R.id.cancel:
                showView(contTextMenu);
                break;
            // Done commits the text and returns to the text menu; cancel returns without changing
            // anything.
            case R.id.done:
                addTextSticker();
                showView(contTextMenu);
                break;
        }
    }

    /**
     * Empty text adds nothing; a new text sticker is black, uses the first font in
     * FontsHelper.fonts, and is centered.
     */
    private void addTextSticker(String text) {
        if (!TextUtils.isEmpty(text)) {
            TextSticker sticker = new TextSticker(getActivity());
            sticker.setText(text);
            sticker.setTextColor(Color.BLACK);
            sticker.resizeText();
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), FontsHelper.fonts.get(0));
            sticker.setTypeface(typeface);
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

            stickerView.addSticker(sticker);
        }
    }

    private void addTextSticker() {
        if (!isNewText) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextSticker) {
                // Unlike new text, an empty trimmed string is still set on the existing sticker.
                String text = textSelected.getText().toString().trim();
                TextSticker textSticker = (TextSticker) sticker;
                textSticker.setText(text);
                textSticker.resizeText();
                stickerView.replace(textSticker);
                stickerView.invalidate();
            }
        } else {
            String text = textSelected.getText().toString().trim();
            addTextSticker(text);
        }
    }

    /**
     * Clears every highlight, then highlights one button; the stickers button also opens its
     * picker and tabs, while any other view only has its highlight cleared.
     */
    private void setViewBackground(View view) {
        setColor();
        currentView = view;
        if (view == stickers) {
            stickerimage.setImageResource(R.mipmap.sticker1);
            stickertext.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            stickerview.setVisibility(View.VISIBLE);
            sliding_tabs.setVisibility(View.VISIBLE);
        } else if (view == filters) {
            filterimage.setImageResource(R.mipmap.filter_1);
            filtertext.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        } else if (view == text) {
            textimage.setImageResource(R.mipmap.textimage1);
            textimagetext.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }


    }

    /**
     * Puts all three bottom buttons back to their unselected icons and theme color.
     */
    private void setColor() {
        stickerimage.setImageResource(R.mipmap.sticker);
        filterimage.setImageResource(R.mipmap.filter);
        textimage.setImageResource(R.mipmap.textimage);
        stickertext.setTextColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
        filtertext.setTextColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
        textimagetext.setTextColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
    }
}
