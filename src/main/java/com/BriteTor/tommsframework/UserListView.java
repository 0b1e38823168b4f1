/*
 * Drives a right-side user list panel inside an activity. open slides the content layer aside
 * while the panel slides in, fills a ListView from the user map (putting the own user first when
 * presenter), and wires the panel's buttons to the caller's listener; close slides both back and
 * drops the list. addUser and removeUser touch the adapter only while the panel is open.
 * updateHeaderCounts refreshes the rows, the moderator and presenter names, and the enabled state
 * of the two role buttons. requestRole sends a moderator (1) or presenter (2) request, either at
 * once or after a confirmation dialog. Most methods touching opened or the adapter synchronize on
 * this object.
 */
package com.BriteTor.tommsframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class UserListView {
	
	private LinearLayout titleLayout = null;
	/**
	 * Guards open and close, so a second open or close in a row returns without touching any
	 * views.
	 */
	private boolean opened = false;
	private UserListAdapter adapter = null;
	private ArrayList<User2> users = null;
	private Activity activity = null;
	private View.OnClickListener clickListener = null;
	/**
	 * Width recorded by open; close restores the layer to this width.
	 */
	private int contentWidth;
	FrameLayout rightMenuLayout;
	
	public UserListView( Activity context, View.OnClickListener clickListener ) {
		this.activity = context;
		this.clickListener = clickListener;
	}
	
	public synchronized boolean isOpened() {
		return opened;
	}
	
	public synchronized void setOpened( boolean opened ) {
		this.opened = opened;
	}
	
	/**
	 * Builds a fresh list on every call. The values are copied while holding the user map's own
	 * lock, so concurrent map changes can't break the copy. The adapter wraps this same list, so
	 * later adapter add and remove calls change it too.
	 */
	private synchronized void rebuildUserList() {
		
		users = new ArrayList<User2>();
		if( AppManager.getInstance().isPresenter( 0L ) ){
	        users.add( AppManager.getInstance().sessionInfo.myUser );
	    }
		synchronized( AppManager.getInstance().userMap ) {
			users.addAll( AppManager.getInstance().userMap.values() );
		}
		adapter = new UserListAdapter( activity, R.layout.main_user_list_item, users );
		ListView listView = (ListView) activity.findViewById( R.id.main_userlist );
		listView.setAdapter( adapter );
	}
	
	/**
	 * The whole body runs under this object's lock, and returns at once if the panel is already
	 * open. The right margin is 45% of the content width, e.g. 1000 gives 450, matching the -0.45
	 * and 0.45 slide fractions used below.
	 */
	public void open(final int contentWidth, final boolean animate, final int layerId) {
		
		synchronized( this ) {
			if( opened == true ) return;
			opened = true;
			this.contentWidth = contentWidth;
			final int marginRight = (int) (this.contentWidth * 0.45);
			
			final FrameLayout layer = (FrameLayout) activity.findViewById( layerId );
			rightMenuLayout = (FrameLayout) activity.findViewById(R.id.right_menu_user_list_layout);
			rightMenuLayout.setVisibility(View.VISIBLE);

			String appName = "";
			if( appName.equalsIgnoreCase("uibot")) {
				activity.findViewById( R.id.main_userlist_change_to_doc ).setVisibility(View.GONE);
				activity.findViewById( R.id.main_userlist_title_space ).setVisibility(View.VISIBLE);
				
				LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				btnLp.setMargins(14, 0, 0, 0);

				TextView titleView = (TextView) activity.findViewById( R.id.main_userlist_title );
				titleView.setLayoutParams( btnLp );
				

				android.widget.ImageButton closeBtn = (android.widget.ImageButton) activity.findViewById( R.id.btnUserListClose );

				btnLp.setMargins( 0, 0, 14, 0);
				closeBtn.setLayoutParams( btnLp );


			}


			// With animate true the layer is hidden at once and no slide runs; otherwise both
			// views slide over 300 ms.
			if( animate == true ) {
				layer.setVisibility( View.GONE );
			} else {
				// The layer is pinned to contentWidth first, so the relative fractions of the
				// slide resolve against that width.
				final FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layer.getLayoutParams();

				frameParams.width = this.contentWidth;
				layer.setLayoutParams( frameParams );

				Animation panRightAnim = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -0.45f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0 );
				panRightAnim.setDuration(300);
				panRightAnim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					// Applies the right margin and right gravity when the slide ends. The layer
					// then keeps its shifted place after clearAnimation removes the transform.
					@Override
					public void onAnimationEnd(Animation animation) {
						if( animate == false ) {
							frameParams.rightMargin = marginRight;
							frameParams.gravity = Gravity.RIGHT;
							layer.setLayoutParams( frameParams );
							layer.requestLayout();
						} else {
							layer.setVisibility(View.GONE);
						}
						layer.clearAnimation();
					}
				});

				// The panel enters from 45% of its own width to the right and ends at its laid-out
				// position.
				Animation panRightAnim2 = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_SELF, 0.45f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0 );
				panRightAnim2.setDuration(300);
				panRightAnim2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						rightMenuLayout.clearAnimation();
					}
				});
				rightMenuLayout.startAnimation(panRightAnim2);
				layer.startAnimation( panRightAnim );
			}
			((Button) activity.findViewById( R.id.main_userlist_btn_moderator )).setOnClickListener( this.clickListener );
			((Button) activity.findViewById( R.id.main_userlist_btn_share)).setOnClickListener( this.clickListener );


			((TextView) activity.findViewById( R.id.main_userlist_change_to_doc )).setOnClickListener(this.clickListener);
			((ImageButton) activity.findViewById( R.id.btnUserListClose)).setOnClickListener(this.clickListener);
			
			// Rebuild must come first, because updateHeaderCounts refreshes the adapter created
			// here. All four buttons share the caller's single listener, which has to tell them
			// apart by view id.
			rebuildUserList();
			updateHeaderCounts();
		}
	}
	
	/**
	 * Always works on the content_view_layer view, not the layerId passed to open. It restores the
	 * width, zeroes both margins, slides the layer back from -45%, and slides the panel out by 45%
	 * before hiding it.
	 */
	public synchronized void close() {
		if( opened == false ) {
			return;
		}
		opened = false;
	
		final FrameLayout layer = (FrameLayout) activity.findViewById( R.id.content_view_layer );
		
		final FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layer.getLayoutParams();
		frameParams.width = this.contentWidth;
		layer.setLayoutParams( frameParams );
		frameParams.rightMargin = 0;
		frameParams.leftMargin = 0;
		layer.setLayoutParams( frameParams );
		layer.requestLayout();

		Animation panRightAnim = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_SELF, -0.45f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0 );
		panRightAnim.setDuration(300);
		panRightAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				layer.clearAnimation();
			}
		});

		final FrameLayout layout2 = (FrameLayout) activity.findViewById(R.id.right_menu_user_list_layout);

		Animation panRightAnim2 = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.45f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0 );
		panRightAnim2.setDuration(300);
		panRightAnim2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The panel is hidden only once its exit slide has finished, so it stays visible
				// while it moves.
				layout2.clearAnimation();
				layout2.setVisibility(View.GONE);
			}
		});
		layer.startAnimation( panRightAnim );
		layout2.startAnimation(panRightAnim2);

		// With these cleared, refreshAdapter, addUser and removeUser do nothing until the next
		// open rebuilds them.
		adapter = null;
		users = null;
	}
	
	public synchronized void refreshAdapter() {
		if( adapter == null ) {
			return;
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Not synchronized itself, but the refreshAdapter call takes this object's lock. Each name
	 * view is null-checked, so missing panel views are skipped.
	 */
	public void updateHeaderCounts() {
		
		refreshAdapter();
		
		TextView tmp = null;
		
		if( (tmp = (TextView) activity.findViewById( R.id.main_userlist_tv_moderator )) != null ) {
			tmp.setText(AppManager.getInstance().getUserName( AppManager.getInstance().getModeratorCode() ));
		}
		if( (tmp = (TextView) activity.findViewById( R.id.main_userlist_tv_share )) != null ) {
			tmp.setText(AppManager.getInstance().getUserName( AppManager.getInstance().getPresenterCode() ));
		}
		
		updateButtons();
	}

	/**
	 * The toast appears whether or not the panel is open; the list changes only while it is open
	 * and has an adapter.
	 */
	public synchronized void addUser( User2 user ) {
	    // 내가 아닌 사용자가 추가될 때만 알림을 표시한다.
	    if(user.getUserCode() != AppManager.getInstance().getMyUserCode()){
			String userName = AppManager.getInstance().getString( R.string.ids_app_0301, new Object[]{ user.getDisplayName() } );
			Toast.makeText( activity, userName, Toast.LENGTH_SHORT).show();
		}
		if( isOpened() == false ) {
			return;
		}
		if( adapter == null ) {
			return;
		}
		adapter.add( user );
		updateHeaderCounts();
	}
	
	/**
	 * ArrayAdapter.remove drops the first element equal to user. If none matches, the list stays
	 * the same and only the header refresh runs.
	 */
	public synchronized void removeUser( User2 user ) {
		if( isOpened() == false ) {
			return;
		}
		if( adapter == null ) {
			return;
		}
		adapter.remove( user );
		updateHeaderCounts();
	}
	
	/**
	 * Role 1 is moderator and role 2 is presenter, matching the checks below. A user who already
	 * holds the requested role returns without sending.
	 */
	public void requestRole( byte roleType ) {

		if( roleType == 1 ) {
			if( AppManager.getInstance().isModerator( 0L ) == true ) return;
			// With the moderator case already returned, only a current presenter gets past this
			// check.
			if( AppManager.getInstance().isPresenter( 0L ) == false && AppManager.getInstance().isModerator( 0L ) == false  )
				return;
			
			// With free authority or an own request, the request goes out at once. Otherwise a
			// dialog is shown, and confirming calls sendAuthorityRequest with the supremacy code.
			if( AppManager.getInstance().isFreeAuthority() || AppManager.getInstance().isMyAuthority() ) {
				AppManager.getInstance().sendAuthorityRequest( AppManager.getInstance().getMyUserCode(), roleType );
			} else {
				if( AppManager.getInstance().sessionInfo.roleRequestEnabled == false || AppManager.getInstance().getSupremacyCode() == 0 ) {
					return;
				}
				
				String messageText = AppManager.getInstance().getString( R.string.ids_app_0304, new Object[]{ AppManager.getInstance().getUserName( AppManager.getInstance().getSupremacyCode() ) } ); 
				
				new AlertDialog.Builder( activity )
				.setMessage( messageText )
				.setPositiveButton( AppManager.getInstance().getString( R.string.ids_app_ok ), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppManager.getInstance().sendAuthorityRequest( AppManager.getInstance().getSupremacyCode(), (byte) 1 );
					}
				} )
				.setNegativeButton( AppManager.getInstance().getString( R.string.ids_app_cancel ), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						} )
						.show();
			}
		} else if( roleType == 2 ) {
			if( AppManager.getInstance().isPresenter( 0L ) == true ) return;
			// Only a current moderator gets past the two checks above, and the isModerator term in
			// the next test then sends the request at once.
			if( AppManager.getInstance().isPresenter( 0L ) == false && AppManager.getInstance().isModerator( 0L ) == false  )
				return;
			
			if( AppManager.getInstance().isFreeAuthority() || AppManager.getInstance().isMyAuthority() || AppManager.getInstance().isModerator( 0L ) ) {
				AppManager.getInstance().sendAuthorityRequest( AppManager.getInstance().getMyUserCode(), roleType );
			} else {
				// The dialog path needs role requests enabled and a nonzero supremacy code.
				// Confirming sends the request with the supremacy code rather than the own user
				// code.
				if( AppManager.getInstance().sessionInfo.roleRequestEnabled == false || AppManager.getInstance().getSupremacyCode() == 0 ) {
					return;
				}
				
				String messageText = AppManager.getInstance().getString( R.string.ids_app_0314, new Object[]{ AppManager.getInstance().getUserName( AppManager.getInstance().getSupremacyCode() ) } ); 
				
				new AlertDialog.Builder( activity )
				.setMessage( messageText )
				.setPositiveButton( AppManager.getInstance().getString( R.string.ids_app_ok ), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppManager.getInstance().sendAuthorityRequest( AppManager.getInstance().getSupremacyCode(), (byte) 2 );
					}
				} )
				.setNegativeButton( AppManager.getInstance().getString( R.string.ids_app_cancel ), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						} )
						.show();
			}
		}
	}
	
	/**
	 * Enabled buttons get the blue text colour and disabled ones gray. If the button isn't in the
	 * current layout, the call does nothing.
	 */
	private void setShareButtonEnabled( boolean flag ) {
		
		Button tmpButton = ( Button ) activity.findViewById(R.id.main_userlist_btn_share);
		
		if( tmpButton == null ) {
			return;
		}
		
		tmpButton.setEnabled( flag );
		
		if( flag ) {
			tmpButton.setTextColor( AppManager.getInstance().getResources().getColor(R.color.font_blue_bar_color) );
		} else {
			tmpButton.setTextColor( AppManager.getInstance().getResources().getColor(R.color.font_gray_bar_color) );
		}
	}
	
	private void setModeratorButtonEnabled( boolean flag ) {
		
		Button tmpButton = ( Button ) activity.findViewById(R.id.main_userlist_btn_moderator);
		
		if( tmpButton == null ) {
			return;
		}
		
		tmpButton.setEnabled( flag );
		
		if( flag ) {
			tmpButton.setTextColor( AppManager.getInstance().getResources().getColor(R.color.font_blue_bar_color) );
		} else {
			tmpButton.setTextColor( AppManager.getInstance().getResources().getColor(R.color.font_gray_bar_color) );
		}
	}
	
	//롤권리요청 버튼 활성화 상태 결정
	public void updateButtons() {
		
		// A hidden user, or an own user code of 0, gets both buttons disabled before any other
		// rule is checked.
		boolean isPresentFree = AppManager.getInstance().isFreeAuthority();
		if( AppManager.getInstance().isHiddenUser( 0L ) == true || AppManager.getInstance().getMyUserCode() == 0 ) {
			setModeratorButtonEnabled( false );
			setShareButtonEnabled( false );
			return;
		}
		
		// The moderator button is off for the current moderator and on under free or own
		// authority. Otherwise it is on only when role requests are enabled and the moderator code
		// is nonzero.
		if( AppManager.getInstance().isModerator( 0L ) == true ) {
			
			setModeratorButtonEnabled( false );
			
		} else if( isPresentFree == true
				|| AppManager.getInstance().isMyAuthority() == true ) {
			
			setModeratorButtonEnabled( true );
			
		} else {
			if( AppManager.getInstance().sessionInfo.roleRequestEnabled == false || AppManager.getInstance().getModeratorCode() == 0 ) {
				setModeratorButtonEnabled( false );
			} else {
				setModeratorButtonEnabled( true );
			}
		}
		
		// The share button follows the same pattern for the presenter, but its last case tests the
		// supremacy code instead of the moderator code.
		if( AppManager.getInstance().isPresenter( 0L ) == true ) {
			
			setShareButtonEnabled( false );
			
		} else if( isPresentFree == true 
				|| AppManager.getInstance().isMyAuthority() == true ) {
			
			setShareButtonEnabled( true );
			
		} else {
			if( AppManager.getInstance().sessionInfo.roleRequestEnabled == false || AppManager.getInstance().getSupremacyCode() == 0 ) {
				setShareButtonEnabled( false );
			} else {
				setShareButtonEnabled( true );
			}
		}
		
	}
	
	/**
	 * items is the same list handed to ArrayAdapter, so add and remove through the adapter are
	 * seen by getView.
	 */
	private class UserListAdapter extends ArrayAdapter<User2> {
		
		private ArrayList<User2> items;
		private int resourceId = 0;
		
		public UserListAdapter( Context context, int textViewResourceId, ArrayList<User2> objects ) {
			super( context, textViewResourceId, objects);
			items = objects;
			resourceId = textViewResourceId;
		}
		
		/**
		 * Reuses convertView when given and inflates the row layout otherwise. A null entry comes
		 * back as the row unchanged.
		 */
		@Override
		public View getView( int position, View convertView, ViewGroup parent ) {
			
			View v = convertView;
			
			if( v == null ) {
				LayoutInflater vi = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                v = vi.inflate( resourceId, null );
                if( v == null ) {
                	return null;
                }
            }
			
			User2 u = items.get( position );
			
			if( u == null ) {
				return v;
			}
			
			ImageView img = null;
			TextView tv = null;
			
			img = (ImageView) v.findViewById( R.id.main_user_list_item_permition );
			// The role icon is chosen in priority order: moderator, presenter, app type 1 or 2,
			// app type 3, and otherwise the plain user icon. A user who is both moderator and
			// presenter shows the moderator icon.
			if( u.getUserCode() == AppManager.getInstance().getModeratorCode() ) {
				img.setImageResource( R.drawable.userlist_item1_host );
			} else if( u.getUserCode() == AppManager.getInstance().getPresenterCode() ) {	// 프레젠터 권한 유무
				img.setImageResource( R.drawable.userlist_item1_present );
			} else if( u.getAppType() == 1 || u.getAppType() == 2 ) {
				img.setImageResource( R.drawable.userlist_item1_mobile );
			} else if( u.getAppType() == 3 ) {
				img.setImageResource( R.drawable.userlist_item1_external );
			} else {
				img.setImageResource( R.drawable.userlist_item1_user );
			}
			
			tv = (TextView) v.findViewById( R.id.main_user_list_item_name );
			if( tv != null ) {
				tv.setText( u.getDisplayName() );
			}
			
			// Both icons key on isMuted. True gives the normal video icon and lets the mic icon
			// depend on speaker and mode state; false gives the disabled video icon and the none
			// mic icon.
			img = (ImageView) v.findViewById( R.id.main_user_list_item_video );
			if( u.isMuted() == true ) {
				img.setImageResource( R.drawable.userlist_item3_normal );
			} else {
				img.setImageResource( R.drawable.userlist_item3_disable );
			}
			
			img = (ImageView) v.findViewById( R.id.main_user_list_item_mic );
			
			if( u.isMuted() == true ) {
				
				if( AppManager.getInstance().isSpeaker( u.getUserCode() ) == true ) {	// Active
					img.setImageResource( R.drawable.userlist_item4_normal );
				} else {
					if( u.isModeActive() == true ) {	// Mute
						img.setImageResource( R.drawable.userlist_item4_mute );
					} else {	// Active
						img.setImageResource( R.drawable.userlist_item4_normal );
					}
				}
				
			} else {
				img.setImageResource( R.drawable.userlist_item4_none );
			}
			
			return v;
		}
		
	}
}
