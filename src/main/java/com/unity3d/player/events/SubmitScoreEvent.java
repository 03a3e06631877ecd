/*
 * Holds one int score, mScore, set from the constructor argument.
 */
package com.unity3d.player.events;

public class SubmitScoreEvent {
    public SubmitScoreEvent(int score) {
        mScore = score;
    }
    public int mScore;
}
