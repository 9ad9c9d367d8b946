/*
 * Wheel adapter that shows a list of strings, one item per element; item text and count come
 * straight from the list given, which is kept by reference.
 */
package com.jzxiang.pickerview.adapters;

import android.content.Context;

import java.util.List;

public class AddressWheelAdapter extends AbstractWheelTextAdapter {

    private List<String> addressList;

    public AddressWheelAdapter(Context context, List<String> addressList) {
        super(context);
        this.addressList = addressList;
    }

    @Override
    public CharSequence getItemText(int index) {
        return addressList.get(index);
    }

    @Override
    public int getItemsCount() {
        return addressList.size();
    }
}
