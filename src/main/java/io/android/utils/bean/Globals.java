/*
 * Holds shared string constants: a messenger key, a utility constructor error message, and a
 * device id preference key.
 */
package io.android.utils.bean;

/**
 * Global resource
 *
 */
public class Globals {
  public static final String MESSENGER              = "messenger";
  public static final String ERROR_MSG_UTILS_CONSTRUCTOR = "this is static util.";


  //preferences
  public static final String KEY_DEVICE_ID             = "key_device_id";
}
