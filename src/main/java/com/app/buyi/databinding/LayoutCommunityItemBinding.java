/*
 * Binds one post card of the community feed: author avatar, name, time, delete control, title,
 * content, cover image and the like and comment counts, plus the inner llMain container. Ten ids
 * sit in slots 1 to 10 of the array that mapBindings builds, and the constructor casts each to its
 * field, with the root at slot 0. Every inflate and bind overload constructs the binding, and
 * invalidateAll then runs the binding cycle. Its executeBindings clears the dirty flag and touches
 * no view.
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
import com.app.buyi.widget.CircleImageView;

/**
 * Binding for layout_community_item, one post card of the community feed. The layout has no
 * variables, so this only holds the views that have ids, typed by the casts in the constructor.
 */
public class LayoutCommunityItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleImageView header;
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final TextView imgDel;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final TextView tvCommunt;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Guarded by this; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    static {
        // Ids map to slots 1 to 10, and slot 0 is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_create, 4);
        sViewsWithIds.put(R.id.img_del, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.img_cover, 8);
        sViewsWithIds.put(R.id.tv_like, 9);
        sViewsWithIds.put(R.id.tv_communt, 10);
    }

    public LayoutCommunityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Set before mapBindings, so the binding counts as pending from the start; invalidateAll
        // later narrows it to 1.
        this.mDirtyFlags = -1L;
        // 11 slots: 10 mapped ids plus the root. This size must grow with the table above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Each cast must agree with the view's class in the XML: header is a CircleImageView and
        // imgDel is a TextView.
        this.header = (CircleImageView) bindings[2];
        this.imgCover = (ImageView) bindings[8];
        this.imgDel = (TextView) bindings[5];
        this.llMain = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvCommunt = (TextView) bindings[10];
        this.tvContent = (TextView) bindings[7];
        this.tvCreate = (TextView) bindings[4];
        this.tvLike = (TextView) bindings[9];
        this.tvName = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[6];
        this.setRootTag(root);
        // invalidateAll sets the flag to 1 and calls requestRebind, which queues executeBindings
        // for a later frame rather than running it here.
        this.invalidateAll();
    }

    @NonNull
    public static LayoutCommunityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommunityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil can later return this same object for the root, since setRootTag stored
        // it on the view.
        return (LayoutCommunityItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_community_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommunityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Bypasses DataBindingUtil and goes through bind, so the root's tag is checked before the
        // constructor runs.
        return bind(inflater.inflate(R.layout.layout_community_item, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCommunityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommunityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Each inflation of this layout carries this tag; passing a child of the card, or the same
        // root a second time after its tag was cleared, throws.
        if (!"layout/layout_community_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutCommunityItemBinding(bindingComponent, view);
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
        // Any id is accepted and ignored, because the card declares no variables to hold.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Read under the same lock that invalidateAll and hasPendingBindings take, so the reset to
        // 0 cannot interleave with a new invalidation.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
