/*
 * Holds a text box: a bounding rectangle, three flag bits, a font size and a text string. toPacket
 * writes the header, four corner ints, an empty face name, a 16-bit flag word, eight zero bytes,
 * then the text; readRecord reads the same sequence, discarding the face name and the eight bytes.
 * draw fills the box with paint when shadowed, then wraps the text to the box width with
 * StaticLayout and draws it from the box's top-left corner.
 */
package com.BriteTor.tommsframework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.FileOutputStream;

public class DrawText extends DrawObject
{
	private String text = "";
	/**
	 * Font size in pixels handed to TextPaint; the 8-bit field plus 8 can hold 8 to 263.
	 */
	private int fontSize = 10;

	private boolean flagOne = false;
	private boolean flagTwo = false;
	private boolean flagThree = false;


	private DrawText()
	{
		super(ON_DRAW_TEXT);
	}

	private DrawText(PacketBuffer2 reader)
	{
		super(ON_DRAW_TEXT);
		this.readRecord(reader);
	}

	public static DrawText createNew()
	{
		return new DrawText();
	}

	public static DrawText fromBuffer(PacketBuffer2 reader)
	{
		return new DrawText(reader);
	}

	@Override
	public PacketBuffer2 toPacket()
	{
		PacketBuffer2 writer = new PacketBuffer2(512);

		// Header 저장
		PacketBuffer2 recordBuffer = super.toHeader(false, false);
		writer.writeBytes(recordBuffer.getBuffer(), 0, recordBuffer.getWriteIndex());

		// 전체 위치 저장
		writer.writeInt(this.startPoint.x);
		writer.writeInt(this.startPoint.y);
		writer.writeInt(this.endPoint.x);
		writer.writeInt(this.endPoint.y);

		// FaceName 저장
		String faceName = "";
		// An empty face name is still written so the reader finds a string at this position.
		AppManager.getInstance().putStringWithFlag(faceName, writer, true);

		// FlagBits 저장
		int flags = 0;
		// The three flags take bits 0, 1 and 2 of the word.
		flags = WordBits.writeBits(flags, 0, 1, (this.flagOne) ? 1 : 0);
		flags = WordBits.writeBits(flags, 1, 1, (this.flagTwo) ? 1 : 0);
		flags = WordBits.writeBits(flags, 2, 1, (this.flagThree) ? 1 : 0);
		// Bits 3 to 10 hold fontSize less 8, as readRecord adds 8 on read.
		flags = WordBits.writeBits(flags, 3, 8, (this.fontSize - 8));
		// The cast keeps the low 16 bits, enough for the 11 bits used.
		writer.writeShort((short)flags);

		// FontHeight 저장
		writer.writeBytes(new byte[4 + 4], 0, 8);

		// Text 저장
		AppManager.getInstance().putStringWithFlag(this.text, writer, true);
		return writer;
	}

	@Override
	public String describe()
	{
		// The text follows the base description after one space.
		String desc = super.describe();
		desc += (" " + this.text);
		return desc;
	}

	@Override
	public void save(FileOutputStream os)
	{
		if (os == null) return;
		super.writeRecord(os, this.toPacket());
	}

	@Override
	protected boolean readRecord(PacketBuffer2 reader)
	{
		super.readRecord(reader);
		
		try
		{
			int px = (int)reader.readUnsignedInt();
			int py = (int)reader.readUnsignedInt();
			this.startPoint = new Point(px, py);

			// read end point
			int ex = (int)reader.readUnsignedInt();
			int ey = (int)reader.readUnsignedInt();
			this.endPoint = new Point(ex, ey);
			
			// face name (읽고 버림)
			AppManager.getInstance().readUtf16StringFrom(reader);
			
			int flags = reader.readShortAsInt();
			this.flagOne		= WordBits.readBits(flags, 0, 1) == 1;
			this.flagTwo		= WordBits.readBits(flags, 1, 1) == 1;
			this.flagThree		= WordBits.readBits(flags, 2, 1) == 1;
			// Adds back the 8 subtracted in toPacket, e.g. a stored 4 gives fontSize 12.
			this.fontSize		= WordBits.readBits(flags, 3, 8) + 8;
			byte[] fontHeight = new byte[4 + 4];
			// Read only to move the reader past the slot, keeping the text read aligned.
			reader.readBytes(fontHeight);
			
			// If any read above throws, text keeps its previous value and the error is logged.
			this.text = AppManager.getInstance().readUtf16StringFrom(reader);
		}
		catch (Exception e)
		{
			DebugLog.error("TFDrawText", "TFDrawText::readFrom fail.", e);
		}

		return applyPaint();
	}

	@Override
	protected boolean applyPaint()
	{
		super.applyPaint();

		this.paint.setStyle(Paint.Style.FILL);
		// The box fill is always white; the brush colour goes to the text paint in draw instead.
		this.paint.setColor(Color.WHITE);
		this.paint.setStrokeWidth(1.0f);
		this.paint.setAntiAlias(true);
		this.paint.setAlpha(this.translucent ? 127 : 255);
		return true;
	}

	@Override
	public void draw(Canvas canvas, double scale)
	{
		RectF rect = new RectF
		(
			(float)(startPoint.x / scale),
			(float)(startPoint.y / scale),
			(float)(endPoint.x / scale),
			(float)(endPoint.y / scale)
		);
		// Only shadowed boxes get a white background.
		if(this.shadowed)
		{
			canvas.drawRect(rect, paint);
		}
		
		// This save is matched by the final restore at the end of draw.
		canvas.save();

		TextPaint textPaint = new TextPaint();
		// fontSize is not divided by scale, unlike the box coordinates.
		textPaint.setTextSize(this.fontSize);
		textPaint.setColor(this.color);
		
		StaticLayout layout =
			new StaticLayout(
				this.text,
				textPaint,
				(int)rect.width(),
				Layout.Alignment.ALIGN_NORMAL,
				1.0f,
				1.0f,
				false
			);
		canvas.save();
		// StaticLayout draws from the origin, so the canvas is moved to the box's top-left first.
		canvas.translate(rect.left, rect.top); //Change position
		layout.draw(canvas);
		canvas.restore();
		canvas.restore();
	}

	@Override
	public boolean isRenderable()
	{
		return true;
	}
}
