package io.android.utils.common;

import android.app.Application;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

import io.android.utils.util.Dimensions;

/**
 * Base Use By all class help you  show Toast, and update Toast
 * <p>
 * If you want  ToastHelper.showMessage; You must use ToastHelper.init(Context) method
 * </p>
 */
public class ToastHelper {
  /**
   * A single Toast is reused for every message, so a new message replaces the text of the one on
   * screen.
   */
  private static Toast toast;
  private static Application appContext;

  /**
   * Must be call init when your application is onCreate
   *
   * @param context
   */
  public static void init(Application context) {
    // Must run before any show or cancel call, or checkInit throws.
    appContext = context;
    toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
  }

  /**
   * Show message with StringRes id.
   *
   * @param resId
   */
  public static void showMessage(@StringRes int resId) {
    showMessage(ResHelper.getString(resId));
  }

  /**
   * Show message with message in StringRes id.
   *
   * @param resId
   * @param length
   */
  public static void showMessage(@StringRes int resId, int length) {
    showMessage(ResHelper.getString(resId), length);
  }

  /**
   * Show message with message.
   *
   * @param message
   */
  public static void showMessage(CharSequence message) {
    // Duration is not set here, so the last duration set (LENGTH_SHORT after init) still applies.
    checkInit();
    toast.setText(message);
    // Places the toast centred, 64dp above the bottom edge.
    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, Dimensions.dpToPx(appContext, 64F));
    toast.show();
  }

  /**
   * Show message, and set Length Show
   *
   * @param message
   * @param length
   */
  public static void showMessage(CharSequence message, int length) {
    checkInit();
    toast.setText(message);
    toast.setDuration(length);
    // Cancels any toast still showing before showing it again with the new text and length.
    cancel();
    toast.show();
  }

  /**
   * Cancel
   */
  public static void cancel() {
    checkInit();
    if (toast != null) {
      toast.cancel();
    }
  }

  /**
   * Throws an exception if this object has not been initialized.
   *
   * @throws java.lang.RuntimeException if this object has not been initialized.
   */
  protected static void checkInit() {
    // Only the context is checked; init sets both fields together.
    if (appContext == null) {
      throw new RuntimeException("Please initialize at Application");
    }
  }
}
