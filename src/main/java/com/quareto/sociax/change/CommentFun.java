/*
 * Opens a comment-input dialog and, when a list is given, scrolls that list so the commented item
 * sits just above the input box. inputComment records the comment button's screen position and
 * wraps the caller's InputCommentListener in a CommentDialogListener. The dialog built by
 * showInputComment calls that listener back: onShow once its position is known, onClickPublish on
 * send, and onDismiss when the outer area is tapped. The dialog also switches between the soft
 * keyboard and a face panel.
 */
package com.quareto.sociax.change;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quareto.sociax.android.R;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.thinksnsbase.activity.widget.ListFaceView;
import com.quareto.sociax.unit.SociaxUIUtils;

public class CommentFun {
	public static final int KEY_COMMENT_SOURCE_COMMENT_LIST = -200162;
	/**
	 * Base class with empty methods, so callers override only the callbacks they need.
	 */
	public static class InputCommentListener{
		/**
		 * 
		 * @param commitText 发送的评论信息
		 */
		public void onCommitComment(String commitText){
			
		}
		/**
		 * @param unfinishedString 未填写的评论信息
		 */
		public void onDismiss(String unfinishedString){
			
		}
	}
	/**
	 * 监听弹出评论框相关的操作，具体示例见inputComment
	 *
	 */
	public interface CommentDialogListener{
		/**
		 * 点击发表时
		 * @param dialog 该评论对话框
		 * @param et_comment 用于填写的文本编辑框
		 * @param btn_send 发送按钮
		 */
		public void onClickPublish(Dialog dialog,EditText et_comment,TextView btn_send);

		/**
		 * 评论框消失时
		 * @param et_comment 填写框
		 */
		public void onDismiss(EditText et_comment);

		/**
		 * 评论框显示时
		 * @param loc 评论框顶部位置
		 */
		public void onShow(int[] loc);
	}
	/**
	 * 弹出输入评论框
	 *
	 * @param activity 上下文
	 * @param listView
	 * @param btn_comment
	 * @param commentString
	 * @param commentHelperString
	 * @param listener
	 */
	public static void inputComment(final Activity activity,final ListView listView, final View btn_comment, 
			String commentString,final String commentHelperString,final InputCommentListener  listener) {
		// Filled only when listView is given; otherwise it stays {0,0} and is not read, because
		// onShow checks listView too.
		final int[] loc = new int[2]; 
		if(listView != null){
			btn_comment.getLocationOnScreen(loc);//获取评论处在屏幕中的位置
		}
		Dialog dialog = showInputComment(activity,commentString,commentHelperString,new CommentDialogListener() {
			
			@Override
			public void onDismiss(EditText et_comment) {
				//取消时传递已经输入的评论内容，缓存
				if (listener != null) {
					listener.onDismiss(et_comment.getText().toString());
				}
			}
			
			@Override
			public void onShow(int[] dialogLoc) {
				if (listView != null) {//移动输入框的位置到合适位置，如在评论处可见
					int h = btn_comment.getHeight();
					// Distance from the button's bottom edge to the input box's top. Example:
					// button at y=900 with height 60 and box top at y=700 gives dis=260, so the
					// list scrolls by 260 px over 1000 ms.
					int dis = loc[1] + h - dialogLoc[1];
					listView.smoothScrollBy(dis, 1000);
				}
				
			}
			
			@Override
			public void onClickPublish(Dialog dialog, EditText et_comment, TextView btn_send) {
				String content = et_comment.getText().toString();
				// Whitespace-only text gets a toast and leaves the dialog open.
				if (content.trim().equals("")) {
					Toast.makeText(activity,Quareto.mContext.getString(R.string.commentfun_void_text1), Toast.LENGTH_SHORT).show();
					return;
				}
				if (listener != null) {
					listener.onCommitComment(content);
				}
				// Dismissing here runs the keyboard toggle in the dismiss listener but not the
				// onDismiss callback, so published text is not handed back as unfinished.
				dialog.dismiss();
			}
		});
		dialog.show();
		
	}

	private static Dialog showInputComment(final Activity activity,
			CharSequence content,CharSequence commentHelperString,final CommentDialogListener listener) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog_input);
		dialog.setContentView(R.layout.view_input_comment);
		final LinearLayout mComment_container = (LinearLayout) dialog
				.findViewById(R.id.input_comment_container);
		final EditText et_comment = (EditText) dialog.findViewById(R.id.et_comment);
		// Caps input at 1000 characters.
		et_comment.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1000) });
		final Button btn_send = (Button) dialog.findViewById(R.id.btn_send_comment);
		// 表情
		final ImageView img_face = (ImageView) dialog.findViewById(R.id.img_face);
		final ListFaceView list_face = (ListFaceView) dialog.findViewById(R.id.face_view);
		list_face.initSmileView(et_comment);
		
		et_comment.setHint(commentHelperString);
		et_comment.setText(content);
		// Puts the cursor after the prefilled text; content must not be null, since its length is
		// read here.
		et_comment.setSelection(content.length());
		// Tapping the outer container closes the dialog and passes the unsent text back through
		// onDismiss.
		dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						
						if(listener != null){
							listener.onDismiss(et_comment);
						}
					}
				});
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {

				((InputMethodManager) activity
						.getSystemService(Activity.INPUT_METHOD_SERVICE))
						.toggleSoftInput(0, 0);
			}
		});
		img_face.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// If the face panel is open, restore the face icon, hide the panel and reopen the
				// keyboard after 200 ms. Otherwise hide the keyboard first and show the panel 200
				// ms later, so the keyboard has closed before the panel takes its place.
				if (list_face.getVisibility() == View.VISIBLE) {
					img_face.setImageResource(R.drawable.face_bar);
					list_face.setVisibility(View.GONE);
					mComment_container.postDelayed(new Runnable() {
						public void run() {
							SociaxUIUtils.showSoftKeyborad(activity, et_comment);
						}
					}, 200);
				} else {
					img_face.setImageResource(R.drawable.key_bar);
					SociaxUIUtils.hideSoftKeyboard(activity, et_comment);
					mComment_container.postDelayed(new Runnable() {
						public void run() {
							list_face.setVisibility(View.VISIBLE);
						}
					}, 200);
				}
			}
		});

		// Tapping the text field goes back to keyboard mode by hiding the face panel.
		et_comment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				img_face.setImageResource(R.drawable.face_bar);
				list_face.setVisibility(View.GONE);
			}
		});

		btn_send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(listener != null){
					listener.onClickPublish(dialog, et_comment, btn_send);
				}
				
			}
		});
		dialog.setCancelable(true);

		// Opens the keyboard 200 ms after the dialog is built.
		mComment_container.postDelayed(new Runnable() {
			public void run() {
				SociaxUIUtils.showSoftKeyborad(activity, et_comment);
			}
		}, 200);
		
		// Runs 300 ms later, after the 200 ms keyboard request, so onShow gets the box's top after
		// the layout has moved; inputComment uses that value for the scroll distance.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(listener != null){
					int[] loc = new int[2]; 
					dialog.findViewById(R.id.input_comment_container).getLocationOnScreen(loc);
					listener.onShow(loc);
				}
				
			}
		}, 300);
		
		return dialog;

	}
}
