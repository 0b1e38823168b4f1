/*
 * Extracts a short article text from a parsed jsoup page. getResult takes the body and first looks
 * for elements whose class matches the pattern, keeping the one with the longest text. If that
 * gives nothing it tries checkByTag, and then the first p tag. An exception at any step leaves the
 * result as it stood, which may be null.
 */
package com.example.networm.patternContent.pattern;

import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PatternArticle  implements PatternContentI {

    /**
     * Default pattern, searched for inside the class value, so "post-article-content" matches
     * through its "article-content" part.
     */
    Pattern pattern = Pattern.compile("[A-Z0-9a-z]*[aA]rticle[A-Z0-9a-z-]*content");

    static final int USE_CLASS = 0;

    static final int USE_TAG = 1;

    Document document;

    Element body;

    String resultString = null;

    int checkMod = USE_CLASS;

    public PatternArticle(String pStr,Document pDocument){
        pattern = Pattern.compile(pStr);
        document = pDocument;
    }


    public PatternArticle(String pStr,Document pDocument,int pCheckMod){
        pattern = Pattern.compile(pStr);
        document = pDocument;
        checkMod = pCheckMod;
    }

    public PatternArticle(Document pDocument){
        document = pDocument;
    }

    public void init(){
         body = document.body();
    }

    @Override
    public String getResult(){
        try {
            init();
            checkByClass();
            // Only null triggers the fallbacks, so an empty string from checkByClass ends the
            // chain.
            if (resultString == null) {
                checkByTag();
            }
            if (resultString == null) {
                checkByFirstPTag();
            }
        }catch (Exception e){
        }
        return resultString;
    }

    public void checkByTag(){

    }

    public void checkByClass(){
        Elements matchingElements = body.getElementsByAttributeValueMatching("class", pattern);
        if(matchingElements.size() != 0){
            Element element = checkLength(matchingElements);
            resultString = element.getElementsByTag("p").text();
            // Caps the text at 100 characters; a 250-character paragraph set keeps its first 100.
            if (resultString != null && resultString.length() > 100) {
               resultString = resultString.substring(0, 100);
            }
        }
    }

    public void checkByFirstPTag(){
        // With no p tag, first() yields null, and the resulting exception is absorbed by
        // getResult.
        resultString = body.getElementsByTag("p").first().text();
    }

    public Element checkLength(Elements pElements){
        Element element = new Element("p");
        for (Element p : pElements) { // 遍历获取最长的text内容元素。
            if (p.text().length() > element.text().length()) {
                element = p;
            }
        }
        return element;
    }


}
