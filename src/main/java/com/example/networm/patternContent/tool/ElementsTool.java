/*
 * Static helper that picks the element carrying the most text.
 */
package com.example.networm.patternContent.tool;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ElementsTool {

    public static Element getMaxLChild(Elements pElements){
        // Ties keep the earliest element, and an empty or all-empty input yields this detached
        // empty p element rather than null.
        Element element = new Element("p");
        for (Element p : pElements) { // 遍历获取最长的text内容元素。
            if (p.text().length() > element.text().length()) {
                element = p;
            }
        }
        return element;
    }
}
