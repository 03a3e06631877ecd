/*
 * Shakes a view side to side: translationX swings between -10 and 10 pixels, and
 * CycleInterpolator(5) repeats that swing five times; the constructor stores 1000 in the inherited
 * duration field.
 */
package com.unity3d.player.animation.Attention;

import android.view.View;
import android.view.animation.CycleInterpolator;

import com.unity3d.player.animation.BaseAnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class ShakeHorizontal extends BaseAnimatorSet {

  public ShakeHorizontal() {
    this.duration = 1000;
  }

  @Override public void setAnimation(View target) {
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(target, "translationX", -10, 10);
    animator.setInterpolator(new CycleInterpolator(5));
    animatorSet.playTogether(
        animator
    );
  }
}
