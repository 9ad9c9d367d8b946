/*
 * Exposes the img_dialog layout's views as fields: a title, two text options and the layouts
 * holding them. A static table gives the five views with ids slots 1 to 5, and the constructor
 * reads a 6-entry array from mapBindings into typed fields. Instances come from an inflate
 * overload or from bind on a view tagged for this layout. Nothing is bound to data, so
 * invalidateAll, hasPendingBindings and executeBindings only manage one dirty flag under the
 * instance lock.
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
import android.widget.TextView;

import com.app.buyi.R;

public class ImgDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout operationLayout;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView selectFromAlbum;
    @NonNull
    public final TextView takePhoto;
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Slot 0 is left for the outer view, so the five ids here fill slots 1 to 5 and
        // mapBindings is asked for 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.operation_layout, 3);
        sViewsWithIds.put(R.id.take_photo, 4);
        sViewsWithIds.put(R.id.select_from_album, 5);
    }

    public ImgDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set until invalidateAll at the end of the constructor narrows it to one
        // flag.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the outer view's layout tag after mapping has read the tree.
        this.mboundView0.setTag((Object) null);
        this.operationLayout = (LinearLayout) bindings[3];
        // This is slot 1, the inner view with id R.id.root. The constructor parameter shadows this
        // field, and setRootTag below receives that parameter, the outer view.
        this.root = (LinearLayout) bindings[1];
        this.selectFromAlbum = (TextView) bindings[5];
        this.takePhoto = (TextView) bindings[4];
        this.title = (TextView) bindings[2];
        // Links this binding to the outer view so it can be found from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ImgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Leaves the attach decision to attachToRoot and casts the binding DataBindingUtil returns
        // for R.layout.img_dialog.
        return (ImgDialogBinding) DataBindingUtil.inflate(inflater, R.layout.img_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ImgDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through bind so the tag is verified.
        return bind(inflater.inflate(R.layout.img_dialog, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ImgDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImgDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated as the outer view of img_dialog has a different tag, and this throws
        // a RuntimeException that names it.
        if (!"layout/img_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ImgDialogBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // One flag stands for the whole layout; requestRebind schedules executeBindings to
            // clear it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that guards every later write to the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true without storing the value, whatever the id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes never dirty the binding.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all this pass does; no view depends on data.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
