/*
 * Manages a chat panel inside a host activity. show and hide slide the panel in and out, a list
 * adapter draws each message as one colored line, and the return button sends the typed text. The
 * messages list is shared: entries added before show go straight into it, and the adapter created
 * on first show wraps that same list, so they appear then. While the panel is hidden, each new
 * message is also passed to AppManager.
 */
package com.BriteTor.tommsframework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChatView implements OnClickListener {
	
	/**
	 * Draws each message as one TextView line of timestamp, bracketed sender and text, inflating a
	 * main_chat_item row only when no recycled view is supplied.
	 */
	private class ChatAdapter2 extends ArrayAdapter<ChatMessage2> {
		private ArrayList<ChatMessage2> items;
		private int itemLayout = 0;
	    public ChatAdapter2(Context context, int itemLayout, ArrayList<ChatMessage2> items) {
	        super(context, itemLayout, items);
	        this.items = items;
	        this.itemLayout = itemLayout;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View v = convertView;
	        if (v == null) {
	            LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // Passing a null parent leaves attaching the row to the ListView.
	            v = vi.inflate(itemLayout, null);
	            if (v == null) {
	                return v;
	         }
	        }
	        
	        ChatMessage2 o = items.get(position);
	        // A null entry returns the row without setting its text.
	        if (o == null) {
	            return v;
	        }

	        TextView item_text = (TextView) v.findViewById(R.id.main_chat_item_text);
	        
	        if (item_text != null) {
	              // With the default empty timestamp, the gray span covers the bracketed sender:
	              // for sender "Bob" the string starts "[Bob] ", and the range 0 to 3+3 colors
	              // those six characters.
	              SpannableStringBuilder ssb = new SpannableStringBuilder(o.timestamp + "[" + o.sender + "] " + o.text);

	              // highlight the sender part
	              ssb.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, o.sender.length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	              item_text.setText(ssb);
	        }
	        
	        return v;
	    }
	}
	

	private LinearLayout mainFrame = null;
	/**
	 * Read and written under this object's monitor; show and hide use it to ignore repeated calls.
	 */
	private boolean visible = false;
	private ChatAdapter2 adapter = null;
	/**
	 * Backing list of the adapter once it exists, so adapter.add also appends here.
	 */
	private ArrayList<ChatMessage2> messages = new ArrayList<ChatMessage2>();
	private ListView listView = null;
	private Activity activity = null;
	
	public ChatView(Activity activity) {
		this.activity = activity;
	}
		
	/**
	 * Handles the two buttons that show registers: return sends the typed text, and close hides
	 * the panel.
	 */
	@Override
	public void onClick(View v) {
		DebugLog.debug("Main", "MainChat::onClick() id : " + v.getId());
		if (v.getId() == R.id.btn_chat_return) {
			sendMessage();
		}
		else if (v.getId() == R.id.btn_chat_close) {
			hide();
		}
	}	

	public synchronized boolean isShown() {
		return visible;
	}
	
	public void toggle() {
		if (isShown()) hide();
		else show();
	}
	
	public synchronized void show() {
		if (visible) return;
		visible = true;
		// Looked up on first use and cached; hide does the same, so either may run first.
		if (mainFrame == null) mainFrame = (LinearLayout)activity.findViewById(R.id.main_chat_mainframe);
		final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.translate_left_right_in);
		anim.setAnimationListener(new AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				mainFrame.clearAnimation();
			}
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationStart(Animation animation) { }
		});
		// The frame is made visible before animating so the slide-in is drawn.
		mainFrame.setVisibility(View.VISIBLE);
		mainFrame.startAnimation(anim);

		((ImageButton)activity.findViewById(R.id.btn_chat_return)).setOnClickListener(this);
		((ImageButton)activity.findViewById(R.id.btn_chat_close)).setOnClickListener(this);

		// Built once over messages, so anything added while hidden is already in the list.
		if (adapter == null) adapter = new ChatAdapter2(activity, R.layout.main_chat_item, messages);
		if (listView == null) listView = (ListView)activity.findViewById(R.id.main_chat);
		listView.setAdapter(adapter);
		// Selecting the position after the last entry scrolls the list to the newest message.
		listView.setSelection(messages.size());
	}

	public synchronized void hide() {
		if (!visible) return;
		visible = false;
		if (mainFrame == null) mainFrame = (LinearLayout)activity.findViewById(R.id.main_chat_mainframe);
		final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.translate_right_left_out);
		anim.setAnimationListener(new AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				mainFrame.clearAnimation();
				// The frame is set to GONE only after the animation ends, so the slide-out stays
				// visible.
				mainFrame.setVisibility(View.GONE);
			}
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationStart(Animation animation) { }
		});
		mainFrame.startAnimation(anim);

	}
	
	public void addMessage(String sender, String content) {
		ChatMessage2 m = new ChatMessage2();
		m.sender = sender;
		m.text = content;
		addMessage(m);		
	}
	
	/**
	 * Null is ignored. Once an adapter exists, the entry is added through it so the list view
	 * refreshes; before that it only goes into the shared list.
	 */
	public void addMessage(ChatMessage2 m) {
		if (m == null) return;
		if (adapter != null) {
			adapter.add(m);
			if (listView != null) listView.setSelection(messages.size());
		}
		else {
			messages.add(m);
		}
		// While hidden, the message is also forwarded to AppManager as "sender : text".
		if (!isShown()) AppManager.getInstance().postMessage(19, m.sender + " : " + m.text);
	}
	
	private void sendMessage() {
		EditText mEdit = (EditText)activity.findViewById(R.id.edit_chat_input);
        String msg = mEdit.getText().toString();
        // Empty input does nothing and leaves the field as is.
        if (msg.length() < 1) return;
        // Longer input keeps only its first 3524 characters.
        if (msg.length() > 3524) msg = msg.substring(0,  3524);
        // The command "/stat/", in any letter case, toggles audio-only mode and is neither shown
        // nor sent, and the field keeps its text.
        if (msg.compareToIgnoreCase("/stat/") == 0) {
        	AppManager.getInstance().toggleAudioOnly();
        		
        }
        else {
	        // Ordinary text is shown locally under this user's display name, the field is cleared,
	        // then the text is sent.
	        ChatMessage2 m = new ChatMessage2();
			m.sender = AppManager.getInstance().getMyDisplayName();
			m.text = msg;
			addMessage(m);
	        mEdit.setText("");
	        AppManager.getInstance().sendUserChat(msg, 0L);
        }
	}
	
	/**
	 * Enables or disables the input field and the return button together; the close button is not
	 * changed.
	 */
	public void setInputEnabled(boolean enabled) {
		((EditText)activity.findViewById(R.id.edit_chat_input)).setEnabled(enabled);
		((ImageButton)activity.findViewById(R.id.btn_chat_return)).setEnabled(enabled);
	}
	
	/**
	 * True sets both main_chat_empty layouts to GONE, and false sets them to VISIBLE.
	 */
	public void setEmptyVisibility(boolean visible) {
		if (visible) {
			((LinearLayout)activity.findViewById(R.id.main_chat_emptyTop)).setVisibility(View.GONE);
			((LinearLayout)activity.findViewById(R.id.main_chat_emptyBottom)).setVisibility(View.GONE);
		}
		else {
			((LinearLayout)activity.findViewById(R.id.main_chat_emptyTop)).setVisibility(View.VISIBLE);
			((LinearLayout)activity.findViewById(R.id.main_chat_emptyBottom)).setVisibility(View.VISIBLE);
		}
	}
}
