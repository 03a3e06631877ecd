package com.unity3d.player;

public class UnitySdkConstants {
	// Name of the game object that receives the native messages in the game scene
	static public final String UNITY_MESSAGE_RECEIVE_OBJ = "NativeMessageReceiver";
}
