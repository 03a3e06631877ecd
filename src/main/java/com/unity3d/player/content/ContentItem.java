/*
 * Plain data holder for one content entry: a title, body text, file path and a packed color int.
 */
package com.unity3d.player.content;

public class ContentItem {
	
	public 	String	title = "";
	public  String  content = "";
	public  String  filePath = "";
	public  String  icon = "";
	public  String  pwd = "";
	public  int		Color = 0;

	/**
	 * Sets four fields; icon and pwd keep their empty-string defaults.
	 */
	public ContentItem(String title, String content, String filePath, int color)
	{
		this.title = title;
		this.filePath = filePath;
		this.Color = color;
		this.content = content;
	}
}
