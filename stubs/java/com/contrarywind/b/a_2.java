// Stand-in for Android-PickerView's obfuscated com.contrarywind.b.a_2 (not served): another name
// of IPickerViewData.
package com.contrarywind.b;

import com.contrarywind.interfaces.IPickerViewData;

public interface a_2 extends IPickerViewData {
}
