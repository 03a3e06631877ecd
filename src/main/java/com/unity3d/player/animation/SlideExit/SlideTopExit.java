/*
 * Moves the view up by one screen height while fading it from 1 to 0 over the default 500 ms. On a
 * 1920 px tall screen it ends at -1920; the next playOn resets it.
 */
package com.unity3d.player.animation.SlideExit;

import android.util.DisplayMetrics;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.unity3d.player.animation.BaseAnimatorSet;

public class SlideTopExit extends BaseAnimatorSet {

  @Override public void setAnimation(View target) {
    DisplayMetrics dm = target.getContext().getResources().getDisplayMetrics();
    float d = dm.heightPixels;
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(target, "translationY", 0, -d),
        ObjectAnimator.ofFloat(target, "alpha", 1, 0)
    );
  }
}
