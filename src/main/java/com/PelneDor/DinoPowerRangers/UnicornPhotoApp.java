/*
 * Builds image lists from the app's assets once, when the process starts, and keeps them in public
 * fields for other code to read. The names in asset folders "0" to "8" become nine lists, gathered
 * in listarray. The first eight files of folder "8" are decoded into drawables, collected in
 * drawablearray. Startup also sets the app-wide default font, then clears Glide's memory cache and
 * its disk cache.
 */
package com.PelneDor.DinoPowerRangers;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class UnicornPhotoApp extends Application {

    public ArrayList<String> listImages1;
    public ArrayList<String> listImages2;
    public ArrayList<String> listImages3;
    public ArrayList<String> listImages4;
    public ArrayList<String> listImages5;
    public ArrayList<String> listImages6;
    public ArrayList<String> listImages7;
    public ArrayList<String> listImages8;
    public ArrayList<String> listImages9;
    /**
     * Index i holds the file names from asset folder "i". It is filled only after all nine folders
     * list without error, so an IOException leaves it empty.
     */
    public ArrayList<ArrayList<String>> listarray;
    /**
     * Eight fixed slots, one for each of the first eight files of folder "8". They are copied into
     * drawablearray in index order.
     */
    Drawable drawable[] = new Drawable[8];
    public ArrayList<Drawable> drawablearray;
    /**
     * Set to the application context in onCreate. It is static so that code without a Context can
     * reach it, and it is null until onCreate runs.
     */
    public static Context context;

    @Override public void onCreate() {
        super.onCreate();
listarray=new ArrayList<>();
        drawablearray = new ArrayList<>();
        context = getApplicationContext();


        try {

            // list returns bare file names without the folder prefix, so callers must add
            // "folder/" before opening a file, as the "8/" paths below do.
            String[] images1 = getAssets().list("0");
            String[] images2 = getAssets().list("1");
            String[] images3 = getAssets().list("2");
            String[] images4 = getAssets().list("3");
            String[] images5 = getAssets().list("4");
            String[] images6 = getAssets().list("5");
            String[] images7 = getAssets().list("6");
            String[] images8 = getAssets().list("7");
            String[] images9 = getAssets().list("8");
            // Arrays.asList gives a fixed-size view of the array, so each one is copied into a
            // real ArrayList to allow adding and removing.
            listImages1 = new ArrayList<>(Arrays.asList(images1));
            listImages2 = new ArrayList<>(Arrays.asList(images2));
            listImages3 = new ArrayList<>(Arrays.asList(images3));
            listImages4 = new ArrayList<>(Arrays.asList(images4));
            listImages5 = new ArrayList<>(Arrays.asList(images5));
            listImages6 = new ArrayList<>(Arrays.asList(images6));
            listImages7 = new ArrayList<>(Arrays.asList(images7));
            listImages8 = new ArrayList<>(Arrays.asList(images8));
            listImages9 = new ArrayList<>(Arrays.asList(images9));
            listarray.add(listImages1);
            listarray.add(listImages2);
            listarray.add(listImages3);
            listarray.add(listImages4);
            listarray.add(listImages5);
            listarray.add(listImages6);
            listarray.add(listImages7);
            listarray.add(listImages8);
            listarray.add(listImages9);

        } catch (IOException e) {
            e.printStackTrace();
        } try (
            // Needs at least eight files in folder "8"; fewer throws IndexOutOfBoundsException,
            // which the broad catch swallows, leaving drawablearray partly filled. The streams
            // opened so far are closed either way.
            InputStream inputstream1 = getAssets().open("8/"+ listImages9.get(0));
            InputStream inputstream2 = getAssets().open("8/"+ listImages9.get(1));
            InputStream inputstream3 = getAssets().open("8/"+ listImages9.get(2));
            InputStream inputstream4 = getAssets().open("8/"+ listImages9.get(3));
            InputStream inputstream5 = getAssets().open("8/"+ listImages9.get(4));
            InputStream inputstream6 = getAssets().open("8/"+ listImages9.get(5));
            InputStream inputstream7 = getAssets().open("8/"+ listImages9.get(6));
            InputStream inputstream8 = getAssets().open("8/"+ listImages9.get(7))) {


            drawable[0] = Drawable.createFromStream(inputstream1, null);
            drawable[1] = Drawable.createFromStream(inputstream2, null);
            drawable[2] = Drawable.createFromStream(inputstream3, null);
            drawable[3] = Drawable.createFromStream(inputstream4, null);
            drawable[4] = Drawable.createFromStream(inputstream5, null);
            drawable[5] = Drawable.createFromStream(inputstream6, null);
            drawable[6] = Drawable.createFromStream(inputstream7, null);
            drawable[7] = Drawable.createFromStream(inputstream8, null);
            // Appends in slot order, so drawablearray.get(3) is decoded from listImages9.get(3).
            for (int i=0;i<drawable.length;i++){
                drawablearray.add(drawable[i]);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
        // The font path is resolved inside assets, and the fontPath attribute lets a single view
        // name a different font file.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/HelveticaNeueLTStd-Lt.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the two calls are split across threads.
        Glide.get(this).clearMemory();
        new Thread(runnable).start();
    }

    // Clears Glide's disk cache on a background thread
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // Inside the anonymous Runnable, plain this would be the Runnable, so the outer
            // Application is named explicitly.
            Glide.get(UnicornPhotoApp.this).clearDiskCache();
        }
    };

}
