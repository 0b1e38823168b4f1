/*
 * Contract for a step that maps one set of jsoup elements to another.
 */
package com.example.networm.patternContent.tool;

import org.jsoup.select.Elements;

public interface ElementsCheckI {
    Elements check(Elements pElements);
}
