package com.game;

/**
 * Marker event with no payload, posted once the storage permission is granted. It is one of the
 * two steps NewMainActivity waits for before it hides the splash view.
 */
public class UnzipEvent {
}
