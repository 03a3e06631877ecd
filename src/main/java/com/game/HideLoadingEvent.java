/*
 * Event posted on EventBus to hide the splash view.
 */
package com.game;

public class HideLoadingEvent {
    public int dummy = 0;
}
