// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (not served): an
// item a picker wheel shows by the text it returns.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
