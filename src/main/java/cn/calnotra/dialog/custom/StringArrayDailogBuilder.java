/*
 * List dialog that shows a string per StringItem and dismisses itself on a tap. init inflates the
 * list layout and wires the click handler. The constructors then attach an ArrayAdapter that reads
 * the shared items list. Callers add items with withItems and refresh with notifyData. A tap fires
 * the item's own listener with its text, then the dialog-wide listener with its position.
 */
package cn.calnotra.dialog.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameto.dialog.R;

import java.util.ArrayList;

public class StringArrayDailogBuilder extends NiftyDialogBuilder {
	
	protected static StringArrayDailogBuilder instance;
	protected ListView mListView;//列表
	
	protected ArrayList<StringItem> items = new ArrayList<StringItem>();
	protected ArrayAdapter mAdapter;
	
	protected TextView messageText;
	protected OnItemListener listener;
	
	public StringArrayDailogBuilder(Context context) {
		super(context, R.style.dialog_untran);
		
		// Create the adapter and attach it to the list.
		mAdapter = new ArrayAdapter();
		// mListView is assigned in init, and it must already be set here.
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	public StringArrayDailogBuilder(Context context, int defStyle) {
		super(context, defStyle);
		mAdapter = new ArrayAdapter();
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	
	public int getItemSize()
	{
		return items.size();
	}
	
	/**
	 * Appends only; call notifyData afterwards if the list is already on screen.
	 */
	public StringArrayDailogBuilder withItems(StringItem stringItem)
	{
		items.add(stringItem);
		return this;
	}
	

	public StringArrayDailogBuilder withItemListener(OnItemListener stringItem)
	{
		this.listener = stringItem;
		return this;
	}
	
	@Override
	protected void init(Context context) {
		super.init(context);
		setCustomView(R.layout.dialog_custom_listview);
		
		mListView = (ListView)findViewById(R.id.base_dialog_listview);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes items directly, because the adapter draws rows straight
				// from this list.
				StringItem item = items.get(position);
				if(item != null && item.listener != null){
					item.listener.onClick(item.text);
				}
				if(listener != null){
					listener.onItemClick(position);
				}
				
				// Every tap closes the dialog, after both listeners have run.
				dismiss();
			}
		});
	}
	
	public void notifyData() {
		mAdapter.notifyDataSetChanged();
	}

	public static class StringItem{
		String text;
		ItemListener listener;
		public StringItem(String text, ItemListener listener) {
			this.text = text;
			this.listener = listener;
		}
	}

	class ArrayAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if(items != null){
				return items.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int arg0) {
			// Always null; rows are read from items by position instead.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			if (convertView == null) {
				// Inflated without a parent, so the row's own root layout params are not applied.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_string_item, null);
			}
			TextView textName = (TextView) convertView.findViewById(R.id.base_dialog_item_text_name);
			View mLine = convertView.findViewById(R.id.base_dialog_item_line);
			
			StringItem item = items.get(position);
			textName.setText(item.text);
			
			// hide the divider below the last item
			if (position >= getCount() - 1) {
				// With three items, position 2 meets 2 >= 3 - 1 and hides its line.
				mLine.setVisibility(View.GONE);
			} else {
				// A recycled row may carry GONE from an earlier last position, so this must be
				// reset.
				mLine.setVisibility(View.VISIBLE);
			}

			return convertView;
		}
	}

	
	/**
	 * Per-item callback that receives the tapped item's text.
	 */
	public static interface ItemListener {
		public void onClick(String paramString);
	}
	
	/**
	 * Dialog-wide callback that receives the tapped row index.
	 */
	public static interface OnItemListener {
		public void onItemClick(int position);
	}
}
