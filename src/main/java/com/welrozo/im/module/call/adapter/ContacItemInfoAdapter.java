/*
 * Lists labelled contact details, such as phones, email, organisation and duty, where each row is
 * a ContactItemInfo with a type, a title and a content string. The adapter works directly on the
 * list the caller passes in, so additions through addItem or addAllItem change the caller's list
 * as well. getView hands row building to ViewBuild, using the self-profile row when isMySelf is
 * set and otherwise the contact row with the islocal flag. The two holder classes give ViewBuild
 * typed access to each row's views.
 */
package com.welrozo.im.module.call.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrozo.im.module.call.widget.ViewBuild;

import java.util.List;

public class ContacItemInfoAdapter extends BaseAdapter {

	private Context context;
	private List<ContactItemInfo> contactItemInfo = null;
	private boolean isMySelf = false;

	boolean islocal = true;  //判断是否是本地通讯录

	/**
	 * The list is kept by reference, not copied, and must be non-null because getCount reads its
	 * size directly.
	 */
	public ContacItemInfoAdapter(Context context, List<ContactItemInfo> contactItemInfo,boolean local,boolean isMySelf) {
		this.context = context;
		this.contactItemInfo = contactItemInfo;
		islocal = local;
		this.isMySelf = isMySelf;
	}

	/** 如果列表中不存在此内容,就添加进去 */
	public void addItem(ContactItemInfo item) {
		// contains uses ContactItemInfo.equals, so a landline number that differs only by dashes
		// counts as already present.
		if (!contactItemInfo.contains(item)) {
			contactItemInfo.add(item);
		}
	}

	/** 添加多个联系方式 **/
	public void addAllItem(List<ContactItemInfo> info) {
		// Unlike addItem, adds every element without a duplicate check.
		contactItemInfo.addAll(info);
	}

	/**判断手机号是不是已经加在进去了*/
	public boolean havePhone(String phone) {
		// Uses substring matching over every item: "138" matches content "13800001111".
		boolean have = false;
		for (ContactItemInfo info : contactItemInfo) {
			if (info.getContent().contains(phone)) {
				have = true;
			}
		}
		return have;
	}

