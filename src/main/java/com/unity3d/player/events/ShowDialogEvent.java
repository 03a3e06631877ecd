/*
 * Holds a title and a content string, both set at construction.
 */
package com.unity3d.player.events;

public class ShowDialogEvent {
    public ShowDialogEvent(String title,String content) {
        this.title = title;
        this.content = content;
    }
    public String title;
    public String content;
}
