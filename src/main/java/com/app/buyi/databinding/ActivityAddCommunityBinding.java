/*
 * Holds typed references to the views of the add-community screen. The constructor scans the
 * tagged root once, casts six id-carrying children into public final fields and keeps the root as
 * mainLayout. Inflate methods either go through DataBindingUtil or inflate the layout and pass the
 * root to bind, which checks the layout tag. With no layout variables, the dirty flag only records
 * that a rebind was requested.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.buyi.R;
import com.app.buyi.ui.community.PictureAndTextEditorView;

public class ActivityAddCommunityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the array from mapBindings; slot 0 stays for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;

    public final PictureAndTextEditorView editText;
    public final EditText etTitle;
    public final ImageView imgAdd;
    public final ImageView imgTitleAdd;
    public final RelativeLayout llBottom;
    public final RelativeLayout mainLayout;
    private long mDirtyFlags;
    public final RelativeLayout relTitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_title, 1);
        sViewsWithIds.put(R.id.et_title, 2);
        sViewsWithIds.put(R.id.img_title_add, 3);
        sViewsWithIds.put(R.id.edit_text, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
        sViewsWithIds.put(R.id.img_add, 6);
    }

    public ActivityAddCommunityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 observed fields means nothing is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        // -1 sets every bit, marking all state dirty until invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1L;
        // Seven slots: the root at index 0 plus the six ids above, so the casts use indices 1 to
        // 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.editText = (PictureAndTextEditorView) bindings[4];
        this.etTitle = (EditText) bindings[2];
        this.imgAdd = (ImageView) bindings[6];
        this.imgTitleAdd = (ImageView) bindings[3];
        this.llBottom = (RelativeLayout) bindings[5];
        this.mainLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag string that bind matched, so the root's plain tag no longer holds
        // it.
        this.mainLayout.setTag(null);
        this.relTitle = (RelativeLayout) bindings[1];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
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
            // Resetting to 0 under the lock ends the pending state; with no expressions there is
            // nothing to apply.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddCommunityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_community, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_add_community, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddCommunityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCommunityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/activity_add_community_0 yields a new binding; a null or
        // other tag throws RuntimeException naming that tag.
        if ("layout/activity_add_community_0".equals(view.getTag())) {
            return new ActivityAddCommunityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
