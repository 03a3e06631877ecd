/*
 * Brings the view up from one screen height below with an overshoot. translationY runs d, -30, 10,
 * 0 over 1000 ms, so on a 1920 px tall screen it starts at 1920, while alpha reaches 1 within the
 * first third.
 */
package com.unity3d.player.animation.BounceEnter;

import android.util.DisplayMetrics;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.unity3d.player.animation.BaseAnimatorSet;

public class BounceBottomEnter extends BaseAnimatorSet {

  public BounceBottomEnter() {
    this.duration = 1000;
  }

  @Override public void setAnimation(View target) {
    DisplayMetrics dm = target.getContext().getResources().getDisplayMetrics();
    float d = dm.heightPixels;
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
        ObjectAnimator.ofFloat(target, "translationY", d, -30, 10, 0)
    );
  }
}
