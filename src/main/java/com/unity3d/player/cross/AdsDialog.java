/*
 * A borderless, dim-behind dialog that animates its content view in when attached to a window and
 * can animate it out before closing. show(int) picks a matching bounce-in and slide-out pair by
 * side, and the constructor sets the bottom pair as the default. The animation listeners set the
 * isShowAnim and isDismissAnim flags, and touches and back presses are swallowed while either flag
 * is true. Content must be set through setContentView(int) so that realView exists, because both
 * animations play on that view.
 */
package com.unity3d.player.cross;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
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

public class AdsDialog extends Dialog{
	protected Context context;
	/**
	 * True while the exit animation runs; set and cleared by the listener attached in dismiss().
	 */
	private boolean isDismissAnim;
	/**
	 * When false, the default, dismiss() closes at once with no exit animation.
	 */
	private boolean isDismissAnimOn;
	private boolean isShowAnim;
	
	
	public final static int FROM_TOP = 0;
	public final static int FROM_BOTTOM = 1;
	public final static int FROM_LEFT = 2;
	public final static int FROM_RIGHT = 3;
	
	BaseAnimatorSet showAnim;
	BaseAnimatorSet dismissAnim;
	private View realView;
	
	/**
	 * Keeps the inflated root as the animation target; Dialog's other setContentView overloads are
	 * not overridden and leave realView unset.
	 */
	public void setContentView(int layoutId){  
        realView = View.inflate(context, layoutId, null);
	   super.setContentView(realView);  
    }   
	
	
	@Override
	public void show(){
		super.show();
	}
	
	public void show(int pos){
		// Any other pos keeps the pair already set, e.g. the bottom default from the constructor.
		switch(pos){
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
		// The chosen showAnim plays later, in onAttachedToWindow, not here.
		show();
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	public AdsDialog(Context context) {
        super(context);
        this.context = context;
        setDialogTheme();
    }
	
	private void setDialogTheme() {
        // Runs in the constructor because Dialog accepts window feature requests only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        
        // 默认是底部弹出动画
     	showAnim = new BounceBottomEnter();
     	dismissAnim = new SlideBottomExit();
    }
	
	public void DisableCancelAble(){
		
		this.setCancelable(false);
	}
	
	public void EnableCancelAble(){
		this.setCancelable(true);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Returning true consumes the event, so nothing in the dialog reacts while an animation is
		// running.
		if (isDismissAnim || isShowAnim) {
            return true;
        }
		return super.dispatchTouchEvent(event);
	}
	
	
	public void onBackPressed() {
		if( isDismissAnim ||  isShowAnim )
		{
			return;
		}
		else
			super.onBackPressed();
    }
	
	
	public void SetShowDismissAnimation( boolean isB){
		isDismissAnimOn = isB;  
	}
	
	@Override
	public void dismiss() {
		// With the flag off, the exit animation is skipped and Dialog closes directly.
		if( isDismissAnimOn == false)
		{
			super.dismiss();
			return;
		}
		dismissAnim.listener(new BaseAnimatorSet.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isDismissAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isDismissAnim = false;
                // superDismiss bypasses this override; calling dismiss() here would start the exit
                // animation again.
                AdsDialog.this.superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isDismissAnim = false;
                AdsDialog.this.superDismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(realView);
	}
	
	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		// Runs when the window is attached, so the enter animation plays as the dialog appears and
		// blocks input until it ends.
		showAnim.listener(new BaseAnimatorSet.AnimatorListener() {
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
	 * Closes through Dialog directly, skipping the animated dismiss path.
	 */
	public void superDismiss()
	{
		super.dismiss();
	}
	
	public void Release()
	{
		
	}
}
