// Replacement of the HDImageView library (xyz.zpayh.hdimage, not served): where an HDImageView's picture comes
// from.
package xyz.zpayh.hdimage;

import android.net.Uri;

public class ImageSource {

    private final Uri uri;

    public ImageSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
