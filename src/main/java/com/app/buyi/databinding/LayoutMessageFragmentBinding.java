/*
 * Wraps an inflated layout_message_fragment tree whose only mapped view is its FrameLayout root,
 * kept private, so callers reach it through getRoot. The constructor maps that single slot, clears
 * the root's layout tag and requests a rebind, and executeBindings then only resets the dirty
 * flag. The inflate overloads end in DataBindingUtil.inflate or in bind, which guards the
 * constructor with the tag check.
 */
package com.app.buyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.buyi.R;

/**
 * Binding for layout_message_fragment, the message fragment. No view has an id and the layout has
 * no variables, so this holds only the root.
 */
public class LayoutMessageFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    static {
        // No view carries an id, so only the root is mapped.
        sViewsWithIds = null;
    }

    public LayoutMessageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit set marks the binding dirty until invalidateAll at the end of the constructor
        // narrows the flags to 1.
        this.mDirtyFlags = -1L;
        // A single slot: the root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // With a size of 1, the array holds only the root, found through its layout tag rather
        // than through an id.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static LayoutMessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so it behaves like the four-argument overload
        // given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutMessageFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.layout_message_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root has no parent, so its layout_ attributes are not resolved until it is
        // added to one.
        return bind(inflater.inflate(R.layout.layout_message_fragment, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static LayoutMessageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMessageFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view whose tag an earlier bind cleared has a null tag, so this throws
        // with "view:null" in the message.
        if (!"layout/layout_message_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutMessageFragmentBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // True from construction until executeBindings has reset the flags.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The id and the value are ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
