/*
 * Wraps one inflated item_home_introduction view and gives typed access to its FrameLayout root
 * and its image. The static inflate overloads either go through DataBindingUtil, which builds this
 * class from the layout id, or inflate the layout themselves and pass the view to bind, which
 * checks the root's tag before calling the constructor. The constructor maps the id table to
 * slots, casts each slot and then marks the binding dirty. executeBindings later only clears that
 * mark, because nothing is bound.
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
import android.widget.ImageView;

import com.app.buyi.R;

/**
 * Binding for item_home_introduction, one introduction image of the home list, whose root is the
 * row itself. The layout has no variables, so this only holds the views that have ids, typed by
 * the casts in the constructor.
 */
public class ItemHomeIntroductionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout root;
    private long mDirtyFlags;

    static {
        // Ids map to slots 1 to 1, and slot 0 is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }

    public ItemHomeIntroductionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed fields, so the base class never has a change to pass to
        // onFieldChange.
        super(bindingComponent, root, 0);
        // All bits are set here until invalidateAll, at the end of this constructor, narrows the
        // value to 1.
        this.mDirtyFlags = -1L;
        // 2 slots: 1 mapped id plus the root. This size must grow with the table above.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Each cast must match the view class the layout declares for that id, or construction
        // fails with ClassCastException.
        this.image = (ImageView) bindings[1];
        this.root = (FrameLayout) bindings[0];
        // mapBindings has already read the layout tag, so it is cleared here; a second bind on the
        // same view then sees a null tag and throws.
        this.root.setTag((Object) null);
        // This root is the constructor parameter, the same view as the field; setRootTag stores
        // the binding on it so DataBindingUtil.getBinding can return it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ItemHomeIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHomeIntroductionBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_introduction, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_introduction, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeIntroductionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeIntroductionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. A view with no tag also fails,
        // and the message then ends with the text null.
        if (!"layout/item_home_introduction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemHomeIntroductionBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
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
