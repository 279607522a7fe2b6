package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the over-scroll bounce library (its served version takes androidx's RecyclerView):
 * it turns on the platform's own over-scroll effect for the view.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_HORIZONTAL = 1;

    public static void setUpOverScroll(HorizontalScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // The orientation is ignored, unlike in the library.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
