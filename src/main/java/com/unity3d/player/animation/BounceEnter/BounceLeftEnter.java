/*
 * Brings the view in from one screen width to the left with an overshoot. translationX runs -d,
 * 30, -10, 0 over 1000 ms, so on a 1080 px wide screen it starts at -1080, while alpha reaches 1
 * within the first third.
 */
package com.unity3d.player.animation.BounceEnter;

import android.util.DisplayMetrics;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.unity3d.player.animation.BaseAnimatorSet;

public class BounceLeftEnter extends BaseAnimatorSet {

  public BounceLeftEnter() {
    this.duration = 1000;
  }

  @Override public void setAnimation(View target) {
    DisplayMetrics dm = target.getContext().getResources().getDisplayMetrics();
    float d = dm.widthPixels;
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
        ObjectAnimator.ofFloat(target, "translationX", -d, 30, -10, 0)
    );
  }
}
