/*
 * Hosts a drawing screen: a GriffitiView canvas plus a toolbar whose color and brush buttons open
 * a shared six-slot palette, and whose picture, clear and undo buttons act on the canvas directly.
 * mcurrentSelectTag records which palette is open. The same six slot images serve both palettes,
 * and changeToolBarExUI redraws them and pushes the chosen color and size to the canvas. A
 * background image arrives through onActivityResult, is compressed on an IO thread and set on the
 * canvas on the main thread. Sending writes the canvas to a JPEG under the image directory and
 * returns its path through ActivityUtil.
 */
package com.welrozo.im.module.chat;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calnotra.dialog.custom.LoadingProgressDialogBuilder;
import cn.calnotra.dialog.custom.ProgressDialogBuilder;
import cn.brameto.activity.R;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.chat.dailog.ChoosePicSourceDialog;
import com.welrozo.im.module.chat.widget.GriffitiView;
import com.welrozo.im.utils.ActivityUtil;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.im.utils.image.Bitmaphelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the single click listener for every button, and onClick dispatches on view
 * id.
 */
public class WhiteBoardActivity extends FragmentActivity implements View.OnClickListener{


	private GriffitiView griffitiView;
	
	/**
	 * Values for mcurrentSelectTag, which names the palette currently shown in the extra toolbar.
	 */
	private static final int SELECTTAG_COLOR=1;
	private static final int SELECTTAG_BRUSH=2;
	private static final int SELECTTAG_PIC=3;
	private static final int SELECTTAG_CANCEL=4;
	private static final int SELECTTAG_CLEAT=5;
	private static final int SELECTTAG_NONE=6;

	/**
	 * Color entries are indexed 0 to 5, and a slot index selects the same position here and in
	 * mintColors_img and mintColors_imgselected, so the three arrays must keep equal length and
	 * order.
	 */
	public static final Integer []  mintColors=new Integer[]{0xFF000000,0xFFFF0000,0xFFF39C10,0xFFD25300,0xFF26AE60,0xFF3498DB};
	/**
	 * Sizes passed to setSizeValue, paired by index with mintBrushs_img and
	 * mintBrushs_imgselected.
	 */
	public static final Integer []  mintBrushs=new Integer[]{6,9,12,16,20,24};
	
	/**
	 * Unselected slot images. The loop in changeToolBarExUI reads them by the same position as the
	 * six ImageViews.
	 */
	Integer []  mintColors_img=new Integer[]{R.drawable.i_whiteboard_color0x0_0
			,R.drawable.i_whiteboard_color0xff_0
			,R.drawable.i_whiteboard_color0x109cf3_0
			,R.drawable.i_whiteboard_color0x53d2_0
			,R.drawable.i_whiteboard_color0x60ae26_0
			,R.drawable.i_whiteboard_color0xdb9834_0};
	
	Integer []  mintColors_imgselected=new Integer[]{R.drawable.i_whiteboard_color0x0_1
			,R.drawable.i_whiteboard_color0xff_1
			,R.drawable.i_whiteboard_color0x109cf3_1
			,R.drawable.i_whiteboard_color0x53d2_1
			,R.drawable.i_whiteboard_color0x60ae26_1
			,R.drawable.i_whiteboard_color0xdb9834_1};
	
	Integer []  mintBrushs_img=new Integer[]{
			R.drawable.i_whiteboard_brush10_0
			,R.drawable.i_whiteboard_brush14_0
			,R.drawable.i_whiteboard_brush18_0
			,R.drawable.i_whiteboard_brush24_0
			,R.drawable.i_whiteboard_brush28_0
			,R.drawable.i_whiteboard_brush32_0};
	
	Integer []  mintBrushs_imgselected=new Integer[]{
			R.drawable.i_whiteboard_brush10_1
			,R.drawable.i_whiteboard_brush14_1
			,R.drawable.i_whiteboard_brush18_1
			,R.drawable.i_whiteboard_brush24_1
			,R.drawable.i_whiteboard_brush28_1
			,R.drawable.i_whiteboard_brush32_1};
	
	
	/**
	 * Starts at NONE, so the extra toolbar is hidden and the first color or brush tap opens it
	 * instead of closing it.
	 */
	int mcurrentSelectTag=SELECTTAG_NONE;

	int mcurrentColorPosition=1;
	/**
	 * Slot 1 is preselected, so mcurrentColor begins as mintColors[1], which is 0xFFFF0000.
	 */
	int mcurrentColor=mintColors[mcurrentColorPosition];
	
