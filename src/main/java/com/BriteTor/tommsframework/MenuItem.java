/*
 * Holds one menu entry's id, title and icon, passed in through the constructor; the no-argument
 * constructor gives id -1 and a null title and icon.
 */
package com.BriteTor.tommsframework;

import android.graphics.drawable.Drawable;

public class MenuItem {
	public MenuItem(int id, String title, Drawable icon) {
		this.title = title;
		this.icon = icon;
		this.id = id;
	}
	
	public MenuItem() {
		this(-1, null, null);
	}
	
	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
	
	public int getId() {
		return id;
	}
	
	public boolean isChecked() {
		return checked;
	}

	private int id = -1;
	private String title;
	private Drawable icon;
	/**
	 * No method in this class sets it, so it keeps its default of false.
	 */
	private boolean checked;
}
