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
            Elements img = document.getElementsByTag("img");
            elements = img;
            String a = filterImageUrl();
            // Any source containing "http" anywhere is treated as absolute.
            if (a != null && !a.contains("http")) {

                if(a.startsWith("//")){
                    // Protocol-relative sources get plain http, never https.
                    a = "http:"+a;
                    return a;
                }


                if (a.startsWith("/")) {
                    // Root-relative sources resolve against the page's host.
                    a = new URL(new URL(url), a).toString();
                    return a;
                }

                // A null url throws here and the method returns NO_THING.
                int flag = url.lastIndexOf("/");
                if (flag != -1) {
                    String root = url.substring(0, flag);
                    a = root + "/" + a;
                }

            }
            if (a != null) {
                return a;
            }

        } catch (Exception e) {

        }
        return NO_THING;
    }
    Elements elements;
    /**
     * Prefers lazy-load "data-original" over "src"; takes the first non-empty value shorter than
     * 300 characters, else the last attribute read.
     */
    public String filterImageUrl() {
        String imgSrc = null;
        try {
            Elements img = document.getElementsByTag("img");
            elements = img;
            if (img != null) {
                for (Element i : img) {
                    imgSrc = i.attr("data-original");
                    if (!TextUtils.isEmpty(imgSrc) && imgSrc.length() < 300) {
                         break;
                    }
                }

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
