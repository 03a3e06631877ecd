/*
 * Empty public class in the player package.
 */
package com.unity3d.player;

public class UnityClassProguard{
}
