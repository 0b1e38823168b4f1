/*
 * Backs a list of phone contacts grouped by pinyin initial letter and keeps a quick alphabet bar
 * in step with it. setList copies the given contacts into the adapter's own list, rebuilds a map
 * from each initial to the first position where it occurs, and hands that map to the bar. getView
 * shows a letter header only on the first row of each group and highlights filterStr inside the
 * name and number. The header test compares each row with the row above it, so callers must pass
 * contacts already grouped by initial.
 */
package com.welrozo.im.module.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.module.call.bean.Contact;
import com.welrozo.im.module.call.widget.QuickAlphabeticBar;
import com.welrozo.im.utils.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AddressBookAdapter extends BaseAdapter {
    private Context ctx;
    private List<Contact> list;
    /**
     * Read on every getView call, so a new value only shows once the rows are rebuilt.
     */
    public String filterStr = "";
    private LayoutInflater inflater;
    private QuickAlphabeticBar alpha;  //字母快速索引
    private HashMap<String, Integer> alphaIndexer;//存放存在的汉语拼音首字母和与之对应的列表位置

    /**
     * alpha is assigned before setList because setList pushes the index map to the bar, so the bar
     * passed in must be non-null.
     */
    public AddressBookAdapter(Context ctxArg, List<Contact> listArg,   QuickAlphabeticBar alphaArg){
        ctx=ctxArg;
        inflater= LayoutInflater.from(ctxArg);  //创建视图容器并设置上下文
        alpha=alphaArg;
        setList(listArg);
    }

    /**
     * The bar gets the adapter's own map object, and setList clears and refills that same object
     * rather than replacing it.
     */
    public void setAlpha(QuickAlphabeticBar alphaArg){
        alpha=alphaArg;
        alpha.setAlphaIndexer(alphaIndexer);  //字母快速索引栏设置存放存在的汉语拼音首字母和与之对应的列表位置
    }

    /**
     * The list and the map are reused and cleared rather than reallocated, so a bar holding the
     * map reference sees the new contents.
     */
    public void setList(List<Contact> listArg){
        if(list==null){
            list=new ArrayList<>();
        }else {
            list.clear();
        }
        list.addAll(listArg);

        if(alphaIndexer==null){
            alphaIndexer=new HashMap<String, Integer>();
        }else {
            alphaIndexer.clear();
        }

        //存放存在的汉语拼音首字母
        for(int i=0;i<listArg.size();i++){
            String indexer = listArg.get(i).pingYinName.indexer;
            if(!alphaIndexer.containsKey(indexer)){
                alphaIndexer.put(indexer, i);
            }
        }

        //排序汉语拼音首字母
        Set<String> sectionLetters = alphaIndexer.keySet();
        ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
        Collections.sort(sectionList);
        String[] sections = new String[sectionList.size()];
        sectionList.toArray(sections);
        // The bar is refreshed on every setList, so it always matches the list just loaded.
        alpha.setAlphaIndexer(alphaIndexer);  //字母快速索引栏设置存放存在的汉语拼音首字母和与之对应的列表位置
    }

    @Override
    public int getCount() {
        if(list==null){
            return 0;
        }
        return  list.size();
    }

    @Override
    public Object getItem(int position) {
        if(list==null){
            return null;
        }
        if(position>=list.size()){
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            // Inflation happens only when no recycled row is offered; later binds reuse the views
            // cached in the holder.
            convertView= inflater.inflate(R.layout.adapter_adderss_book, null);
            holder=new ViewHolder();
            holder.alpha=(TextView)convertView.findViewById(R.id.alpha);  //首字母
            holder.nameText=(TextView)convertView.findViewById(R.id.selectcontact_text_name);  //姓名
            holder.numberText=(TextView)convertView.findViewById(R.id.selectcontact_text_title);  //电话号码
            holder.iv=(ImageView)convertView.findViewById(R.id.selectcontact_image_header);  //图标

            convertView.setTag(holder);  //存储到控件后面
        }else {
            holder=(ViewHolder) convertView.getTag();
        }

        if(list!=null){
            // Guards against a position beyond the current list, returning the row unchanged.
            if(position>=list.size()){
                return convertView;
            }
            Contact contactInfo=list.get(position);
            String name=contactInfo.getName();
            String mobileNumber=contactInfo.getPhoneNum();

            //检查用户是否搜索
            UIHelper.setFilterStr(holder.nameText,filterStr,name);  //搜索高亮处理显示姓名
            UIHelper.setFilterStr(holder.numberText,filterStr,mobileNumber);  //搜索高亮处理显示电话号码

            String currentStr=contactInfo.pingYinName.indexer;
            // Row 0 compares against a single space, so the first row shows its letter; with
            // indexers A, A, B, row 0 shows A, row 1 hides its header and row 2 shows B.
            String previewStr=(position-1)>=0?list.get(position-1).pingYinName.indexer:" ";

            if(!previewStr.equals(currentStr)){
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            }else {
                holder.alpha.setVisibility(View.GONE);
            }
            // The head image is looked up by contact id, with the default calling head drawable
            // passed to GlideUtils as well.
            GlideUtils.displayPhoneContactHeadImage(holder.iv,com.welrozo.voip.R.drawable.calling_default_head,contactInfo.getContactId());
        }
        return convertView;
    }

    /**
     * Holds the four row views found once at inflation and stored as the row's tag, so recycled
     * rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        TextView alpha;
        TextView nameText;
        TextView  numberText;
        ImageView iv;
    }
}
