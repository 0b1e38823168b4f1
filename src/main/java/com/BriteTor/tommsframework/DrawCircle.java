/*
 * Draw record of type 4 whose shape is the oval inside the box spanned by startPoint and endPoint.
 * create sets the style fields only. readRecord, reached through fromPacket, decodes the shared
 * header and then four coordinate ints, and sets up both paints through applyPaint. toPacket emits
 * the same header and four ints, and save wraps them through writeRecord.
 */
package com.BriteTor.tommsframework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import java.io.FileOutputStream;

public class DrawCircle extends DrawObject
{
	private Paint outlinePaint = new Paint();

	private DrawCircle()
	{
		super(4); // circle
	}
	private DrawCircle(PacketBuffer2 buffer)
	{
		super(4);

		readRecord(buffer);
	}
	public static DrawCircle create(int color, int brushSize, boolean translucent)
	{
		DrawCircle dc = new DrawCircle();

		dc.setColor(color);
		dc.setBrushSize(brushSize);
		dc.setTranslucent(translucent);

		return dc;
	}
	public static DrawCircle fromPacket(PacketBuffer2 in)
	{
		return new DrawCircle(in);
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

			// Each coordinate is read as an unsigned 32-bit value and cast back to int, which
			// keeps its low 32 bits. A failure here is logged and leaves the earlier points in
			// place.
			int startX = (int) in.readUnsignedInt();
			int startY = (int) in.readUnsignedInt();
			startPoint = new Point(startX, startY);

			int endX = (int) in.readUnsignedInt();
			int endY = (int) in.readUnsignedInt();
			endPoint = new Point(endX, endY);
		}
		catch (Exception ex)
		{
			DebugLog.error("TFDrawCircle", "TFDrawCircle::readFrom fail.", ex);
		}

		return applyPaint();
	}

	@Override
	protected boolean applyPaint()
	{
		super.applyPaint();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setAlpha(translucent ? 128 : 255);

		outlinePaint.setStyle(Paint.Style.STROKE);
		// A shadowed circle gets an outline at 80% of each channel, with alpha 178 when
		// translucent; for example orange 255,136,0 becomes 204,108,0.
		if (shadowed)
		{
			final int c = Color.argb(0xFF,
				(int) (0.8 * Color.red(color)),
				(int) (0.8 * Color.green(color)),
				(int) (0.8 * Color.blue(color)));
			outlinePaint.setColor(c);
			outlinePaint.setAlpha(translucent ? 178 : 255);
		}
		else
		{
			outlinePaint.setColor(color);
			outlinePaint.setAlpha(translucent ? 128 : 255);
		}
		outlinePaint.setStrokeWidth(brushSize);
		outlinePaint.setAntiAlias(true);


		return true;
	}

	@Override
	public void draw(Canvas canvas, double scale)
	{
		RectF rectangle = new RectF((float) (startPoint.x / scale), (float) (startPoint.y / scale), (float) (endPoint.x / scale), (float) (endPoint.y / scale));
		canvas.drawOval(rectangle, outlinePaint);
		// Only shadowed circles are filled. The fill oval is inset by half the brush width in
		// unscaled units, so brushSize 6 pulls each edge in by 3 before the division by scale.
		if (shadowed)
		{
			final int padding = brushSize / 2;
			RectF fillRect = new RectF((float) ((startPoint.x + padding) / scale), (float) ((startPoint.y + padding) / scale), (float) ((endPoint.x - padding) / scale), (float) ((endPoint.y - padding) / scale));

			canvas.drawOval(fillRect, paint);
		}
	}
	@Override
	public boolean isRenderable()
	{
		return true;
	}
}
