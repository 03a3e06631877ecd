/*
 * Parses a config asset into a shared list of content entries. LoadContent reads the asset bytes
 * and passes them through UnityUtils.Do to get a JSON string. It then reads app_name and walks the
 * datas array, turning each object into a ContentItem. GetConents and GetContentsSize read the
 * resulting list. A single lazily created instance holds the list and app name, so each
 * LoadContent call replaces what an earlier call stored.
 */
package com.unity3d.player.content;

import android.content.Context;
import android.graphics.Color;

import com.unity3d.player.UnityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentLoader {
private static ContentLoader	mInstance;
	
	
	private List<ContentItem> mContents = null;
	private String mAppName = "";
	
	public static ContentLoader GetInstance()
	{
		if( mInstance == null)
			mInstance = new ContentLoader();
		return mInstance;
	}
	
	
	public void LoadContent(Context pContext, String configFile, String contentsPath){
		// read from asset
		if( mContents == null)
			mContents = new ArrayList<ContentItem>();
		
		// Cleared before parsing, so a failure partway through leaves only the items added before
		// the exception.
		mContents.clear();
		
		byte[] cs = UnityUtils.ReadAssetsFileByte(pContext, configFile);
		
		try {
			String dStr = UnityUtils.Do(cs);
			JSONObject o = new JSONObject(dStr);
			
			mAppName = o.getString("app_name");
			
			JSONArray array = o.getJSONArray("datas");
			if( array != null)
			{
				for( int i = 0; i < array.length(); i++)
				{
					JSONObject tObj = array.getJSONObject(i);
					if( tObj != null)
					{
						String title = tObj.getString("title");
						String content = tObj.getString("content");
						String pdfPath = tObj.getString("file");
						String sColor = tObj.getString("color");
						// Accepts colors with or without a leading hash, e.g. "ff0000" becomes
						// "#ff0000" before Color.parseColor.
						if(!sColor.startsWith("#"))
							sColor = "#" + sColor;
						int co = Color.parseColor(sColor);
						// The stored path swaps .pdf for .html, e.g. "a/b.pdf" becomes "a/b.html";
						// a path without .pdf is kept unchanged.
						String htmlpath = pdfPath.replace(".pdf", ".html");
						ContentItem item = new ContentItem(title, content, htmlpath, co);
						mContents.add(item);
					}
				}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the live list, or null before any LoadContent call.
	 */
	public List<ContentItem> GetConents(){
		return mContents;
	}
	
	public int GetContentsSize()
	{
		// Returns 0 before the first LoadContent call, when no list exists yet.
		if( mContents == null)
			return 0;
		return mContents.size();
	}
}
