/*
 * Shakes a view up and down: translationY swings between -10 and 10 pixels, and
 * CycleInterpolator(5) repeats it five times; the constructor stores 1000 in the inherited
 * duration.
 */
package com.unity3d.player.animation.Attention;

import android.view.View;
import android.view.animation.CycleInterpolator;

import com.unity3d.player.animation.BaseAnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class ShakeVertical extends BaseAnimatorSet {

  public ShakeVertical() {
    this.duration = 1000;
  }

  @Override public void setAnimation(View target) {
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(target, "translationY", -10, 10);
    animator.setInterpolator(new CycleInterpolator(5));
    animatorSet.playTogether(
        animator
    );
  }
}
