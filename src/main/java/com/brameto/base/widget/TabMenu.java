/*
 * A five-slot tab bar that inflates its own layout into this LinearLayout, where each slot is a
 * RelativeLayout container holding a TextView with a top icon and a badge bubble bound to that
 * container. Callers chain the init methods: visibility and labels are applied at once, while the
 * icon, background and text color resource IDs for the normal and selected states are only stored.
 * selectedItem later reads the stored IDs, giving the chosen slot its selected look and the other
 * four their normal look. Badge counts and texts are updated by position, clicks on containers and
 * badges go to one item listener, and only the selected slot's badge forwards drag events to the
 * bubble listener.
 */
package com.brameto.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameto.base.R;
import com.brameto.base.widget.bubbleview.Badge;
import com.brameto.base.widget.bubbleview.QBadgeView;

/**
 * 主页面底部tab控件
 */
public class TabMenu extends LinearLayout{

    /**
     * Tab labels, looked up by ID after inflation; selectedItem sets their top icon and text
     * color.
     */
    private TextView item0;
    private TextView item1;
    private TextView item2;
    private TextView item3;
    private TextView item4;

    private LinearLayout tabMenu;
    /**
     * Slot containers; they carry the background, the visibility, the click handler and the badge
     * each QBadgeView is bound to.
     */
    private RelativeLayout tabMenu0;
    private RelativeLayout tabMenu1;
    private RelativeLayout tabMenu2;
    private RelativeLayout tabMenu3;
    private RelativeLayout tabMenu4;

    /**
     * One badge per slot, created in initView and bound to the matching container.
     */
    private QBadgeView qBadgeView0;
    private QBadgeView qBadgeView1;
    private QBadgeView qBadgeView2;
    private QBadgeView qBadgeView3;
    private QBadgeView qBadgeView4;

    /**
     * Normal background IDs, stored by initItemBackgroundId and applied only in selectedItem; left
     * at 0, setBackgroundResource(0) removes the slot's background.
     */
    private int itemBackgroundId0 = 0;
    private int itemBackgroundId1 = 0;
    private int itemBackgroundId2 = 0;
    private int itemBackgroundId3 = 0;
    private int itemBackgroundId4 = 0;

    /**
     * Selected background IDs, used only for the slot passed to selectedItem.
     */
    private int itemSelectedBackgroundId0 = 0;
    private int itemSelectedBackgroundId1 = 0;
    private int itemSelectedBackgroundId2 = 0;
    private int itemSelectedBackgroundId3 = 0;
    private int itemSelectedBackgroundId4 = 0;

    /**
     * Normal icon IDs; they must be set before selectedItem, because getDrawable on 0 finds no
     * resource and throws.
     */
    private int itemIconId0 = 0;
    private int itemIconId1 = 0;
    private int itemIconId2 = 0;
    private int itemIconId3 = 0;
    private int itemIconId4 = 0;

    /**
     * Selected icon IDs; the same rule applies, since selectedItem always looks up all five icons.
     */
    private int itemSelectedIconId0 = 0;
    private int itemSelectedIconId1 = 0;
    private int itemSelectedIconId2 = 0;
    private int itemSelectedIconId3 = 0;
    private int itemSelectedIconId4 = 0;

    /**
     * Normal text color IDs, resolved with getColor in selectedItem; 0 does not resolve and
     * throws, so they must be set first.
     */
    private int itemTextColorId0 = 0;
    private int itemTextColorId1 = 0;
    private int itemTextColorId2 = 0;
    private int itemTextColorId3 = 0;
    private int itemTextColorId4 = 0;

    /**
     * Selected text color IDs, used only for the selected slot.
     */
    private int itemTextSelectedColorId0 = 0;
    private int itemTextSelectedColorId1 = 0;
    private int itemTextSelectedColorId2 = 0;
    private int itemTextSelectedColorId3 = 0;
    private int itemTextSelectedColorId4 = 0;

    /**
     * Stays null until setOnItemClickListener runs; the click handlers read it at click time, so
     * it can be replaced later.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Read on every drag event, so it may be set before or after selectedItem.
     */
    private OnBubbleStateListener onBubbleStateListener;

    /**
     * All three constructors call initView right after super, so the children and badges exist as
     * soon as construction returns.
     */
    public TabMenu(Context context) {
        super(context);
        initView(context);
    }

