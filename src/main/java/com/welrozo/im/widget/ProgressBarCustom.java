/*
 * A horizontal progress bar that draws a rounded grey track, a coloured fill proportional to
 * mCurrent_p/mMax_p, a handle bitmap at the end of the fill, and a time-status string in a strip
 * reserved to the right. onMeasure takes width and height only from EXACTLY measure specs, builds
 * the padding rect and then calls initParams, which derives the track thickness, corner radius,
 * vertical centring offsets and the usable track width mWidthPro. Callers change what is shown
 * through setCurrentPro, initProgress, showLoadingUI or setStrTimeState, and each of these
 * requests a redraw with postInvalidate. Touch handling records the down position and treats a
 * move as a drag only once the raw X has travelled more than 8 px.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.brameto.activity.R;

import com.welrozo.im.utils.CommonUtil;

public class ProgressBarCustom extends View {
    private float mHeight;
    private float mWidth;
    int mColor_back = 0xff888888;//背景色
    private Paint mPaint;
    int mMax_p = 100;
    int mCurrent_p = 0;
    private Rect rect;
    private RectF rectF;
    int mColor_progress = 0xffffff00;//前景色
    Bitmap bmp = null;


    /**
     * The loop visits only the attributes actually present in the XML, so every field not set
     * there keeps its initializer, such as mMax_p 100 and textSize 20.
     */
    public ProgressBarCustom(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs,
                        R.styleable.ProgressBarCustom, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.ProgressBarCustom_progress_color_back:
                    mColor_back = a.getColor(attr, 0xff888888);
                    // A colour that resolves to 0 (fully transparent) is replaced by the grey
                    // default, so the track stays visible.
                    if(mColor_back == 0)mColor_back = 0xff888888;
                    break;

                case R.styleable.ProgressBarCustom_progress_color_progress:
                    mColor_progress = a.getColor(attr, 0xffffff00);
                    // The same zero-colour fallback applies to the fill, which becomes yellow.
                    if(mColor_progress == 0)mColor_progress = 0xffffff00;
                    break;

                case R.styleable.ProgressBarCustom_progress_current:
                    mCurrent_p = a.getInt(attr, 0);
                    break;

                case R.styleable.ProgressBarCustom_progress_max:
                    mMax_p = a.getInt(attr, 0);
                    break;
                case R.styleable.ProgressBarCustom_text_height:
                    textSize = a.getDimensionPixelSize(attr, 20);
                    break;
            }
        }
        a.recycle();
    }
    /**
     * Both the shown text and the loading text are replaced, so later calls to showLoadingUI or
     * initProgress(0) show this string.
     */
    public void setStrTimeState(String strTimeState){
        this.strTimeState = strTimeState;
        this.strLoading = strTimeState;
        postInvalidate();
    }
    public ProgressBarCustom(Context context) {
        this(context, null);
    }

    public ProgressBarCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This sample string is never drawn: initParams measures it to reserve room for the widest
     * expected time text.
     */
    private final String strForCountTextWidth = "0:00:00/-:--:--";
    public int getFontHeight() {
        Paint paint = new Paint();
        // When textSize is 0 the Paint keeps its default size.
        if (textSize != 0) {
            paint.setTextSize(textSize);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only EXACTLY specs update the size; in other modes the previous value is kept, which is
        // 0 before any exact pass.
        if(wSpecMode == MeasureSpec.EXACTLY){
            mWidth = wSpecSize;
        }
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hSpecMode == MeasureSpec.EXACTLY){
            mHeight = hSpecSize;
        }
        setMeasuredDimension((int)mWidth,(int)mHeight);
        rect = new Rect();
        rect.left = getPaddingLeft();
        rect.right = (int)mWidth-getPaddingRight();
        rect.top = getPaddingTop();
        rect.bottom = (int)mHeight-getPaddingBottom();
        // initParams depends on mWidth and mHeight, so it must run after they are set above.
        initParams();
    }
    private float proHeight = 0;
    private float proDrawPading=0;float r = 0;
    private String strTimeState = "00:00/00:00";
    private int textSize = 20;
    private float textDrawPading = 0;
    private String strLoading = "00:00/00:00";
    private void initParams(){
        // Example: mHeight 80 gives a track 10 px thick, a corner radius of about 3.3 and a 35 px
        // gap above and below, which centres the track vertically.
        proHeight = mHeight/8;
        r = proHeight/3;
        proDrawPading = (mHeight-proHeight)/2;
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTextSize(textSize);
        paint.getTextBounds(strForCountTextWidth,0,strForCountTextWidth.length(),rect);
        // The track ends where the reserved text strip begins.
        mWidthPro = mWidth - rect.width();
        textDrawPading = (mHeight-rect.height())/2;
    }
    /**
     * Turns times into a percentage using integer maths, e.g. current 30 and max 120 give 3000/120
     * = 25, which matches the fill fraction while mMax_p stays at 100; when max is 0 or less, the
     * percentage is left as it was but the text is still updated.
     */
    public void setCurrentPro(int current, int max){
        String strTime = CommonUtil.formatCallingTimeStr((long) max);
        String strCurr = CommonUtil.formatCallingTimeStr((long) current);
        if(max > 0){
            mCurrent_p = (current*100)/max;
        }
        this.strTimeState = strCurr+"/"+strTime;
        postInvalidate();
    }
    public void showLoadingUI(){
        this.strTimeState = this.strLoading;
        postInvalidate();
    }
    public void initProgress(int mCurrent_p) {
        this.mCurrent_p = mCurrent_p;
        // Zero progress switches the text back to the loading string.
        if(mCurrent_p == 0)this.strTimeState = this.strLoading;
        postInvalidate();
    }
