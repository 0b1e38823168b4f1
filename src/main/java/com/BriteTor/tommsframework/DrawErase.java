/*
 * Eraser record of type 5 that clears the rectangle spanned by startPoint and endPoint. After the
 * common header it uses the same four-int geometry layout as DrawCircle. create fixes color 0,
 * opaque and brush size 1, while fromPacket takes those values from the decoded header instead.
 */
package com.BriteTor.tommsframework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.FileOutputStream;

public class DrawErase extends DrawObject
{
	public static DrawErase create()
	{
		return new DrawErase();
	}
	public static DrawErase fromPacket(PacketBuffer2 in)
	{
		return new DrawErase(in);
	}
	private DrawErase()
	{
		super(5); // erase

		color = 0;
		translucent = false;
		brushSize = 1;
	}
	private DrawErase(PacketBuffer2 in)
	{
		super(5);
		readRecord(in);
	}
	@Override
	public PacketBuffer2 toPacket()
	{
		PacketBuffer2 tb = new PacketBuffer2(512);
		PacketBuffer2 dd = super.toHeader(false, false);
		tb.writeBytes(dd.getBuffer(), 0, dd.getWriteIndex());

		tb.writeInt(startPoint.x);
		tb.writeInt(startPoint.y);
		tb.writeInt(endPoint.x);
		tb.writeInt(endPoint.y);

		return tb;
	}
	@Override
	public void save(FileOutputStream out)
	{
		if (out == null) return;

		super.writeRecord(out, toPacket());
	}
	@Override
	protected boolean readRecord(PacketBuffer2 in)
	{
		super.readRecord(in);
		try
		{
			int startX = (int) in.readUnsignedInt();
			int startY = (int) in.readUnsignedInt();
			startPoint = new Point(startX, startY);

			int endX = (int) in.readUnsignedInt();
			int endY = (int) in.readUnsignedInt();
			endPoint = new Point(endX, endY);
		}
		catch (Exception ex)
		{
			DebugLog.error("TFDrawErase", "TFDrawErase::readFrom fail.", ex);
		}

		return applyPaint();
	}
	@Override
	protected boolean applyPaint()
	{
		super.applyPaint();

		paint.setAlpha(255);
		paint.setStrokeWidth(brushSize);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		// CLEAR mode sets covered pixels to transparent whatever the paint color is, and FILL
		// makes that the whole rectangle rather than its outline.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		return true;
	}
	@Override
	public void draw(Canvas canvas, double scale)
	{
		// Dividing by scale maps stored coordinates to canvas units; for example scale 2 turns
		// 100,40 into 50,20.
		RectF rectangle = new RectF((float) (startPoint.x / scale), (float) (startPoint.y / scale), (float) (endPoint.x / scale), (float) (endPoint.y / scale));

		canvas.drawRect(rectangle, paint);
	}
	@Override
	public boolean isRenderable()
	{
		return true;
	}
}
