/*
 * Base for view animations. playOn resets the view's alpha, scale, translation and rotation, makes
 * a fresh AnimatorSet, lets the subclass fill it in setAnimation, then applies the duration and
 * the optional listener and starts it. Subclasses must add their animators to animatorSet inside
 * setAnimation, since a new set is made on every play.
 */
package com.unity3d.player.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseAnimatorSet {
  /**
   * Length in milliseconds; subclasses can override it in their constructors, as the bounce
   * entries do with 1000.
   */
  protected long duration = 500;
  protected AnimatorSet animatorSet;
  private AnimatorListener listener;

  public abstract void setAnimation(View target);

  public BaseAnimatorSet listener(AnimatorListener l) {
    this.listener = l;
    return this;
  }

  public void playOn(View view) {
    reset(view);
    animatorSet = new AnimatorSet();
    setAnimation(view);
    animatorSet.setDuration(duration);
    if (listener != null) {
      // Copied to a final local so the anonymous adapter keeps the listener set at play time, even
      // if listener() is called again later.
      final AnimatorListener l = listener;
      animatorSet.addListener(new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animator) {
          l.onAnimationStart(animator);
        }

        @Override public void onAnimationEnd(Animator animator) {
          l.onAnimationEnd(animator);
        }

        @Override public void onAnimationCancel(Animator animator) {
          l.onAnimationCancel(animator);
        }

        @Override public void onAnimationRepeat(Animator animator) {
          l.onAnimationRepeat(animator);
        }
      });
    }
    animatorSet.start();
  }

  private void reset(View view) {
    ViewHelper.setAlpha(view, 1);
    ViewHelper.setScaleX(view, 1);
    ViewHelper.setScaleY(view, 1);
    ViewHelper.setTranslationX(view, 0);
    ViewHelper.setTranslationY(view, 0);
    ViewHelper.setRotation(view, 0);
  }

  public interface AnimatorListener {
    void onAnimationStart(Animator animator);

    void onAnimationEnd(Animator animator);

    void onAnimationCancel(Animator animator);

    void onAnimationRepeat(Animator animator);
  }
}
