/*
 * Lets the user pick which number a conference member is reached on. The list has one heading row
 * plus the member's bound mobile and SimbaID, each added only when nonzero. onCreate sets the
 * layout and then finds views, attaches listeners and fills data, in that order. Tapping a number
 * row posts a ChangeCallNum event with the member's position and that number, and it saves the
 * number first when the dialog was opened for the current user. Every tap then dismisses the
 * dialog, and the row that matches the member's current conference number is drawn in red.
 */
package com.welrozo.im.module.newteleconference.ui.dialog;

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

import com.brameto.base.dialog.SupportDialog;
import com.brameto.base.eventbus.SDEventManager;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.ChangeCallNum;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.voip.event.StartCallVoIpEvent;
import com.welrozo.voip.utils.UCSVoIpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewTmChooseNumDialog extends SupportDialog implements View.OnClickListener {
	private static final String TAG = "NewTmChooseNumDialog";
	private ListView lv;
	private Button cancelBtn;
	private Context mContext;

	private String phoneNum = "";
	private boolean isMe = false;
	private MemberStateBean memberStateBean;
	/**
	 * Position of the member in the caller's list, handed back unchanged in ChangeCallNum.
	 */
	private int DataPosition;
	/**
	 * showSimba picks the heading text; when it is false, a row tap also places a call, and
	 * normalCall then chooses a system call over a VoIP event.
	 */
	private boolean showSimba = true;
	private boolean normalCall = true;

	public NewTmChooseNumDialog(Context context, MemberStateBean memberStateBean, boolean isMeMainAdapter ,int position) {
		super(context);
		this.mContext = context;
		// Read once here; the red highlight compares against this copy, and a null value means no
		// row is highlighted (see isSelect).
		this.phoneNum = memberStateBean.getConfPhoneNum();
		this.isMe = isMeMainAdapter;
		this.DataPosition = position;
		this.memberStateBean = memberStateBean;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tm_dialog_choose_number);
		initComponent();
		initEvent();
		initData();
	}

	private void initComponent() {
		cancelBtn = (Button) findViewById(R.id.tm_dialogChooseNum_btn_cancel);
		lv = (ListView) findViewById(R.id.tm_dialogChooseNum_lv_numbers);
	}
	
	/**
	 * Null-safe comparison: a null phoneNum gives false rather than an exception.
	 */
	private boolean isSelect(String phoneNum, String number){
		if (phoneNum != null && phoneNum.equals(number)){
			return true;
		}
		return false;
	}
	private void initData() {
		List<NumBean> list = new ArrayList<NewTmChooseNumDialog.NumBean>();
		// The first row is a description row (isDes true), not a number; it is grey, has no icon
		// and posts no ChangeCallNum when tapped.
		if (showSimba){
			list.add(new NumBean(mContext.getString(R.string.current_meeting_way), true, true, false));
		} else {
			list.add(new NumBean(mContext.getString(R.string.please_select_call_way), true, true, false));
		}
		// Zero means the number is absent, so no row is added. For example, with bindMobile 0 and
		// a nonzero SimbaID the list holds two rows, the heading and the SimbaID.
		if (memberStateBean.getBindMobile() != 0){
			list.add(new NumBean("" + memberStateBean.getBindMobile(), false, false,isSelect(phoneNum,""+memberStateBean.getBindMobile())));
		}
		if (memberStateBean.getSimbaID() != 0){
			// The SimbaID row is flagged isSimbaNum so its icon reads net_client, while the bound
			// mobile row reads phone_num.
			list.add(new NumBean("" + memberStateBean.getSimbaID(), true, false,isSelect(phoneNum,""+memberStateBean.getSimbaID())));
		}
		lv.setAdapter(new NumAdapter(list,mContext));
	}
	private void initEvent() {
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tm_dialogChooseNum_btn_cancel) {
			dismiss();
		}
	}

	private class NumAdapter extends BaseAdapter {
		/**
		 * The rows are copied into the adapter's own list; a null list gives an empty adapter.
		 */
		List<NumBean> lst_data = new ArrayList<NewTmChooseNumDialog.NumBean>();
		LayoutInflater inflater = null;
		Context context;
		int color_gray;
		int color_blue;
		public NumAdapter(List<NumBean> lst_data, Context context) {
			if (lst_data != null) {
				this.lst_data.addAll(lst_data);
			}
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			color_gray = context.getResources().getColor(R.color.tm_wordcolor_gray_mainadapter_unstart);
			color_blue = context.getResources().getColor(R.color.common_tv_blue);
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
		public View getView(int position, View convertView, ViewGroup parent) {
			final NumBean bean = lst_data.get(position);
			// Rows are reused through convertView, so each branch below sets the visibility and
			// colours it relies on instead of assuming a fresh view.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tm_item_choosenum, parent, false);
			}
			View ll_bg = convertView.findViewById(R.id.tm_itemchoosenum_ll_bg);
			TextView mTv_num = (TextView) convertView.findViewById(R.id.tm_itemchoosenum_tv_num);
			TextView mTv_icon = (TextView) convertView.findViewById(R.id.tm_itemchoosenum_tv_icon);
			if (bean.isDes) {
				mTv_num.setTextColor(color_gray);
				mTv_icon.setVisibility(View.GONE);
				mTv_num.setText(bean.num);
				mTv_num.setTextSize(13);
			} else {
				mTv_icon.setVisibility(View.VISIBLE);
				mTv_num.setText(bean.num);
				mTv_num.setTextColor(color_blue);
				mTv_icon.setTextColor(color_blue);
				if (bean.isSimbaNum) {
					mTv_icon.setText(R.string.net_client);
				} else {
					mTv_icon.setText(R.string.phone_num);
				}
			}
			// Applied after the branch so that red overrides the grey or blue set above.
			if (bean.isSelect){
				mTv_num.setTextColor(context.getResources().getColor(R.color.red));
				mTv_icon.setTextColor(context.getResources().getColor(R.color.red));
			}
			
			// The background depends on the row's place: a lone row gets the single shape, the
			// first row gets top, the last gets bottom and others get middle. For example, with
			// three rows, position 0 is top, 1 is middle and 2 is bottom.
			if (lst_data.size() == 1) {
				ll_bg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemone_bg);
			} else if (lst_data.size() == 2) {
				if (position == 0) {
					ll_bg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemtop_bg);
				} else {
					ll_bg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itembottom_bg);
				}
			} else if (lst_data.size() > 2) {
				if (position == 0) {
					ll_bg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemtop_bg);
				} else if (position == lst_data.size() -1) {
					ll_bg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itembottom_bg);
				} else {
					ll_bg.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemmiddle_bg);
				}
			}
			// The listener is replaced on every bind, so a reused row always acts on its current
			// bean.
			convertView.setOnClickListener((View view) ->{

				if (!bean.isDes) {
					if (isMe){
						// Saved under the current user's uid as a string, and only when the dialog
						// is for the user's own entry.
						SharePrefs.setTmAttendNumber(UCSChat.getUid()+"", bean.num);
					}
					EventBus.getDefault().post(new ChangeCallNum(DataPosition, bean.num));
				}
				if (!showSimba){
					if (normalCall){
						UCSVoIpUtils.startSystemCall(bean.num, mContext);
					} else {
						// The number is trimmed for the VoIP event but passed untrimmed to the
						// system call.
						SDEventManager.post(new StartCallVoIpEvent(bean.num.trim(), "", "", false));
					}
				}
				dismiss();
			});
			return convertView;
		}
		
	}

	/**
	 * One list row: num is the shown text, isDes marks the heading, isSimbaNum picks the icon
	 * label and isSelect turns on the red highlight.
	 */
	private class NumBean {
		String num = "";
		boolean isSimbaNum = false;
		boolean isDes = false;
		boolean isSelect = false;
		NumBean(String number, boolean isSimbaNum, boolean isDescription,boolean isSelect) {
			num = number;
			this.isSimbaNum = isSimbaNum;
			this.isDes = isDescription;
			this.isSelect = isSelect;
		}
	}

}
