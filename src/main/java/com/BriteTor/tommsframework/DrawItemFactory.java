/*
 * Maps a numeric drawing-object type to the matching subclass, either parsing it from a record
 * buffer or building a fresh one from brush settings. Both switches cover the same cases, so a new
 * type must be added to each; an id not listed makes either method return null, which callers must
 * check.
 */
package com.BriteTor.tommsframework;

public class DrawItemFactory
{
	// 파일에서 DrawObject 를 읽어서 생성합니다.
	public static DrawObject createFromBuffer(int objectID, PacketBuffer2 reader)
	{
		// Stays null for any objectID without a case.
		DrawObject data = null;
	
		switch(objectID)
		{
			case DrawObject.ON_DRAW_HAND:	data = DrawHand.fromBuffer(reader); break;
			case 1:	data = DrawCurve.fromPacket(reader); break;
			case DrawObject.ON_DRAW_LINE:	data = DrawLine.fromBuffer(reader); break;
			case DrawObject.ON_DRAW_RECTANGLE:	data = DrawRect.fromBuffer(reader); break;
			case 4:	data = DrawCircle.fromPacket(reader); break;
			case DrawObject.ON_DRAW_TEXT: data = DrawText.fromBuffer(reader); break;
			case 5:
				data = DrawErase.fromPacket(reader);
				break;
		}
		
		return data;
	}
	
	/**
	 * brushSize and translucent reach only the curve, line, rectangle and circle types; the hand
	 * uses only the colour, and text and erase take no arguments.
	 */
	public static DrawObject createNew(int objectID, int brushColor, int brushSize, boolean translucent)
	{
		DrawObject obj = null;
		switch (objectID)
		{
			case DrawObject.ON_DRAW_HAND:		obj = DrawHand.createWithId(brushColor); break;
			case 1:		obj = DrawCurve.create(brushColor, brushSize, translucent); break;
			case DrawObject.ON_DRAW_LINE:		obj = DrawLine.createNew(brushColor, brushSize, translucent); break;
			case DrawObject.ON_DRAW_RECTANGLE:	obj = DrawRect.createNew(brushColor, brushSize, translucent); break;
			case 4:		obj = DrawCircle.create(brushColor, brushSize, translucent); break;
			case DrawObject.ON_DRAW_TEXT:		obj = DrawText.createNew(); break;
			case 5:	obj = DrawErase.create(); break;
		}
		
		return obj; 
	}

}
