/*
 * Plain holder pairing a bitmap with its width, height and scale.
 */
package com.BriteTor.tommsframework;

import android.graphics.Bitmap;

public class ImageBuffer
{
	public Bitmap bitmap = null;
	public int width = 0;
	public int height = 0;
	public double scale = 0;
}
