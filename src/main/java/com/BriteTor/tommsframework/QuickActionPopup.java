/*
 * Builds a popup menu anchored to a view, with one tappable row per MenuItem showing that item's
 * icon and title. The constructor inflates the layout and prepares a pulsing entry animation, and
 * addAction appends rows in order. show measures the content and places it above the anchor, or
 * below when there isn't room above, then picks the visible arrow and an animation style. A row
 * click notifies the action listener, and for an unchecked item it sets actionClicked and posts a
 * dismiss, which onDismiss reads to hold back the dismiss callback.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QuickActionPopup extends BasePopupWindow implements PopupWindow.OnDismissListener {
	
	/**
	 * Items in the order they were added. Each row's click handler looks up its item here by the
	 * row index it captured, so list position and row index must stay in step.
	 */
	private List<MenuItem> actions = new ArrayList<MenuItem>();
	private LayoutInflater inflater;

	/**
	 * Read by applyAnimationStyle as 1 Left, 2 Right, 3 Center and 4 Auto. Any other value leaves
	 * the window's animation style unchanged.
	 */
	private int arrowPosition;
	/**
	 * Rows added so far. It gives each new row both its reported index and its slot in
	 * trackContainer.
	 */
	private int itemCount;
	
	private ImageView arrowUp;
	private ImageView arrowDown;
	private Animation showAnimation;
	
	private OnActionClickListener actionListener;
	
	private OnDismissCallback dismissListener;
	/**
	 * Set when a row click dismisses the popup, so that onDismiss skips the dismiss callback; show
	 * clears it each time.
	 */
	private boolean actionClicked;
	private boolean animate;
	
	private ViewGroup trackContainer;
	
	public QuickActionPopup(Context context) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.rail);
		// Scales time by 1.55 and returns 1.2 minus the square of its distance from 1.1, so the
		// animation overshoots and then settles. At t = 0 it returns -0.01, at t ≈ 0.71 it peaks
		// at 1.2, and at t = 1 it returns 0.9975.
		showAnimation.setInterpolator(new Interpolator() {
			@Override
			public float getInterpolation(float t) {
				//  Pulse interpolation
				t *= 1.55f;
				float f = t - 1.1f;
				return 1.2f - f * f;
			}
		});
		
		// Inflating here sets rootView, trackContainer and both arrows, which addAction, show and
		// showArrow all read. Rows added before a later setLayout call stay in the old container,
		// so call it before any addAction.
		setLayout( R.layout.quickaction );
		arrowPosition = 4;	// Default to Auto
		animate = true;
		itemCount = 0;
	}
	
	/**
	 * The id is a list index, not MenuItem.getId; a value out of range throws
	 * IndexOutOfBoundsException.
	 */
	public MenuItem getAction( int id ) { return actions.get( id ); }
	
	public void setLayout( int layoutResourceId ) {
		rootView = (ViewGroup) inflater.inflate( layoutResourceId, null );

		trackContainer = (ViewGroup) rootView.findViewById(R.id.tracks);
		arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
		arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
		
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		rootView.setLayoutParams( p );
		setContentView( rootView );
	}
	
	public void setArrowPosition( int arrowPos ) {
		this.arrowPosition = arrowPos;
	}
	
	public void addAction( MenuItem action ) {
		
		this.actions.add( action );
		
		String title = action.getTitle();
		Drawable icon = action.getIcon();
		
		View container = inflater.inflate( R.layout.action_item, null );
		
		ImageView img = (ImageView) container.findViewById( R.id.iv_icon );
		TextView text = (TextView) container.findViewById( R.id.tv_title );
		
		if( icon != null ) {
			img.setImageDrawable( icon );
		} else {
			img.setVisibility( View.GONE );
		}
		
		if( title != null ) {
			text.setText( title );
		} else {
			text.setVisibility( View.GONE );
		}
		
		// Captured per row so the click handler can report the row's position and look its item up
		// through getAction. The actionId comes from the item itself.
		final int index = this.itemCount;
		final int actionId = action.getId();
		
		container.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				if( actionListener != null ) {
					actionListener.onActionSelected( QuickActionPopup.this, index, actionId );
				}
				// A checked item leaves the popup open. An unchecked one marks actionClicked and
				// posts the dismiss, so the current click finishes before the window closes.
				if( getAction(index).isChecked() == false ) {
					actionClicked = true;
					
					// Dismiss the popup after the click has been handled
					v.post( new Runnable() {
						@Override
						public void run() {
							dismiss();
						}
					} );
				}
			}
		});
		
		container.setFocusable(true);
		container.setClickable(true);
		
		// Inserting at itemCount + 1 places each row after the earlier ones and keeps index 0 for
		// the child already at the start of the tracks container. At least one child must be there
		// before the first call, or addView throws for an out-of-range index.
		this.trackContainer.addView(container, this.itemCount + 1);
		
		this.itemCount++;
	}
	
	public void setActionListener(OnActionClickListener lsn ) {
		this.actionListener = lsn;
	}
	
	public void show(View anchor) {
		
		preShow();
		
		int xPos, yPos;
		
		int[] location = new int[2];
		
		this.actionClicked = false;
		
		anchor.getLocationOnScreen(location);
		
		Rect fullAnchorRect = new Rect( location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight() );
		
		// Measures the content before display, so its height can decide whether it fits above the
		// anchor.
		rootView.measure( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		
		int fullContentWidth = rootView.getMeasuredWidth();
		int fullContentHeight = rootView.getMeasuredHeight();
		
		int displayWidth = windowManager.getDefaultDisplay().getWidth();
		
		boolean onTop;
		
		// By default the popup's bottom edge meets the anchor's top. Example: anchor top 300 and
		// content height 200 give yPos 100, above the anchor. A content height of 400 exceeds 300,
		// so yPos becomes the anchor's bottom instead.
		xPos = fullAnchorRect.left;
		yPos = fullAnchorRect.top - fullContentHeight;
		onTop = true;
		// Compares against the anchor's top on screen, the same y used for yPos.
		if( fullContentHeight > fullAnchorRect.top ) {
			yPos = fullAnchorRect.bottom;
			onTop = false;
		}
		
		// Above the anchor the down arrow shows; below it, the up arrow shows.
		showArrow( onTop == true ? R.id.arrow_down : R.id.arrow_up, fullAnchorRect.centerX() );
		
		applyAnimationStyle( displayWidth, fullAnchorRect.centerX(), onTop );
		popupWindow.showAtLocation( anchor, Gravity.NO_GRAVITY, xPos, yPos );
		
		if( this.animate == true ) {
			trackContainer.startAnimation(showAnimation);
		}
	}
	
	/**
	 * In Auto mode the arrow's x (anchor centre minus half the arrow width) is compared with
	 * quarters of the display. With width 1080 the quarter is 270: x ≤ 270 gives Left, 271 to 809
	 * gives Center, and 810 or more gives Right.
	 */
	private void applyAnimationStyle( int displayWidth, int anchorX, boolean onTop ) {
		
		int arrowWidth = arrowUp.getMeasuredWidth();
		anchorX -= arrowWidth / 2;
		
		switch( this.arrowPosition ) {
		case 1:	// Left
			popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
			break;
		case 2:	// Right
			popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
			break;
		case 3:	// Center
			popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
			break;
		case 4:	// Auto
			int arrowPos = displayWidth / 4;
			
			if( anchorX <= arrowPos ) {
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
			} else if( anchorX > arrowPos && anchorX < (arrowPos * 3) ) {
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
			} else {
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
			}
			break;
		}
	}
	
	/**
	 * Only toggles visibility. The hidden arrow is INVISIBLE, not GONE, so it keeps its space in
	 * the layout.
	 */
	private void showArrow( int whichArrow, int requestedX ) {
		
		final View showArrow = ( whichArrow == R.id.arrow_up ) ? arrowUp : arrowDown;
		final View hideArrow = ( whichArrow == R.id.arrow_up ) ? arrowDown : arrowUp;
		
		int arrowWidth = arrowUp.getMeasuredWidth();
		
		showArrow.setVisibility( View.VISIBLE );
		hideArrow.setVisibility( View.INVISIBLE );
	}
	
	public void setDismissListener(OnDismissCallback listener) {
		setOnDismissListener(this);
		dismissListener = listener;
	}
	
	@Override
	public void onDismiss() {
		// Only dismissals that didn't come from an unchecked item's click reach the callback.
		if( this.actionClicked == false ) {
			if( dismissListener != null ) {
				dismissListener.onDismissed();
			}
		}
	}
	
	/**
	 * pos is the row index in add order, and actionId is the item's getId.
	 */
	public interface OnActionClickListener {
		public abstract void onActionSelected( QuickActionPopup source, int pos, int actionId );
	}
	
	public interface OnDismissCallback {
		public abstract void onDismissed();
	}
}
