/*
 * Compares two classes with Class.equals, returning false if either is null, even both.
 */
package io.android.utils.common;

public class ClassHelper {
  public static boolean isEquals(Class<?> paramClass1, Class<?> paramClass2){
    if (paramClass1 == null || paramClass2 == null){
      return false;
    }
    return paramClass1.equals(paramClass2);
  }
}
