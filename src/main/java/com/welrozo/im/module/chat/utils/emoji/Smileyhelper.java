/*
 * Loads smiley definitions from the raw XML resources smiley and smiley_tip once, in an eagerly
 * created singleton. It converts chat text between three forms: bracketed tip text such as
 * "[tip]", markers of the form "&<img>id<img>&", and SpannableStrings in which each marker is
 * covered by a DynaImageSpan. Display runs convertSmileyText (tips to markers), then filterSmiley
 * (markers without a drawable back to tips), then places spans, finding drawables by name through
 * SDResourcesUtil. The constructor fills every lookup map in a fixed order, and getTypePageList
 * serves padded, cached pages of smileys per type.
 */
package com.welrozo.im.module.chat.utils.emoji;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Xml;
import android.widget.EditText;
import android.widget.ImageView;

import cn.calnotra.util.RegexUtils;
import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.utils.SDSizeUtils;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.bean.Smiley;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Smileyhelper {

    private static final String TAG = Smileyhelper.class.getName();

    /**
     * Created when the class loads, so the constructor's resource reads need
     * UCSChatApplication.mContext to be set before this class is first used.
     */
    private static Smileyhelper instance = new Smileyhelper();

    /**
     * Maps id to tip text from smiley_tip. An id listed more than once keeps only its last tip,
     * with a counter appended.
     */
    private Map<Integer, String> smileyTipMap = new HashMap<Integer, String>();
    /**
     * Reverse of smileyTipMap (tip to id), holding only ids that appear in smiley.xml.
     * convertSmileyText and getSmileyId use it.
     */
    private Map<String, Integer> smileyIdMap = new HashMap<String, Integer>();
    private List<Smiley> smileyList;

    /**
     * Maps type to the smileys that have a drawable, in file order. It is filled while
     * initSmileyList parses inside the constructor, so it must be created by its field
     * initialiser, which runs before the constructor body.
     */
    private Map<Integer, ArrayList<Smiley>> typeMap = new HashMap<Integer, ArrayList<Smiley>>();

    /**
     * Page cache keyed "type,pageNum". pageSize is not part of the key, so a cached page keeps the
     * padding it was first built with.
     */
    private Map<String, List<Smiley>> mTypePageNumMap = new HashMap<String, List<Smiley>>();


    /**
     * Every smiley parsed from smiley.xml, whether or not it has a drawable.
     */
    private List<Smiley> smileyAllList;

    /**
     * Maps id to Smiley for every parsed entry; when ids repeat, the later entry replaces the
     * earlier one.
     */
    private Map<Integer, Smiley> smileyMap;

    /**
     * Order matters: initSmileyMap and filterResource read smileyAllList, and initSmileyIdMap
     * reads smileyTipMap, so initSmileyTip must run before it.
     */
    private Smileyhelper() {
        this.smileyAllList = initSmileyList();
        this.smileyMap = initSmileyMap();

        filterResource();
        initSmileyTip();
        initSmileyIdMap();
    }

    /**
     * A resource id of zero means no drawable with the smiley's name exists, so that smiley is
     * left out.
     */
    private void filterResource() {
        smileyList = new ArrayList<Smiley>();
        // 过滤掉资源中没有的表情
        for (Smiley smiley : smileyAllList) {
            int resId = SDResourcesUtil.getDrawableResIdByName(UCSChatApplication.mContext, smiley.getName());
            if (resId != 0) {
                smileyList.add(smiley);
            }
        }
    }

    /**
     * If two ids share one tip text, the id that comes later in smileyAllList wins.
     */
    private void initSmileyIdMap() {
        for (Smiley smiley : smileyAllList) {
            if (smileyTipMap.containsKey(smiley.getId())) {
                smileyIdMap.put(smileyTipMap.get(smiley.getId()), smiley.getId());
            }
        }
    }

    /**
     * Returns -1 for a tip text that is not mapped.
     */
    public int getSmileyId(String key) {
        if (smileyIdMap.containsKey(key)) {
            return smileyIdMap.get(key);
        } else {
            return -1;
        }

    }

    public Smiley getSmiley(int smileyId) {
        if (smileyMap != null && smileyMap.containsKey(smileyId)) {
            return smileyMap.get(smileyId);
        }
        return null;
    }

    /**
     * For example, an id whose tip is "smile" gives "[smile]", while an id with no tip gives an
     * empty string rather than "[]".
     */
    public String smileyId2Text(int smileyId) {
        String key = getTip(smileyId);
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return "[" + key + "]";
    }

    public static Smileyhelper getInstance() {
        if (instance == null) {
            instance = new Smileyhelper();
        }
        return instance;
    }

    /**
     * Resolves the drawable by name through the view's own context, then passes the resource id to
     * GlideUtils.
     */
    public void setSmiley(ImageView headIconView, String smileName) {
        final Context context = headIconView.getContext();
        int smileId = SDResourcesUtil.getDrawableResIdByName(context, smileName);
        GlideUtils.loadImage(headIconView, smileId);
    }

    /**
     * Each smiley element becomes a Smiley on its start tag and is appended to the list on its
     * matching end tag. Only smileys that have a drawable are also typed by distributionType and
     * added to typeMap.
     */
    public List<Smiley> initSmileyList() {
        List<Smiley> smileyList = null;
        InputStream inputStream = UCSChatApplication.mContext.getResources().openRawResource(R.raw.smiley);
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            Smiley smiley = null;
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlResourceParser.START_DOCUMENT:
                        smileyList = new ArrayList<Smiley>();
                        break;
                    case XmlResourceParser.START_TAG:
                        if (xmlPullParser.getName().equalsIgnoreCase("smiley")) {
                            smiley = new Smiley();
                            int id = RegexUtils.getInt(xmlPullParser.getAttributeValue(null, "id"));
                            String name = xmlPullParser.getAttributeValue(null, "name");
                            smiley.setId(id);
                            smiley.setName(name);

                            if (SDResourcesUtil.getDrawableResIdByName(UCSChatApplication.mContext, smiley.getName()) != 0) {
                                //表情有对应资源则按类型添加
                                smiley.distributionType();
                                int type = smiley.type;
                                ArrayList<Smiley> typeList;
                                // Gets or creates the list for this type. Putting it back into
                                // typeMap matters only the first time, when the list was just
                                // created.
                                if (!typeMap.containsKey(type)) {
                                    typeList = new ArrayList<Smiley>();
                                } else {
                                    typeList = typeMap.get(type);
                                }
                                if (typeList != null) {
                                    typeList.add(smiley);
                                }
                                typeMap.put(type, typeList);
                            }

                        }
                        break;
                    // Adding on the end tag and then clearing smiley means each smiley element is
                    // listed once, and end tags of other elements add nothing.
                    case XmlResourceParser.END_TAG:
                        if (smiley != null && xmlPullParser.getName().equalsIgnoreCase("smiley")) {
                            if (smileyList != null) {
                                smileyList.add(smiley);
                            }
                            smiley = null;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // 返回已解析的部分，流在 finally 中关闭
        } catch (IOException e) {
            // 返回已解析的部分，流在 finally 中关闭
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return smileyList;
    }

    /**
     * Reads id and tip from each smiley start tag and stores them on its end tag. A repeated id
     * replaces its tip with the tip plus a counter shared by all repeats. For example, id 3 seen
     * twice with tip "ok" ends as "ok1", and the next repeat of any id gets the suffix 2. Parse
     * and read errors are printed, and whatever was already stored is kept.
     */
    public void initSmileyTip() {
        InputStream inputStream = UCSChatApplication.mContext.getResources().openRawResource(R.raw.smiley_tip);
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            int id = 0;
            String tip = null;
            int same = 0;
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlResourceParser.START_TAG:
                        if (xmlPullParser.getName().equalsIgnoreCase("smiley")) {
                            id = RegexUtils.getInt(xmlPullParser.getAttributeValue(null, "id"));
                            tip = xmlPullParser.getAttributeValue(null, "tip");
                        }
                        break;
                    case XmlResourceParser.END_TAG:
                        // This runs only on smiley closing tags, and the tip is cleared after
                        // use so it is not repeated.
                        if (!TextUtils.isEmpty(tip) && xmlPullParser.getName().equalsIgnoreCase("smiley")) {
                            if (!smileyTipMap.containsKey(id)) {
                                smileyTipMap.put(id, tip);
                            } else {
                                // 重复的id在提示文字后加序号
                                smileyTipMap.put(id, tip + (++same));
                            }
                            tip = null;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string rather than null for an unknown id; callers test the result with
     * TextUtils.isEmpty.
     */
    public String getTip(int smileyId) {
        if (smileyTipMap != null && smileyTipMap.containsKey(smileyId)) {
            return smileyTipMap.get(smileyId);
        } else {
            return "";
        }
    }

    /**
     * Scales images to 2/3 of their intrinsic size, so a 48 px drawable is drawn at 32 px.
     */
    public SpannableString getSpannableString(String message) {
        return getSpannableString(convertSmileyText(message), 2, 3);
    }

    /**
     * The keyword is matched as plain text, so special characters in it match themselves. Matches
     * are marked in red on the rendered text.
     */
    public SpannableString getHtmlSpannableString(String message, String sourceKeyword) {
        // The keyword is searched in the converted text, which still holds the marker characters
        // under each image span, so a keyword such as "img" can match inside a marker.
        SpannableString ss = getSpannableString(convertSmileyText(message), 2, 3);

        Pattern p;
        Matcher m;
        p = Pattern.compile(Pattern.quote(sourceKeyword));
        m = p.matcher(ss);
        while (m.find()) {
            int from = m.start();
            int to = m.end();
            ss.setSpan(new ForegroundColorSpan(Color.RED), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Runs filterSmiley first, then covers each numeric marker, both delimiters included, with an
     * image span scaled by s/e in integer maths (width 50 at 2/3 gives 33). Ids missing from
     * smileyMap get the emoji_0 drawable.
     */
    public SpannableString getSpannableString(String message, int s, int e) {
        StringBuffer buffer = new StringBuffer(filterSmiley(message));
        SpannableString ss = new SpannableString(buffer);
        int start = buffer.indexOf("&<img>", 0);
        int end = buffer.indexOf("<img>&", 0);
        // Both delimiters are searched from the same position, so a closing delimiter that comes
        // first ends the scan. For example, "a<img>&b&<img>5<img>&" gets no images.
        while (start != -1 && end != -1 && start < end) {

            String temp = buffer.substring(start + "&<img>".length(), end);
            if (RegexUtils.isNumeric(temp)) {
                int smileyId = Integer.parseInt(temp);
                // Only smileyMap is checked here, because filterSmiley has already turned the
                // markers of known ids without a drawable into tip text.
                if (smileyMap.get(smileyId) != null) {
                    int resId = SDResourcesUtil
                            .getDrawableResIdByName(UCSChatApplication.mContext, smileyMap.get(smileyId).getName());
                    Drawable drawable = UCSChatApplication.mContext.getResources().getDrawable(resId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * s / e, drawable.getIntrinsicHeight() * s / e);
                    DynaImageSpan dynaImageSpan = new DynaImageSpan(drawable);
                    ss.setSpan(dynaImageSpan, start, end + "<img>&".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // 找不到对应表情
                    Drawable drawable = UCSChatApplication.mContext.getResources().getDrawable(R.drawable.emoji_0);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * s / e, drawable.getIntrinsicHeight() * s / e);
                    DynaImageSpan dynaImageSpan = new DynaImageSpan(drawable);
                    ss.setSpan(dynaImageSpan, start, end + "<img>&".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                int from = end + "<img>&".length();
                start = buffer.indexOf("&<img>", from);
                end = buffer.indexOf("<img>&", from);
            } else {
                int from = start + "&<img>".length();
                start = buffer.indexOf("&<img>", from);
                end = buffer.indexOf("<img>&", from);
            }
        }
        return ss;
    }

    /**
     * 替换表情id
     */
    public String filterSmiley(String message) {
        // Rebuilds the text piece by piece. Text between markers is copied, and a marker whose id
        // has a drawable is kept. A known id without a drawable becomes "[tip]". An unknown id
        // becomes "[tip]" when a tip exists and is dropped otherwise. Null or empty input gives an
        // empty string.
        StringBuilder builder;
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        builder = new StringBuilder(message);
        int from = 0;
        StringBuilder sb = new StringBuilder();
        int start = builder.indexOf("&<img>", 0);
        int end = builder.indexOf("<img>&", 0);
        while (start != -1 && end != -1 && start < end) {
            String temp = builder.substring(start + "&<img>".length(), end);
            if (RegexUtils.isNumeric(temp)) {
                int smileyId = Integer.parseInt(temp);
                Smiley smiley = smileyMap.get(smileyId);
                if (smiley != null) {
                    if (from != start) {
                        sb.append(builder.substring(from, start));
                    }
                    // A smiley listed in smiley.xml may have no drawable; its marker is then shown
                    // as tip text instead of an image.
                    if (SDResourcesUtil.getDrawableResIdByName(UCSChatApplication.mContext, smileyMap.get(smileyId).getName()) != 0) {
                        //有表情：原样保留
                        sb.append("&<img>" + temp + "<img>&");
                    } else {
                        //没表情文字替换
                        sb.append("[" + getTip(smiley.getId()) + "]");
                    }
                } else {
                    if (from != start) {
                        sb.append(builder.substring(from, start));
                    }
                    String tip = getTip(smileyId);
                    if (!TextUtils.isEmpty(tip)) {
                        sb.append("[" + getTip(smileyId) + "]");
                    }
                }
                from = end + "<img>&".length();
                start = builder.indexOf("&<img>", from);
                end = builder.indexOf("<img>&", from);
            } else {
                if (from != start) {
                    sb.append(builder.substring(from, start));
                }
                sb.append("&<img>" + temp + "<img>&");
                from = start + "&<img>".length();
                start = builder.indexOf("&<img>", from);
                end = builder.indexOf("<img>&", from);
            }
        }

        if (from != builder.length()) {
            sb.append(builder.substring(from, builder.length()));
        }
        return sb.toString();
    }

    /**
     * 表情转文字
     */
    public String filterSmileyText(String message) {
        // Uses the same scan as filterSmiley, but every id in smileyMap becomes "[tip]" whether or
        // not it has a drawable. For example, "hi&<img>5<img>&" with tip "smile" for id 5 gives
        // "hi[smile]". A known id with no tip gives "[]".
        StringBuilder builder = new StringBuilder(message);
        int from = 0;
        StringBuilder sb = new StringBuilder();
        int start = builder.indexOf("&<img>", 0);
        int end = builder.indexOf("<img>&", 0);
        while (start != -1 && end != -1 && start < end) {
            String temp = builder.substring(start + "&<img>".length(), end);
            if (RegexUtils.isNumeric(temp)) {
                int smileyId = Integer.parseInt(temp);
                Smiley smiley = smileyMap.get(smileyId);
                if (smiley != null) {
                    if (from != start) {
                        sb.append(builder.substring(from, start));
                    }
                    //有表情文字替换
                    sb.append("[" + getTip(smiley.getId()) + "]");
                } else {
                    if (from != start) {
                        sb.append(builder.substring(from, start));
                    }
                    String tip = getTip(smileyId);
                    if (!TextUtils.isEmpty(tip)) {
                        sb.append("[" + getTip(smileyId) + "]");
                    }
                }
                from = end + "<img>&".length();
                start = builder.indexOf("&<img>", from);
                end = builder.indexOf("<img>&", from);
            } else {
                if (from != start) {
                    sb.append(builder.substring(from, start));
                }
                sb.append("&<img>" + temp + "<img>&");
                from = start + "&<img>".length();
                start = builder.indexOf("&<img>", from);
                end = builder.indexOf("<img>&", from);
            }
        }

        if (from != builder.length()) {
            sb.append(builder.substring(from, builder.length()));
        }
        return sb.toString();
    }

    /**
     * Inverse of filterSmileyText: each "[tip]" whose exact text maps to an id in smileyMap
     * becomes that id's marker. A "[" with no match is copied alone and the search restarts after
     * it, so "[[smile]" gives "[" followed by the marker. A "]" before the first "[" ends the
     * scan, so "]x[smile]" comes back unchanged. On an exception the original message is returned.
     */
    public String convertSmileyText(String message) {
        try {
            if (message == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder(message);
            int from = 0;
            StringBuilder sb = new StringBuilder();
            int start = builder.indexOf("[", 0);
            int end = builder.indexOf("]", 0);
            // 最后一个找到的"]"位置
            int last = end;
            while (start != -1 && end != -1 && start < end) {
                String temp = builder.substring(start + "[".length(), end);
                if (smileyIdMap.containsKey(temp)) {
                    int smileyId = smileyIdMap.get(temp);
                    Smiley smiley = smileyMap.get(smileyId);
                    if (smiley != null) {
                        if (from != start) {
                            sb.append(builder.substring(from, start));
                        }
                        sb.append("&<img>" + smileyId + "<img>&");
                    } else {
                        if (from != start) {
                            sb.append(builder.substring(from, start));
                        }
                        String tip = getTip(smileyId);
                        if (!TextUtils.isEmpty(tip)) {
                            sb.append("[" + getTip(smileyId) + "]");
                        }
                    }
                    from = end + "]".length();
                    start = builder.indexOf("[", from);
                    end = builder.indexOf("]", from);
                } else {
                    if (from != start) {
                        sb.append(builder.substring(from, start));
                    }
                    sb.append("[");
                    from = start + "[".length();
                    start = builder.indexOf("[", from);
                    end = builder.indexOf("]", from);
                }

                if (end != -1) {
                    last = end;
                }
            }
            last += "]".length();
            if (from < builder.length()) {
                sb.append(builder.substring(from, builder.length()));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return message;
        }
    }

    /**
     * Reads smileyAllList, so it must run after that field is assigned. It returns an empty map
     * when no smileys were parsed.
     */
    public Map<Integer, Smiley> initSmileyMap() {
        Map<Integer, Smiley> smileyMap = new HashMap<Integer, Smiley>();
        if (smileyAllList == null || smileyAllList.size() == 0) {
            return smileyMap;
        }
        for (Smiley gif : smileyAllList) {
            smileyMap.put(gif.getId(), gif);
        }
        return smileyMap;
    }

    /**
     * Returns the helper's own map, so callers share every lookup that uses it and can change it.
     */
    public Map<Integer, Smiley> getSmileyMap() {
        return smileyMap;
    }

    /**
     * Returns the stored list itself, or null for a type with no smileys that have a drawable.
     */
    public List<Smiley> getSmileyListByType(int type) {
        List<Smiley> smileyList = null;
        if (typeMap.containsKey(type)) {
            smileyList = typeMap.get(type);
        }
        return smileyList;
    }

    /**
     * 根据类型和具体页码数量返回表情集合
     *
     * @param type     表情的类型
     * @param pageNum  具体页码
     * @param pageSize 每页的个数
     */
    public List<Smiley> getTypePageList(int type, int pageNum, int pageSize) {
        // Returns the cached page when it exists and is non-empty. Otherwise it slices the type's
        // list from pageNum*pageSize up to the next page start, capped at the list size, and pads
        // it to pageSize + 1 entries. Smiley(-2) fills the slots below pageSize and Smiley(-1)
        // goes at index pageSize. For example, 25 smileys with pageSize 20 give page 1 as items 20
        // to 24, then 15 Smiley(-2) and one Smiley(-1), 21 entries in all.
        List<Smiley> data;
        String key = type + "," + pageNum;
        if (mTypePageNumMap == null) {
            data = null;
        } else if (mTypePageNumMap.containsKey(key) && !SDEmptyUtils.isEmpty(mTypePageNumMap.get(key))) {
            data = mTypePageNumMap.get(key);
        } else {
            List<Smiley> allList = getInstance().getSmileyListByType(type);
            if (SDEmptyUtils.isEmpty(allList)) {
                data = null;
            } else {
                // pageNum*pageSize must not exceed the list size. Page 2 of 25 with pageSize 20
                // gives from 40 and to 25, and subList throws.
                int from = pageNum * pageSize;
                int to = (pageNum + 1) * pageSize;
                to = to > allList.size() ? allList.size() : to;

                List<Smiley> originalList = allList.subList(from, to);
                if (originalList == null) {
                    data = null;
                } else {
                    data = new ArrayList<Smiley>(originalList);
                    int size = data.size();
                    for (int i = size; i < pageSize + 1; i++) {
                        if (i == pageSize) {
                            data.add(new Smiley(-1));
                        } else {
                            data.add(new Smiley(-2));
                        }
                    }
                }
                mTypePageNumMap.put(key, data);
            }
        }
        return data;
    }

    /**
     * Inserts the marker at the cursor, copies the whole text with its spans into a new
     * SpannableString, covers only the new marker with a 17 dp square image, and moves the cursor
     * after it. For id 12 at cursor 5 the marker is 14 characters long, so the span covers 5 to 19
     * and the cursor moves to 19. The marker is inserted before the id is looked up, so an unknown
     * id leaves the marker as plain text and the exception is only printed.
     */
    public static void insertSmiley(int smyleId, EditText tv_comment) {
        try {
            Smileyhelper helper = getInstance();
            Editable editable = tv_comment.getText();
            int start = tv_comment.getSelectionStart();
            editable.insert(start, "&<img>" + smyleId
                    + "<img>&");
            SpannableString ss = new SpannableString(editable);
            Smiley smiley = helper.getSmileyMap().get(smyleId);
            int resId = SDResourcesUtil.getDrawableResIdByName(UCSChatApplication.mContext, smiley.getName());
            Drawable drawable = UCSChatApplication.mContext.getResources()
                    .getDrawable(resId);
            drawable.setBounds(0, 0, SDSizeUtils.dp2px(17),
                    SDSizeUtils.dp2px(17));
            DynaImageSpan span = new DynaImageSpan(drawable);
            ss.setSpan(span, start, start + ("&<img>" + smyleId + "<img>&").length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_comment.setText(ss);
            int mSelection = start + ("&<img>" + smyleId + "<img>&").length();
            tv_comment.setSelection(mSelection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
