/*
 * Builds a color filter whose matrix drops the source RGB and fills each channel from a constant
 * taken from the given color, keeping source alpha.
 */
package cn.calnotra.dialog.custom;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorUtils 
{
	public static ColorFilter getColorFilter(int color)  
    {  
        // Rows are R, G, B and A; only the offset column and alpha scale are non-zero, so every
        // pixel's color becomes these integer-division channel values.
        float[] array = new float[] {  
            0, 0, 0, 0, (color & 0xff0000) / 0xffff,   
            0, 0, 0, 0, (color & 0x00ff00) / 0xff,   
            0, 0, 0, 0, color & 0x0000ff,   
            0, 0, 0, 1, 0   
        };  
        ColorFilter colorFilter = new ColorMatrixColorFilter(array);  
        return colorFilter;  
    }  
}
