/*
 * Backs a dial-pad contact list: each row shows a contact's name or number, a head image and a
 * type label, and colors red the part of the pinyin name or phone number that matched. Matching is
 * precomputed on each Contact, and getView only reads matchLevel, matchType, nameIndex, pairs and
 * reg to choose which text view gets a span and where. getColoredString turns per-character match
 * positions into contiguous runs. The Filter sorts results by score, swaps them in as the backing
 * list, then notifies the list view and the GetNewResultListenner.
 */
package com.welrozo.im.module.call.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDPhoneNumberUtils;
import com.welrozo.im.module.call.bean.Contact;
import com.welrozo.im.utils.CheckNumberUtils;
import com.welrozo.im.utils.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DialContactsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Contact> mList;
    private Context ctx;
    /**
     * Last constraint that passed the empty and repeat checks in performFiltering; it starts empty
     * and is written from the filter's worker thread.
     */
    private String preQueryString = "";
    /**
     * Package-private and null until setGetNewResultListener is called; publishResults calls it
     * after every non-null result.
     */
    GetNewResultListenner getNewResultListener;

    public DialContactsAdapter(Context ctx, List<Contact> list) {
        this.ctx = ctx;
        mInflater = LayoutInflater.from(ctx);
        // The caller's list is kept by reference, not copied, so edits made here and by the caller
        // are seen by both; a null list makes getCount return 0, but getItem, getView, add and
        // remove then throw.
        mList = list;
    }

    public void reverseList() {
        Collections.reverse(mList);
    }

    /**
     * Empties the current list in place and then copies the given items in; passing the adapter's
     * own list leaves it empty, because clear runs before addAll.
     */
    public void setList(List<Contact> list) {
        if (mList == null)
            mList = new ArrayList<Contact>();
        else
            mList.clear();
        if (list != null)
            mList.addAll(list);
    }

    /**
     * Like remove, reverseList and setList, this sends no notification, so call
     * notifyDataSetChanged afterwards for the list view to redraw.
     */
    public void add(Contact data) {
        mList.add(data);
    }

    public void remove(int position) {
        mList.remove(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Contact getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Out-of-range positions hand back convertView unchanged, which may be null.
        if (position < 0 || position >= mList.size()) {
            return convertView;
        }
        Contact contact = mList.get(position);
        View view;
        if (convertView == null) {
            view = View.inflate(ctx, R.layout.adapter_dial_contacts, null);
        } else {
            view = convertView;
        }
        // 显示的内容：名字、拼音匹配、电话号码
        TextView tvName = (TextView) ViewHolder.get(view, R.id.tv_name);
        TextView tvNumber = (TextView) ViewHolder.get(view, R.id.tv_number);
        TextView tvPinyin = (TextView) ViewHolder.get(view, R.id.tv_pinyin);// 是显示拼音
        TextView numnull = (TextView) ViewHolder.get(view, R.id.null_num);
        ImageView ivHead = (ImageView) ViewHolder.get(view, R.id.iv_item_dial_adapter_head);
        TextView tvWhat = (TextView) ViewHolder.get(view, R.id.tv_item_dial_adapter_what);
        tvName.setText(contact.getName());
        //清空上次残留文本
        tvPinyin.setText("");
        // A contact without a number shows only its name, in the null_num view, with the default
        // head; otherwise the name and formatted number are shown and the head is looked up by
        // contact id.
        if (contact.getPhoneNum() == null || contact.getPhoneNum().length() == 0) {
            numnull.setVisibility(View.VISIBLE);
            numnull.setText(contact.getName());
            tvName.setVisibility(View.GONE);
            tvNumber.setVisibility(View.GONE);
            GlideUtils.loadImage(ivHead, com.welrozo.voip.R.drawable.calling_default_head);

        } else {
            tvName.setVisibility(View.VISIBLE);
            numnull.setVisibility(View.GONE);
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(CheckNumberUtils.checkNumber(contact.getPhoneNum(), false));
            GlideUtils.displayPhoneContactHeadImage(ivHead, com.welrozo.voip.R.drawable.calling_default_head, contact.getContactId());
        }
        tvWhat.setText(SDPhoneNumberUtils.whatNum(contact.getPhoneNum()));

        // Highlighting needs nameIndex inside fullNamesString; otherwise the row keeps plain text.
        if (contact.matchValue.nameIndex < 0 || contact.matchValue.nameIndex > contact.pingYinName.fullNamesString.size() - 1) {
            return view;
        }
        // Level 4 colors a whole string: with matchType 1 the space-stripped pinyin full name in
        // tvPinyin, otherwise the phone at nameIndex in tvNumber, replacing the formatted number
        // set above.
        if (contact.matchValue.matchLevel == 4) {
            if (contact.matchValue.matchType == 1) {
                //匹配的是名字
                String strfullname = contact.pingYinName.fullNamesString.get(contact.matchValue.nameIndex).replaceAll(" ", "");
                SpannableStringBuilder builder = new SpannableStringBuilder(strfullname);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, 0, strfullname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPinyin.setText(builder);
            } else {
                //匹配的是号码
                String strNum = contact.getPhones().get(contact.matchValue.nameIndex).phoneNumber;
                SpannableStringBuilder builder = new SpannableStringBuilder(strNum);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, 0, strNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNumber.setText(builder);
            }
        } else if (contact.matchValue.matchLevel == 1) {
            String strNum = contact.getPhones().get(contact.matchValue.nameIndex).phoneNumber;
            String showNum = null;
            try {
                strNum = contact.getPhones().get(contact.matchValue.nameIndex).phoneNumber.replaceAll(" ", "").replaceAll("-", "");
                // Only numbers with 11 digits after dropping spaces and dashes are passed through
                // checkNumber; any other number is shown exactly as stored.
                if (strNum.length() == 11) {
                    showNum = CheckNumberUtils.checkNumber(contact.getPhones().get(contact.matchValue.nameIndex).phoneNumber, false);
                } else {
                    showNum = contact.getPhones().get(contact.matchValue.nameIndex).phoneNumber;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(showNum);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            try {
                //匹配的是数字
                if (strNum.length() == 11) {
                    int spacePiont = 0;
                    int len = 0;
                    int startIndex = contact.matchValue.pairs.get(0).strIndex;
                    len = contact.matchValue.reg.length();

                    int calNewStartIndex = startIndex;

                    //判断是否过空格点
                    if (calNewStartIndex >= 3 && calNewStartIndex < 7) {
                        spacePiont = calNewStartIndex + 1;
                        calNewStartIndex = spacePiont;

                    } else if (calNewStartIndex >= 7) {
                        spacePiont = calNewStartIndex + 2;
                        calNewStartIndex = spacePiont;
                    }

                    int calNewEndIndex = calNewStartIndex + len;

                    //判断是否过空格点，计算结束点
                    if (calNewStartIndex > 2 && calNewStartIndex < 8 && (calNewEndIndex - 1) >= 7) {
                        calNewEndIndex += 1;

                    } else if (calNewStartIndex < 3 && (calNewEndIndex - 1) >= 3 && (calNewEndIndex - 1) < 7) {
                        calNewEndIndex += 1;

                    } else if (calNewStartIndex < 3 && (calNewEndIndex - 1) >= 7) {
                        calNewEndIndex += 2;
                    }

                    // Clamping keeps setSpan inside showNum; an inverted range collapses to an
                    // empty one, and a start at or past the end sets no span.
                    if (calNewEndIndex > showNum.length())
                        calNewEndIndex = showNum.length();

                    if (calNewStartIndex > calNewEndIndex)
                        calNewEndIndex = calNewStartIndex;

                    if (calNewStartIndex < showNum.length())
                        builder.setSpan(redSpan, calNewStartIndex, calNewEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    // Other numbers use strIndex unchanged; an out-of-range span throws and is
                    // swallowed below, leaving the number uncolored.
                    int startIndex = contact.matchValue.pairs.get(0).strIndex;
                    int endIndex = contact.matchValue.pairs.get(0).strIndex + contact.matchValue.reg.length();
                    builder.setSpan(redSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }
            tvNumber.setText(builder);
        } else {
            if (contact.matchValue.nameIndex < 0) {
                return view;
            }
            // Any other level is a partial pinyin match: runs from getColoredString are colored in
            // the space-stripped full name, so the pieces in fullNameNumber must add up to that
            // name's length or setSpan throws.
            String strfullname = contact.pingYinName.fullNamesString.get(contact.matchValue.nameIndex).replaceAll(" ", "");
            if (contact.matchValue.nameIndex != -1 && contact.matchValue.nameIndex < contact.pingYinName.fullNameNumber.size()) {
                ArrayList<Contact.PointPair> newPonits = getColoredString(contact.pingYinName.fullNameNumber.get(contact.matchValue.nameIndex),
                        contact.matchValue.pairs, "#FF0000");
                SpannableStringBuilder builder = new SpannableStringBuilder(strfullname);
                for (Contact.PointPair point : newPonits) {
                    // PointPair is reused as a range here: listIndex holds the start and strIndex
                    // the exclusive end.
                    builder.setSpan(new ForegroundColorSpan(Color.RED), point.listIndex, point.strIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvPinyin.setText(builder);
            }
        }
        return view;
    }

    /**
     * Walks every character of the pieces in ss in order and merges consecutive matched characters
     * into start-to-end runs. points must list (piece, character) positions in walking order,
     * because each character is checked only against the next unused point; a point that is never
     * reached stops all later highlighting. Example: pieces zhang and san with points (0,0),
     * (0,1), (1,0) give runs (0,2) and (5,6).
     */
    private ArrayList<Contact.PointPair> getColoredString(ArrayList<String> ss,
                                                          ArrayList<Contact.PointPair> points, String color) {
        ArrayList<Contact.PointPair> ponits = new ArrayList<Contact.PointPair>();
        int startIndex = -1;
        int endIndex = -1;
        int index = 0;
        // count and totalCount both rise by one per visited character, so the run bounds are
        // offsets into all pieces joined together.
        int count = -1;
        int totalCount=-1;
        for (int i = 0; i < ss.size(); i++) {
            String tmp = ss.get(i);
            for (int j = 0; j < tmp.length(); j++) {
                // Once every point is used, the remaining characters are skipped.
                if (index >= points.size())
                    break;
                totalCount++;
                Contact.PointPair point = points.get(index);
                if (point.listIndex == i && point.strIndex == j) {
                    count++;
                    index++;
                    if (startIndex == -1) {
                        startIndex = count;
                        endIndex = totalCount;
                        endIndex++;
                    } else {
                        // A matched character extends the open run only when it sits right after
                        // its end.
                        if (endIndex== totalCount) {
                            endIndex++;
                        }
                    }
                } else {
                    if (startIndex != -1) {
                        Contact.PointPair po = new Contact.PointPair(startIndex, endIndex);
                        ponits.add(po);
                        endIndex = -1;
                        startIndex = -1;
                    }
                    count++;
                }

            }
        }
        // A run still open when the walk ends, for example one ending on the last point, is added
        // here.
        if (startIndex != -1) {
            Contact.PointPair po = new Contact.PointPair(startIndex, endIndex);
            ponits.add(po);
        }
        return ponits;
    }

    /**
     * Sorts the given list in place from highest to lowest matchValue.score; ties keep their order
     * because Collections.sort is stable.
     */
    public void sortContact(ArrayList<Contact> values) {
        // 根据score从高到低排序
        Collections.sort(values, new ContactComparator());
    }

    private Filter filter = new Filter() {

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // getNewResultListener must be set before filtering, or both branches throw a
            // NullPointerException.
            if (results != null) {
                // The result list becomes the backing list by reference.
                setContacts((ArrayList<Contact>) results.values);
                if (results.count > 0) {
                    notifyDataSetChanged();
                    getNewResultListener.refreshNewData();
                } else {
                    notifyDataSetInvalidated();
                    //没有匹配结果时通知监听者
                    getNewResultListener.NoData();
                }
            }
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence constraint) {
            if (TextUtils.isEmpty(constraint)) {
                return null;
            }
            // 与上次查询相同则不再过滤
            if (preQueryString != null && preQueryString.equals(constraint)) {
                return null;
            }
            String queryString = constraint.toString();
            // 接收过滤的结果
            FilterResults filterResults = new FilterResults();
            ArrayList<Contact> values = new ArrayList<Contact>();
            // count mirrors the size of values, and publishResults uses it to choose between
            // refreshNewData and NoData.
            sortContact(values);
            // 记录本次搜索关键字
            preQueryString = queryString;
            filterResults.values = values;
            filterResults.count = values.size();
            return filterResults;
        }
    };


    public List<Contact> getContacts() {
        return mList;
    }

    /**
     * Swaps the reference without copying or notifying; publishResults relies on this to install
     * filter results.
     */
    public void setContacts(ArrayList<Contact> values) {
        mList = values;
    }

    public Filter getFilter() {
        return filter;
    }


    // 使用自己的比较器
    public class ContactComparator implements Comparator<Contact> {
        @Override
        public int compare(Contact lhs, Contact rhs) {
            // Higher score sorts first, and equal scores compare as 0.
            if (lhs.matchValue.score > rhs.matchValue.score)
                return -1;
            else if (lhs.matchValue.score == rhs.matchValue.score)
                return 0;
            else
                return 1;

        }
    }

    /**
     * NoData follows an empty filter result and refreshNewData a non-empty one, both called from
     * publishResults.
     */
    public interface GetNewResultListenner {
        void NoData();

        void refreshNewData();
    }

    public void setGetNewResultListener(GetNewResultListenner listener) {
        getNewResultListener = listener;
    }
}
