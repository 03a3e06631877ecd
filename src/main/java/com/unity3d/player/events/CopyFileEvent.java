/*
 * Holds a filename and a startGameFinish flag, and the one-argument constructor leaves the flag at
 * its default of false.
 */
package com.unity3d.player.events;

public class CopyFileEvent {
    public CopyFileEvent(String value) {
        filename = value;
    }
    public CopyFileEvent(String value, boolean finished) {
        filename = value;
        startGameFinish = finished;
    }

    public boolean startGameFinish = false;
    public String filename;
}
