/*
 * Declares a public class that has no fields or methods.
 */
package io.android.utils.common;

public class NotificationHelper {
}
