/*
 * Builds the rows of a settings-style menu list from MyFragmentItem entries, turning each item
 * type into one of four row kinds: blank spacer, profile header, big-number row or common menu
 * entry. getView asks getItemViewType for the kind and hands off to a matching builder, which
 * inflates or reuses a row and lets a ButterKnife-bound holder stored in the row's tag show the
 * item. Clicks on common rows switch on the item type and open an activity, dialog or web page.
 * The look of the big-number row depends on a per-user value in SharePrefs, so its layout is
 * picked again on every call.
 */
package com.welrozo.im.module.myself.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.about.AboutActivity;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.browser.dcloud.download.PlusDownLoadActivity;
import com.welrozo.im.module.call.DialActivity;
import com.welrozo.im.module.myself.bean.MyFragmentItem;
import com.welrozo.im.module.myself.widget.CommonGuidePopup3;
import com.welrozo.im.module.myself.widget.RecommendDialog;
import com.welrozo.im.module.myself.widget.bouncecircle.RoundNumber;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;
import com.welrozo.im.module.settings.SettingsActivity;
import com.welrozo.im.module.user.file.MyFileActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.utils.ActivityUtil;
import com.welrozo.im.utils.SharePrefs;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragmentAdapter extends BaseAdapter {

    /**
     * Starts empty so getView works before setList; setList replaces it with the caller's list
     * object itself.
     */
    List<MyFragmentItem> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Suffix added to the uid to form the SharePrefs key for the stored big number, e.g. uid 1001
     * gives the key "1001BIG_NUMBER".
     */
    public final static String BIG_NUMBER = "BIG_NUMBER";

    public MyFragmentAdapter(Context context) {
        this.mContext = context;
    }

    public List<MyFragmentItem> getList() {
        // Returns the live list, so any change made through it shows only after
        // notifyDataSetChanged.
        return mList;
    }

    @Override
    public int getCount() {
        // A null list, possible after setList(null), counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null)
            return null;
        // A position at or past the end yields null instead of throwing.
        return position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 3, so the list keeps a separate
        // recycle pool for each kind.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps EMPTY_TYPE to 0, FACE_TYPE to 1 and BIG_NUMBER to 3; any other type is a common row
        // (2) and a null item falls back to the empty row (0).
        MyFragmentItem item = mList.get(position);
        if (item != null) {
            switch (item.itemType) {
                case MyFragmentItem.EMPTY_TYPE:
                    return 0;
                case MyFragmentItem.FACE_TYPE:
                    return 1;
                case MyFragmentItem.BIG_NUMBER:
                    return 3;
                default:
                    return 2;
            }
        }
        return 0;
    }


    public View getEmptyView(int position, View convertView, ViewGroup parent) {
        // The spacer has no data, so a recycled view is returned as is.
        if (convertView == null) {
            convertView =
                LayoutInflater.from(mContext).inflate(R.layout.myfragment_empty_item, parent, false);
        }
        return convertView;
    }

    public View getFaceView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder holder = null;
        MyFragmentItem item = mList.get(position);
        // A new row gets a holder kept in its tag, and a recycled row of the same view type gets
        // that holder back, so binding never repeats the view lookups.
        if (convertView == null) {
            convertView =
                LayoutInflater.from(mContext).inflate(R.layout.myfragment_face_item, parent, false);
            holder = new FaceViewHolder(mContext, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FaceViewHolder) convertView.getTag();
        }
        // Rebinding happens on both paths, because a recycled row still shows its earlier item.
        holder.initViewValue(item);
        return convertView;
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = null;
        MyFragmentItem item = mList.get(position);
        if (convertView == null) {
            convertView =
                LayoutInflater.from(mContext).inflate(R.layout.myfragment_common_item, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        holder.initViewValue(item);
        return convertView;
    }

    private View getBigNumber(int position, View convertView, ViewGroup parent) {
        MyFragmentItem item = mList.get(position);
        // With no big number stored for the current uid, the row is drawn as a common menu entry;
        // otherwise the header layout shows the number. A new row is inflated on every call
        // instead of reusing convertView.
        if ("".equals(SharePrefs.get(UCSChatApplication.mContext, UCSChat.getUid() + BIG_NUMBER, ""))) {
            convertView =
                LayoutInflater.from(mContext).inflate(R.layout.myfragment_common_item, parent, false);
            CommonViewHolder holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
            holder.initViewValue(item);
        } else {
            convertView =
                LayoutInflater.from(mContext).inflate(R.layout.myfragment_face_item, parent, false);
            FaceViewHolder holder = new FaceViewHolder(mContext, convertView);
            convertView.setTag(holder);
            holder.initViewValue(item);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // An unmatched view type leaves convertView unchanged, but getItemViewType only returns 0
        // to 3.
        switch (getItemViewType(position)) {
            case 0:
                convertView = getEmptyView(position, convertView, parent);
                break;
            case 1:
                convertView = getFaceView(position, convertView, parent);
                break;
            case 2:
                convertView = getItemView(position, convertView, parent);
                break;
            case 3:
                convertView = getBigNumber(position, convertView, parent);
                break;
        }
        return convertView;
    }

    public void setList(List<MyFragmentItem> list) {
        mList = list;
        // Refreshes the list at once; the list is kept, not copied, so later changes to it need
        // another notify.
        notifyDataSetChanged();
    }

    /**
     * Shows either the user's profile header or the big-number row, both using the face_item
     * layout.
     */
    static class FaceViewHolder {
        @BindView(R.id.userinfo_img_face)
        ImageView userinfoImgFace;
        @BindView(R.id.menu_big_number_explain)
        ImageView explainImage;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.userinfo_img_face_cursor)
        ImageView faceCursorImg;
        @BindView(R.id.iv_nickname_msgnotice)
        ImageView nameMsgNoticeImg;
        @BindView(R.id.text_id)
        TextView textId;
        MyFragmentItem myFragmentItem;

        FaceViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            // Kept for click, which needs it to build the popup and read strings.
            this.context = context;
        }

        @OnClick(R.id.userinfo_layout_face)
        public void toUserInfo() {
            // Clicks before the first bind are ignored.
            if (myFragmentItem == null)
                return;
            Context context = userinfoImgFace.getContext();
            // Only the profile header opens user info; a big-number row in this layout does
            // nothing on a face click.
            if (myFragmentItem.itemType == MyFragmentItem.FACE_TYPE) {
                UserInfoActivity.startThisActivity(context);
            }
        }

        @OnClick(R.id.menu_big_number_explain)
        public void click() {
            CommonGuidePopup3 mCommonGuidePopup;
            // The popup casts the stored context to Activity, so the holder must be built with an
            // Activity context.
            mCommonGuidePopup = new CommonGuidePopup3((Activity) context,
                explainImage, context.getResources().getString(R.string.big_number_explain));
            // The vertical offset is minus the space the icon's view takes beyond its drawable,
            // e.g. a view 60 high with drawable bounds 40 high gives -20.
            mCommonGuidePopup.show(120, -(explainImage.getHeight() - explainImage.getDrawable()
                .getBounds()
                .height()));
        }

        Context context;

        public void initViewValue(MyFragmentItem myFragmentItem) {
            if (myFragmentItem == null) {
                return;
            }
            // Remembered for the click handlers, which branch on its type.
            this.myFragmentItem = myFragmentItem;
            if (myFragmentItem.itemType == MyFragmentItem.FACE_TYPE) {
                UserInfoEntity userInfo = UCSChat.getUserInfoEntity();
                // String.valueOf keeps MessageFormat from adding digit grouping, so uid 12345
                // shows as 12345 and not 12,345.
                textId.setText(MessageFormat.format("ID：{0}", String.valueOf(UCSChat.getUid())));
                if (userInfo != null) {
                    textName.setText(userInfo.getNickName());
                    // When there is no avatar, the nickname is passed in its place; face_male is
                    // the fallback image.
                    String url =
                        !SDTextUtil.isEmpty(userInfo.getAvatar()) ? userInfo.getAvatar() :
                            userInfo.getNickName();
                    GlideUtils.loadCircleImage(userinfoImgFace, url, R.drawable.face_male);
                }
            } else if (myFragmentItem.itemType == MyFragmentItem.BIG_NUMBER) {
                textName.setText(myFragmentItem.title);
                String bigNumber =
                    SharePrefs.get(UCSChatApplication.mContext, UCSChat.getUid() + BIG_NUMBER, "");
                // The stored number, or an empty string if none, fills the placeholder in the
                // china_unicorn string.
                textId.setText(String.format(context.getString(R.string.china_unicorn), bigNumber));
                userinfoImgFace.setImageResource(myFragmentItem.mImgResid);
                ViewGroup.LayoutParams layoutParams = userinfoImgFace.getLayoutParams();
                // Wrap-content sizing lets the item's icon keep its own size instead of the face
                // image's layout size.
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                userinfoImgFace.setLayoutParams(layoutParams);
                explainImage.setVisibility(View.VISIBLE);
            }
        }
    }

    // 选项界面数据的绑定视图
    static class CommonViewHolder {
        @BindView(R.id.menu_img)
        ImageView menuImg;
        @BindView(R.id.menu_text_title)
        TextView menuTextTitle;
        @BindView(R.id.menu_layout_contain)
        LinearLayout menuLayoutContain;

        @BindView(R.id.small_my_red)
        ImageView smallRed;

        @BindView(R.id.number_my_count)
        RoundNumber roundNumber;

        CommonViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        MyFragmentItem myFragmentItem;

        void initViewValue(MyFragmentItem myFragmentItem) {
            if (myFragmentItem == null) {
                return;
            }
            this.myFragmentItem = myFragmentItem;
            menuTextTitle.setText(myFragmentItem.title);
            menuImg.setImageResource(myFragmentItem.mImgResid);
            // The red dot is set first; a positive count below then hides it in favour of the
            // number badge.
            if (myFragmentItem.isShowRedPoint()) {
                smallRed.setVisibility(View.VISIBLE);
            } else {
                smallRed.setVisibility(View.INVISIBLE);
            }
            // Counts from 1 to 99 show exactly; anything larger shows "99+", e.g. 150 becomes
            // "99+". Zero or less hides the badge and leaves the red dot as set above.
            if (myFragmentItem.getCount() > 0 && myFragmentItem.getCount() <= 99) {
                roundNumber.setMessage(myFragmentItem.getCount() + "");
                roundNumber.setVisibility(View.VISIBLE);
                smallRed.setVisibility(View.INVISIBLE);
            } else if (myFragmentItem.getCount() > 99) {
                roundNumber.setVisibility(View.VISIBLE);
                roundNumber.setMessage("99+");
                smallRed.setVisibility(View.INVISIBLE);
            } else {
                roundNumber.setVisibility(View.INVISIBLE);
            }
        }

        boolean checkEnter() {
            return false;
        }

        @OnClick(R.id.menu_layout_contain)
        public void onClick() {
            // Clicks before the first bind are ignored.
            if (myFragmentItem == null)
                return;

            Context context = menuLayoutContain.getContext();

            switch (myFragmentItem.itemType) {
                case MyFragmentItem.FACE_TYPE: {
                    UserInfoActivity.startThisActivity(context);
                }
                break;
                case MyFragmentItem.EMPTY_TYPE: {
                    UserInfoActivity.startThisActivity(context);
                }
                break;

                case MyFragmentItem.SET_TYPE: {
                    SettingsActivity.startThisActivity(context);
                }
                break;
                case MyFragmentItem.ABOUT_TYPE: {
                    AboutActivity.startThisActivity(context);
                }
                break;
                case MyFragmentItem.RECOMMEND_TYPE: {

                    RecommendDialog.showInstance(context, "");
                }
                break;

                case MyFragmentItem.BUG_FEEDBACK_TYPE: {
                    try {
                        // The config value is parsed as JSON holding "url" and "verson"; if the
                        // value is unset or malformed, the JSONObject constructor throws, the
                        // exception is caught, and nothing opens.
                        String mb_bug_feedback_url = UCSConfig.getConfigSharedPreferencesManager()
                            .getString(context,
                                "mb_bug_feedback_v2_url",
                                "");

                        JSONObject feedbackObject = new JSONObject(mb_bug_feedback_url);
                        context.getString(R.string.my_feedback);
                        PlusDownLoadActivity.startThisActivity(context,
                            feedbackObject.optString("url"),
                            "H5509368E",
                            feedbackObject.optString("verson"),
                            new HashMap<>());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case MyFragmentItem.MYFILE_TYPE: {
                    MyFileActivity.startThisActivity(context, MyFileActivity.MY_FILE);
                }
                break;

                case MyFragmentItem.WEB_URL: {
                    ActivityUtil.toWebViewActivity(context, myFragmentItem.url);

                }
                break;
                case MyFragmentItem.BIG_NUMBER: {
                    // return here does the same as break, since nothing follows the switch.
                    Intent intent = new Intent(context, DialActivity.class);
                    context.startActivity(intent);
                    return;
                }
                case MyFragmentItem.MEETING_TYPE: {
                    Intent intent = new Intent(context, NewConferenceMainActivity.class);
                    intent.putExtra("MODE", NewConferenceMainActivity.FROMNORMAL);
                    context.startActivity(intent);
                    return;
                }
                case MyFragmentItem.WEB_URL_BY_KEY: {
                    // here the item's url holds a config key, not the address itself
                    String url = UCSConfig.getConfigSharedPreferencesManager()
                        .getString(context, myFragmentItem.url, "");
                    // A key with no configured address opens nothing.
                    if (SDTextUtil.isEmpty(url)) {
                        return;
                    }
                    ActivityUtil.toWebViewActivity(context, url);
                }
                break;
                case MyFragmentItem.TSQ: {
                    // Entry depends on checkEnter; only when it passes is the item's last time
                    // stored, cut to int, under "lasttime:" plus the uid.
                    if (!checkEnter()) {
                        return;
                    }
                    int today = (int) myFragmentItem.getLastTime();
                    SharePrefs.setInt(context, "lasttime:" + UCSChat.getUid(), today);

                }
                break;
                case MyFragmentItem.TOPIC: {
                    if (!checkEnter()) {
                        return;
                    }

                }
                break;
                default:
                    break;
            }
        }
    }
}
