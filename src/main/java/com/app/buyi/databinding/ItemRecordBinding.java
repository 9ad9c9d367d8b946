/*
 * Gives typed access to the eight views with ids in one item_record card, among them a nested
 * RecyclerView. The outermost FrameLayout is private, while the public root field is a
 * LinearLayout one level down, in slot 1. Construction comes through DataBindingUtil.inflate or
 * through bind, which checks the view's layout tag. The constructor casts each slot, clears that
 * tag and marks the binding dirty for a pass that only resets the flag.
 */
package com.app.buyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.buyi.R;

/**
 * Binding for item_record, one record card of the activity history. The layout has no variables,
 * so this only holds the views that have ids, typed by the casts in the constructor.
 */
public class ItemRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView evaluation;
    @NonNull
    public final LinearLayout playerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView state;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Ids map to slots 1 to 8, and slot 0 is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.state, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.player_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.evaluation, 8);
    }

    public ItemRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are registered, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 9 slots: 8 mapped ids plus the root. This size must grow with the table above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each field reads its own slot, so the order of assignment is free; the indexes follow
        // the table, for example address is slot 5 and evaluation is slot 8.
        this.address = (TextView) bindings[5];
        this.evaluation = (TextView) bindings[8];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The outer FrameLayout's layout tag has already been used by mapBindings and is cleared
        // here, so calling bind on this same view again would throw.
        this.mboundView0.setTag((Object) null);
        this.playerLayout = (LinearLayout) bindings[6];
        this.recyclerView = (RecyclerView) bindings[7];
        // Slot 1 holds the view whose id is root, an inner LinearLayout, not the binding's root
        // view; getRoot returns the FrameLayout in slot 0.
        this.root = (LinearLayout) bindings[1];
        this.state = (TextView) bindings[3];
        this.time = (TextView) bindings[4];
        this.title = (TextView) bindings[2];
        // Here root is the constructor parameter, the FrameLayout, not the field just assigned;
        // setRootTag stores the binding on it for DataBindingUtil.getBinding.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_record, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from item_record, including a view that has no tag at
        // all.
        if (!"layout/item_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemRecordBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // requestRebind is called outside the lock and leaves it to the library to run
        // executeBindings later.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, since there are no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // With nothing bound, resetting the flags is all this pass does, and it makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0L;
        }
    }
}
