/*
 * Shows a dialog fragment pinned to the bottom of the screen at full width, built around an
 * AddressWheel made from its inflated layout. The confirm button passes the wheel's current
 * province and city to the listener and then closes the dialog. The cancel button only closes it.
 * The nested Builder creates the fragment and writes the listener straight into its private field.
 * A dialog created with the plain constructor therefore has a null listener, and its confirm
 * button only dismisses.
 */
package com.jzxiang.pickerview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.buyi.R;
import com.jzxiang.pickerview.listener.OnAddressSetListener;

/**
 * 省市选择对话框，shown at the bottom of the screen with the province and city wheels of
 * AddressWheel.
 */
public class AddressPickerDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Written by Builder.build. When it is null, confirming skips the report and only dismisses.
     */
    private OnAddressSetListener mCallBack;
    /**
     * Created in onCreateView from the inflated layout. onClick reads the selection from it, so a
     * click depends on the view having been created.
     */
    private AddressWheel mAddressWheel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar. Theme 0 lets DialogFragment pick its default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_picker_dialog, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        mAddressWheel = new AddressWheel(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity and size are set in onStart because the dialog's window exists by then. The
        // window is full width, as tall as its content, and sits at the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure) {
            if (mCallBack != null) {
                // Reads the selection before dismissing, while the wheel still holds it.
                mCallBack.onAddressSet(this, mAddressWheel.getCurrentProvince(), mAddressWheel.getCurrentCity());
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    public static class Builder {
        private OnAddressSetListener mCallBack;

        public Builder() {
        }

        public Builder setCallBack(OnAddressSetListener listener) {
            mCallBack = listener;
            return this;
        }

        public AddressPickerDialog build() {
            AddressPickerDialog dialog = new AddressPickerDialog();
            dialog.mCallBack = mCallBack;
            return dialog;
        }
    }
}
