/*
 * Returns the trimmed text of the page's first title element. It returns null when the document is
 * null or has no title, because the exception from first() is absorbed.
 */
package com.example.networm.patternContent.pattern;

import org.jsoup.nodes.Document;

public class PatternTitle  implements PatternContentI  {

    Document document;

    public PatternTitle(Document pDocument){
        document = pDocument;
    }

    public String getResult(){
        try {
            if(document!=null){
               String title = document.getElementsByTag("title").first().text();
               if(title !=null){
                   title = title.trim();
               }
               return title;
            }

        }catch (Exception e){

        }
        return null;
    }
}
