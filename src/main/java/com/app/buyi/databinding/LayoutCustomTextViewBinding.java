/*
 * Binds the views of layout_custom_text_view to typed final fields, with the same slot layout as
 * the edit-text binding but a plain TextView for text. The constructor maps the tree into six
 * slots, fills the fields, tags the root and schedules a first pass through invalidateAll; every
 * inflate and bind method reaches it. With no variables, the dirty flags are the only state, set
 * by invalidateAll, read by hasPendingBindings and cleared by executeBindings under the binding's
 * lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.buyi.R;

public class LayoutCustomTextViewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 go to the child ids; slot 0 of the mapped array holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flag_line, 1);
        sViewsWithIds.put(R.id.text_layout, 2);
        sViewsWithIds.put(R.id.hint, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.delete, 5);
    }
    // views
    @NonNull
    public final ImageView delete;
    @NonNull
    public final View flagLine;
    @NonNull
    public final TextView hint;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView text;
    @NonNull
    public final LinearLayout textLayout;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public LayoutCustomTextViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids, each cast below relying on the widget type found in
        // that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.delete = (ImageView) bindings[5];
        this.flagLine = (View) bindings[1];
        this.hint = (TextView) bindings[3];
        this.root = (LinearLayout) bindings[0];
        // The root's layout tag is only needed for the bind check, so it is cleared here.
        this.root.setTag(null);
        this.text = (TextView) bindings[4];
        this.textLayout = (LinearLayout) bindings[2];

        // Attaches this binding to the root view, then marks flag 1 dirty and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }



    /**
     * Every call reports success; the value is not kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags, since no view values are computed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCustomTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCustomTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutCustomTextViewBinding>inflate(inflater, com.app.buyi.R.layout.layout_custom_text_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCustomTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCustomTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the inflated root goes straight to bind.
        return bind(inflater.inflate(com.app.buyi.R.layout.layout_custom_text_view, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCustomTextViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCustomTextViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view from a different layout; a mismatched tag throws
        // RuntimeException with that tag in the message.
        if (!"layout/layout_custom_text_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCustomTextViewBinding(bindingComponent, view);
    }
}
