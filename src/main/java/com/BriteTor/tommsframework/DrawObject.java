/*
 * Base draw record that holds the style and geometry shared by every shape. It encodes the common
 * header, wraps finished payloads for files and decodes the header back. Subclasses set type in
 * their constructor and override toPacket, readRecord, applyPaint, draw and isRenderable; the base
 * versions draw nothing and report not renderable. A header is a 16-bit flags word, the color
 * converted by ColorConverter.toBgr, then the label as AppManager writes it.
 */
package com.BriteTor.tommsframework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.io.FileOutputStream;

public class DrawObject
{

	public static final int DEFAULT_COLOR = Color.rgb(255, 136, 0);

	public static final int ON_DRAW_LINE = 2;
	public static final int ON_DRAW_RECTANGLE = 3;
	public static final int ON_DRAW_HAND = 6;
	public static final int ON_DRAW_TEXT = 7;

	protected int type = -1;
	protected int color = DEFAULT_COLOR;
	protected boolean translucent = false;
	protected int brushSize = 3;
	protected boolean shadowed = false;
	protected Point startPoint = new Point(0, 0);
	protected Point endPoint = new Point(0, 0);
	protected long timestamp = 0;
	protected String label = "";

	protected Paint paint = new Paint();

	public DrawObject(int t)
	{
		this.type = t;
	}

	public int getType()
	{
		return type;
	}

	public void setColor(int color)
	{
		this.color = color;
	}
	public int getColor()
	{
		return color;
	}

	public void setTranslucent(boolean translucent)
	{
		this.translucent = translucent;
	}
	public void setBrushSize(int brushSize)
	{
		this.brushSize = brushSize;
	}

	public void setStartPoint(Point startPoint)
	{
		this.startPoint = startPoint;
	}

	public Point getStartPoint()
	{
		return startPoint;
	}

	public void setEndPoint(Point endPoint)
	{
		this.endPoint = endPoint;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public long getTimestamp()
	{
		return timestamp;
	}
	public void setLabel(String label)
	{
		this.label = label;
	}
	public void draw(Canvas canvas, double scale)
	{
	}

	public String describe()
	{

		// Type codes 1 to 8 map to shape names here; any other value prints as Unknown.
		String ps = "Draw type : " + 
			(type == 1 ? "Curve" :
			 type == 2 ? "Line" :
			 type == 3 ? "Rect" :
			 type == 4 ? "Circle" :
			 type == 5 ? "Erase" : 
			 type == 6 ? "Hand" :
			 type == 7 ? "Text" :
			 type == 8 ? "Arrow" :
			 "Unknown");

		ps += " color : " + Integer.toHexString(color) + " brushSize : " + brushSize
			+ "{" + startPoint.x + ", " + startPoint.y + "} - " + "{" + endPoint.x + ", " + endPoint.y + "}" + " - " + label;
		return ps;
	}

	protected boolean applyPaint()
	{
		if (paint == null) return false;

		paint.setColor(color);
		paint.setAlpha(translucent ? 127 : 255);
		paint.setStrokeWidth(brushSize);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);

		paint.setAntiAlias(true);

		return true;
	}
	/**
	 * Packs fields with WordBits at offset/width pairs: 0/4 type, 4/1 original, 5/1 target, 6/1
	 * translucent, 7/6 brushSize and 13/1 shadowed. readRecord reads the same pairs back, except
	 * type, original and target, so a change must be made on both sides.
	 */
	public int buildFlags( boolean target, boolean original )
	{
		int value = 0;
		value = WordBits.writeBits(value, 0, 4, type);
		value = WordBits.writeBits(value, 4, 1, original ? 1 : 0);
		value = WordBits.writeBits(value, 5, 1, target ? 1 : 0);

		value = WordBits.writeBits(value, 6, 1, translucent ? 1 : 0);
		value = WordBits.writeBits(value, 7, 6, brushSize);
		value = WordBits.writeBits(value, 13, 1, shadowed ? 1 : 0);
		
		return value;
	}
	public PacketBuffer2 toHeader(boolean target, boolean original)
	{
		PacketBuffer2 tb = new PacketBuffer2(512);

		DebugLog.info("TFDraw", ">>>> makeHeaderWithSync : " + Integer.toHexString(buildFlags(target, original)));
		// The flags word is cast to a short; the highest bit used is 13, so it fits.
		tb.writeShort((short) buildFlags(target, original));
		tb.writeInt(ColorConverter.toBgr(color));
		
		AppManager.getInstance().putStringWithFlag(label, tb, true);

		return tb;
	}
	public PacketBuffer2 toPacket()
	{
		return null;
	}

	/**
	 * A record is the fixed signature int, then the payload length as a byte-swapped short, then
	 * the payload. A write failure is logged and rethrown unchecked.
	 */
	protected void writeRecord(FileOutputStream out, PacketBuffer2 tb)
	{
		final int SIGNATURE = 0x7856341F;

		PacketBuffer2 record = new PacketBuffer2(2 + 4 + 4 + tb.getWriteIndex());
		record.writeInt(SIGNATURE);
		record.writeShortSwapped((short) tb.getWriteIndex());
		record.writeBytes(tb.getBuffer(), 0, tb.getWriteIndex());

		try
		{
			out.write(record.getBuffer(), 0, record.getWriteIndex());
		}
		catch (Exception ex)
		{
			DebugLog.error("TFDraw", "TFDraw::saveTo() Error : " + ex.toString());
			throw new RuntimeException(ex);
		}
	}
	public void save(FileOutputStream out)
	{

	}

	/**
	 * Decoding errors are logged and swallowed, so this always returns true, and fields not yet
	 * read keep their earlier values.
	 */
	protected boolean readRecord(PacketBuffer2 tb)
	{

		try
		{
			int dw = tb.readShortAsInt();
			translucent = WordBits.readBits(dw, 6, 1) == 1;
			brushSize = WordBits.readBits(dw, 7, 6);
			shadowed = WordBits.readBits(dw, 13, 1) == 1;
			color = ColorConverter.rgbFromLong(tb.readUnsignedInt());
			label = AppManager.getInstance().readUtf16StringFrom(tb);
		}
		catch (Exception ex)
		{
			DebugLog.error("TFDraw", "TFDraw::readFrom error.", ex);
		}

		return true;
	}
	public boolean isRenderable()
	{
		return false;
	}
}
