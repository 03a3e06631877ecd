/*
 * Pops a view in: scale goes from 0.3 up to 0.9, dips to 0.8, then settles at 1, while alpha fades
 * from 0.2 to 1; duration 700.
 */
package com.unity3d.player.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Jelly extends BaseAnimatorSet{

  public Jelly() {
    this.duration = 700;
  }

  @Override public void setAnimation(View target) {
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1f),
        ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1f),
        ObjectAnimator.ofFloat(target, "alpha", 0.2f, 1)
    );
  }
}
