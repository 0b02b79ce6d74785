/*
 * Static object helpers: an equality check that allows nulls, a deep copy made by Java
 * serialization in memory, and a field-by-field value copy done through Properties.
 */
package io.android.utils.util;

import io.android.utils.exception.BeansException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class Beans {

    private Beans() {

        // Throwing here stops any instance being made, even through reflection.
        throw new Error("this is static util.");

    }

    public static boolean isEquals(Object pOneObject, Object pAnotherValue) {

        // Any null argument gives false, so isEquals(null, null) is false.
        if (pOneObject != null && pAnotherValue != null) {
            if (pOneObject.equals(pAnotherValue)) {
                return true;
            }
        }

        return false;

    }

    public static <T> T copyObject(T pObject) throws BeansException {

        // deep copy by serializing to memory and reading back
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            // The object and everything it reaches must be Serializable; otherwise the
            // NotSerializableException is wrapped in BeansException below.
            objectOutputStream.writeObject(pObject);
            objectOutputStream.flush();
            // The stream is closed before toByteArray, so all buffered data is in the array.
            objectOutputStream.close();
            byteArrayOutputStream.close();

            byte[] byteArray = byteArrayOutputStream.toByteArray();

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);

            // The cast is unchecked; the result is a new object graph that shares no references
            // with the input.
            return (T) objectInputStream.readObject();
        } catch (Exception pE) {
            throw new BeansException("copy object error.", pE);
        }

    }

    public static void copyProperties(Object pTargetObject, Object pDestinationObject) throws InvocationTargetException, IllegalAccessException {

        // Only fields declared on the first argument's own class are taken, not inherited ones;
        // each value is read from pTargetObject and written to pDestinationObject under the same
        // name.
        Field[] destinationObjectFields = pTargetObject.getClass().getDeclaredFields();
        for (Field targetObjectField : destinationObjectFields) {
            String fieldName = targetObjectField.getName();

            Properties.setProperty(pDestinationObject, fieldName, Properties.getProperty(pTargetObject, fieldName));
        }

    }

}
