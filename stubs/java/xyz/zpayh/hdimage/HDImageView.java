// Replacement of the HDImageView library (xyz.zpayh.hdimage, not served): a zoomable view for large pictures.
// It reads the picture's full size, then decodes it scaled down (a power-of-two sample) to about twice the
// screen, so a big photo shows without running out of memory.
package xyz.zpayh.hdimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bm.library.PhotoView;

import java.io.IOException;
import java.io.InputStream;

public class HDImageView extends PhotoView {

    private static final String TAG = "HDImageView";

    private ImageSource imageSource;
    private int sourceWidth;
    private int sourceHeight;

    public HDImageView(Context context) {
        this(context, null);
    }

    public HDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        enable();
        setMaxScale(5f);
    }

    public void setImageURI(String uri) {
        Uri parsed = Uri.parse(uri);
        imageSource = new ImageSource(parsed);
        sourceWidth = 0;
        sourceHeight = 0;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(parsed, bounds);
        sourceWidth = bounds.outWidth;
        sourceHeight = bounds.outHeight;
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            setImageBitmap(null);
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int maxWidth = dm.widthPixels * 2;
        int maxHeight = dm.heightPixels * 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (sourceWidth / (options.inSampleSize * 2) >= maxWidth
                || sourceHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        setImageBitmap(decode(parsed, options));
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    public ImageSource getImageSource() {
        return imageSource;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }
}
