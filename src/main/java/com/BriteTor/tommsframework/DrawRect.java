/*
 * Draws a rectangle between two corner points as a stroked border and, when the base class's
 * shadowed flag is set, a filled interior. An instance is built from brush settings or parsed from
 * a record buffer whose body after the header is the start and end corners as four ints.
 * applyPaint sets two paints: paint for the interior and outlinePaint for the border, which is
 * darkened to 80 percent of the brush colour when shadowed. draw divides the corners by the view
 * scale and paints the border first, then the fill.
 */
package com.BriteTor.tommsframework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import java.io.FileOutputStream;

public class DrawRect extends DrawObject
{
	/**
	 * Border paint, separate from the fill paint so the border can take its own colour and alpha.
	 */
	private Paint outlinePaint = new Paint();

	private DrawRect()
	{
		super(ON_DRAW_RECTANGLE);
	}

	private DrawRect(PacketBuffer2 reader)
	{
		super(ON_DRAW_RECTANGLE);
		this.readRecord(reader);
	}

	public static DrawRect createNew(int brushColor, int brushSize, boolean translucent)
	{
		DrawRect dr = new DrawRect();
		dr.setColor(brushColor);
		dr.setBrushSize(brushSize);
		dr.setTranslucent(translucent);
		return dr;
	}

	public static DrawRect fromBuffer(PacketBuffer2 reader)
	{
		return new DrawRect(reader);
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
		writer.writeInt(this.endPoint.x);
		writer.writeInt(this.endPoint.y);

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
			// read start point
			int px = (int)reader.readUnsignedInt();
			int py = (int)reader.readUnsignedInt();
			this.startPoint = new Point(px, py);

			// read end point
			int ex = (int)reader.readUnsignedInt();
			int ey = (int)reader.readUnsignedInt();
			this.endPoint = new Point(ex, ey);
		}
		catch (Exception e)
		{
			DebugLog.error("TFDrawRect", "TFDrawRect::readFrom fail.", e);
		}

		return applyPaint();
	}

	@Override
	protected boolean applyPaint()
	{
		super.applyPaint();

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(this.color);
		this.paint.setAntiAlias(true);
		// Translucent fill uses alpha 128.
		this.paint.setAlpha(this.translucent ? 128 : 255);

		this.outlinePaint.setStyle(Paint.Style.STROKE);
		if (this.shadowed)
		{
			// Each channel is scaled by 0.8 and truncated, e.g. colour (200,100,50) gives
			// (160,80,40).
			int shadow = Color.argb(255, (int)(Color.red(this.color) * 0.8), (int)(Color.green(this.color) * 0.8), (int)(Color.blue(this.color) * 0.8));
			this.outlinePaint.setColor(shadow);
			// A shadowed translucent border keeps more opacity (178) than the translucent fill
			// (128).
			this.outlinePaint.setAlpha((this.translucent) ? 178 : 255);
		}
		else
		{
			this.outlinePaint.setColor(this.color);
			this.outlinePaint.setAlpha((this.translucent) ? 128 : 255);
		}

		// Border width is brushSize in canvas units and is not divided by scale.
		this.outlinePaint.setStrokeWidth(this.brushSize);
		this.outlinePaint.setAntiAlias(true);
		return true;
	}

	@Override
	public void draw(Canvas canvas, double scale)
	{
		RectF outlinerect = new RectF
		(
			(float)(this.startPoint.x / scale),
			(float)(this.startPoint.y / scale),
			(float)(this.endPoint.x / scale),
			(float)(this.endPoint.y / scale)
		);
		// The border is always drawn; the fill follows only when shadowed.
		canvas.drawRect(outlinerect, this.outlinePaint);

		if(this.shadowed)
		{
			// Integer division, e.g. brushSize 5 gives 2; the fill is inset by that many model
			// units per side, so corners (10,10)-(50,30) at scale 1 fill (12,12)-(48,28).
			int halfsize = this.brushSize / 2;
			RectF rect = new RectF
			(
				(float)((this.startPoint.x + halfsize) / scale),
				(float)((this.startPoint.y + halfsize) / scale),
				(float)((this.endPoint.x - halfsize) / scale),
				(float)((this.endPoint.y - halfsize) / scale)
			);
			canvas.drawRect(rect, this.paint);
		}
	}

	@Override
	public boolean isRenderable()
	{
		return true;
	}
}
