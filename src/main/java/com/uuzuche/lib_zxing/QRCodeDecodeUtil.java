/*
 * Decodes a QR code from a bitmap by trying it at several sizes, and reports the first text found
 * on the main thread. decodeQrCode makes six attempts in order on an io thread. Each attempt
 * rescales the bitmap so its shorter side has a given length, then runs ZXing's QR reader;
 * successes are emitted and failures are only logged. The static hasNoResult flag lets only the
 * first result reach the callback. binarization is a separate helper that makes an image black and
 * white, using a threshold chosen between the mean gray levels of its dark and light parts.
 */
package com.uuzuche.lib_zxing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 二维码图片解析
 */

public class QRCodeDecodeUtil {

    public interface ResultCallback {
        void onResult(String result);
    }

    /**
     * Static, so it is shared by every decode call; each decodeQrCode call resets it to true, and
     * the first result delivered after that sets it to false.
     */
    private static boolean hasNoResult = true;

    @SuppressLint("CheckResult")
    public static void decodeQrCode(final Bitmap bitmap, final ResultCallback resultCallback) {

        // A null bitmap returns without ever calling the callback.
        if (bitmap == null) {
            return;
        }
        hasNoResult = true;

        Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> emitter) {

                // Attempts run in sequence on the io thread, smallest target side first; every
                // size is tried even after one succeeds, and hasNoResult drops the later results.
                QRCodeDecodeUtil.onNext(emitter, bitmap, 150);
                QRCodeDecodeUtil.onNext(emitter, bitmap, 200);
                QRCodeDecodeUtil.onNext(emitter, bitmap, 300);
                QRCodeDecodeUtil.onNext(emitter, bitmap, 500);
                QRCodeDecodeUtil.onNext(emitter, bitmap, 1000);
                QRCodeDecodeUtil.onNext(emitter, bitmap, 1500);

            }
        }).flatMap(new Function<Result, ObservableSource<Result>>() {
            @Override
            public ObservableSource<Result> apply(Result result) {
                return Observable.just(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Result>() {
                    @Override
                    public synchronized void accept(Result result){
                        // Runs on the main thread; the flag makes the callback fire only for the
                        // first result delivered after the reset.
                        if (result != null && hasNoResult) {
                            hasNoResult = false;
                            resultCallback.onResult(result.getText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The three ZXing decode failures are logged and swallowed, so a failed size does not end the
     * stream; other exceptions go to the error consumer.
     */
    private static void onNext(ObservableEmitter<Result> emitter, Bitmap bitmap, int scale) {
        try {
            Result result = QRCodeDecodeUtil.getQRCodeResult(bitmap, scale);
            emitter.onNext(result);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
    }

    public static Result getQRCodeResult(Bitmap bitmap, int scale) throws NotFoundException, ChecksumException, FormatException {
        // Decodes a rescaled copy, passing its ARGB pixels to ZXing's luminance source and hybrid
        // binarizer; NotFoundException means no code was found at this size.
        int[] scaledWh = getScaleWidthAndHeight(bitmap.getWidth(), bitmap.getHeight(), scale);
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, scaledWh[0], scaledWh[1], true);
        int width = scaleBitmap.getWidth();
        int height = scaleBitmap.getHeight();
        int[] pixels = new int[width * height];
        scaleBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        return reader.decode(bb);
    }

    private static int[] getScaleWidthAndHeight(int width, int height, int scale) {
        // Sets the shorter side to scale and divides the longer side by the same ratio; e.g.
        // 600x900 at 300 gives ratio 2 and 300x450. Equal sides take the else branch and give
        // scale by scale.
        int miniSideLen = width < height ? width : height;
        float scaleRatio = miniSideLen / (float) scale;
        int scaledWidth = 0;
        int scaledHeight = 0;
        int[] scaledWh = new int[2];
        if (width < height) {
            scaledWh[0] = scale;
            scaledHeight = (int) (height / scaleRatio);
            scaledWh[1] = scaledHeight;
        } else {
            scaledWidth = (int) (width / scaleRatio);
            scaledWh[0] = scaledWidth;
            scaledWh[1] = scale;
        }
        return scaledWh;
    }

    public Bitmap binarization(Bitmap imgBit) {
        int[][] gray;
        int width = imgBit.getWidth();
        int height = imgBit.getHeight();
        int area = width * height;
        gray = new int[width][height];
        int pixel[] = new int[area];
        int rgb = 0;
        imgBit.getPixels(pixel, 0, width, 0, 0, width, height);
        int graytotal = 0;
        int blackCount = 0;
        int whiteCount = 0;
        for (int i = 1; i < width; i++) {
            for (int j = 1; j < height; j++) {
                int grayavge = 0;
                rgb = i + j * width;
                // Weighted luminance 0.3 R + 0.59 G + 0.11 B; e.g. pure red 255 gives 76. The
                // level is stored in all three bytes, and only the low byte is read back later.
                grayavge = (int) ((pixel[rgb] >> 16 & 0xFF) * 0.3
                        + (pixel[rgb] >> 8 & 0xFF) * 0.59 + (pixel[rgb] & 0xFF) * 0.11);
                gray[i][j] = (grayavge << 16) + (grayavge << 8) + grayavge;
                graytotal += grayavge;
            }
        }
        // The mean gray level over all pixels splits them into a dark group and a light group, and
        // those groups bound the threshold range.
        int grayave = graytotal / area;
        int blackTotal = 0;
        int whiteTotal = 0;
        int maxPixel = 0;
        int minPixel = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int g = gray[i][j] & 0xFF;
                if (g < grayave) {
                    blackTotal += g;
                    blackCount++;
                } else {
                    whiteTotal += g;
                    whiteCount++;
                }
            }
        }

        // the mean gray levels of the light and dark parts bound the threshold search
        maxPixel = whiteTotal / whiteCount;
        // When no pixel falls below the mean, such as a uniform image, the mean itself is the lower bound.
        minPixel = blackCount == 0 ? grayave : blackTotal / blackCount;

        // One candidate for each gray level from minPixel to maxPixel inclusive; e.g. 60 to 180
        // gives 121 candidates.
        int amount = maxPixel - minPixel + 1;
        float gn[] = new float[amount];
        int t = minPixel;
        int a = 0;
        for (; t < maxPixel + 1; t++) {
            blackTotal = 0;
            whiteTotal = 0;
            blackCount = 0;
            whiteCount = 0;
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    int g = gray[i][j] & 0xFF;
                    if (g < t + 1) {
                        blackTotal += g;
                        blackCount++;
                    } else {
                        whiteTotal += g;
                        whiteCount++;
                    }
                }
            }
            float pixelW = whiteCount / (float) area;
            float pixelB = blackCount / (float) area;
            int whiteAverage = whiteCount == 0 ? 0 : whiteTotal / whiteCount;
            int blackAverage = blackTotal / blackCount;
            // Otsu's between-class score: each group's share of pixels times the squared distance
            // of its mean from the global mean; a larger score means a better split.
            float ea = pixelB * (grayave - blackAverage) * (grayave - blackAverage) + pixelW
                    * (grayave - whiteAverage) * (grayave - whiteAverage);
            gn[a] = ea;
            a++;
        }

        float max = gn[0];
        int index = 0;
        // The strict < keeps the lowest threshold when scores tie.
        for (a = 1; a < amount; a++) {
            if (max < gn[a]) {
                max = gn[a];
                index = a;
            }
        }
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                rgb = i + j * width;
                int g = gray[i][j] & 0xFF;
                // index is an offset into gn, so minPixel + index is the chosen gray level.
                if (g < minPixel + index) {
                    pixel[rgb] = Color.rgb(0, 0, 0);
                } else {
                    pixel[rgb] = Color.rgb(255, 255, 255);
                }
            }
        }
        // The pixels go into a new ARGB_8888 bitmap, and the input bitmap is left as it was.
        imgBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        imgBit.setPixels(pixel, 0, width, 0, 0, width, height);
        return imgBit;
    }
}
