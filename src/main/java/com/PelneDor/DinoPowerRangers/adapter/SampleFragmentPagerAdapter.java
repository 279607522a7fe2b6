/*
 * Supplies eight pages, each a PageFragment made from its page index, with every tab title empty.
 */
package com.PelneDor.DinoPowerRangers.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.PelneDor.DinoPowerRangers.ui.PageFragment;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 8;
    /**
     * getPageTitle indexes this array directly, so it needs one entry for each of the PAGE_COUNT
     * pages.
     */
    private String tabTitles[] = new String[] { "", "", "", "", "", "", "", "" };
    private Context context;

    public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
        return PageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
