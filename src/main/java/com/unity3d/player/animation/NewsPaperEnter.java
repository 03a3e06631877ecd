/*
 * Spins a view in from small and transparent: scale 0.1 to 1, alpha 0 to 1, rotation 1080 to 0
 * degrees, which is three full turns; no duration is set here.
 */
package com.unity3d.player.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class NewsPaperEnter extends BaseAnimatorSet {

  @Override public void setAnimation(View target) {
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(target, "scaleX", 0.1f, 0.5f, 1),
        ObjectAnimator.ofFloat(target, "scaleY", 0.1f, 0.5f, 1),
        ObjectAnimator.ofFloat(target, "alpha", 0, 1),
        ObjectAnimator.ofFloat(target, "rotation", 1080f, 720f, 360f, 0)
    );
  }
}
