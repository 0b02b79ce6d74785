/*
 * Holds one shared string constant whose value is the key "data".
 */
package io.android.library.bean;

public class Constants {

    public static final String KEY_DATA = "data";
}
