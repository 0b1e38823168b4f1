/*
 * Shows a list of phone numbers. When one is tapped, it sends that number an SMS whose body is the
 * sms_content text filled with the app download URL, then closes. The constructor only stores the
 * context and numbers; onCreate must set the layout before initComponent finds the views and
 * initData attaches the adapter and the cancel handler. NumAdapter keeps its own copy of the
 * numbers and picks a rounded-group background for each row by its position.
 */
package com.welrozo.im.module.myself.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.dialog.SupportDialog;
import com.welrozo.im.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseNumToSMSDialog extends SupportDialog {
	
	private Context mContext;
	List<String> nums;
	private Button cancelBtn;
	private ListView lv;

	/**
	 * Protected, so callers in this package, such as RecommendDialog, create it directly.
	 */
	protected ChooseNumToSMSDialog(Context context, List<String> nums) {
		super(context);
		this.mContext = context;
		this.nums = nums;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tm_dialog_choose_number);
		initComponent();
		initData();
	}

	private void initComponent() {
		cancelBtn = (Button) findViewById(R.id.tm_dialogChooseNum_btn_cancel);
		lv = (ListView) findViewById(R.id.tm_dialogChooseNum_lv_numbers);
	}

	private void initData() {
		NumAdapter adapter = new NumAdapter(nums, mContext);
		lv.setAdapter(adapter);

		cancelBtn.setOnClickListener((View v)-> {
				dismiss();
		});
	}
	
	private class NumAdapter extends BaseAdapter {
		List<String> lst_data = new ArrayList<String>();
		LayoutInflater inflater = null;
		Context context;
		int color_blue;

		/**
		 * Copies the given numbers into its own list, so a null list gives an empty dialog and
		 * later additions or removals in the caller's list are not seen.
		 */
		public NumAdapter(List<String> lst_data,Context context) {
			if (lst_data!=null) {
				this.lst_data.addAll(lst_data);
			}			
			this.context=context;
			inflater = LayoutInflater.from(context);
			// Fetched once here so each row reuses it instead of looking it up on every bind.
			color_blue =context.getResources().getColor(R.color.common_tv_blue);
		}

		@Override
		public int getCount() {
			return lst_data.size();
		}

		@Override
		public Object getItem(int position) {
			return lst_data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			final String number = lst_data.get(position);
			// Rows are recycled: a new view is inflated only when none is passed in, so every
			// property below is set again on each bind.
			if (view == null) {
				view = inflater.inflate(R.layout.tm_item_choosenum, parent,false);
			}
			View llBg = view.findViewById(R.id.tm_itemchoosenum_ll_bg);
			TextView tvNum = (TextView) view.findViewById(R.id.tm_itemchoosenum_tv_num);
			TextView tvIcon =(TextView) view.findViewById(R.id.tm_itemchoosenum_tv_icon);
			tvNum.setTextColor(color_blue);
			tvIcon.setTextColor(color_blue);
			
			tvNum.setText(number);
			tvIcon.setVisibility(View.VISIBLE);
			tvIcon.setText(getContext().getString(R.string.select_camera_dialog_message_advice));
			
			// Backgrounds follow list size. One number gets the single rounded shape and two get
			// top then bottom. Three or more get top, middle and bottom; for three rows, positions
			// 0, 1 and 2 map to top, middle and bottom.
			if (lst_data.size() == 1) {
				llBg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemone_bg);
			}else if (lst_data.size() == 2) {
				if (position == 0) {
					llBg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemtop_bg);
				}else {
					llBg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itembottom_bg);
				}
			}else if (lst_data.size() > 2) {
				if (position == 0) {
					llBg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemtop_bg);
				} else if(position == lst_data.size() - 1) {
					llBg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itembottom_bg);
				}else {
					llBg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemmiddle_bg);
				}
			}

			// The listener is replaced on each bind so it captures this row's number rather than
			// one left over from a recycled view.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String body = UCSChatApplication.mContext.getResources().getString(
							R.string.sms_content,UCSChatApplication.mContext.getResources().getString(R.string.app_download_url));
					CommonUtil.sendSMS(context, body, number);
					dismiss();
				}
			});
			
			return view;
		}
	}
}
