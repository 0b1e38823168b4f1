/*
 * Declares an empty public class with no fields or methods.
 */
package com.BriteTor.tommsframework.codec;

public class Placeholder {
}
