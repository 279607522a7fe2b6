package com.PelneDor.DinoPowerRangers.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.PelneDor.DinoPowerRangers.R;

import java.io.File;

public class AppUtilityMethods {

    private static AppUtilityMethods instance;

    public static AppUtilityMethods getInstance() {
        if (instance == null) {
            instance = new AppUtilityMethods();
        }
        return instance;
    }

    public void showKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(Activity activity, EditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Offers the image to every app that takes one.
     */
    public void shareImage(Activity activity, String path, View view) {
        activity.startActivity(Intent.createChooser(getShareIntent(activity, path), activity.getString(R.string.share)));
    }

    public void shareImageOnFacebook(Activity activity, String path, View view) {
        shareImageOn(activity, path, view, "com.facebook.katana", "Facebook");
    }

    public void shareImageOnInstagram(Activity activity, String path, View view) {
        shareImageOn(activity, path, view, "com.instagram.android", "Instagram");
    }

    public void shareImageOnWhatsApp(Activity activity, String path, View view) {
        shareImageOn(activity, path, view, "com.whatsapp", "WhatsApp");
    }

    public void shareImageOnTwitter(Activity activity, String path, View view) {
        shareImageOn(activity, path, view, "com.twitter.android", "Twitter");
    }

    /**
     * Sends the image to that app's package, or tells the user on the view that it is not
     * installed.
     */
    private void shareImageOn(Activity activity, String path, View view, String packageName, String appName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Snackbar.make(view, activity.getString(R.string.app_not_installed, appName), Snackbar.LENGTH_LONG).show();
            return;
        }
        activity.startActivity(getShareIntent(activity, path).setPackage(packageName));
    }

    private Intent getShareIntent(Context context, String path) {
        return new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
