/*
 * Exposes the XRecyclerView of activity_my_record as a typed field. The inflate and bind entry
 * points all reach the constructor. The constructor fills slots from the id, clears the root's
 * layout tag, attaches the binding to the root and queues a rebind; executeBindings then only
 * zeroes the dirty flags.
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
import android.widget.LinearLayout;

import com.app.buyi.R;
import com.app.buyi.widget.recycleview.XRecyclerView;

/**
 * Holds direct references to the views of activity_my_record. The layout has no bound variables,
 * so nothing is ever written into these views from here.
 */
public class ActivityMyRecordBinding extends ViewDataBinding {

    /**
     * Null: there is no include, so only the xrc_view id fills a slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array built by mapBindings. Slot 0 is the root, so the
        // ids use slots 1 to 1. Every cast in the constructor must match the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrc_view, 1);
    }
    // views
    @NonNull
    public final XRecyclerView xrcView;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMyRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 is the slot count: the root plus the 1 id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root no longer carries layout/activity_my_record_0, so bind on the same
        // view throws.
        this.mboundView0.setTag(null);
        // The cast requires xrc_view in the XML to be an XRecyclerView.
        this.xrcView = (XRecyclerView) bindings[1];
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer; this sets it to 0x1 and queues a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True only while a rebind is queued and not yet executed.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id, though the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole rebind; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the binding from the layout id through DataBindingUtil, inflating into the
        // given parent if one is passed.
        return (ActivityMyRecordBinding)DataBindingUtil.<ActivityMyRecordBinding>inflate(inflater, R.layout.activity_my_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.activity_my_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The XRecyclerView itself, or a root bound once already and now carrying a null tag, does
        // not match and throws here.
        if(!"layout/activity_my_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyRecordBinding(bindingComponent, view);
    }
}
