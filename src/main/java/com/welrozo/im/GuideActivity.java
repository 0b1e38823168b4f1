/*
 * Shows a swipeable set of full-screen guide images and sends the user to login when they leave
 * it. onCreate picks one to five images from the guide_count integer resource, then builds the
 * pager and wires up the skip button and the page listener. On the last page, a tap or a drag past
 * its end leads to login, and the back key also opens login. Between onCreate and onDestroy the
 * activity also receives sticky AppUpdateEvents and runs an update check for each one on the main
 * thread.
 */
package com.welrozo.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.brameto.activity.R;
import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.listener.UpdateListener;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.event.AppUpdateEvent;
import com.welrozo.im.module.account.AccountFragmentHelper;
import com.welrozo.im.utils.UIUtils;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    protected static final String TAG = "GuideActivity";

    protected ViewPager pager;
    private int width,height;
    private ImageView skipGuideTv;
    private int[] images_bg = new int[]{
            R.drawable.login_carousel_01,
            R.drawable.login_carousel_02,
            R.drawable.login_carousel_03,
            R.drawable.login_carousel_04
    };
    /**
     * A plain launch with no extras.
     */
    public static void startThisActivity(Context context) {
        Intent mIntent = new Intent(context, GuideActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * 检查app升级
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AppUpdateEvent event) {
        // Only failures are shown, as a short toast, and only when there is a message and the
        // activity is still present; the update-found and no-update callbacks do nothing here.
        UpdateAgent.getInstance().update(getActivity(), new UpdateListener() {
            @Override
            public void updateFail(final int type, final String message) {
                if (!SDTextUtil.isEmpty(message) && getActivity() != null) {
                    SDToastUtils.showShortToast(message);
                }
            }

            @Override
            public void hasUpdate() {

            }

            /**
             * 无更新
             */
            @Override
            public void noHasUpdate() {

            }
        }, event.isForceUpdate, event.content, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Registration is what delivers any sticky AppUpdateEvent to this activity; it is undone
        // in onDestroy.
        SDEventManager.register(this);
        // Values 1 to 4 give that many images; any other value, including 0 or anything above 4,
        // falls back to all five.
        int guideCount = getResources().getInteger(R.integer.guide_count);
        if (guideCount == 1) {
            images_bg = new int[]{
                    R.drawable.login_carousel_01
            };
        } else if (guideCount == 2) {
            images_bg = new int[]{
                    R.drawable.login_carousel_01,
                    R.drawable.login_carousel_02
            };
        } else if (guideCount == 3) {
            images_bg = new int[]{
                    R.drawable.login_carousel_01,
                    R.drawable.login_carousel_02,
                    R.drawable.login_carousel_03
            };
        } else if (guideCount == 4) {
            images_bg = new int[]{
                    R.drawable.login_carousel_01,
                    R.drawable.login_carousel_02,
                    R.drawable.login_carousel_03,
                    R.drawable.login_carousel_04
            };
        } else {
            images_bg = new int[]{
                    R.drawable.login_carousel_01,
                    R.drawable.login_carousel_02,
                    R.drawable.login_carousel_03,
                    R.drawable.login_carousel_04,
                    R.drawable.login_carousel_05
            };
        }
        // images_bg must be final before this, since the pager adapter takes its page count and
        // drawables from it.
        initComponent();
        initEvent();

        //根据屏幕大小设置初始ui尺寸
        int[] wh = UIUtils.getScreenWidthHight(this);
        // A null or wrong-length result leaves width and height at 0, which the next check
        // replaces.
        if (wh != null && wh.length == 2) {
            width = wh[0];
            height = wh[1];
        }
        //初始屏幕大小未获取成功强制设置手机大小
        if (width == 0 || height == 0) {
            width = 480;
            height = 800;
        }
        System.gc();
        setSwipeBackEnable(false);
    }

    @Override
    protected int getLayoutId() {
        // The layout is set by setContentView in onCreate rather than through this id.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    protected void initComponent() {
        pager = this.findViewById(R.id.guide_viewpager);
        pager.setAdapter(new ImagePagerAdapter());
        skipGuideTv = findViewById(R.id.skip_guide_tv);
    }

    @Override
    public void onBackPressed() {
        // Back opens login just as the skip button does, then the default handling finishes this
        // activity.
        AccountFragmentHelper.startLoginCloseAll(getActivity());
        super.onBackPressed();
    }

    /**
     * False while a drag has started and not yet gone through settling or idle.
     */
    boolean isScrolled;

    protected void initEvent() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // States 0, 1 and 2 are ViewPager's idle, dragging and settling. A drag on the
                // last page that goes straight to idle, as when pulling past the end with no
                // further page, leaves isScrolled false and opens login. A normal swipe onto the
                // last page passes through settling and does not.
                switch (state) {
                    case 0://No operation
                        if (pager.getCurrentItem() == Objects.requireNonNull(pager.getAdapter()).getCount() - 1
                                && !isScrolled) {
                            toLogin();
                        }
                        // Set to true on idle so a later idle with no new drag does not trigger
                        // login.
                        isScrolled = true;
                        break;
                    case 1://start Sliding
                        isScrolled = false;
                        break;
                    case 2://settling
                        isScrolled = true;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        skipGuideTv.setOnClickListener(view -> toLogin());
    }

    /**
     * The guide finishes after starting login, so it does not stay behind login.
     */
    private void toLogin() {
        AccountFragmentHelper.startLoginCloseAll(getActivity());
        finish();
    }

    @Override
    protected void onDestroy() {
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    /**
     * image adapter
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images_bg.length;
        }

        @NotNull
        @Override
        public Object instantiateItem(@NotNull ViewGroup view, int position) {

            // The page is inflated without being attached; it is added at index 0 below and
            // returned as its own key object, which isViewFromObject compares against.
            View imagePagerLayout = inflater.inflate(R.layout.adapter_item_pager_image, view, false);
            ImageView select_img = imagePagerLayout.findViewById(R.id.select_img);
            //根据长宽比设置图片显示
            double screenScaleRatio = SDScreenUtils.getScreenHeight() * 1.0 / SDScreenUtils.getScreenWidth();
            if (screenScaleRatio > 1.84){
                select_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }else {
                select_img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            GlideUtils.loadImage(select_img, images_bg[position]);
            // Only the last page's image is clickable, and a tap on it opens login.
            if (position == images_bg.length - 1){
                select_img.setOnClickListener(v -> {
                    toLogin();
                });
            }
            view.addView(imagePagerLayout, 0);
            return imagePagerLayout;
        }

        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, so the pager keeps no adapter state across recreation.
            return null;
        }

        @Override
        public void startUpdate(@NotNull View container) {
        }

        @Override
        public void finishUpdate(@NotNull View container) {
        }
    }
}
