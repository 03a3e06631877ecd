/*
 * Holds one string, set unchanged by the constructor, in a public mutable field.
 */
package com.unity3d.player.events;

public class RequestCrossAdEvent {
    public RequestCrossAdEvent(String value) {
        crossPoint = value;
    }
    public String crossPoint;
}
