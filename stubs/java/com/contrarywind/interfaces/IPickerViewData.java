/** Stand-in for WheelView's IPickerViewData: an option that supplies its own text in a picker. */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
