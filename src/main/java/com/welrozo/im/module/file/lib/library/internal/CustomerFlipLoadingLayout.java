package com.welrozo.im.module.file.lib.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.welrozo.im.module.file.lib.library.PullToRefreshBase;

/**
 * 自定义加载动画
 */
@SuppressLint("ViewConstructor")
public class CustomerFlipLoadingLayout extends LoadingLayout{
	
    /**
     * Built once and reused on every release-to-refresh, so later releases restart the same frames
     * instead of reloading the drawable.
     */
    private AnimationDrawable mResetRotateAnimation;


	public CustomerFlipLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
	}

	private void initAnim(){
		if(mResetRotateAnimation == null){
			// The cast holds only while putdown_anim is an animation-list drawable.
			mResetRotateAnimation = (AnimationDrawable) BaseApplication.mContext.getResources().getDrawable(R.drawable.putdown_anim);
		}
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
		if (null != imageDrawable) {
			    final int dHeight = imageDrawable.getIntrinsicHeight();
			    final int dWidth = imageDrawable.getIntrinsicWidth();

			    /**
			     * We need to set the width/height of the ImageView so that it is square
			     * with each side the size of the largest drawable dimension. This is so
			     * that the drawable's rotate around the center
			     */

			    ViewGroup.LayoutParams lp = mHeaderImage.getLayoutParams();
			    // The view is made square on the larger side. For example, a 40x24 drawable gives
			    // a 40x40 view.
			    lp.width = lp.height = Math.max(dHeight, dWidth);
			    mHeaderImage.requestLayout();

			    // Now set the ImageView's scaleType to Matrix, so that the Matrix will be
			    // used.
			    mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);

			    // We can now create the matrix for use.
			    final Matrix matrix = new Matrix();

			    // Translate so that it is centered in the given view
			    final float translateX = (lp.width - dWidth) / 2f;
			    // For that 40x24 drawable this gives (0, 8), which centres it in the square.
			    final float translateY = (lp.height - dHeight) / 2f;
			    matrix.postTranslate(translateX, translateY);

			    // Rotate so that we're angled correctly for the current mode
			    final float rotateAngle = getDrawableRotationAngle();
			    // The pivot is the centre of the square, so rotating keeps the centred drawable in
			    // place.
			    matrix.postRotate(rotateAngle, lp.width / 2f, lp.height / 2f);

			    mHeaderImage.setImageMatrix(matrix);
		}
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		
	}

	@Override
	protected void pullToRefreshImpl() {
		mHeaderImage.clearAnimation();
		mHeaderImage.setImageResource(getDefaultDrawableResId());  
		// This cast requires the default resource to be an animation-list, or a ClassCastException
		// is thrown.
		AnimationDrawable drawable = (AnimationDrawable) mHeaderImage.getDrawable();
		drawable.start();
	}

	@Override
	protected void refreshingImpl() {  	
	}

	@Override
	protected void releaseToRefreshImpl() { 
		mHeaderImage.clearAnimation();
		initAnim();
		mHeaderImage.setImageDrawable(mResetRotateAnimation);
		AnimationDrawable drawable = (AnimationDrawable) mHeaderImage.getDrawable();
		drawable.start();
	}

	@Override
	protected void resetImpl() {
		mHeaderImage.clearAnimation();
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderImage.setVisibility(View.VISIBLE);
	}
	
    /**
     * Horizontal pulls get 90 degrees from the end and 270 from the start. Vertical pulls and any
     * other mode stay at 0.
     */
    private float getDrawableRotationAngle() {
        float angle = 0f;
        switch (mMode) {
            case PULL_FROM_END:
            	if(mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL){
            		angle = 90f;
            	}
                break;

            case PULL_FROM_START:
            	if(mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL){
            		angle = 270f;
            	}else{
            		angle = 0f;
            	}
                break;
        }
        return angle;
    }
    
    @Override
    protected int getDefaultDrawableResId(){
    	return R.drawable.listanim_loading_small;
    }
}
