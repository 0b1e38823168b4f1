/*
 * Implements a finger-drawing surface. Each touch gesture builds a smoothed Path with its own
 * Paint. On lift, the stroke is painted into the off-screen bitmap mBitmap through mCanvas and
 * stored in mPaintList. onDraw shows a white fill, then that bitmap, then the stroke still being
 * drawn. Setting a background scales the image to fit, centres it and clears the strokes. Undo and
 * clear rebuild the bitmap from the background plus the strokes that remain. mWidth and mHeight
 * are captured on the first onDraw, so the methods that recreate the bitmap need the view to have
 * been drawn once first.
 */
package com.welrozo.im.module.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.chat.WhiteBoardActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GriffitiView extends View implements View.OnClickListener {
    private static final String TAG = "GriffitiView";

    private Context mContext;
    private Canvas mCanvas;
    private Path mPath;
    private Paint mPaint;
    private float mX, mY;
    /**
     * Minimum finger movement in pixels, on the x or y axis, before a new curve segment is added;
     * smaller jitter is ignored.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private int mWidth;
    private int mHeight;
    /**
     * Finished strokes in drawing order; undo removes from the end and replays the rest in this
     * order.
     */
    public List<DrawPath> mPaintList;
    private DrawPath mDrawPath;
    private Paint mBitmapPaint;
    private int colorValue;   //颜色
    private int sizeValue;   //画笔粗细

    public GriffitiView(Context context) {
        super(context);
        this.mContext = context;
        mPaint = new Paint();
        mBitmapPaint = new Paint();
        init();
    }

    public GriffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mPaint = new Paint();
        mBitmapPaint = new Paint();
        init();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One finished stroke together with the Paint it was drawn with, so it can be replayed with
     * its own colour and width.
     */
    public class DrawPath {
        public Path path;// 路径
        public Paint paint;// 画笔
    }

    public void setColorValue(int color) {
        this.colorValue = color;
    }

    public void setSizeValue(int size) {
        this.sizeValue = size;
    }

    /**
     * Defaults for the next stroke come from WhiteBoardActivity's colour and brush arrays; later
     * setters only affect strokes started after them.
     */
    public void init() {
        mPaintList = new ArrayList<>();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);//初始化canvas，并设置相应的颜色属性
        colorValue = WhiteBoardActivity.mintColors[1];
        sizeValue = WhiteBoardActivity.mintBrushs[0];
    }

    private final int mColorBg = 0xFFFFFFFF;

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Runs once, on the first draw, because the view size is only known after layout. Later
        // size changes do not recreate the bitmap.
        if (mWidth == 0 && mHeight == 0) {
            mWidth = this.getWidth();
            mHeight = this.getHeight();
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        // The white fill goes first so that transparent areas of the bitmap show as white.
        canvas.drawColor(mColorBg);//设置画布背景为白色
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    private float mLeft = 0;
    private float mTop = 0;
    private Bitmap mBitmapBg = null;
    private Bitmap mBitmap;

    /**
     * Fits the image inside the view without distortion and centres it. For example, a 1000x800
     * view and a 500x200 image give bH=4 and bW=2, so scale=2 and the drawn size is 1000x400. That
     * leaves mTop=200 and mLeft=0.
     */
    public void setImgBg(Bitmap bitmap) {
        if (mPaintList != null && mPaintList.size() > 0) mPaintList.clear();
        float bH = (float) mHeight / bitmap.getHeight();
        float bW = (float) mWidth / bitmap.getWidth();
        // Takes the smaller ratio so that both dimensions fit.
        float scale = bH > bW ? bW : bH;
        float dw = bitmap.getWidth() * scale;
        float dh = bitmap.getHeight() * scale;
        // 重新计算居中偏移，避免沿用上一张背景的偏移
        mTop = 0;
        mLeft = 0;
        if (dh < mHeight) mTop = (mHeight - dh) / 2;
        if (dw < mWidth) mLeft = (mWidth - dw) / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        mBitmapBg = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The bitmap is replaced, not cleared, so the strokes drawn before are dropped along with
        // the list.
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawBitmap(mBitmapBg, mLeft, mTop, mBitmapPaint);
        mPath = null;

        this.invalidate();
    }

    /**
     * 手指点下屏幕时调用
     *
     * @param x
     * @param y
     */
    private void onTouchStart(float x, float y) {
        // Each stroke gets a new Paint, so a stored DrawPath keeps the colour and width it had
        // when drawing began.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(this.sizeValue);
        mPaint.setColor(this.colorValue);
        mPath = new Path();
        mDrawPath = new DrawPath();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    /**
     * 手指在屏幕上滑动时调用
     *
     * @param x
     * @param y
     */
    private void onTouchMove(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Only the x movement is checked on its own; the y movement counts only when a path
        // exists.
        if (dx >= TOUCH_TOLERANCE || (dy >= TOUCH_TOLERANCE && mPath != null)) {
            // Uses the last point as the control point and the midpoint as the end point, which
            // gives smooth curves. For example, going from (10,10) to (20,10) ends the segment at
            // (15,10).
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    /**
     * 手指离开屏幕时调用
     *
     * @param x
     * @param y
     */
    private void onTouchUp(float x, float y) {
        // If no canvas exists yet, the stroke is neither drawn into the bitmap nor stored, and
        // mPath stays set.
        if (null == mCanvas) {
            return;
        }
        mCanvas.drawPath(mPath, mPaint);
        // The path is drawn even when empty, but only a non-empty one is kept for undo. A plain
        // tap produces an empty path after moveTo and is not stored.
        if (!mPath.isEmpty()) {
            mDrawPath.paint = mPaint;
            mDrawPath.path = mPath;
            savePath(this.mDrawPath);
        }
        mPath = null;// 重新置空

    }

    /**
     * 添加路径到保存路劲的集合中
     *
     * @param dp
     */
    private void savePath(DrawPath dp) {
        mPaintList.add(dp);
    }

    /**
     * 删除
     */
    private void deletePath() {
        // Assumes a non-empty list; revocation checks the size before calling this.
        mPaintList.remove(mPaintList.size() - 1);
    }

    /**
     * 清除画布上所有的路径
     */
    public void clearPath() {
        // Keeps the background and its offsets, and drops only the strokes.
        if (mPaintList != null && mPaintList.size() > 0) mPaintList.clear();
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        if (mBitmapBg != null) mCanvas.drawBitmap(mBitmapBg, mLeft, mTop, mBitmapPaint);
        mPath = null;
        this.invalidate();
    }

    /**
     * 删除背景以及所有的笔迹
     */
    public void emptyAll() {
        // Clears the strokes first so that the redraw below has nothing to replay, which leaves a
        // blank bitmap.
        if (mPaintList != null && mPaintList.size() > 0) mPaintList.clear();
        redrawOnBitmap();
    }

    public void setPaintColor(int color) {
        this.colorValue = color;
    }

    public void setPaintSize(int size) {
        this.sizeValue = size;
    }

    /**
     * 撤销操作：将最后一条路径删除
     */
    public void revocation() {
        // With no strokes left, this still rebuilds the bitmap from the background alone.
        if (mPaintList != null && mPaintList.size() > 0) deletePath();
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // The background is drawn before the strokes so the strokes stay on top of it.
        if (mBitmapBg != null) mCanvas.drawBitmap(mBitmapBg, mLeft, mTop, mBitmapPaint);
        if (mPaintList != null)
            for (DrawPath dp : mPaintList) {
                mCanvas.drawPath(dp.path, dp.paint);
            }

        this.invalidate();
    }

    /**
     * Recycles and drops the background and resets its offsets, then repaints the stored strokes
     * on a fresh bitmap. It reuses the existing mCanvas, so that canvas must already exist.
     */
    private void redrawOnBitmap() {
        mTop = 0;
        mLeft = 0;
        if (mBitmapBg != null) {
            mBitmapBg.recycle();
            mBitmapBg = null;
        }
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mCanvas.setBitmap(mBitmap);
        for (DrawPath dp : mPaintList) {
            mCanvas.drawPath(dp.path, dp.paint);
        }
        this.invalidate();
    }

    public Bitmap getbitmap() {
        return mBitmap;
    }

    /**
     * 保存成图片，目录位于应用外部文件目录下
     *
     * @param filepath 相对目录
     * @param filename 文件名（不含扩展名，自动添加 .png）
     * @return 保存的文件，失败时返回 null
     */
    public File savePicture(String filepath, String filename) {
        // Files go under the app's external files directory. An empty or null filepath falls back
        // to a fixed subdirectory, and an empty or null filename falls back to "handwrite".
        String path = getContext().getExternalFilesDir(null).getAbsolutePath() + "/";
        if (filepath != null && !"".equals(filepath)) path += filepath;
        else path += "Android/data/com.ecology.view/image/";
        if (filename == null || "".equals(filename)) filename = "handwrite";
        File dirs = new File(path);
        if (!dirs.exists()) dirs.mkdirs();
        FileOutputStream fos = null;
        File imageFile = null;

        try {
            imageFile = new File(path, filename + ".png");
            fos = new FileOutputStream(imageFile);
            // RGB_565 has no alpha channel, so the white fill below is what shows wherever mBitmap
            // is transparent.
            Bitmap bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
            // 创建一块bmp相同大小的图片
            Canvas canvas = new Canvas(bmp);
            // 新创建的bmp作为内容，创建一个新的画布
            canvas.drawColor(Color.WHITE);
            // 绘制上白色背景

            // 绘制原图片背景
            canvas.drawBitmap(mBitmap, 0, 0, null);

            // The stored PNG is 65% of the view size; a 1000x800 view saves as 650x520. Quality
            // 100 has no effect on PNG, which is lossless.
            zoomBitmap(bmp,0.65f).compress(Bitmap.CompressFormat.PNG, 100, fos);
            UCSLogUtils.d("graffiti save File文件保存成功");
            fos.flush();
            fos.close();
            bmp.recycle();
        } catch (Exception e) {
            UCSLogUtils.d("graffiti save File文件保存失败");
            e.printStackTrace();
            return null;
        }
        return imageFile;
    }

    /**
     * DOWN starts a stroke, MOVE extends it and UP commits it. Each step redraws so the stroke in
     * progress is shown right away.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchStart(x, y);
                    this.invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(x, y);
                    this.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp(x, y);
                    this.invalidate();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Returns true even when an exception was caught, so the view keeps receiving the rest of
        // the gesture's MOVE and UP events.
        return true;
    }

    /**
     * 图片缩放，按比例缩放
     *
     * @param origin 原图
     * @param ratio  比例
     * @return 新的bitmap
     */

    public static Bitmap zoomBitmap(Bitmap origin, float ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        // Bitmap.createBitmap with a Matrix returns a new bitmap and leaves origin unchanged; the
        // true flag turns on filtering.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);

        return newBM;
    }

    public List<DrawPath> getmPaintList() {
        return mPaintList;
    }

    public void setmPaintList(List<DrawPath> mPaintList) {
        this.mPaintList = mPaintList;
    }


    /**
     * Returns true when at least one stroke is stored.
     */
    public boolean isDrawEmpty() {
        return !mPaintList.isEmpty();
    }

    public boolean isEmpty() {
        // True only when there are no strokes and no background image.
        return !(mPaintList != null && mPaintList.size() >= 1) && mBitmapBg == null;
    }
}
