/*
 * A dialog with no title and a transparent background that shows a title and a message with one OK
 * button wired to a click listener. setContentView(int) inflates the layout into realView and
 * binds the listener. Show(title, content) then fills the two text views and opens the dialog, so
 * the layout must be set first.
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
import android.widget.TextView;

import unity.template.R;

public class TextDialog extends Dialog {
    protected Context context;
    View.OnClickListener mClickListener;

    public static final int FROM_TOP = 0;
    public static final int FROM_BOTTOM = 1;
    public static final int FROM_LEFT = 2;
    public static final int FROM_RIGHT = 3;

    private View realView;

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated without a parent, and any listener passed to the constructor is
        // bound at once.
        realView = View.inflate(context, layoutResID, null);
        bindListener();
        setContentView(realView);
    }

    public void setmClickListener(View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
        bindListener();
    }

    private void bindListener() {
        // Only the OK button is bound, and a null listener leaves it unwired.
        if (mClickListener != null) {
            realView.findViewById(R.id.dialog_txt_ok).setOnClickListener(mClickListener);
        }
    }

    public void Show(String title,String content) {
        TextView txtTitle = (TextView)realView.findViewById(R.id.dialog_txt_title);
        txtTitle.setText(title);
        TextView txtContent = (TextView)realView.findViewById(R.id.dialog_txt_content);
        txtContent.setText(content);
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public TextDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        mClickListener = listener;
        setDialogTheme();
    }

    private void setDialogTheme() {
        // This must run before content is added, which is why the constructor calls it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


}
