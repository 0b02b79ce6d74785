/*
 * A mutable holder for a single value: set replaces the value, get returns it, and nothing stops
 * it from holding null.
 */
package io.android.library.core.container;

public class Property1<T> {

    private T property;

    /**
     * Starts empty, so isValid is false until a non-null value is set.
     */
    public Property1() {
    }

    public Property1(T property) {
        this.property = property;
    }

    public void set(T property) {
        this.property = property;
    }

    public T get() {
        return property;
    }

    /**
     * @return 是否持有非 null 的值
     */
    public boolean isValid() {
        return property != null;
    }

    @Override
    public String toString() {
        return "Property1{" +
                "property=" + property +
                '}';
    }
}
