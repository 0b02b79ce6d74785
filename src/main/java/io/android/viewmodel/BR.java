/*
 * Integer ids for bindable variable names; InnerBrLookup in DataBinderMapperImpl maps each id back
 * to its name.
 */
package io.android.viewmodel;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 2;

  public static final int data = 3;

  public static final int listener = 4;

  public static final int vh = 1;
}
