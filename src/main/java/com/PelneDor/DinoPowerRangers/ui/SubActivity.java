package com.PelneDor.DinoPowerRangers.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.PelneDor.DinoPowerRangers.R;
import com.PelneDor.DinoPowerRangers.baseclass.BaseActivity;
import com.google.android.gms.ads.AdView;

/**
 * Shows the fragment that BaseActivity.launchSubActivity names, with its arguments.
 */
public class SubActivity extends BaseActivity {

    public static final String FRAGMENT = "FRAGMENT";
    public static final String ARGS = "ARGS";

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        adView = (AdView) findViewById(R.id.adView);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT), getIntent().getBundleExtra(ARGS));
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    public void showAdView(boolean show) {
        adView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
