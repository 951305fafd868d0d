/*
 * Declares an empty utility class with no fields or methods.
 */
package com.vallenix.customerRobat.customViews;

public class KeyboardUtil {
}
