/*
 * Binds a sorted list of group members to rows that show a letter header, a name, an optional
 * signature, an avatar and a left-swipe menu. setNewData sorts the list with ContactsSortUtil and
 * records, for each first letter, the position of its first row, and convert shows a header only
 * on that row. The viewer's role code from setIsGroupAdminOrOwner and the canLeftSwipe flag decide
 * whether a row can be swiped and what the first menu button says. getLetterIndex exposes the
 * letter positions without the owner and manager sections, for use by a side index bar.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.swiptemenu.EasySwipeMenuLayout;
import com.welrozo.contacts.utils.ContactsSortUtil;
import com.welrozo.im.module.contacts.data.GroupMemberWithPinyinSort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupMembersAdapter extends BaseQuickAdapter<GroupMemberWithPinyinSort, BaseViewHolder> {
    /**
     * Viewer's role code: 1 and 2 allow swiping and only 2 shows the manager toggle button; any
     * other value, including the default 0, blocks swiping.
     */
    private int                          mIsGroupAdminOrOwner = 0;
    /**
     * When false, convert skips all swipe-menu setup and leaves each layout's swipe setting as it
     * already is.
     */
    private boolean                      canLeftSwipe         = true;
    private ContactsSortUtil<GroupMemberWithPinyinSort> mContactsSortUtil    = new ContactsSortUtil<>();
    /**
     * First position of each first-letter value in the current list, with the owner and manager
     * section labels included; convert reads it to place headers.
     */
    private HashMap<String, Integer>     index                = new HashMap<>();
    /**
     * Same entries as index minus the owner and manager labels, so a letter bar jumps only to
     * letter sections.
     */
    private HashMap<String, Integer>     mLetterIndex         = new HashMap<>();


    public GroupMembersAdapter(@Nullable List<GroupMemberWithPinyinSort> data) {
        super(R.layout.adapter_group_menbers, data);
    }

    /**
     * Left empty because the position-aware overload below does all the binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, GroupMemberWithPinyinSort item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberWithPinyinSort item, int position) {
        super.convert(helper, item, position);
        TextView tvFirstChar = helper.getView(R.id.tv_first_letter);
        // A letter that is missing from index shows no header. This relies on setNewData
        // having built index from the same list that is being bound.
        Integer firstPosition = index.get(item.getFirstLetter());
        if (firstPosition != null && firstPosition == position) {
            tvFirstChar.setVisibility(View.VISIBLE);
        } else {
            tvFirstChar.setVisibility(View.GONE);
        }
        tvFirstChar.setText(item.getFirstLetter());

        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.mEsMemberList);
        TextView mtvSwipeMenu = helper.getView(R.id.mBtnSwipeMenu1);
        helper.addOnClickListener(R.id.mBtnSwipeMenu1);
        helper.addOnClickListener(R.id.mBtnSwipeMenu2);
        // A row can be swiped only when the viewer is 1 or 2 and the member is not 2; a viewer of
        // 1 also cannot swipe a member of 1. Example: viewer 1 and member 0 gives swipe on with
        // the button hidden; viewer 2 and member 1 gives swipe on with the button reading cancel
        // manager.
        if (canLeftSwipe) {
            if ((mIsGroupAdminOrOwner == 2 || mIsGroupAdminOrOwner == 1) ) {
                boolean b = (item.getMemberIdentity() == 2 ||
                        (mIsGroupAdminOrOwner == 1 && item.getMemberIdentity() == 1)); // 如果成员是群主 (或者) 登录者是管理员，并且通讯录成员也是管理员
                if (b) {
                    easySwipeMenuLayout.setCanLeftSwipe(false);
                } else {
                    easySwipeMenuLayout.setCanLeftSwipe(true);
                }
                // Only viewer role 2 sees the set/cancel-manager button, and its text depends on
                // whether the member is already 1.
                if (mIsGroupAdminOrOwner == 2) {
                    mtvSwipeMenu.setVisibility(View.VISIBLE);
                    if (item.getMemberIdentity() == 1) { // 群成员角色（0: 成员； 1: 管理员； 2: 群主）
                        mtvSwipeMenu.setText(R.string.groupmemberlistactivity_cancel_manager);
                    } else {
                        mtvSwipeMenu.setText(R.string.groupmemberlistactivity_set_manager);
                    }
                } else {
                    mtvSwipeMenu.setVisibility(View.GONE);
                }
            } else {
                easySwipeMenuLayout.setCanLeftSwipe(false);
            }
        }
        helper.setText(R.id.tv_member_name, item.getMemberShowName());
        TextView tvSign = helper.getView(R.id.tv_member_sign);
        if (SDTextUtil.isEmpty(item.getPersonalSign())) {
            tvSign.setVisibility(View.GONE);
        } else {
            tvSign.setVisibility(View.VISIBLE);
            tvSign.setText(item.getPersonalSign());
        }

        // With no avatar, the display name is passed to GlideUtils instead, and face_male is the
        // placeholder.
        String userFaceName;
        if (SDTextUtil.isEmpty(item.getAvatar())) {
            userFaceName = item.getMemberShowName();
        }else {
            userFaceName = item.getAvatar();
        }
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_member_face), userFaceName, R.mipmap.face_male);

        helper.addOnClickListener(R.id.ll_member_info);
        helper.addOnClickListener(R.id.iv_member_face);
    }

    @Override
    public void setNewData(@Nullable List<GroupMemberWithPinyinSort> data) {
        // Sorting comes before indexing so the stored positions match the order shown; a null list
        // becomes an empty one, which leaves both maps empty.
        if (data != null) {
            mContactsSortUtil.sortContacts(data);
        } else {
            data = new ArrayList<>();
        }
        index.clear();
        mLetterIndex.clear();
        for (int i = 0; i < data.size(); i++) {
            // Only the first row per letter is stored, e.g. letters [A, A, B] give A→0 and B→2.
            if (!index.containsKey(data.get(i).getFirstLetter())) {
                index.put(data.get(i).getFirstLetter(), i);
                // mLetterIndex 不包含群主和管理员分组
                if (!mContext.getString(R.string.group_owner).equals(data.get(i).getFirstLetter()) &&
                        !mContext.getString(R.string.group_manager).equals(data.get(i).getFirstLetter())) {
                    // The owner and manager labels are read from string resources, so this check
                    // uses the same localized text the sort puts in getFirstLetter.
                    mLetterIndex.put(data.get(i).getFirstLetter(), i);
                }
            }
        }
        super.setNewData(data);
    }

    public HashMap<String, Integer> getLetterIndex() {
        return mLetterIndex;
    }

    /**
     * Does not notify the adapter; the new flag applies to rows bound afterwards.
     */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
    }

    public void setIsGroupAdminOrOwner(int isGroupAdminOrOwner) {
        this.mIsGroupAdminOrOwner = isGroupAdminOrOwner;
        // Rebinds every row because swipe permission and button text are computed only in convert.
        notifyDataSetChanged();
    }
}