	int mcurrentBrushPosition=0;
	/**
	 * Stays 0 until changeToolBarExUI first runs, which replaces it with mintBrushs[0] = 6.
	 */
	int mcurrentBrush=0;

	TextView mTvSelectPic=null;
	TextView mTvSelectBrush=null;
	TextView mTvSelectColor=null;
	TextView mTvSelectCancel=null;
	TextView mTvSelectClear=null;
	
	ImageView iv_select0=null;
	ImageView iv_select1=null;
	ImageView iv_select2=null;
	ImageView iv_select3=null;
	ImageView iv_select4=null;
	ImageView iv_select5=null;
	
	View mViewToolbarEX=null;

	/**
	 * Set from outside through setmImageUri and consumed once by getImageFile.
	 */
	private Uri mImageUri;

	public static final int CODE_ALBUM = 2013;
	public static final int CODE_PHOTOS = 2014;
	/**
	 * Path of the last saved drawing. It is reset to empty before each save and set by
	 * saveGraffiti only after the JPEG is written, so it also serves as the success flag for
	 * sending.
	 */
	private String filePath="";
	/**
	 * Path of the picked or captured image. The picture dialog's callback or the album query fills
	 * it, and onActivityResult reads it.
	 */
	private String mSaveImageFilePath;

	ProgressDialogBuilder pDialog = null;
	
	public void setmImageUri(Uri mImageUri) {
		this.mImageUri = mImageUri;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		//设置系统状态栏
		setSystemBar();
		setContentView(R.layout.chat_whiteboard_activity);
		
		// Order matters: initComponent looks up the views that initComponentValue and initEvent
		// then dereference.
		initComponent();
		initComponentValue();
		initEvent();
	}
	
	/**
	 * The tint colour comes from getSystemBarResid, which subclasses can override.
	 */
	protected void setSystemBar() {
				
		/*
		 * 设置状态栏透明
		 */
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus();
		}

