package com.PelneDor.DinoPowerRangers.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimUtils {

    private static AnimUtils instance;

    /**
     * True from the start of a pulse until it ends.
     */
    public boolean animationRunning;

    public static AnimUtils getInstance() {
        if (instance == null) {
            instance = new AnimUtils();
        }
        return instance;
    }

    /**
     * Grows the view by a fifth and back, then hands the view to the callback.
     */
    public void pulseAnimation(final View view, final ICallBack iCallBack) {
        animationRunning = true;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f));
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationRunning = false;
                iCallBack.onComplete(view);
            }
        });
        animator.start();
    }
}