private float mWidthPro=0;
    protected void onDraw(Canvas canvas) {
        // The handle bitmap is decoded once, on the first draw.
        if(bmp == null){
            bmp = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.handle);
        }
        mPaint = new Paint();
        mPaint.setColor(mColor_back);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        rectF = new RectF();
        rectF.left=getPaddingLeft();
        rectF.right=mWidthPro-getPaddingRight();
        rectF.top=getPaddingTop()+proDrawPading;
        rectF.bottom = mHeight-getPaddingBottom()-proDrawPading;
        canvas.drawRoundRect(rectF,r,r,mPaint);
        mPaint.setColor(mColor_progress);
        rectF.left=getPaddingLeft();
        // Example: mWidthPro 300 with no padding and 25 of 100 gives a fill that ends at 75.
        rectF.right = (mWidthPro-getPaddingRight())*mCurrent_p/mMax_p;
        rectF.top=getPaddingTop()+proDrawPading;
        rectF.bottom = mHeight-getPaddingBottom()-proDrawPading;
        canvas.drawRoundRect(rectF,r,r,mPaint);

        // The handle is placed so its right edge sits at the fill end (its width is mHeight), and
        // it is clamped at 0 so it never starts left of the view.
        float tempXhandleLeft = (mWidthPro-getPaddingRight())*mCurrent_p/mMax_p-mHeight;
        if(tempXhandleLeft < 0){
            tempXhandleLeft = 0;
        }
        // Near zero progress, the handle's right edge is pushed out to mHeight, so it keeps its
        // full width at the left edge.
        if(rectF.right < mHeight)rectF.right=mHeight;

        rectF.left= tempXhandleLeft;
        rectF.top=getPaddingTop();
        rectF.bottom = mHeight-getPaddingBottom();
        canvas.drawBitmap(bmp,null,rectF,mPaint);
        mPaint.setColor(mColor_back);
        mPaint.setTextSize(textSize);
        // The text starts distanceTextAndPro px past the track area, with its baseline lifted by
        // textDrawPading from the bottom.
        canvas.drawText(strTimeState,mWidthPro+distanceTextAndPro,mHeight-textDrawPading,mPaint);

    }
    private final int distanceTextAndPro = 4;
    @Override
    public boolean isAttachedToWindow() {
        return super.isAttachedToWindow();
    }
    private float xPre,x;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen X is used so the 8 px threshold in canDrag measures finger travel since
        // ACTION_DOWN; until that is exceeded, moves are consumed without calling super.
        x = event.getRawX();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                xPre = x;
                mTouchStartX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if(!canDrag())return true;
                isDrag = true;
                updateViewPosition();
                break;
        }
        return super.onTouchEvent(event);
    }
    private boolean isDrag=true;
    private final boolean isCanDrag = true;
    private float mTouchStartX;
    private boolean canDrag(){
        if((Math.abs(x - xPre) > 8)) {
            return true;
        }else{
            return false;
        }
    }
    private void updateViewPosition(){
    }
}
