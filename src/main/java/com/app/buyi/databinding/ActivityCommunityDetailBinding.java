/*
 * Holds typed references to the community-detail screen's views, including two RecyclerViews, an
 * EditText and custom image and content views. The constructor maps the tagged root once, casting
 * sixteen id-carrying children into public fields while keeping the root LinearLayout private.
 * Inflate helpers route through DataBindingUtil or through bind, which rejects a root without the
 * expected layout tag. No layout variables exist, so binding work reduces to setting and clearing
 * one dirty flag.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.widget.CircleImageView;
import com.app.buyi.widget.CommunityContentView;

public class ActivityCommunityDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled by the static block below with sixteen id-to-slot entries numbered 1 to 16.
     */
    private static final SparseIntArray sViewsWithIds;

    public final EditText editComment;
    public final CircleImageView header;
    public final LinearLayout linearMain;
    private long mDirtyFlags;
    /**
     * The root view at slot 0; it has no id entry, so it is kept privately rather than as a public
     * field.
     */
    private final LinearLayout mboundView0;
    public final RecyclerView recComment;
    public final RecyclerView recLike;
    public final RelativeLayout rlComment;
    public final RelativeLayout rlLike;
    public final TextView tt;
    public final TextView tt2;
    public final TextView tvCommunt;
    public final CommunityContentView tvContent;
    public final TextView tvCreate;
    public final TextView tvLike;
    public final TextView tvName;
    public final TextView tvSend;
    public final TextView tvTitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_main, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_create, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_like, 7);
        sViewsWithIds.put(R.id.tv_communt, 8);
        sViewsWithIds.put(R.id.rl_like, 9);
        sViewsWithIds.put(R.id.tt, 10);
        sViewsWithIds.put(R.id.rec_like, 11);
        sViewsWithIds.put(R.id.rl_comment, 12);
        sViewsWithIds.put(R.id.tt2, 13);
        sViewsWithIds.put(R.id.rec_comment, 14);
        sViewsWithIds.put(R.id.edit_comment, 15);
        sViewsWithIds.put(R.id.tv_send, 16);
    }

    public ActivityCommunityDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end replaces this with 1.
        this.mDirtyFlags = -1L;
        // 17 slots: the root at index 0 plus the sixteen mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.editComment = (EditText) bindings[15];
        this.header = (CircleImageView) bindings[3];
        this.linearMain = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root after mapping has read it.
        this.mboundView0.setTag(null);
        this.recComment = (RecyclerView) bindings[14];
        this.recLike = (RecyclerView) bindings[11];
        this.rlComment = (RelativeLayout) bindings[12];
        this.rlLike = (RelativeLayout) bindings[9];
        this.tt = (TextView) bindings[10];
        this.tt2 = (TextView) bindings[13];
        this.tvCommunt = (TextView) bindings[8];
        this.tvContent = (CommunityContentView) bindings[6];
        this.tvCreate = (TextView) bindings[5];
        this.tvLike = (TextView) bindings[7];
        this.tvName = (TextView) bindings[4];
        this.tvSend = (TextView) bindings[16];
        this.tvTitle = (TextView) bindings[2];
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent executeBindings or hasPendingBindings
        // calls; requestRebind runs outside it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings resets the flag to 0.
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

    /**
     * The layout has no variables, so any id and value are ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable objects are registered, so no change can mark the binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing under the same lock keeps the pair atomic with respect to
            // invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class from the layout resource and may attach the result to
        // root.
        return (ActivityCommunityDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_community_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_community_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCommunityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommunityDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag layout/activity_community_detail_0 passes; any other value, including
        // null, raises RuntimeException with the tag.
        if ("layout/activity_community_detail_0".equals(view.getTag())) {
            return new ActivityCommunityDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
