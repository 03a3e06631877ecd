/*
 * A rating dialog that inflates its own content view so it can attach a star-bar listener and a
 * cancel listener and animate that view. The show and dismiss animations default to bouncing in
 * and sliding out at the bottom, and show(direction) picks another pair. The show animation starts
 * when the window attaches. dismiss plays the exit animation only after
 * SetShowDismissAnimation(true), and it completes the real dismiss when that animation ends or is
 * cancelled.
 */
package com.unity3d.player.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.animation.BaseAnimatorSet;
import com.unity3d.player.animation.BounceEnter.BounceBottomEnter;
import com.unity3d.player.animation.BounceEnter.BounceLeftEnter;
import com.unity3d.player.animation.BounceEnter.BounceRightEnter;
import com.unity3d.player.animation.BounceEnter.BounceTopEnter;
import com.unity3d.player.animation.SlideExit.SlideBottomExit;
import com.unity3d.player.animation.SlideExit.SlideLeftExit;
import com.unity3d.player.animation.SlideExit.SlideRightExit;
import com.unity3d.player.animation.SlideExit.SlideTopExit;
import com.nineoldandroids.animation.Animator;
import com.unity3d.player.rate.ProperRatingBar;
import com.unity3d.player.rate.RatingListener;

import unity.template.R;

public class RateDialog extends Dialog {
    /**
     * The inflated layout, set by setContentView(int) and used for binding listeners and as the
     * target of both animations, so that method must run before the dialog is shown.
     */
    private View realView;
    protected Context context;

    /**
     * isShowAnim and isDismissAnim are true while the matching animation runs; isDismissAnimOn,
     * false by default, decides whether dismiss animates.
     */
    private boolean isDismissAnim;
    private boolean isDismissAnimOn;
    private boolean isShowAnim;

    BaseAnimatorSet showAnim;
    BaseAnimatorSet dismissAnim;

    /**
     * Direction codes for show(int); each one selects an enter and exit animation pair.
     */
    public static final int FROM_TOP = 0;
    public static final int FROM_BOTTOM = 1;
    public static final int FROM_LEFT = 2;
    public static final int FROM_RIGHT = 3;

    View.OnClickListener mClickListener;
    RatingListener ratingListener;

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating here, rather than passing the id up, keeps a reference to the root so the
        // listeners bind before the View overload of setContentView installs it.
        realView = View.inflate(context, layoutResID, null);
        bindListener();
        setContentView(realView);
    }

    public void setmClickListener(View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
        bindListener();
    }

    private void bindListener()
    {
        // Runs when either listener is set; the layout must contain rate_content_stars and
        // rate_cancel, and a null listener is passed on as it is.
        if(mClickListener != null || ratingListener != null)
        {
            ProperRatingBar bar = (ProperRatingBar)realView.findViewById(R.id.rate_content_stars);
            bar.setListener(ratingListener);
            realView.findViewById(R.id.rate_cancel).setOnClickListener(mClickListener);
        }
    }

    public void show(int direction) {
        // Any other value keeps the current pair; for example, 7 leaves the bottom animations set
        // by the constructor.
        switch (direction) {
            case FROM_TOP:
                showAnim = new BounceTopEnter();
                dismissAnim = new SlideTopExit();
                break;
            case FROM_BOTTOM:
                showAnim = new BounceBottomEnter();
                dismissAnim = new SlideBottomExit();
                break;
            case FROM_LEFT:
                showAnim = new BounceLeftEnter();
                dismissAnim = new SlideLeftExit();
                break;
            case FROM_RIGHT:
                showAnim = new BounceRightEnter();
                dismissAnim = new SlideRightExit();
                break;
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public RateDialog(Context context, View.OnClickListener btnClickObserver, RatingListener listener) {
        super(context);
        this.context = context;
        this.mClickListener = btnClickObserver;
        this.ratingListener = listener;
        // Window setup happens in the constructor so that it comes before setContentView, which
        // requestWindowFeature requires.
        setDialogTheme();
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        showAnim = new BounceBottomEnter();
        dismissAnim = new SlideBottomExit();
    }

    public void SetShowDismissAnimation(boolean is_anim){
        isDismissAnimOn = is_anim;
    }

    @Override
    public void dismiss() {
        if (!isDismissAnimOn) {
            super.dismiss();
        } else {
            // The exit animation runs on the still-visible content, and the window is closed
            // through superDismiss because calling dismiss again would replay the animation.
            dismissAnim.listener(new BaseAnimatorSet.AnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {
                    isDismissAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isDismissAnim = false;
                    superDismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isDismissAnim = false;
                    superDismiss();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).playOn(realView);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching to the window starts the enter animation each time the dialog is shown,
        // whichever show method was used.
        showAnim.listener(new BaseAnimatorSet.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                isShowAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowAnim = false;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isShowAnim = false;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(realView);
    }

    /**
     * Closes the window directly, bypassing the animated dismiss; the exit animation listener
     * calls it to finish.
     */
    public void superDismiss() {
        super.dismiss();
    }
}
