package io.android.utils.util;

import io.android.utils.bean.Globals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads and writes fields by name, searching the class and its superclasses.
 */
public final class Properties {

    private Properties() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    /**
     * Null when the object has no such field.
     */
    public static Object getProperty(Object object, String name) throws IllegalAccessException {
        Field field = findField(object.getClass(), name);
        return field == null ? null : field.get(object);
    }

    /**
     * Does nothing when the object has no such instance field.
     */
    public static void setProperty(Object object, String name, Object value) throws IllegalAccessException {
        Field field = findField(object.getClass(), name);
        if (field != null && !Modifier.isStatic(field.getModifiers())) {
            field.set(object, value);
        }
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
