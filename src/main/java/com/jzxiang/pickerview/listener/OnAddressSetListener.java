/*
 * Callback that receives the dialog plus the chosen province and city.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.AddressPickerDialog;

public interface OnAddressSetListener {
    void onAddressSet(AddressPickerDialog addressPickerDialog, String province, String city);
}
