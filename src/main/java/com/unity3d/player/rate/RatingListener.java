/*
 * Receives the rating bar itself whenever a star is tapped, so it can read getRating.
 */
package com.unity3d.player.rate;

public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
