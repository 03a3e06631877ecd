/*
 * Pairs a Context with a CrossListener, and both are stored as public fields just as they are
 * passed in.
 */
package com.unity3d.player.events;

import android.content.Context;

import com.unity3d.player.cross.CrossListener;

public class RequestAwsEvent {
    public RequestAwsEvent(Context context,CrossListener listener) {
        mContext = context;
        mListener = listener;
    }
    public Context mContext;
    public CrossListener mListener;
}
