package io.android.library.ui.adapter.v7.callback;

/**
 * Lets a list item tell whether it stands for the same data as another item of its class, so a
 * diff update keeps its row instead of replacing it.
 */
public interface IDiffComparator {

    /**
     * @return 用于比较的对象，交给同类 item 的 isDataEquals
     */
    Object getDiffCompareObject();

    /**
     * @param diffCompareObject 另一个同类 item 的 getDiffCompareObject()
     * @return 是否代表同一数据
     */
    boolean isDataEquals(Object diffCompareObject);
}
