/*
 * Helpers that bring a test to the editor the way a user would. photo writes a solid-colour PNG to
 * a temp file, start sets up MainActivity, pick clicks the pick button and answers the picker with
 * that file's Uri, and editor reads the fragment in the container. They have to run in that order,
 * and openEditor chains all of them for a blue photo.
 */
package com.PelneDor.DinoPowerRangers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.PelneDor.DinoPowerRangers.ui.EditFrag;
import com.PelneDor.DinoPowerRangers.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Makes photo files and opens them in the editor as a user does: start, pick, edit. */
public class TestPhotos {

    public static File photo(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps the exact colour, which checks such as blue at
            // (5, 5) depend on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleMainLooper();
        return activity;
    }

    /** Taps "pick a photo" and delivers the picker's answer. */
    public static void pick(MainActivity activity, File photo) {
        activity.findViewById(R.id.pickPhoto).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // receiveResult needs the intent the click actually started, so the answer is delivered as
        // that request's result.
        Intent picker = shadow.getNextStartedActivity();
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleMainLooper();
    }

    public static EditFrag editor(MainActivity activity) {
        // Gives null if the container is empty. The cast expects pick to have already put the
        // editor there.
        return (EditFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static EditFrag openEditor(int width, int height) throws IOException {
        MainActivity activity = start();
        pick(activity, photo(width, height, Color.BLUE));
        return editor(activity);
    }
}
