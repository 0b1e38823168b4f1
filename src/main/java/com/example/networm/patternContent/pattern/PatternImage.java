/*
 * Finds a page's lead image URL. filterImageUrl picks an attribute value from an img tag, and
 * getResult turns it into an absolute URL using the page url given to the constructor. NO_THING is
 * returned when no candidate exists or when resolving throws, for instance when no page url was
 * given.
 */
package com.example.networm.patternContent.pattern;

import android.text.TextUtils;

import java.net.URL;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PatternImage implements PatternContentI {

    Document document;

    String url;

    public PatternImage(Document pDocument){
        document = pDocument;
    }

    public PatternImage(Document pDocument,String pUrl){
        document = pDocument;
        url = pUrl;
    }

    @Override
    public String getResult() {
        try {
            elements = document.getElementsByTag("img");
            String imageUrl = filterImageUrl();
            // A value containing "http" anywhere is returned unchanged, as already absolute.
            if (imageUrl != null && !imageUrl.contains("http")) {

                if(imageUrl.startsWith("//")){
                    imageUrl = "http:"+imageUrl;
                    return imageUrl;
                }


                if (imageUrl.startsWith("/")) {
                    // Root-relative sources resolve against the page's host.
                    imageUrl = new URL(new URL(url), imageUrl).toString();
                    return imageUrl;
                }

                // Other relative paths are joined to the page's directory: ".../x/y.html" plus
                // "p.jpg" gives ".../x/p.jpg".
                int lastSlash = url.lastIndexOf("/");
                if (lastSlash != -1) {
                    String root = url.substring(0, lastSlash);
                    imageUrl = root + "/" + imageUrl;
                }

            }
            if (imageUrl != null) {
                return imageUrl;
            }

        } catch (Exception e) {

        }
        return NO_THING;
    }
    Elements elements;
    public String filterImageUrl() {
        String imgSrc = null;
        try {
            Elements img = document.getElementsByTag("img");
            elements = img;
            if (img != null) {
                for (Element i : img) {
                    // Takes the first non-empty data-original value under 300 characters; without
                    // a break, the variable keeps the last value examined.
                    imgSrc = i.attr("data-original");
                    if (!TextUtils.isEmpty(imgSrc) && imgSrc.length() < 300) {
                         break;
                    }
                }

                // The src pass runs only when that last data-original value is empty, so a page
                // whose data-original values are all long skips it.
                if(TextUtils.isEmpty(imgSrc)){
                    for (Element i : img) {
                        imgSrc = i.attr("src");
                        if (!TextUtils.isEmpty(imgSrc) && imgSrc.length() < 300) {
                            break;
                        }
                    }

                }



                return imgSrc;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return NO_THING;
        }
        return imgSrc;
    }
}