	@Override
	public int getCount() {
		return contactItemInfo.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an out-of-range position instead of throwing.
		if (contactItemInfo != null && contactItemInfo.size() > position) {
			return contactItemInfo.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemInfo contactItemInfoLocal = contactItemInfo.get(position);
		// The flag fixed at construction picks the row builder for every row.
		if(isMySelf){
			return ViewBuild.buildItem_myUnitInfoView(convertView, contactItemInfoLocal, context);
		}else{
			return ViewBuild.buildItem_ContactItemInfoView(convertView, contactItemInfoLocal, context,islocal);
		}
	}

	// 联系人信息
	public static class ContactItemInfo {
		public static final int TYPE_EXT_UNIT = 2; // 分机
		public static final int TYPE_EMAIL_UNIT = 3;
		public static final int TYPE_UNITNAME_UNIT = 4; // 组织
		public static final int TYPE_DUTY_UNIT = 5; // 职务
		public static final int TYPE_MOBILE_PERSON = 6; // 手机
		public static final int TYPE_PHONE_PERSON = 7; // 座机
		public static final int TYPE_ADDRESS_PERSON = 8;
		public static final int TYPE_FAX = 9;
		public static final int TYPE_SIMBAID = 10;
		public static final int TYPE_ENTER_MOBILE = 11;
		public static final int TYPE_OFFICE_PHONE = 12; // 办公电话

		/**
		 * 0 matches no type constant, so a new item has no type until setType is called.
		 */
		private int type = 0;
		private String title = "";
		private String content = "";
		private long simbaid;
		public boolean isDepartName = false;

		public void setSimbaid(long simbaid) {
			this.simbaid = simbaid;
		}

		public long getSimbaid() {
			return simbaid;
		}

		public int getType() {
			return type;
		}

		/**
		 * Also sets the title for most types; types with no case, such as TYPE_MOBILE_PERSON, keep
		 * their current title. Call setType before setTitle when a custom title is wanted, since
		 * setType overwrites it.
		 */
		public void setType(int type) {
			this.type = type;
			switch (type) {
			case TYPE_EXT_UNIT:
				this.setTitle("分机");
				break;
			case TYPE_EMAIL_UNIT:
				this.setTitle("邮箱");
				break;
			case TYPE_UNITNAME_UNIT:
				this.setTitle("组织");
				break;
			case TYPE_DUTY_UNIT:
				this.setTitle("职务");
				break;
			case TYPE_ENTER_MOBILE:
				this.setTitle("手机");
				break;
			case TYPE_PHONE_PERSON:
				this.setTitle("电话");
				break;
			case TYPE_OFFICE_PHONE:
				this.setTitle("办公电话");
				break;
			case TYPE_ADDRESS_PERSON:
				this.setTitle("地址");
				break;
			case TYPE_FAX:
				this.setTitle("传真");
				break;
			case TYPE_SIMBAID:
				this.setTitle("ID");
				break;
			default:
				break;
			}
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Sets the title directly, like setTitle, without the type mapping.
		 */
		public void setTitleForPhoneContact(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		/**
		 * null is stored as "", so content is never null, which equals relies on.
		 */
		public void setContent(String content) {
			if (content == null) {
				this.content = "";
			} else {
				this.content = content;
			}
		}


		@Override
		public boolean equals(Object o) {
			if (o == null || !(o instanceof ContactItemInfo)) {
				return false;
			}
			ContactItemInfo info = (ContactItemInfo) o;
			if (type == info.type && content.equals(info.content)) {
				return true;
			}
			if (type == TYPE_PHONE_PERSON) {
				if (content != null && info.content != null && content.replaceAll("-", "").equals(info.content.replaceAll("-", ""))) {
					return true;
				}
			}
			return false;
		}
	}


	/**
	 * Accessor-only holder for the self-profile row views that ViewBuild fills and reads.
	 */
	public static class MyUnitInfoViewHolder {
		public TextView getItemNameTv() {
			return mItemNameTv;
		}

		public void setItemNameTv(TextView mItemNameTv) {
			this.mItemNameTv = mItemNameTv;
		}

		public TextView getItemContentTv() {
			return mItemContentTv;
		}

		public void setItemContentTv(TextView mItemContentTv) {
			this.mItemContentTv = mItemContentTv;
		}

		public ImageView getItemArrowIv() {
			return mItemArrowIv;
		}

		public void setItemArrowIv(ImageView mItemArrowIv) {
			this.mItemArrowIv = mItemArrowIv;
		}

		private TextView mItemNameTv;  //item列表标题
		private TextView mItemContentTv;  //item列表内容
		private ImageView mItemArrowIv;  //item最后的带箭头的设定

		public LinearLayout getItemLayout() {
			return mItemLayout;
		}

		public void setItemLayout(LinearLayout mItemLayout) {
			this.mItemLayout = mItemLayout;
		}

		private LinearLayout mItemLayout;  //item列表内容
	}



	/**
	 * Accessor-only holder for the contact-detail row views: four icons, a title, a company block
	 * with its text, and the content text.
	 */
	public static class ContactItemInfoViewHolder {

		public ImageView getIv_3() {
			return iv_3;
		}

		public void setIv_3(ImageView iv_3) {
			this.iv_3 = iv_3;
		}

		public TextView getTv_title() {
			return tv_title;
		}

		public void setTv_title(TextView tv_title) {
			this.tv_title = tv_title;
		}

		public LinearLayout getCompany() {
			return item_contactiteminfo_ll_company;
		}

		public void setCompany(LinearLayout company) {
			this.item_contactiteminfo_ll_company = company;
		}

		public TextView getTv_company() {
			return tv_company;
		}

		public void setTv_company(TextView tv_company) {
			this.tv_company = tv_company;
		}

		public TextView getTv_content() {
			return tv_content;
		}

		public void setTv_content(TextView tv_content) {
			this.tv_content = tv_content;
		}

		public ImageView getIv_1() {
			return iv_1;
		}

		public void setIv_1(ImageView iv_1) {
			this.iv_1 = iv_1;
		}

		public ImageView getIv_2() {
			return iv_2;
		}

		public void setIv_2(ImageView iv_2) {
			this.iv_2 = iv_2;
		}

		public ImageView getIv_0() {
			return iv_0;
		}

		public void setIv_0(ImageView iv_0) {
			this.iv_0 = iv_0;
		}

		private ImageView iv_0;
		private ImageView iv_1;
		private ImageView iv_2;
		private ImageView iv_3;
		private TextView tv_title;
		private LinearLayout item_contactiteminfo_ll_company;
		private TextView tv_company;
		private TextView tv_content;

	}
}
