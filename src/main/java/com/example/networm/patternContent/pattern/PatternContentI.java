/*
 * Contract for single-result page extractors; PatternImage returns NO_THING when nothing is found.
 */
package com.example.networm.patternContent.pattern;

public interface  PatternContentI {

     String NO_THING = "NO_THING";

     String getResult();


}
