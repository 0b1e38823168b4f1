/*
 * Freehand stroke of type 1 built from an ordered list of points. addPoint appends points and
 * tracks the last three. readRecord decodes a point count and pairs of shorts, feeding them
 * through addPoint. toPacket writes the header with both the target and original flags set,
 * followed by the same count and pairs, and draw rebuilds a scaled path from the list on every
 * call.
 */
package com.BriteTor.tommsframework;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.io.FileOutputStream;
import java.util.ArrayList;

public class DrawCurve extends DrawObject
{
	private ArrayList<Point> points = new ArrayList<Point>();
	private Path path = new Path();

	private Point prevPoint, lastPoint;

	private DrawCurve()
	{
		super(1); // curve
	}
	private DrawCurve(PacketBuffer2 buffer)
	{
		super(1);
		readRecord(buffer);
	}

	public static DrawCurve create(int color, int brushSize, boolean translucent)
	{
		DrawCurve dc = new DrawCurve();

		dc.setColor(color);
		dc.setBrushSize(brushSize);
		dc.setTranslucent(translucent);

		return dc;
	}

	public static DrawCurve fromPacket(PacketBuffer2 in)
	{
		return new DrawCurve(in);
	}

	@Override
	public PacketBuffer2 toPacket()
	{
		PacketBuffer2 tb = new PacketBuffer2(8192);
		PacketBuffer2 dd = super.toHeader(true, true);
		tb.writeBytes(dd.getBuffer(), 0, dd.getWriteIndex());

		int count = points.size();
		tb.writeShortSwapped((short) count);

		for (Point p : points)
		{
			// Coordinates are cast to short, so values outside -32768..32767 wrap; the count is
			// likewise a single 16-bit value.
			tb.writeShortSwapped((short) p.x);
			tb.writeShortSwapped((short) p.y);
		}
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
			int count = in.readUnsignedShort();
			Point p;
			for (int k = 0; k < count; k++)
			{
				p = new Point();
				p.x = in.readShort();
				p.y = in.readShort();
				this.addPoint(p);
			}
		}
		catch (Exception ex)
		{
			DebugLog.error("TFDrawCurve", "TFDrawCurve::readFrom fail.", ex);
		}

		return applyPaint();
	}

	@Override
	public void draw(Canvas canvas, double scale)
	{
		if (!isRenderable()) return;
		Path path = buildPath(scale);		
		if(path != null)
		{
			canvas.drawPath(path, paint);
		}
	}
	/**
	 * Returns null for an empty list. The first point starts the path and each later one adds a
	 * straight segment, with the corners softened by the CornerPathEffect set in applyPaint.
	 */
	private Path buildPath(double scale)
	{
		Path path = null;
		for (Point p : points)
		{
			if (path == null)
			{
				path = new Path();
				path.moveTo((float) (p.x / scale), (float) (p.y / scale));
			}
			else
			{
				path.lineTo((float) (p.x / scale), (float) (p.y / scale));
			}
		}
		return path;
	}
	@Override
	protected boolean applyPaint()
	{
		// Overrides the base paint without calling it, adding round joins and caps and corner
		// rounding of radius 10.
		if (paint == null) return false;

		paint.setColor(color);
		paint.setAlpha(translucent ? 127 : 255);
		paint.setStrokeWidth(brushSize);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setPathEffect(new CornerPathEffect(10));
		paint.setAntiAlias(true);

		return true;
	}

	public void addPoint(Point p)
	{
		// The first point seeds startPoint, endPoint and lastPoint and sets up the paint; the path
		// field gets a moveTo, then a lineTo like every later point.
		if (points.size() == 0)
		{
			applyPaint();
			lastPoint = p;
			startPoint = p;
			endPoint = p;
			path.moveTo(p.x, p.y);
		}

		points.add(p);

		// Shifts a three-point window: after points p, q and r are added, prevPoint is p,
		// lastPoint is q and endPoint is r.
		prevPoint = lastPoint;
		lastPoint = endPoint;
		endPoint = p;

		path.lineTo(p.x, p.y);
	}
	@Override
	public boolean isRenderable()
	{
		if(path == null) return false;
		return points.size() >= 2;
	}
}