		// 创建状态栏的管理实例
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		// 激活状态栏设置
		mTintManager.setStatusBarTintEnabled(true);
		// 申明状态栏颜色
		mTintManager.setStatusBarTintResource(getSystemBarResid());
	}

	
	@TargetApi(19)
	private void setTranslucentStatus() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
	
	
	/**
	 * 初始化控件
	 */
	protected void initComponent() {		
		mTvSelectBrush=(TextView)this.findViewById(R.id.whiteboard_tv_selectbrush);
		mTvSelectCancel=(TextView)this.findViewById(R.id.whiteboard_tv_selectcancel);
		mTvSelectClear=(TextView)this.findViewById(R.id.whiteboard_tv_selectclear);
		mTvSelectColor=(TextView)this.findViewById(R.id.whiteboard_tv_selectcolor);
		mTvSelectPic=(TextView)this.findViewById(R.id.whiteboard_tv_selectpic);
		mViewToolbarEX=this.findViewById(R.id.whiteboard_viewgroup_toolbarex);
		
		iv_select0=(ImageView)this.findViewById(R.id.whiteboard_iv_select0);
		iv_select1=(ImageView)this.findViewById(R.id.whiteboard_iv_select1);
		iv_select2=(ImageView)this.findViewById(R.id.whiteboard_iv_select2);
		iv_select3=(ImageView)this.findViewById(R.id.whiteboard_iv_select3);
		iv_select4=(ImageView)this.findViewById(R.id.whiteboard_iv_select4);
		iv_select5=(ImageView)this.findViewById(R.id.whiteboard_iv_select5);
		
		griffitiView = (GriffitiView) this.findViewById(R.id.whiteboard_griffitiView);
			
	}

	/**
	 * 初始化值
	 */
	protected void initComponentValue() {
		// The palette row stays hidden until a color or brush button is tapped.
		mViewToolbarEX.setVisibility(View.GONE);
	}

	/**
	 * 初始化事件绑定
	 */
	protected void initEvent() {
		findViewById(R.id.header_layout_left).setOnClickListener(this);
		findViewById(R.id.whiteboard_tv_send).setOnClickListener(this);
		
		mTvSelectBrush.setOnClickListener(this);
		mTvSelectCancel.setOnClickListener(this);
		mTvSelectClear.setOnClickListener(this);
		mTvSelectColor.setOnClickListener(this);
		mTvSelectPic.setOnClickListener(this);
		
		iv_select0.setOnClickListener(this);
		iv_select1.setOnClickListener(this);
		iv_select2.setOnClickListener(this);
		iv_select3.setOnClickListener(this);
		iv_select4.setOnClickListener(this);
		iv_select5.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.header_layout_left) {
			onBackPressed();

		} else if (i == R.id.whiteboard_tv_send) {
			// Nothing is saved or returned for a blank canvas.
			if(griffitiView.isEmpty()){
				SDToastUtils.showShortToast(R.string.note_for_noDraw);
				return;
			}
			
			// The save and the result callback run on the main thread, where the view's drawing
			// cache may be used; the callback reads filePath, which saveGraffiti sets as a side
			// effect, since its return value is not used here.
			Observable.create(subscriber ->{
				filePath="";
				File file = saveGraffiti();
				// There is no emission when saving failed or storage is unmounted, so the activity
				// result is only set for a written file.
				if(!filePath.isEmpty()){
					subscriber.onNext(1);
				}

			}).subscribeOn(AndroidSchedulers.mainThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(o ->{
						ActivityUtil.scrawlActivitySetResult(WhiteBoardActivity.this,filePath);
					});

		}
		else if(i==R.id.whiteboard_tv_selectpic){
			onSelectPic();
		}
		else if(i==R.id.whiteboard_tv_selectcolor){
			onSelectColor();
		}
		else if(i==R.id.whiteboard_tv_selectbrush){
			onSelectBrush();
		}
		else if(i==R.id.whiteboard_tv_selectclear){
			onSelectClear();
		}
		else if(i==R.id.whiteboard_tv_selectcancel){
			onSelectCancel();
		}
		else if(i==R.id.whiteboard_iv_select0){
			// Each slot writes its index into whichever palette is open. With no palette open the
			// position is unchanged, and changeToolBarExUI treats every tag other than BRUSH as
			// color, so it re-applies the current color slot.
			if(mcurrentSelectTag==SELECTTAG_COLOR){
				mcurrentColorPosition=0;
			}
			else if(mcurrentSelectTag==SELECTTAG_BRUSH){
				mcurrentBrushPosition=0;
			}
			changeToolBarExUI(mcurrentSelectTag);
		}
		else if(i==R.id.whiteboard_iv_select1){
			if(mcurrentSelectTag==SELECTTAG_COLOR){
				mcurrentColorPosition=1;
			}
			else if(mcurrentSelectTag==SELECTTAG_BRUSH){
				mcurrentBrushPosition=1;
			}
			changeToolBarExUI(mcurrentSelectTag);
		}
		else if(i==R.id.whiteboard_iv_select2){
			if(mcurrentSelectTag==SELECTTAG_COLOR){
				mcurrentColorPosition=2;
			}
			else if(mcurrentSelectTag==SELECTTAG_BRUSH){
				mcurrentBrushPosition=2;
			}
			changeToolBarExUI(mcurrentSelectTag);
		}
		else if(i==R.id.whiteboard_iv_select3){
			if(mcurrentSelectTag==SELECTTAG_COLOR){
				mcurrentColorPosition=3;
			}
			else if(mcurrentSelectTag==SELECTTAG_BRUSH){
				mcurrentBrushPosition=3;
			}
			changeToolBarExUI(mcurrentSelectTag);
		}
		else if(i==R.id.whiteboard_iv_select4){
			if(mcurrentSelectTag==SELECTTAG_COLOR){
				mcurrentColorPosition=4;
			}
			else if(mcurrentSelectTag==SELECTTAG_BRUSH){
				mcurrentBrushPosition=4;
			}
			changeToolBarExUI(mcurrentSelectTag);
		}
		else if(i==R.id.whiteboard_iv_select5){
			if(mcurrentSelectTag==SELECTTAG_COLOR){
				mcurrentColorPosition=5;
			}
			else if(mcurrentSelectTag==SELECTTAG_BRUSH){
				mcurrentBrushPosition=5;
			}
			changeToolBarExUI(mcurrentSelectTag);
		}
	}

	/**
	 * Hides the palette and resets the toggle state, so a later color or brush tap reopens it
	 * rather than closing it.
	 */
	private void hideToolbarX(){
		mViewToolbarEX.setVisibility(View.GONE);
		onSelectNone();
	}
	
	private void onSelectPic(){
		hideToolbarX();
		// clearPic empties the whole canvas. setImageFilePath records the path that is used when
		// the CODE_PHOTOS result arrives.
		new ChoosePicSourceDialog(this, 80, new ChoosePicSourceDialog.IListener() {
			
			@Override
			public void clearPic() {
				griffitiView.emptyAll();
				
			}
			
			@Override
			public void setImageFilePath(String path) {
				mSaveImageFilePath = path;
				
			}
		}).show();
	}
	

	private void onSelectColor(){
		// Acts as a toggle. A second tap while colors are open closes the palette. Otherwise the
		// palette switches to colors, the color icon shows its selected drawable and the brush
		// icon is reset.
		if(mcurrentSelectTag==SELECTTAG_COLOR){
			onSelectNone();
		}
		else{
			mViewToolbarEX.setVisibility(View.VISIBLE);
			mcurrentSelectTag=SELECTTAG_COLOR;
			changeToolBarExUI(mcurrentSelectTag);
			
			Drawable colorIcon= getResources().getDrawable(R.drawable.i_whiteboard_selectcolor_1);  
			// setCompoundDrawables needs bounds already set, so each icon is first sized to its
			// minimum width and height.
			colorIcon.setBounds(0, 0, colorIcon.getMinimumWidth(), colorIcon.getMinimumHeight());  
			mTvSelectColor.setCompoundDrawables( null,colorIcon, null,null);
			
			Drawable brushIcon= getResources().getDrawable(R.drawable.i_whiteboard_selectbrush_0);  
			brushIcon.setBounds(0, 0, brushIcon.getMinimumWidth(), brushIcon.getMinimumHeight());  
			mTvSelectBrush.setCompoundDrawables( null,brushIcon, null,null);
		}
	}

	private void onSelectClear(){
		hideToolbarX();
		// Removes the drawn paths through clearPath, whereas the dialog's clearPic calls emptyAll.
		if (griffitiView != null) {
			griffitiView.clearPath();
		}
	}
	
	
	private void onSelectCancel(){
		hideToolbarX();
		boolean mFlag = griffitiView.isDrawEmpty();
		griffitiView.revocation();		
	}

	private void onSelectBrush(){
		// Mirrors onSelectColor: a second tap closes the brush palette, and otherwise the brush
		// icon is selected and the color icon reset.
		if(mcurrentSelectTag==SELECTTAG_BRUSH){
			onSelectNone();
		}
		else{
			mViewToolbarEX.setVisibility(View.VISIBLE);
			mcurrentSelectTag=SELECTTAG_BRUSH;
			changeToolBarExUI(mcurrentSelectTag);
			
			Drawable brushIcon= getResources().getDrawable(R.drawable.i_whiteboard_selectbrush_1);  
			brushIcon.setBounds(0, 0, brushIcon.getMinimumWidth(), brushIcon.getMinimumHeight());  
			mTvSelectBrush.setCompoundDrawables( null,brushIcon, null,null);
			
			Drawable colorIcon= getResources().getDrawable(R.drawable.i_whiteboard_selectcolor_0);  
			colorIcon.setBounds(0, 0, colorIcon.getMinimumWidth(), colorIcon.getMinimumHeight());  
			mTvSelectColor.setCompoundDrawables( null,colorIcon, null,null);
		}
	}
	
	private void onSelectNone(){
		
		// Only the color and brush tags change an icon. For any tag, the palette is then hidden
		// and the tag returns to NONE.
		switch(mcurrentSelectTag){
		case SELECTTAG_COLOR:{
			Drawable colorIcon= getResources().getDrawable(R.drawable.i_whiteboard_selectcolor_0);  
			colorIcon.setBounds(0, 0, colorIcon.getMinimumWidth(), colorIcon.getMinimumHeight());  
			mTvSelectColor.setCompoundDrawables( null,colorIcon, null,null);
			break;
		}
		case SELECTTAG_BRUSH:{
			Drawable brushIcon= getResources().getDrawable(R.drawable.i_whiteboard_selectbrush_0);  
			brushIcon.setBounds(0, 0, brushIcon.getMinimumWidth(), brushIcon.getMinimumHeight());  
			mTvSelectBrush.setCompoundDrawables( null,brushIcon, null,null);
			break;
		}
		case SELECTTAG_CANCEL:{
			break;
		}
		case SELECTTAG_CLEAT:{
			break;
		}
		case SELECTTAG_NONE:{
			break;
		}
		}
		
		mViewToolbarEX.setVisibility(View.GONE);
		mcurrentSelectTag=SELECTTAG_NONE;
	}
	
	
	/**
	 * Rebuilds the six slot images for the palette named by tag, derives the current value from
	 * the slot position, and pushes both color and size to the canvas on every call. For example,
	 * tag BRUSH with position 3 sets mcurrentBrush to mintBrushs[3] = 16 and shows slot 3 with its
	 * selected image.
	 */
	private void changeToolBarExUI(int tag){
		// This view is looked up on each call rather than kept in a field.
		ImageView iv_curselect=(ImageView)this.findViewById(R.id.whiteboard_iv_currentselect);
		List<ImageView> imageViews = new ArrayList<ImageView>();
		imageViews.add(iv_select0);
		imageViews.add(iv_select1);
		imageViews.add(iv_select2);
		imageViews.add(iv_select3);
		imageViews.add(iv_select4);
		imageViews.add(iv_select5);

		//设置颜色和画笔
		if(tag==SELECTTAG_BRUSH){
			//画笔
			iv_curselect.setImageResource(R.drawable.i_whiteboard_selectbrush_1);
			if(mcurrentBrushPosition==0){
				mcurrentBrush=mintBrushs[0];
			}else{
				mcurrentBrush=mintBrushs[mcurrentBrushPosition];
			}
			for(int i=0;i<imageViews.size();i++){
				if(i==mcurrentBrushPosition){
					imageViews.get(i).setImageResource(mintBrushs_imgselected[i]);
				}else{
					imageViews.get(i).setImageResource(mintBrushs_img[i]);
				}
			}

		}else{
			//颜色
			iv_curselect.setImageResource(R.drawable.i_whiteboard_selectcolor_1);
			if(mcurrentColorPosition==0){
				mcurrentColor=mintColors[0];
			}else{
				mcurrentColor=mintColors[mcurrentColorPosition];
			}
			for(int i=0;i<imageViews.size();i++){
				if(i==mcurrentColorPosition){
					imageViews.get(i).setImageResource(mintColors_imgselected[i]);
				}else{
					imageViews.get(i).setImageResource(mintColors_img[i]);
				}
			}
		}

		// mcurrentBrush is 0 until the brush palette is first shown, so picking a color first
		// would pass size 0 here. This falls back to mintBrushs[0] = 6.
		if(mcurrentBrush==0){
			mcurrentBrush=mintBrushs[0];
		}
		// mcurrentColor is always taken from mintColors, and no entry there is 0, so this fallback
		// only matters if that array changes.
		if(mcurrentColor==0){
			mcurrentColor=mintColors[0];
		}
		// 设置画笔颜色
		griffitiView.setColorValue(mcurrentColor);
		// 设置画笔大小
		griffitiView.setSizeValue(mcurrentBrush);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent mIntent) {
		// Result code 0 is Activity.RESULT_CANCELED, so a cancelled picker or camera leaves the
		// canvas unchanged.
		if (resultCode == 0)
			return;

		switch (requestCode) {
		// 相册返回
		case CODE_ALBUM:
			onActivityResultByImagePicker(mIntent, resultCode);
			break;
		// 拍照返回
		case CODE_PHOTOS:
			// This branch passes no intent data. It uses the path stored earlier by the picture
			// dialog's setImageFilePath callback.
			onHandlerImage(mSaveImageFilePath, resultCode);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 接收从相册中选择好图片的返回
	 * @param mIntent
	 * @param resultCode
	 */
	private void onActivityResultByImagePicker(Intent mIntent,int resultCode){
        // Resolves the picked content URI to a file path through the MediaStore DATA column. A
        // null cursor or a null path leaves the background unchanged.
        Uri currImageURI = mIntent.getData();  
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(currImageURI, proj, null, null, null);
        if(cursor!=null){
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            mSaveImageFilePath = cursor.getString(column_index);
            //选择完图片直接关闭Cursor
            cursor.close();

            if(mSaveImageFilePath != null){
                onHandlerImage(mSaveImageFilePath,resultCode);
            }
        }       

	}
	
	/**
	 * Created for each image load and dismissed when the load errors or completes.
	 */
	LoadingProgressDialogBuilder dialogBuilder;

	/**
	 * 处理图片加载到背景
	 * @param mSaveImageFilePath
	 * @param resultCode
	 */
	 private void onHandlerImage(String mSaveImageFilePath,int resultCode){
		 // Start time for the elapsed-time log line written after the bitmap arrives.
		 long currentTimeMillis = System.currentTimeMillis();
         File fileDir = new File(mSaveImageFilePath);
         // A path that does not exist on disk is ignored without any message.
         if(fileDir.exists()){
        	 dialogBuilder = new LoadingProgressDialogBuilder(this);

        	 Observable.defer(() -> {
                 // defer delays thirdCompress until subscription, so the decoding runs on the IO
                 // scheduler rather than on the calling main thread.
                 return Observable.just(Bitmaphelper.thirdCompress(fileDir));
        	 	}).subscribeOn(Schedulers.io())
            			.observeOn(AndroidSchedulers.mainThread())
            			.subscribe(bitmap -> {
							if(bitmap!=null)
							{
								griffitiView.setImgBg(bitmap);
							}else{
								//如果选择了图片并且失败了
								if(resultCode==-1){
									SDToastUtils.showShortToast(R.string.invalid_picture);
								}

							}
							UCSLogUtils.d("耗時:"+(System.currentTimeMillis()-currentTimeMillis)+"ms");
						},throwable ->{
                			if(dialogBuilder !=null)
                					dialogBuilder.dismiss();
                			throwable.printStackTrace();
                			},() ->{
                			if(dialogBuilder !=null)
                					dialogBuilder.dismiss();
                	});
         }
	}
	
	/**
	 * Returns the file path for mImageUri and clears the field, so a second call returns null
	 * until setmImageUri runs again. Content URIs go through Bitmaphelper, and other schemes use
	 * the URI's own path.
	 */
	protected String getImageFile(){
		if (mImageUri == null) {
			return null;
		}
		String path = "";
		if (mImageUri.getScheme().equals("content")) {
			path = Bitmaphelper.getImageRealPathFromURI(this, mImageUri);
		} else {
			path = mImageUri.getPath();
		}
		mImageUri = null;
		return path;
	}

	/**
	 * Captures the canvas through its drawing cache and writes it as a JPEG named handwriting plus
	 * the current millis under the whiteBoard folder of FileHelper's image path. Width and height
	 * come from the view's layout edges: left 0 and right 1080 give 1080, the view's own width, so
	 * the scaled copy keeps the cached size. The outcome is reported through filePath, and the
	 * method itself returns null.
	 */
	protected File saveGraffiti(){
		int bitmaplLeft= griffitiView.getLeft();
		int bitmaplRight= griffitiView.getRight();
		int bitmaplTop= griffitiView.getTop();
		int bitmaplBottom= griffitiView.getBottom();
		int bitmapWidth = bitmaplRight - bitmaplLeft;
		int bitmapHeight = bitmaplBottom - bitmaplTop;
		
		String targetPath = "";
		// 存储涂鸦的目标路径
		try {
			targetPath = FileHelper.getImagePath() + "/whiteBoard/";
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 判断SDcard是否可用
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		// With storage unmounted, a toast is shown and filePath stays empty, so the send callback
		// never fires.
		if (!sdCardExist) {
			SDToastUtils.showShortToast(R.string.white_board_activity_sdcard_unmounted);
			return null;
		}

		try {
			File mFileTarget = new File(targetPath);// 目标保存路径
			targetPath = targetPath + "handwriting" + System.currentTimeMillis() + ".jpg";
			File mFile = new File(targetPath);
			// The directory is created before the file so that createNewFile has a parent to
			// create it in.
			if (!mFileTarget.exists()) {
				mFileTarget.mkdirs();
			}
			if (!mFile.exists()) {
				mFile.createNewFile();
			}

			FileOutputStream outputStream = new FileOutputStream(mFile);
			// getDrawingCache builds its bitmap only while the cache is enabled. Disabling it
			// afterwards discards that bitmap, so the next save captures the current drawing.
			griffitiView.setDrawingCacheEnabled(true);
			Bitmap originBitmap = griffitiView.getDrawingCache();
			Bitmap screenBitmap = Bitmap.createScaledBitmap(originBitmap,
					bitmapWidth, bitmapHeight, true);
			griffitiView.setDrawingCacheEnabled(false);
			// 保存图片到sd card中去
			screenBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
			outputStream.close();
			// filePath is assigned only after the stream is closed, so an exception above keeps it
			// empty and blocks sending. SDFileUtils then saves the same bitmap to that path.
			filePath = targetPath;
			SDFileUtils.saveBitmap(this,screenBitmap,filePath);
		
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception | Error e) {
		}

		return null;
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}


	protected int getSystemBarResid() {
		// Status bar tint colour used by setSystemBar. Subclasses may return a different resource.
		return com.welrozo.voip.R.color.status_bar_gray;
	}
	

}
