/*
 * Holds typed references to the conversation screen's views: a RelativeLayout with two images and
 * a TextView, a content FrameLayout and one more image. The constructor maps the tagged root once
 * into seven slots and casts six of them to public fields, keeping the root FrameLayout private.
 * Inflate helpers go through DataBindingUtil or bind, which demands the layout tag; the lone dirty
 * flag tracks only whether a rebind is pending.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.buyi.R;

public class ActivityConversationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Six id-to-slot entries using slots 1 to 6; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageView img;
    public final ImageView ivAnnounce;
    public final ImageView ivAnnounceArrow;
    public final RelativeLayout llAnnouce;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    public final FrameLayout rongContent;
    public final TextView tvAnnounceMsg;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_annouce, 1);
        sViewsWithIds.put(R.id.iv_announce, 2);
        sViewsWithIds.put(R.id.iv_announce_arrow, 3);
        sViewsWithIds.put(R.id.tv_announce_msg, 4);
        sViewsWithIds.put(R.id.rong_content, 5);
        sViewsWithIds.put(R.id.img, 6);
    }

    public ActivityConversationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, matching onFieldChange, which returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: root at index 0 and the six ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.img = (ImageView) bindings[6];
        this.ivAnnounce = (ImageView) bindings[2];
        this.ivAnnounceArrow = (ImageView) bindings[3];
        this.llAnnouce = (RelativeLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag string once mapping has consumed it.
        this.mboundView0.setTag(null);
        this.rongContent = (FrameLayout) bindings[5];
        this.tvAnnounceMsg = (TextView) bindings[4];
        // Records this binding on the root for later DataBindingUtil lookup.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough because the layout has no variables or expressions.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // Nonzero means a rebind is still pending; executeBindings sets it back to 0.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    /**
     * With no layout variables, the call stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Read and reset happen together under the lock, so hasPendingBindings sees either the
            // old flags or 0.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves this class from the layout id and honors attachToRoot.
        return (ActivityConversationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_conversation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters from a parent are not applied,
        // then bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_conversation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConversationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: tag layout/activity_conversation_0 creates the binding; null or a different
        // string throws RuntimeException showing it.
        if ("layout/activity_conversation_0".equals(view.getTag())) {
            return new ActivityConversationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
