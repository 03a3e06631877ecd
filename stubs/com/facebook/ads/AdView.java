// Stand-in for Facebook Audience Network's AdView: no ad network here; a blue-grey placeholder box labelled "FB banner".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class AdView extends View implements Ad {

    private final Paint fill = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        fill.setColor(Color.parseColor("#3B5998"));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Log.i("StandIn", "FAN AdView.loadAd placement=" + placementId + " size=" + adSize);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                // Fill depends only on a non-blank placement id, with no request sent, whereas the
                // real AdView fetches an ad over the network and can fail for lack of fill or
                // connection.
                if (placementId != null && !placementId.trim().isEmpty()) {
                    adListener.onAdLoaded(AdView.this);
                } else {
                    adListener.onError(AdView.this, new AdError(3, "No fill: empty unit id"));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width;
        if (adSize.getWidth() < 0) {
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? getResources().getDisplayMetrics().widthPixels
                    : MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = resolveSize(Math.round(adSize.getWidth() * density), widthMeasureSpec);
        }
        int height = resolveSize(Math.round(adSize.getHeight() * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fill);
        float y = getHeight() / 2f - (text.ascent() + text.descent()) / 2f;
        canvas.drawText("FB banner", getWidth() / 2f, y, text);
    }
}
