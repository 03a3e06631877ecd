/*
 * A horizontal row of five tappable star TextViews that records which star was tapped as a rating
 * from 1 to 5. The constructor builds the stars and paints them; a tap calls pick, which stores
 * the value, repaints through updateStars and then tells the listener, if one is set. The rating
 * is 0 until the first tap.
 */
package com.unity3d.player.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_PICKED = 0xFFFFC107;
    private static final int COLOR_EMPTY = 0xFF9E9E9E;

    /**
     * Starts at 0, meaning no star is picked; after any tap it holds 1 to 5.
     */
    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // A fresh final copy for each pass, so each click listener captures its own value, 1
            // for the first star through 5 for the last.
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(value);
                }
            });
            addView(star);
        }
        // Paints all stars with the empty color, since rating is still 0 here.
        updateStars();
    }

    private void pick(int value) {
        rating = value;
        updateStars();
        // The listener runs after the repaint, so getRating already returns the new value when it
        // is called back.
        if (listener != null) {
            listener.onRatePicked(this);
        }
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            // A child is picked when its index is below the rating; with a rating of 3, children
            // 0, 1 and 2 are picked and 3 and 4 are not.
            boolean picked = i < rating;
            star.setSelected(picked);
            star.setTextColor(picked ? COLOR_PICKED : COLOR_EMPTY);
        }
    }

    public int getRating() {
        return rating;
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }
}
