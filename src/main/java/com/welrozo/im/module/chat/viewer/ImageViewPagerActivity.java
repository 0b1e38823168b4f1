/*
 * Shows a full-screen pager of images, given as URIs or local paths, and opens it at the image
 * passed as the current one. The static start methods put extras on the intent. initData reads
 * them, builds the URI list (from CollectImageInfo records when opened from chat), sets a
 * SamplePagerAdapter, and shows either the dot indicator or an "(n/total)" counter. Each page gets
 * a ViewHolder that shows one of three image views, chosen by whether a cached file exists,
 * whether the source is a local path, and whether it is a GIF. A tap closes the viewer. A long
 * press opens a menu to forward, save, collect, or act on a QR code found in the picture.
 */
package com.welrozo.im.module.chat.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.brameto.activity.R;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDImageUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.bean.CollectImageInfo;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.util.CollectNotChatMsgUtil;
import com.welrozo.im.module.collection.util.CollectStatueUtil;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectImageContent;
import com.welrozo.im.sdk.communication.course.bean.collect.RichImageBean;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.glide.GlideCacheUtils;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.im.utils.helper.InternalProtocolHelper;
import com.uuzuche.lib_zxing.QRCodeDecodeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import xyz.zpayh.hdimage.HDImageView;

public class ImageViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    /**
     * Puts the saved copy in an "/image" folder under the file name taken from the URL. The result
     * is null when FileHelper returns no file, and it is passed to ChatFileUtil.copyImage as it
     * is.
     */
    final String getSaveFilePath(String url) {
        File saveFile = FileHelper.getSaveFile(this, "/image", SDFileUtils.getFileName(url));
        return saveFile == null ? null : saveFile.getPath();
    }

    public static final String IS_FROM_CHAT = "is_from_chat";
    public static final String COLLECT_ID = "collect_id";
    public static final String IMAGE_URLS = "imgUrlS";
    public static final String IMAGE_URL = "imgUrl";
    public static final String COLLECT_IMAGE_INFO = "collect_image_info";
    private ViewPager mViewPager;
    private TextView msgCountText;
    private CirclePageIndicator indicator;
    private String url;
    private ArrayList<String> urls = null;
    private String collectId;
    /**
     * Set only when the viewer is opened from chat. Its order matches urls, so one page position
     * indexes both lists.
     */
    ArrayList<CollectImageInfo> collectImageInfos = null;
    /**
     * Total number of pages, used as the counter's denominator; it stays 1 when urls is null.
     */
    int count = 1;
    /**
     * Position of the requested image within urls, or -1 when it was not found.
     */
    int index = -1;
    boolean isFromChat;

    /**
     * Sets no collect id, so the collection item can appear in the long-press menu.
     */
    public static void startThisActivity(Context context, ArrayList<String> imgUrlS, String imgUrl) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        intent.putExtra(IS_FROM_CHAT, false);
        intent.putExtra(IMAGE_URLS, imgUrlS);
        intent.putExtra(IMAGE_URL, imgUrl);
        context.startActivity(intent);
    }

    /**
     * A collect id hides the collection item in the long-press menu. IS_FROM_CHAT is not set, so
     * it reads as false.
     */
    public static void startThisActivityFromCollect(Context context, String collectId, ArrayList<String> imgUrlS, String imgUrl) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        intent.putExtra(COLLECT_ID, collectId);
        intent.putExtra(IMAGE_URLS, imgUrlS);
        intent.putExtra(IMAGE_URL, imgUrl);
        context.startActivity(intent);
    }

    /**
     * Passes the full records so that collecting a picture can record the original sender's id,
     * name and avatar.
     */
    public static void startThisActivityFromChat(Context context, ArrayList<CollectImageInfo> collectImageInfo, String imgUrl) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        intent.putExtra(IS_FROM_CHAT, true);
        intent.putExtra(COLLECT_IMAGE_INFO, collectImageInfo);
        intent.putExtra(IMAGE_URL, imgUrl);
        context.startActivity(intent);
    }

    @Override
    public void doBeforeSetContentView(Bundle savedInstanceState) {
        super.doBeforeSetContentView(savedInstanceState);
    }

    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        mViewPager = findViewById(R.id.imageViewPager_hackyViewpager);
        msgCountText = findViewById(R.id.imageViewPager_text_count);
        indicator = findViewById(R.id.indicator);
    }


    @Override
    protected void initData() {
        SDEventManager.register(this);
        url = getIntent().getStringExtra(IMAGE_URL);
        isFromChat = getIntent().getBooleanExtra(IS_FROM_CHAT, false);
        collectId = getIntent().getStringExtra(COLLECT_ID);
        if (isFromChat){
            // The URI list is built from the records in their own order, which keeps adapter
            // positions in step with collectImageInfos.
            collectImageInfos = (ArrayList<CollectImageInfo>) getIntent().getSerializableExtra(COLLECT_IMAGE_INFO);
            urls = new ArrayList<>();
            for (int i = 0;i < collectImageInfos.size(); i++){
                String imgUri = collectImageInfos.get(i).getImgUri();
                urls.add(imgUri);
            }
        }else {
            urls = (ArrayList<String>) getIntent().getSerializableExtra(IMAGE_URLS);
        }
        if (SDEmptyUtils.isEmpty(urls)) {
            finish();
        }
        mViewPager.setAdapter(new SamplePagerAdapter(urls, this));
        if (urls != null) {
            count = urls.size();
            // 图片数量，超过9张则显示数字
            if (count >= 10) {
                indicator.setVisibility(View.GONE);
                msgCountText.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.VISIBLE);
                msgCountText.setVisibility(View.GONE);
            }

            // Stops at the first entry equal to the requested URL, so with duplicates the earliest
            // one wins. For urls [a, b, c, d] and url c, index becomes 2 and the counter reads
            // "(3/4)".
            for (int i = 0; i < urls.size(); i++) {
                String urlItem = urls.get(i);
                if (url.equals(urlItem)) {
                    index = i;
                    break;
                }
            }
        }
        indicator.setViewPager(mViewPager);
        if (index!=-1){
            mViewPager.setCurrentItem(index);
            msgCountText.setText(String.format("(%s/%s)", index + 1, count));
        }else {
            // The requested URL was not found, so the pager stays on page 0 and the counter reads
            // "(1/count)".
            msgCountText.setText(String.format("(%s/%s)", 1, count));
        }
        indicator.invalidate();
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(this);
        indicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: selecting position 3 of 12 pages shows "(4/12)".
        msgCountText.setText(String.format("(%s/%s)", position + 1, count));
        //图片在第一张时允许右滑动finish页面
        if (position == 0) {
            setSwipeBackEnable(true);
        } else {
            setSwipeBackEnable(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inflates a fresh page and ViewHolder for each position and never reuses them. destroyItem
     * only removes the view, so returning to a page repeats the cache lookup and the load.
     */
    class SamplePagerAdapter extends PagerAdapter  {
        private LayoutInflater inflater;
        public Activity activity;
        private ArrayList<String> urls;
        public int mSize = 0;

        public SamplePagerAdapter(ArrayList<String> urls, Activity activity) {
            this.urls = urls;
            // The page count is fixed when the adapter is built; a null or empty list gives zero
            // pages.
            mSize = (!SDEmptyUtils.isEmpty(urls)) ? urls.size() : 0;
            this.activity = activity;
            inflater = LayoutInflater.from(ImageViewPagerActivity.this);
        }

        @Override
        public int getCount() {
            return mSize;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            View x = inflater.inflate(R.layout.pager_image, container, false);
            ViewHolder holder = new ViewHolder(x);
            // The holder keeps the activity so a tap can finish it, and keeps the URI and position
            // for the long-press actions.
            holder.activity = this.activity;
            final String uri = urls.get(position);
            holder.imgUrl = uri;
            holder.position = position;
            // Turns on PhotoView gestures, caps zoom at 5x and fits the whole image in the view.
            holder.mPhotoView.enable();
            holder.mPhotoView.setMaxScale(5.0f);
            holder.mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A GIF is recognised only by the exact ".gif" ending of the URI.
            boolean isGif = uri.endsWith(".gif");
            // A hit in Glide's disk cache lets the page load the local file instead of fetching
            // the URI again.
            File file = GlideCacheUtils.getCacheFile(getActivity(),uri);
            if (file!=null&&file.exists()){
                if (!isGif) {
                    holder.mHDImageView.setImageURI("file://"+file.getPath());
                    holder.mImageView.setVisibility(View.GONE);
                    holder.mPhotoView.setVisibility(View.GONE);
                    holder.mHDImageView.setVisibility(View.VISIBLE);
                }else {
                    // For a cached GIF, GlideUtils loads the original URI into the plain
                    // ImageView.
                    holder.mHDImageView.setVisibility(View.GONE);
                    holder.mPhotoView.setVisibility(View.GONE);
                    holder.mImageView.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(holder.mImageView, uri);
                }
            }else {
                holder.mImageView.setVisibility(View.GONE);
                holder.mPhotoView.setVisibility(View.VISIBLE);
                if (uri.startsWith("storage")||uri.startsWith("/storage")){//直接根据路径加载
                    if (!isGif) {
                        holder.mHDImageView.setImageURI("file://" + uri);
                        holder.mPhotoView.setVisibility(View.GONE);
                        holder.mHDImageView.setVisibility(View.VISIBLE);
                    }else {
                        GlideUtils.loadImage(holder.mPhotoView, "file://" + uri);
                    }
                }else {//网络图加载
                    // A one-element array lets the anonymous listener store the file it finds,
                    // because a captured local variable cannot be reassigned.
                    final File[] loadFile = new File[1];
                    // For a network image, Glide first draws it into PhotoView. When it is ready,
                    // the now-cached file is looked up: a still image moves to HDImageView, while
                    // a GIF stays in PhotoView.
                    Glide.with(getActivity()).load(uri).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's normal handling for
                            // the PhotoView target.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // This lookup runs after loading, when Glide has had the chance to
                            // cache the downloaded file. If it finds nothing, HDImageView is still
                            // made visible but gets no new image.
                            loadFile[0] = GlideCacheUtils.getCacheFile(getActivity(),uri);
                            if (!isGif) {
                                if (loadFile[0] != null) {
                                    holder.mHDImageView.setImageURI("file://"+loadFile[0].getPath());
                                }
                                holder.mImageView.setVisibility(View.GONE);
                                holder.mPhotoView.setVisibility(View.GONE);
                                holder.mHDImageView.setVisibility(View.VISIBLE);
                            }else {
                                holder.mHDImageView.setVisibility(View.GONE);
                                holder.mImageView.setVisibility(View.GONE);
                                holder.mPhotoView.setVisibility(View.VISIBLE);
                            }
                            // Returning false lets Glide still put the drawable into PhotoView.
                            // That drawable is what GIFs show and what the size and QR code
                            // lookups read while PhotoView is visible.
                            return false;
                        }
                    }).into(holder.mPhotoView);
                }
            }
            // The inflated view is both the page and its key; isViewFromObject relies on this by
            // comparing identity.
            container.addView(x, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return x;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Holds one page's views, its URI and position, and the QR code text found on long press. It
     * also builds and handles the long-press menu for that page.
     */
    class ViewHolder {
        String imgUrl;
        int position;
        // the text of the QR code found in the picture, which "Identify the picture" acts on
        String qrCodeResult;
        //获得图片的宽高
        final int[] getImageWidthAndHeight() {
            // Reads the size from the view that shows the image, in the order PhotoView,
            // HDImageView, ImageView. PhotoView counts only when it is visible and has a drawable,
            // and HDImageView reports its source size. The result stays {0, 0} when no view has an
            // image.
            int[] result = new int[2];
            if (this.mPhotoView.getVisibility() == View.VISIBLE&&this.mPhotoView.getDrawable()!=null) {
                result[0] = getDrawableWidth(this.mPhotoView.getDrawable());
                result[1] = getDrawableHeight(this.mPhotoView.getDrawable());
            } else if (this.mHDImageView.getVisibility() == View.VISIBLE) {
                result[0] = this.mHDImageView.getSourceWidth();
                result[1] = this.mHDImageView.getSourceHeight();
            }else if (this.mImageView.getDrawable()!=null){
                result[0] = getDrawableWidth(this.mImageView.getDrawable());
                result[1] = getDrawableHeight(this.mImageView.getDrawable());
            }
            return result;
        }

        @BindView(R.id.mPhotoView)
        PhotoView mPhotoView;
        @BindView(R.id.mImageView)
        ImageView mImageView;
        @BindView(R.id.mHDImageView)
        HDImageView mHDImageView;


        public Activity activity;
        ViewHolder(View view) {
            // Sets all three view fields and their click and long-click handlers, which
            // instantiateItem uses right after construction.
            ButterKnife.bind(this, view);
        }
        @OnClick({R.id.mPhotoView,R.id.mImageView,R.id.mHDImageView})
        public void onClickViews() {
            if (activity != null) {
                activity.finish();
            }
        }
        @OnLongClick({R.id.mPhotoView,R.id.mImageView,R.id.mHDImageView})
        public boolean onLongClickViews() {
            // The menu always starts with Forward and then Save. Collect is added third only when
            // the collection feature is on and no collect id was passed.
            final List<DialogListBean> list = new ArrayList<>();
            DialogListBean dialogListBean = new DialogListBean();
            dialogListBean.setItemContent(getString(R.string.chatmsg_transpond_str));
            dialogListBean.setTextColor(R.color.tm_blue);
            list.add(dialogListBean);
            DialogListBean saveBean = new DialogListBean();
            saveBean.setItemContent(getString(R.string.save_picture));
            saveBean.setTextColor(R.color.tm_blue);
            list.add(saveBean);

            if (CustomVersionUtil.isOpenCollection()&& SDTextUtil.isEmpty(collectId)) {
                DialogListBean collectionBean = new DialogListBean();
                collectionBean.setItemContent(getString(R.string.collection));
                collectionBean.setTextColor(R.color.tm_blue);
                list.add(collectionBean);
            }

            final CollectImageDialog collectImageDialog = new CollectImageDialog(ImageViewPagerActivity.this, list);
            // The dialog is shown before QR decoding starts, so the menu appears at once. When the
            // decode callback runs, "Identify the picture" is put at the top of the menu.
            collectImageDialog.show();
            showQRCodeItem(collectImageDialog);
            collectImageDialog.setCancelClickListener(view -> collectImageDialog.dismiss());
            collectImageDialog.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                    collectImageDialog.dismiss();
                    // Each action is chosen by comparing the tapped item's text with the string
                    // resources, so these labels must stay different from one another.
                    if (adapter.getItem(itemPosition) instanceof DialogListBean) {
                        DialogListBean dialogListBean = (DialogListBean) adapter.getItem(itemPosition);
                        if (dialogListBean == null) {
                            return;
                        }
                        final String itemContent = dialogListBean.getItemContent();
                        if (getString(R.string.chatmsg_transpond_str).equals(itemContent)) {
                            //转发
                            List<BaseCollectContent> chooseImages = new ArrayList<>();
                            CollectImageContent collectImageContent = new CollectImageContent();
                            collectImageContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_IMAGE);
                            RichImageBean richImageBean = new RichImageBean();
                            richImageBean.setImageUri(imgUrl);
                            // Uses the size of the image as currently displayed; it is 0 by 0 when
                            // no view has the image yet.
                            int[] widthAndHeight = getImageWidthAndHeight();
                            richImageBean.setImageWidth(widthAndHeight[0]);
                            richImageBean.setImageHeight(widthAndHeight[1]);
                            collectImageContent.setImage(richImageBean);
                            chooseImages.add(collectImageContent);
                            ChooseToForwardActivity.startForwardCollect(ImageViewPagerActivity.this, chooseImages);

                        } else if (getString(R.string.save_picture).equals(itemContent)) {
                            //保存图片
                            final String savePath = getSaveFilePath(imgUrl);
                            ChatFileUtil.copyImage(ImageViewPagerActivity.this, imgUrl, savePath);
                        }else if (getString(R.string.collection).equals(itemContent)) {
                            // From chat, the sender details come from the record at this page's
                            // position. Otherwise the current user's uid, nickname and avatar are
                            // used.
                            if (isFromChat){
                                CollectNotChatMsgUtil.collectImageFromUri(ImageViewPagerActivity.this, imgUrl,
                                        collectImageInfos.get(position).getSenderId(),
                                        collectImageInfos.get(position).getSenderName(),
                                        collectImageInfos.get(position).getSenderAvatar(),(resultCode, msg) -> doCompleteCollect(resultCode));
                            }else {
                                CollectNotChatMsgUtil.collectImageFromUri(ImageViewPagerActivity.this, imgUrl,
                                        (int)UCSChat.getUid(), UCSChat.getUserInfoEntity().getNickName(),
                                        UCSChat.getUserInfoEntity().getAvatar(),(resultCode, msg)-> doCompleteCollect(resultCode));
                            }

                        } else if (getString(R.string.identify_the_picture).equals(itemContent)) {
                            //识别图中的二维码
                            InternalProtocolHelper.doAction(getActivity(), qrCodeResult);
                        }
                    }
                }
            });

            // Returning true consumes the long press, so no click follows and the viewer stays
            // open.
            return true;
        }

        /**
         * Takes the bitmap from the visible view, in the order PhotoView, ImageView, HDImageView.
         * The first two give a bitmap only when their drawable is a BitmapDrawable. HDImageView's
         * image is read again from its source URI.
         */
        private void showQRCodeItem(final CollectImageDialog collectImageDialog) {
            Bitmap bitmap = null;
            if (this.mPhotoView.getVisibility() == View.VISIBLE) {
                // The bitmap is taken only when the displayed drawable is a BitmapDrawable.
                if (this.mPhotoView.getDrawable() instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) this.mPhotoView.getDrawable()).getBitmap();
                }
            } else if (this.mImageView.getVisibility() == View.VISIBLE) {
                if (this.mImageView.getDrawable() instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) this.mImageView.getDrawable()).getBitmap();
                }
            } else if (mHDImageView.getVisibility() == View.VISIBLE) {
                // A read failure is only logged, which leaves the bitmap null; that null bitmap is
                // still passed to the decoder.
                try {
                    bitmap = SDImageUtils.getBitmapFormUri(getActivity(), mHDImageView.getImageSource().getUri());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The decoded text is kept for the Identify action, and the menu item is inserted at
            // index 0, above Forward.
            QRCodeDecodeUtil.decodeQrCode(bitmap, result -> {
                qrCodeResult = result;
                final List<DialogListBean> list = new ArrayList<>();
                DialogListBean dialogListBean = new DialogListBean();
                dialogListBean.setItemContent(getString(R.string.identify_the_picture));
                dialogListBean.setTextColor(R.color.tm_blue);
                list.add(dialogListBean);
                collectImageDialog.addData(0, list);
            });
        }
    }

    /**
     * Tries the intrinsic width, then the minimum width, then the current bounds. For example, an
     * intrinsic width of -1 and a minimum of 0 fall through to a bounds width such as 1080.
     */
    private int getDrawableWidth(Drawable drawable) {
        int result = drawable.getIntrinsicWidth();
        if (result <= 0) {
            result = drawable.getMinimumWidth();
        }
        if (result <= 0) {
            result = drawable.getBounds().width();
        }
        return result;
    }

    /**
     * Uses the same fallback order as getDrawableWidth: intrinsic height, then minimum height,
     * then bounds height.
     */
    private int getDrawableHeight(Drawable drawable) {
        int result = drawable.getIntrinsicHeight();
        if (result <= 0) {
            result = drawable.getMinimumHeight();
        }
        if (result <= 0) {
            result = drawable.getBounds().height();
        }
        return result;
    }

    /**
     * Receives the result code from the CollectNotChatMsgUtil callbacks in the long-press menu.
     */
    public void doCompleteCollect(int resultCode) {
        CollectStatueUtil.showCollectResult(this, resultCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initData.
        SDEventManager.unregister(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void fitsSystemWindows() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void setStatusBarColor() {

    }

}
