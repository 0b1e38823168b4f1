/*
 * Lets Glide load plain text strings such as names as images: handles() accepts strings that look
 * like neither URLs nor data URIs, buildLoadData keys the load on the string itself, and
 * DataUriFetcher asks a DataDecoder to turn the string into data. StreamFactory supplies a decoder
 * that draws the text through TextDrawableUtil and returns the bitmap as an InputStream. The
 * fetcher keeps the decoded value so that cleanup can close it after Glide has used it.
 */
package com.brameto.base.glide.textloader;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.brameto.base.utils.SDTextUtil;

import java.io.IOException;
import java.io.InputStream;

public final class TextModelLoader<Data> implements ModelLoader<String, Data> {

    private static final String DATA_SCHEME_IMAGE = "data:image";

    private static final String URL_IMAGE = "http";

    private static final String BASE64_TAG = ";base64";


    private final DataDecoder<Data> dataDecoder;

    public TextModelLoader(DataDecoder<Data> dataDecoder) {
        this.dataDecoder = dataDecoder;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull String text, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored, so each text caches under one key regardless of
        // target size.
        return new LoadData<>(new ObjectKey(text), new DataUriFetcher<>(text.toString(), dataDecoder));
    }


    @Override
    public boolean handles(@NonNull String text) {

        if (SDTextUtil.isEmpty(text)) {
            return false;
        }

        if (text.startsWith(DATA_SCHEME_IMAGE)){
            // base64
            return false;
        }

        if (text.startsWith(URL_IMAGE)) {
            // http://
            return false;
        }

        // Any of these characters marks the string as a path, URL, address or fragment rather than
        // display text.
        if (text.contains(":") || text.contains("/") || text.contains("@")
                || text.contains("#")) {
            return false;
        }

        int commaIndex = text.indexOf(',');
        // "Tom, Jerry" is accepted because "Tom" lacks the tag; "a;base64,xx" is rejected.
        return commaIndex == -1 || !text.substring(0, commaIndex).endsWith(BASE64_TAG);//base64
    }
    public interface DataDecoder<Data> {
        /**
         * Only IllegalArgumentException is turned into a load failure by the fetcher; other
         * exceptions propagate.
         */
        Data decode(String text) throws IllegalArgumentException;

        void close(Data data) throws IOException;

        Class<Data> getDataClass();
    }
    public static final class StreamFactory implements ModelLoaderFactory<String, InputStream> {

        private final DataDecoder<InputStream> opener = new DataDecoder<InputStream>() {
            @Override
            public InputStream decode(String text)  {
                // The crop is passed as uniqueKey, so it is what gets drawn, at 120 dp square with
                // no border.
                Bitmap bitmap = TextDrawableUtil.createBitmap(TextDrawableUtil.crop(text), text, 120, 0);
                InputStream is = FormatTools.getInstance().Bitmap2InputStream(bitmap);
                // A null bitmap from empty text is still passed to the converter; recycle runs
                // only on a real bitmap once the stream exists.
                if (bitmap != null)
                    bitmap.recycle();
                return is;
            }

            @Override
            public void close(InputStream inputStream) throws IOException {
                inputStream.close();
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }
        };

        @NonNull
        @Override
        public ModelLoader<String, InputStream> build
                (@NonNull MultiModelLoaderFactory multiFactory) {
            return new TextModelLoader<>(opener);
        }

        @Override
        public void teardown() {

        }
    }

    private static final class DataUriFetcher<Data> implements DataFetcher<Data> {

        private final String dataUri;

        private final DataDecoder<Data> reader;

        private Data data;


        DataUriFetcher(String dataUri, DataDecoder<Data> reader) {
            this.dataUri = dataUri;
            this.reader = reader;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            try {
                // Decoding happens synchronously on the calling thread; the result is stored so
                // cleanup can close it.
                data = reader.decode(dataUri);
                callback.onDataReady(data);
            } catch (IllegalArgumentException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                // Close errors are swallowed because the load has already completed or failed by
                // this point.
                reader.close(data);
            } catch (IOException e) {
                // Ignored.
            }
        }

        @Override
        public void cancel() {
            // Do nothing.
        }


        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return reader.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // The data is generated on the device, so Glide treats it as local rather than remote.
            return DataSource.LOCAL;
        }

    }
}
