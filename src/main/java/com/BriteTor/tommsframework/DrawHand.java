/*
 * Marks one point on the drawing with a bitmap marker and a small colour bar under it. An instance
 * is built either from a brush colour through createWithId or by parsing a record through
 * fromBuffer, and both paths end in applyPaint, which sets a fill paint for the bar and a black
 * hairline outline paint. toPacket writes the shared header, then the point's x and y and the
 * timestamp, and save passes that packet to writeRecord. draw divides the stored point by the view
 * scale before painting.
 */
package com.BriteTor.tommsframework;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import java.io.FileOutputStream;

public class DrawHand extends DrawObject
{
	private Paint outlinePaint = new Paint();

	private DrawHand()
	{
		// The type constant passed to the base class is the same id DrawItemFactory switches on to
		// rebuild this object.
		super(ON_DRAW_HAND);
		this.translucent	= false;
		this.brushSize  	= 1;
	}

	private DrawHand(PacketBuffer2 reader)
	{
		super(ON_DRAW_HAND);
		this.readRecord(reader);
	}

	public static DrawHand createWithId(int brushColor)
	{
		DrawHand dh = new DrawHand();
		dh.setColor(brushColor);
		dh.applyPaint();
		return dh;
	}

	public static DrawHand fromBuffer(PacketBuffer2 reader)
	{
		return new DrawHand(reader);
	}

	@Override
	public PacketBuffer2 toPacket()
	{
		PacketBuffer2 writer = new PacketBuffer2(512);

		// Header 저장
		PacketBuffer2 recordBuffer = super.toHeader(false, false);
		writer.writeBytes(recordBuffer.getBuffer(), 0, recordBuffer.getWriteIndex());

		// 위치 저장
		writer.writeInt(this.startPoint.x);
		writer.writeInt(this.startPoint.y);

		// The timestamp is cut to 32 bits by the int cast; readRecord reads only the two
		// coordinates after the header.
		writer.writeInt((int) this.timestamp);

		return writer;
	}

	@Override
	public void save(FileOutputStream os)
	{
		// A null stream is ignored and nothing is written.
		if (os == null) return;
		super.writeRecord(os, this.toPacket());
	}

	@Override
	protected boolean readRecord(PacketBuffer2 reader)
	{
		super.readRecord(reader);

		try
		{
			// read hand position
			int x = (int)reader.readUnsignedInt();
			// readUnsignedInt is narrowed to int, so a stored value above Integer.MAX_VALUE wraps
			// to a negative coordinate.
			int y = (int)reader.readUnsignedInt();

			// create point
			this.startPoint = new Point(x, y);
		}
		catch (Exception e)
		{
			DebugLog.error("TFDrawHand", "TFDrawHand::readFrom fail.", e);
		}

		// Paints are set even when reading failed, so the object stays drawable.
		return applyPaint();
	}

	@Override
	public boolean applyPaint()
	{
		super.applyPaint();
		this.paint.setStyle(Paint.Style.FILL);
		// A stroke width of 0 makes Android draw a one-pixel hairline regardless of scale.
		this.paint.setStrokeWidth(0);
		this.paint.setAlpha(255);

		this.outlinePaint.setStyle(Paint.Style.STROKE);
		this.outlinePaint.setARGB(255, 0, 0, 0);
		this.outlinePaint.setStrokeWidth(0);
		this.outlinePaint.setAntiAlias(true);
		return true;
	}

	@Override
	public void draw(Canvas canvas, double scale)
	{
		// Stored coordinates are divided by scale to reach canvas units, e.g. x 200 at scale 2.0
		// draws at 100.
		float cx = (float)(this.startPoint.x / scale);
		float cy = (float)(this.startPoint.y / scale);

		AppManager manager = AppManager.getInstance();
		Resources resources = manager.getResources();

		// The bitmap is decoded again on every draw call.
		Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.draw_hand);
		canvas.drawBitmap(bitmap, cx, cy, null);

		// The bar is 9 px tall, ends 2 px above the bitmap's bottom and is inset 5 px left and 2
		// px right; a 40x40 bitmap at (100,100) gives (105,129)-(138,138).
		RectF rect = new RectF(cx+5, cy + bitmap.getHeight() - (2 + 9), cx + bitmap.getWidth() - 7 + 5, cy + bitmap.getHeight() - 2);
		canvas.drawRect(rect, this.paint);
		// The outline is drawn after the fill so it stays on top.
		canvas.drawRect(rect, this.outlinePaint);
	}

	@Override
	public boolean isRenderable()
	{
		return true;
	}
}
