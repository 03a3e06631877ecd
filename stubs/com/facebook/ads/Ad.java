// Stand-in for Facebook Audience Network's Ad: no ad network here; marks the ad objects handed to listeners.
package com.facebook.ads;

public interface Ad {
}
