package com.PelneDor.DinoPowerRangers.baseclass;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.PelneDor.DinoPowerRangers.ui.SubActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets the default font set in UnicornPhotoApp apply to every inflated view.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public boolean checkInternet() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens SubActivity showing the named fragment with these arguments.
     */
    public void launchSubActivity(String fragmentClassName, Bundle args) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.putExtra(SubActivity.FRAGMENT, fragmentClassName);
        intent.putExtra(SubActivity.ARGS, args);
        startActivity(intent);
    }
}
