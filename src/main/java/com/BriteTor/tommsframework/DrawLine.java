/*
 * Draws a straight segment between two points, carrying one extra flag. An instance is built from
 * brush colour, size and translucency or parsed from a record buffer. The record is the shared
 * header, one flag byte, then start and end coordinates as four ints, and readRecord must read
 * them in the order toPacket writes them. applyPaint sets a round-capped anti-aliased stroke, and
 * draw divides both endpoints by the view scale.
 */
package com.BriteTor.tommsframework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.io.FileOutputStream;

public class DrawLine extends DrawObject
{
	/**
	 * Written as a single byte 1 or 0; on read it is true only when the byte equals 1.
	 */
	private boolean flagged = false;

	private DrawLine()
	{
		super(ON_DRAW_LINE);
	}

	private DrawLine(PacketBuffer2 reader)
	{
		super(ON_DRAW_LINE);
		this.readRecord(reader);
	}

	public static DrawLine createNew(int brushColor, int brushSize, boolean translucent)
	{
		DrawLine dl = new DrawLine();
		dl.setColor(brushColor);
		dl.setBrushSize(brushSize);
		dl.setTranslucent(translucent);
		return dl;
	}

	public static DrawLine fromBuffer(PacketBuffer2 reader)
	{
		return new DrawLine(reader);
	}

	@Override
	public PacketBuffer2 toPacket()
	{
		PacketBuffer2 writer = new PacketBuffer2(512);

		// Header 저장
		PacketBuffer2 recordBuffer = super.toHeader(false, false);
		writer.writeBytes(recordBuffer.getBuffer(), 0, recordBuffer.getWriteIndex());

		// The flag byte sits between the header and the coordinates, so its position must match
		// readRecord.
		writer.writeByte((byte)(this.flagged ? 1 : 0));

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
			this.flagged = (reader.readByte() == 1);
			// read starting position
			int startX = (int)reader.readUnsignedInt();
			int startY = (int)reader.readUnsignedInt();
			this.startPoint = new Point(startX, startY);

			// read ending position
			int endX = (int)reader.readUnsignedInt();
			int endY = (int)reader.readUnsignedInt();
			this.endPoint = new Point(endX, endY);
		}
		catch (Exception e)
		{
			DebugLog.error("TFDrawLine", "TFDrawLine::readFrom fail.", e);
		}

		// Paints are set even after a failed read, so a partly read line can still be drawn.
		return applyPaint();
	}

	@Override
	protected boolean applyPaint()
	{
		super.applyPaint();

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setColor(this.color);
		this.paint.setAntiAlias(true);
		// Translucent lines use alpha 127, about half opacity.
		this.paint.setAlpha(this.translucent ? 127 : 255);
		this.paint.setStrokeCap(Paint.Cap.ROUND);
		// brushSize is used as the stroke width directly, so line thickness is not divided by
		// scale like the endpoints.
		this.paint.setStrokeWidth(this.brushSize);
		this.paint.setDither(true);
		return true;
	}

	@Override
	public void draw(Canvas canvas, double scale)
	{
		canvas.drawLine
		(
			(float)(this.startPoint.x / scale),
			(float)(this.startPoint.y / scale),
			(float)(this.endPoint.x / scale),
			(float)(this.endPoint.y / scale),
			this.paint
		);
	}

	@Override
	public boolean isRenderable()
	{
		return true;
	}
}
