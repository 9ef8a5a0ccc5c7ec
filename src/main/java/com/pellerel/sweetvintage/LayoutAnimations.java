package com.pellerel.sweetvintage;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Shows and hides the editor's bars. The visibility changes at once, so callers can test
 * isShown() right afterwards; the animation only plays over it.
 */
public class LayoutAnimations {
    /**
     * Milliseconds, shared by all four animations.
     */
    private static final long DURATION = 300;

    public static void toolBarShow(View view) {
        animate(view, View.VISIBLE, new AlphaAnimation(0.0f, 1.0f));
    }

    public static void toolBarHide(View view) {
        // INVISIBLE, not GONE, keeps the bar's space, so the layout around it does not jump.
        animate(view, View.INVISIBLE, new AlphaAnimation(1.0f, 0.0f));
    }

    /**
     * Slides the view up from below its own bottom edge.
     */
    public static void SlideBarShow(View view) {
        // 1.0 relative to self is one full view height below, ending at its laid-out place.
        animate(view, View.VISIBLE, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0));
    }

    /**
     * Slides the view down out of sight.
     */
    public static void SlideBarHide(View view) {
        animate(view, View.INVISIBLE, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f));
    }

    private static void animate(View view, int visibility, Animation animation) {
        animation.setDuration(DURATION);
        // The state is final before the animation starts; the animation only changes how the view
        // is drawn.
        view.setVisibility(visibility);
        view.startAnimation(animation);
    }
}
