// Stand-in for the Unity engine's UnityPlayer: the real engine is not rebuilt here; a green full-size placeholder view, and UnitySendMessage only logs.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class UnityPlayer extends View {

    private final Paint fill = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnityPlayer(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fill.setColor(Color.parseColor("#2E7D32"));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
    }

    /**
     * No game object receives the call, whereas in Unity it invokes the named method on the named
     * scene object with the string argument.
     */
    public static void UnitySendMessage(String gameObject, String method, String value) {
        Log.i("StandIn", "UnitySendMessage " + gameObject + "." + method + "(" + value + ")");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fill);
        float y = getHeight() / 2f - (text.ascent() + text.descent()) / 2f;
        canvas.drawText("Game engine view", getWidth() / 2f, y, text);
    }
}
