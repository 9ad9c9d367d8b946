/*
 * Gives callers typed fields for the views of the delete_orther_dialog layout, so they need no
 * lookups by id. A static table gives each view with an id a slot. The constructor has mapBindings
 * walk the inflated tree into an array of that size, then casts each slot into its field. Each
 * inflate and bind overload ends in either DataBindingUtil.inflate or the constructor, and bind
 * rejects views whose tag does not name this layout. No variables are bound, so the rebind cycle
 * only sets and clears mDirtyFlags under the instance lock.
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

public class DeleteOrtherDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView delete1;
    @NonNull
    public final TextView delete2;
    @NonNull
    public final TextView delete3;
    @NonNull
    public final TextView detete4;
    @NonNull
    public final LinearLayout operationLayout;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Slot 0 is reserved for the layout's outer view, which has no entry here, and the ids
        // take slots 1 to 7, so the array passed to mapBindings needs 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.operation_layout, 2);
        sViewsWithIds.put(R.id.delete_1, 3);
        sViewsWithIds.put(R.id.delete_2, 4);
        sViewsWithIds.put(R.id.delete_3, 5);
        sViewsWithIds.put(R.id.detete_4, 6);
        sViewsWithIds.put(R.id.tv_delete, 7);
    }

    public DeleteOrtherDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to the
        // single flag this layout uses.
        this.mDirtyFlags = -1L;
        // Each index read below must match the slot given to that id in sViewsWithIds, or the cast
        // throws ClassCastException; for example R.id.tv_delete is slot 7 and is read as
        // bindings[7].
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.delete1 = (TextView) bindings[3];
        this.delete2 = (TextView) bindings[4];
        this.delete3 = (TextView) bindings[5];
        this.detete4 = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, once the outer view has been mapped.
        this.mboundView0.setTag((Object) null);
        this.operationLayout = (LinearLayout) bindings[2];
        // This field is slot 1, the inner view with id R.id.root. The constructor parameter of the
        // same name shadows it, and that parameter is the outer view handed to setRootTag below.
        this.root = (LinearLayout) bindings[1];
        this.tvDelete = (TextView) bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static DeleteOrtherDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeleteOrtherDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DeleteOrtherDialogBinding) DataBindingUtil.inflate(inflater, R.layout.delete_orther_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DeleteOrtherDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeleteOrtherDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is still checked.
        return bind(inflater.inflate(R.layout.delete_orther_dialog, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static DeleteOrtherDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeleteOrtherDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the outer view of this layout carries this tag, so a child view or a view from
        // another layout throws here; a view tagged "layout/img_dialog_0" fails, for example.
        if (!"layout/delete_orther_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DeleteOrtherDialogBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // One dirty bit is enough because nothing is bound; requestRebind schedules
            // executeBindings, which clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run at least once after the latest
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value without storing either, since no variables exist for
        // this layout.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks the binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag to zero; there are no expressions to push into the views.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