    public TabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's views as children of this TabMenu,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.tab_menu, this);
        tabMenu = findViewById(R.id.tab_menu);
        tabMenu0 = findViewById(R.id.tab_menu0);
        tabMenu1 = findViewById(R.id.tab_menu1);
        tabMenu2 = findViewById(R.id.tab_menu2);
        tabMenu3 = findViewById(R.id.tab_menu3);
        tabMenu4 = findViewById(R.id.tab_menu4);

        item0 = findViewById(R.id.item0);
        item1 = findViewById(R.id.item1);
        item2 = findViewById(R.id.item2);
        item3 = findViewById(R.id.item3);
        item4 = findViewById(R.id.item4);

        //初始化个数
        qBadgeView0 = (QBadgeView) new QBadgeView(context).bindTarget(tabMenu0);
        // Every badge gets the same styling right after it is bound; the same create, bind and
        // style steps repeat for all five slots.
        initQBadgeView(qBadgeView0);
        qBadgeView1 = (QBadgeView) new QBadgeView(context).bindTarget(tabMenu1);
        initQBadgeView(qBadgeView1);
        qBadgeView2 = (QBadgeView) new QBadgeView(context).bindTarget(tabMenu2);
        initQBadgeView(qBadgeView2);
        qBadgeView3 = (QBadgeView) new QBadgeView(context).bindTarget(tabMenu3);
        initQBadgeView(qBadgeView3);
        qBadgeView4 = (QBadgeView) new QBadgeView(context).bindTarget(tabMenu4);
        initQBadgeView(qBadgeView4);
    }

    private void initQBadgeView(QBadgeView qBadgeView) {
        // Puts the badge at the top-end corner of its container, shifted 10 horizontally, with a
        // red resource background and no shadow.
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(10, 0, true)
                .setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(getResources().getColor(R.color.bubble_view_red_bg))
                .setShowShadow(false)
                .setExactMode(false);
    }

    /**
     * 初始化组件显示
     *
     * @param isShow0
     * @param isShow1
     * @param isShow2
     * @param isShow3
     * @param isShow4
     */
    public TabMenu initTabShow(boolean isShow0, boolean isShow1, boolean isShow2, boolean isShow3, boolean isShow4) {
        // GONE, not INVISIBLE, so a hidden slot takes no room in the layout; the change applies at
        // once and returns this so calls can be chained.
        tabMenu0.setVisibility(isShow0 ? View.VISIBLE : View.GONE);
        tabMenu1.setVisibility(isShow1 ? View.VISIBLE : View.GONE);
        tabMenu2.setVisibility(isShow2 ? View.VISIBLE : View.GONE);
        tabMenu3.setVisibility(isShow3 ? View.VISIBLE : View.GONE);
        tabMenu4.setVisibility(isShow4 ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 初始化组件背景
     *
     * @param itemBackgroundId
     */
    public TabMenu initItemBackgroundId(int itemBackgroundId) {
        // Stores one background ID for all five slots; nothing is repainted until selectedItem is
        // called.
        this.itemBackgroundId0 = itemBackgroundId;
        this.itemBackgroundId1 = itemBackgroundId;
        this.itemBackgroundId2 = itemBackgroundId;
        this.itemBackgroundId3 = itemBackgroundId;
        this.itemBackgroundId4 = itemBackgroundId;
        return this;
    }

    /**
     * 初始化组件背景
     *
     * @param itemBackgroundId0
     * @param itemBackgroundId1
     * @param itemBackgroundId2
     * @param itemBackgroundId3
     * @param itemBackgroundId4
     */
    public TabMenu initItemBackgroundId(int itemBackgroundId0, int itemBackgroundId1, int itemBackgroundId2, int itemBackgroundId3, int itemBackgroundId4) {
        // Per-slot form of the method above, in the order slot 0 to slot 4; again only stored.
        this.itemBackgroundId0 = itemBackgroundId0;
        this.itemBackgroundId1 = itemBackgroundId1;
        this.itemBackgroundId2 = itemBackgroundId2;
        this.itemBackgroundId3 = itemBackgroundId3;
        this.itemBackgroundId4 = itemBackgroundId4;
        return this;
    }

    /**
     * 初始化组件选中时背景
     *
     * @param itemSelectedBackgroundId
     */
    public TabMenu initItemSelectedBackgroundId(int itemSelectedBackgroundId) {
        // Stores one selected background ID for all five slots, so whichever slot is selected
        // later uses it.
        this.itemSelectedBackgroundId0 = itemSelectedBackgroundId;
        this.itemSelectedBackgroundId1 = itemSelectedBackgroundId;
        this.itemSelectedBackgroundId2 = itemSelectedBackgroundId;
        this.itemSelectedBackgroundId3 = itemSelectedBackgroundId;
        this.itemSelectedBackgroundId4 = itemSelectedBackgroundId;
        return this;
    }

    /**
     * 初始化组件选中时背景
     *
     * @param itemSelectedBackgroundId0
     * @param itemSelectedBackgroundId1
     * @param itemSelectedBackgroundId2
     * @param itemSelectedBackgroundId3
     * @param itemSelectedBackgroundId4
     */
    public TabMenu initItemSelectedBackgroundId(int itemSelectedBackgroundId0, int itemSelectedBackgroundId1,
                                                int itemSelectedBackgroundId2, int itemSelectedBackgroundId3, int itemSelectedBackgroundId4) {
        // Per-slot selected backgrounds; only the one for the position passed to selectedItem is
        // ever applied at a time.
        this.itemSelectedBackgroundId0 = itemSelectedBackgroundId0;
        this.itemSelectedBackgroundId1 = itemSelectedBackgroundId1;
        this.itemSelectedBackgroundId2 = itemSelectedBackgroundId2;
        this.itemSelectedBackgroundId3 = itemSelectedBackgroundId3;
        this.itemSelectedBackgroundId4 = itemSelectedBackgroundId4;
        return this;
    }

    /**
     * 组件选中时背景
     *
     * @param itemSelectedBackgroundId0
     * @param itemSelectedBackgroundId1
     * @param itemSelectedBackgroundId2
     * @param itemSelectedBackgroundId3
     * @param itemSelectedBackgroundId4
     */
    private void setItemSelectedBackground(int itemSelectedBackgroundId0, int itemSelectedBackgroundId1,
                                           int itemSelectedBackgroundId2, int itemSelectedBackgroundId3, int itemSelectedBackgroundId4) {
        // Despite the name, each argument is whatever selectedItem passes: the selected ID for the
        // chosen slot and the normal ID for the other four.
        tabMenu0.setBackgroundResource(itemSelectedBackgroundId0);
        tabMenu1.setBackgroundResource(itemSelectedBackgroundId1);
        tabMenu2.setBackgroundResource(itemSelectedBackgroundId2);
        tabMenu3.setBackgroundResource(itemSelectedBackgroundId3);
        tabMenu4.setBackgroundResource(itemSelectedBackgroundId4);
    }

    /**
     * 初始化组件图标
     *
     * @param itemIconId0
     * @param itemIconId1
     * @param itemIconId2
     * @param itemIconId3
     * @param itemIconId4
     */
    public TabMenu initIconId(int itemIconId0, int itemIconId1, int itemIconId2, int itemIconId3, int itemIconId4) {
        // Stores the normal icons per slot; there is no single-ID overload for icons, so all five
        // must be given.
        this.itemIconId0 = itemIconId0;
        this.itemIconId1 = itemIconId1;
        this.itemIconId2 = itemIconId2;
        this.itemIconId3 = itemIconId3;
        this.itemIconId4 = itemIconId4;
        return this;
    }

    /**
     * 初始化组件选中时图标
     *
     * @param itemSelectedIconId0
     * @param itemSelectedIconId1
     * @param itemSelectedIconId2
     * @param itemSelectedIconId3
     * @param itemSelectedIconId4
     */
    public TabMenu initSelectedIconId(int itemSelectedIconId0, int itemSelectedIconId1, int itemSelectedIconId2, int itemSelectedIconId3, int itemSelectedIconId4) {
        // Stores the selected icons per slot; like the normal icons they are only read by
        // selectedItem.
        this.itemSelectedIconId0 = itemSelectedIconId0;
        this.itemSelectedIconId1 = itemSelectedIconId1;
        this.itemSelectedIconId2 = itemSelectedIconId2;
        this.itemSelectedIconId3 = itemSelectedIconId3;
        this.itemSelectedIconId4 = itemSelectedIconId4;
        return this;
    }

    private void setItemSelectedIcon(int itemSelectedIconId0, int itemSelectedIconId1,
                                     int itemSelectedIconId2, int itemSelectedIconId3, int itemSelectedIconId4) {
        // Each icon goes in the top compound-drawable slot, above the label, at the drawable's own
        // size; the arguments mix one selected and four normal IDs, as chosen by selectedItem.
        Drawable drawable0 =  getResources().getDrawable(itemSelectedIconId0);
        item0.setCompoundDrawablesWithIntrinsicBounds(null, drawable0, null, null);
        Drawable drawable1 =  getResources().getDrawable(itemSelectedIconId1);
        item1.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
        Drawable drawable2 =  getResources().getDrawable(itemSelectedIconId2);
        item2.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
        Drawable drawable3 =  getResources().getDrawable(itemSelectedIconId3);
        item3.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
        Drawable drawable4 =  getResources().getDrawable(itemSelectedIconId4);
        item4.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
    }

    public TabMenu initItemName(int itemName0, int itemName1, int itemName2, int itemName3, int itemName4) {
        // Takes string resource IDs, so setText looks each one up; unlike most init methods, the
        // text is applied immediately rather than stored.
        item0.setText(itemName0);
        item1.setText(itemName1);
        item2.setText(itemName2);
        item3.setText(itemName3);
        item4.setText(itemName4);
        return this;
    }

    /**
     * 初始化组件显示文字颜色
     *
     * @param itemTextColorId0
     * @param itemTextColorId1
     * @param itemTextColorId2
     * @param itemTextColorId3
     * @param itemTextColorId4
     */
    public TabMenu initItemTextColorId(int itemTextColorId0, int itemTextColorId1, int itemTextColorId2, int itemTextColorId3, int itemTextColorId4) {
        // Stores the normal text color IDs per slot; the colors are resolved only when
        // selectedItem runs.
        this.itemTextColorId0 = itemTextColorId0;
        this.itemTextColorId1 = itemTextColorId1;
        this.itemTextColorId2 = itemTextColorId2;
        this.itemTextColorId3 = itemTextColorId3;
        this.itemTextColorId4 = itemTextColorId4;
        return this;
    }

    /**
     * 初始化组件显示文字颜色
     *
     * @param itemTextColorId
     */
    public TabMenu initItemTextColorId(int itemTextColorId) {
        // Single-ID overload: all five slots share one normal text color.
        this.itemTextColorId0 = itemTextColorId;
        this.itemTextColorId1 = itemTextColorId;
        this.itemTextColorId2 = itemTextColorId;
        this.itemTextColorId3 = itemTextColorId;
        this.itemTextColorId4 = itemTextColorId;
        return this;
    }

    /**
     * 初始化组件选中时显示文字颜色
     *
     * @param itemTextColorId0
     * @param itemTextColorId1
     * @param itemTextColorId2
     * @param itemTextColorId3
     * @param itemTextColorId4
     */
    public TabMenu initItemTextSelectedColorId(int itemTextColorId0, int itemTextColorId1, int itemTextColorId2, int itemTextColorId3, int itemTextColorId4) {
        // Stores the selected text colors per slot, in fields separate from the normal colors.
        this.itemTextSelectedColorId0 = itemTextColorId0;
        this.itemTextSelectedColorId1 = itemTextColorId1;
        this.itemTextSelectedColorId2 = itemTextColorId2;
        this.itemTextSelectedColorId3 = itemTextColorId3;
        this.itemTextSelectedColorId4 = itemTextColorId4;
        return this;
    }

    /**
     * 初始化组件选中时显示文字颜色
     *
     * @param itemTextColorId
     */
    public TabMenu initItemTextSelectedColorId(int itemTextColorId) {
        // Single-ID overload: all five slots share one selected text color.
        this.itemTextSelectedColorId0 = itemTextColorId;
        this.itemTextSelectedColorId1 = itemTextColorId;
        this.itemTextSelectedColorId2 = itemTextColorId;
        this.itemTextSelectedColorId3 = itemTextColorId;
        this.itemTextSelectedColorId4 = itemTextColorId;
        return this;
    }

    /**
     * 组件选中时显示文字颜色
     *
     * @param itemTextColorId0
     * @param itemTextColorId1
     * @param itemTextColorId2
     * @param itemTextColorId3
     * @param itemTextColorId4
     */
    private void setItemTextSelectedColor(int itemTextColorId0, int itemTextColorId1, int itemTextColorId2, int itemTextColorId3, int itemTextColorId4) {
        // Each ID is resolved to a color value here, so every ID passed must name a color
        // resource; selectedItem supplies four normal IDs and one selected ID.
        item0.setTextColor(getResources().getColor(itemTextColorId0));
        item1.setTextColor(getResources().getColor(itemTextColorId1));
        item2.setTextColor(getResources().getColor(itemTextColorId2));
        item3.setTextColor(getResources().getColor(itemTextColorId3));
        item4.setTextColor(getResources().getColor(itemTextColorId4));
    }

    /**
     * 选中组件
     *
     * @param position
     */
    public void selectedItem(int position) {
        //清除气泡拖拽监听
        initBubbleStateListener();
        // After the drag listeners are cleared, the branch for the position repaints all five
        // slots, giving only the chosen one its selected values; for example, position 2 gives
        // item2 itemSelectedIconId2, tabMenu2 itemSelectedBackgroundId2 and
        // itemTextSelectedColorId2, while slots 0, 1, 3 and 4 keep their normal IDs. A position
        // outside 0 to 4 matches no branch, so the drag listeners stay cleared and the look stays
        // unchanged.
        if (position == 0) {
            //组件选中时图标
            setItemSelectedIcon(itemSelectedIconId0, itemIconId1, itemIconId2, itemIconId3, itemIconId4);
            //初始化组件选中时背景
            setItemSelectedBackground(itemSelectedBackgroundId0, itemBackgroundId1, itemBackgroundId2, itemBackgroundId3, itemBackgroundId4);
            //组件选中时显示文字颜色
            setItemTextSelectedColor(itemTextSelectedColorId0, itemTextColorId1, itemTextColorId2, itemTextColorId3, itemTextColorId4);

            // Only the selected slot's badge gets a drag listener, because all five were cleared
            // just before.
            setBubbleStateListener(qBadgeView0, position);
        } else if (1 == position) {
            //初始化组件选中时图标
            setItemSelectedIcon(itemIconId0, itemSelectedIconId1, itemIconId2, itemIconId3, itemIconId4);
            //初始化组件选中时背景
            setItemSelectedBackground(itemBackgroundId0, itemSelectedBackgroundId1, itemBackgroundId2, itemBackgroundId3, itemBackgroundId4);
            //组件选中时显示文字颜色
            setItemTextSelectedColor(itemTextColorId0, itemTextSelectedColorId1, itemTextColorId2, itemTextColorId3, itemTextColorId4);

            setBubbleStateListener(qBadgeView1, position);
        } else if (2 == position) {
            //初始化组件选中时图标
            setItemSelectedIcon(itemIconId0, itemIconId1, itemSelectedIconId2, itemIconId3, itemIconId4);
            //初始化组件选中时背景
            setItemSelectedBackground(itemBackgroundId0, itemBackgroundId1, itemSelectedBackgroundId2, itemBackgroundId3, itemBackgroundId4);
            //组件选中时显示文字颜色
            setItemTextSelectedColor(itemTextColorId0, itemTextColorId1, itemTextSelectedColorId2, itemTextColorId3, itemTextColorId4);

            setBubbleStateListener(qBadgeView2, position);
        } else if (3 == position) {
            //初始化组件选中时图标
            setItemSelectedIcon(itemIconId0, itemIconId1, itemIconId2, itemSelectedIconId3, itemIconId4);
            //初始化组件选中时背景
            setItemSelectedBackground(itemBackgroundId0, itemBackgroundId1, itemBackgroundId2, itemSelectedBackgroundId3, itemBackgroundId4);
            //组件选中时显示文字颜色
            setItemTextSelectedColor(itemTextColorId0, itemTextColorId1, itemTextColorId2, itemTextSelectedColorId3, itemTextColorId4);

            setBubbleStateListener(qBadgeView3, position);
        } else if (4 == position) {
            //初始化组件选中时图标
            setItemSelectedIcon(itemIconId0, itemIconId1, itemIconId2, itemIconId3, itemSelectedIconId4);
            //初始化组件选中时背景
            setItemSelectedBackground(itemBackgroundId0, itemBackgroundId1, itemBackgroundId2, itemBackgroundId3, itemSelectedBackgroundId4);
            //组件选中时显示文字颜色
            setItemTextSelectedColor(itemTextColorId0, itemTextColorId1, itemTextColorId2, itemTextColorId3, itemTextSelectedColorId4);

            setBubbleStateListener(qBadgeView4, position);
        }
    }


    /**
     * Sets the badge number of one slot; a position outside 0 to 4 is ignored.
     */
    public void refreshCount(int position, int count) {
        if (position == 0) {
            qBadgeView0.setBadgeNumber(count);
        } else if (1 == position) {
            qBadgeView1.setBadgeNumber(count);
        } else if (2 == position) {
            qBadgeView2.setBadgeNumber(count);
        } else if (3 == position) {
            qBadgeView3.setBadgeNumber(count);
        } else if (4 == position) {
            qBadgeView4.setBadgeNumber(count);
        }
    }

    public void refreshText(int position, String text) {
        // Text form of refreshCount, with the same position mapping; an out-of-range position is
        // ignored.
        if (position == 0) {
            qBadgeView0.setBadgeText(text);
        } else if (1 == position) {
            qBadgeView1.setBadgeText(text);
        } else if (2 == position) {
            qBadgeView2.setBadgeText(text);
        } else if (3 == position) {
            qBadgeView3.setBadgeText(text);
        } else if (4 == position) {
            qBadgeView4.setBadgeText(text);
        }
    }

    /**
     * TABItem点击事件
     */
    private void setTabOnClickListener(View v, final int position) {
        // The position is captured when the handler is made, while onItemClickListener is read at
        // click time, so replacing the listener needs no re-registration; a null listener makes
        // clicks do nothing.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        // The field is stored first so the handlers installed below report to this listener.
        this.onItemClickListener = onItemClickListener;

        // Handlers replace any earlier ones, so calling this again just re-registers the same
        // positions.
        setTabOnClickListener(tabMenu0, 0);
        setTabOnClickListener(tabMenu1, 1);
        setTabOnClickListener(tabMenu2, 2);
        setTabOnClickListener(tabMenu3, 3);
        setTabOnClickListener(tabMenu4, 4);

        // The badges get the same handler and positions as their containers, so a tap on a badge
        // reports the same slot as a tap on its container.
        setTabOnClickListener(qBadgeView0, 0);
        setTabOnClickListener(qBadgeView1, 1);
        setTabOnClickListener(qBadgeView2, 2);
        setTabOnClickListener(qBadgeView3, 3);
        setTabOnClickListener(qBadgeView4, 4);
    }

    private void initBubbleStateListener() {
        // Passing null removes each badge's drag listener; selectedItem calls this first so the
        // previously selected badge stops reporting.
        qBadgeView0.setOnDragStateChangedListener(null);
        qBadgeView1.setOnDragStateChangedListener(null);
        qBadgeView2.setOnDragStateChangedListener(null);
        qBadgeView3.setOnDragStateChangedListener(null);
        qBadgeView4.setOnDragStateChangedListener(null);
    }

    /**
     * The listener captures the slot position so the callbacks can report which tab's badge was
     * dragged.
     */
    private void setBubbleStateListener(QBadgeView qBadgeView, final int position) {
        qBadgeView.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                // Maps drag states to callbacks: 1 and 2 go to onDrag, 3 to onMove, 4 to onRestore
                // and 5 to onDismiss; any other value is ignored.
                if (1 == dragState || 2 == dragState) {
                    //拖动中
                    if (onBubbleStateListener != null) {
                        onBubbleStateListener.onDrag(position);
                    }
                } else if (3 == dragState) {
                    // The listener is checked for null on each event because it can be set or
                    // cleared at any time.
                    if (onBubbleStateListener != null) {
                        onBubbleStateListener.onMove(position);
                    }
                } else if (4 == dragState) {
                    if (onBubbleStateListener != null) {
                        onBubbleStateListener.onRestore(position);
                    }
                } else if (5 == dragState) {
                    //拖拽消失
                    if (onBubbleStateListener != null) {
                        onBubbleStateListener.onDismiss(position);
                    }
                }
            }
        });
    }

    public void setOnBubbleStateListener(OnBubbleStateListener onBubbleStateListener) {
        // Takes effect for the next drag event on the selected badge; no re-registration is
        // needed.
        this.onBubbleStateListener = onBubbleStateListener;
    }

    /**
     * Receives the slot index, 0 to 4, fixed when the click handlers were set up.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Each callback receives the index of the selected slot whose badge produced the drag state.
     */
    public interface OnBubbleStateListener {
        void onDrag(int position);
        void onMove(int position);
        void onRestore(int position);
        void onDismiss(int position);

    }
}
