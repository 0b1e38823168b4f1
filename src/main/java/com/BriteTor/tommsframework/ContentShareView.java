/*
 * Hosts a single content view chosen by content type and forwards touches, drawing settings, menu
 * buttons, image events and incoming draw packets to it. initialize must run first; until then, or
 * when the content is not found, contentView is null and every forwarding method returns early.
 * Most controls act only when the hosted view is a DrawingContentView.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ContentShareView extends FrameLayout {
	private Context context = null;
	private RangeFrameLayout contentView = null;
	
	public ContentShareView(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Returns null for an unknown content. The control listener is cleared first, so only an image
	 * view (type 3) is registered as listener. A type 5 web view loads the raw file path and then
	 * its page, and every other type gets a drawing view.
	 */
	public static RangeFrameLayout createContentView(Context context, long drawContext, long contentSession) {
		
		ContentInfo contentInfo = AppManager.getInstance().getDocumentManager().findContent(drawContext);
		if(contentInfo == null) return null;
		
		AppManager.getInstance().setListener(null);
		RangeFrameLayout contentView = null;
		
		if (contentInfo.getContentType() == 3) {
			contentView = new ImageContentView(context);
			contentView.setRange(drawContext, contentSession);
			AppManager.getInstance().setListener((AppManager.ControlListener)contentView);
		
		} else if ( contentInfo.getContentType() == 5) {
			contentView = new WebContentView(context);
			contentView.setRange(drawContext, contentSession);
			WebContentView webContent = (WebContentView)contentView;
			webContent.loadFile(ContentManager.getAnnotationFilePath(drawContext, contentSession, false));
			webContent.loadPage(webContent.getWebURL());
		
		} else {
			contentView = new DrawingContentView(context);
			contentView.setRange(drawContext, contentSession);
		}		
		return contentView;
	}

	public void initialize(long drawContext, long sessionId) {
		DebugLog.info("Ta.ContentShareView", "MainView::initialize start..");

		ContentInfo contentInfo = AppManager.getInstance().getDocumentManager().findContent(drawContext);
		if(contentInfo == null) return;

		// createContentView repeats the lookup and can still return null, which the check below
		// handles when assertions are off.
		contentView = createContentView(this.context, drawContext, sessionId);
		// The content was found above, so a view is expected here.
		assert contentView != null;
		if(contentView == null) return;

		// The content view fills this layout.
		FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(lp);
		
		addView(contentView);
	}
	
	/**
	 * Saves state before the view goes away: annotations for drawing views and poll data for image
	 * views.
	 */
	public void stopContent() {
		if(contentView == null) return;
		if(contentView instanceof DrawingContentView) {
			((DrawingContentView)contentView).saveAnnotations();
			
		} else if(contentView instanceof ImageContentView) {
			((ImageContentView)contentView).savePollData();
		}
	}
	
	public boolean handleTouch(MotionEvent event) {
		if(contentView == null) return false;
		if(contentView instanceof DrawingContentView) {
			return ((DrawingContentView)contentView).handleTouch(event);
		}
		return false;
	}
	
	/**
	 * Expects a map holding an Integer "sender" and a PacketBuffer "buffer". Type 12 is ignored,
	 * and type 13 carries a 32-bit value passed to setScaleMode. For every other type the bytes
	 * from the option word to the end of the buffer are copied, so the factory parses the whole
	 * record including its option.
	 */
	public void onReceiveDrawData(Object object){
		
		if (object == null) {
			return;
		}
		
		HashMap<String, Object> mapObject = (HashMap<String, Object>) object;
		Integer wrapper = (Integer)mapObject.get("sender");
		PacketBuffer buffer = (PacketBuffer)mapObject.get("buffer");
		if (buffer == null || wrapper == null) return;
		
		long sender = wrapper.longValue();		
		try {
			int option = buffer.readUnsignedShort();
			int type = WordBits.readBits(option, 0, 4);
			// A non-zero bit 4 makes the drawing view scroll to the new item.
			int hasFrameHeader = WordBits.readBits(option, 4, 1); 
			
			if(type == 12){
				return;
			} else if(type == 13){
				long angle = buffer.readUnsignedInt();
				if(contentView != null)
					contentView.setScaleMode(angle);
				return;
			}
			
			// Example: read position 10 with 20 bytes readable gives 22 bytes copied from index 8;
			// an option word at index 0 gives readIndex 0, and the packet is dropped.
			int itemLength = (int)buffer.getReadableSpace() + 2; 
			int readIndex = buffer.getReadPosition() - 2;
			if(readIndex <= 0) return;
			byte[] data = new byte[itemLength];
			System.arraycopy(buffer.getBuffer(), readIndex, data, 0, itemLength);
			
			DrawObject drawObject = DrawItemFactory.createFromBuffer(type, new PacketBuffer2(data));
			if(drawObject == null) return;
			// The sender code is stored as the item's timestamp.
			drawObject.setTimestamp(sender);

			if(contentView instanceof DrawingContentView) {
				DrawingContentView drawingContentView = (DrawingContentView)contentView;
				drawingContentView.addAnnotation(drawObject);
				drawingContentView.redrawAnnotations();
				
				if(hasFrameHeader != 0){
					drawingContentView.adjustScrollPosition(drawObject);
				}
			}

			// Items other than hand moves also update the sender's pen color.
			if (drawObject.getType() != DrawObject.ON_DRAW_HAND) {
				User2 userInfo = AppManager.getInstance().getUserByCode(sender);
				if(userInfo != null)
					userInfo.setPenColor(drawObject.getColor());
			}
		} catch (Exception e) {
			DebugLog.error("Ta.ContentShareView", "onReceiveDrawData Error : " + e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears with false, whereas the delete-all button passes true after sending a clear to the
	 * session.
	 */
	public void disableDrawing() {
		if(contentView == null) return;
		if(contentView instanceof DrawingContentView) {
			DrawingContentView drawingContentView = (DrawingContentView)contentView;
			drawingContentView.clearAnnotations(false);
			drawingContentView.redrawAnnotations();
		}
	}
	
	public boolean isDrawingView(){
		if(contentView == null) return false;
		if(contentView instanceof DrawingContentView) {
			return true;
		}
		return false;
	}
	
	public boolean isDrawingEnabled(){
		if(contentView == null) return false;
		if(!(contentView instanceof DrawingContentView)) {
			return false;
		}
		
		DrawingContentView drawingView = (DrawingContentView)contentView;
		return drawingView.isDrawingEnabled();
	}
	
	public void setEnableDrawing(boolean enabled) {
		if(contentView == null) return;
		if(!(contentView instanceof DrawingContentView)) {
			return;
		}
		
		DrawingContentView drawingView = (DrawingContentView)contentView;
		drawingView.setEnableDrawing(enabled);
	}
	
	public void setDrawMode(int v) {
		if(contentView == null) return;
		if(!(contentView instanceof DrawingContentView)) {
			return;
		}
		
		DrawingContentView drawingView = (DrawingContentView)contentView;
		drawingView.setDrawType(v);
	}
	public void setPenColor(int v) {
		if(contentView == null) return;
		if(!(contentView instanceof DrawingContentView)) {
			return;
		}
		
		DrawingContentView drawingView = (DrawingContentView)contentView;
		drawingView.setDrawColor(v);
	}
	public void setPenThickness(int v) {
		if(contentView == null) return;
		if(!(contentView instanceof DrawingContentView)) {
			return;
		}
		
		DrawingContentView drawingView = (DrawingContentView)contentView;
		drawingView.setDrawWidth(v);
	}
	
	/**
	 * Synchronized and ignored unless the view is a drawing view. Color, mode and thickness
	 * choices go to the view and are also stored with the app manager or the local user, and
	 * delete-all sends the clear before wiping the view.
	 */
	public synchronized void onDrawMenuClick(int buttonId){
		
		if(isDrawingView() == false) return;
		
		DrawingContentView drawingView = (DrawingContentView)contentView;
		
		if(buttonId == R.id.btn_draw_menu_color_purple){
			drawingView.setDrawColor(Color.rgb(0x87, 0x33, 0xCC));
			AppManager.getInstance().setColorIndex(Color.rgb(0x87, 0x33, 0xCC));
			
		} else if(buttonId == R.id.btn_draw_menu_color_orange){
			drawingView.setDrawColor(Color.rgb(0xFF, 0x88, 0x00));
			AppManager.getInstance().setColorIndex(Color.rgb(0xFF, 0x88, 0x00));
			
		} else if(buttonId == R.id.btn_draw_menu_color_green){
			drawingView.setDrawColor(Color.rgb(0x66, 0x99, 0x00));
			AppManager.getInstance().setColorIndex(Color.rgb(0x66, 0x99, 0x00));
			
		} else if(buttonId == R.id.btn_draw_menu_color_red){
			drawingView.setDrawColor(Color.rgb(0xCC, 0x00, 0x00));
			AppManager.getInstance().setColorIndex(Color.rgb(0xCC, 0x00, 0x00));
			
		} else if(buttonId == R.id.btn_draw_menu_delete_all){
			AppManager.getInstance().sendDrawClear(0L, (byte) 1);
			drawingView.clearAnnotations(true);
			drawingView.redrawAnnotations();
			
		} else if(buttonId == R.id.btn_draw_menu_hand){
			drawingView.setDrawType(DrawObject.ON_DRAW_HAND);
			AppManager.getInstance().sessionInfo.myUser.setDrawMode(DrawObject.ON_DRAW_HAND);
			
		} else if(buttonId == R.id.btn_draw_menu_pen){
			drawingView.setDrawType(1);
			AppManager.getInstance().sessionInfo.myUser.setDrawMode(1);
			
		} else if(buttonId == R.id.btn_draw_menu_thick_1){
			drawingView.setDrawWidth(1);
			AppManager.getInstance().sessionInfo.myUser.setPenThickness(1);
			
		} else if(buttonId == R.id.btn_draw_menu_thick_3){
			drawingView.setDrawWidth(3);
			AppManager.getInstance().sessionInfo.myUser.setPenThickness(3);
			
		} else if(buttonId == R.id.btn_draw_menu_thick_5){
			drawingView.setDrawWidth(5);
			AppManager.getInstance().sessionInfo.myUser.setPenThickness(5);
			
		} else if(buttonId == R.id.btn_draw_menu_thick_9){
			drawingView.setDrawWidth(9);
			AppManager.getInstance().sessionInfo.myUser.setPenThickness(9);
			
		} else if(buttonId == R.id.btn_draw_menu_finish){
			drawingView.disableDrawing();
			
		}
	}
	
	/**
	 * Only image views receive these status events; any other view ignores them.
	 */
	public void forwardImageEvent(long code, long status, long param) {
		if(contentView == null) return;
		if(!(contentView instanceof ImageContentView)) return;
		ImageContentView imageView = (ImageContentView)contentView;
		imageView.refreshStatus(code, status, param);
	}
	
}
