/*
 * Holds the given list of image strings as mImageList.
 */
package com.unity3d.player.events;

import java.util.List;

public class CacheCrossImagesEvent {
    public CacheCrossImagesEvent(List<String> imgList) {
        mImageList = imgList;
    }

    public List<String> mImageList;
}
