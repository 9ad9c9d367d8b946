/*
 * Builds typed handles to eight named views of the add_friend_dialog layout, among them a
 * CircleImageView, plus its root LinearLayout. The static table assigns each id a slot from 1 to
 * 8. The constructor asks mapBindings for a nine-slot array and casts slot by slot, so the table,
 * the array size and the casts must stay in step. Instances come from the inflate overloads or
 * bind, and bind checks the root's tag first. After construction, only the locked mDirtyFlags
 * changes, through invalidateAll and executeBindings.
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
import com.app.buyi.widget.CircleImageView;

/**
 * Binding for add_friend_dialog, the profile dialog of DialogUtils (friend request and friend
 * info). The layout has no variables, so this only holds the views that have ids, typed by the
 * casts in the constructor.
 */
public class AddFriendDialogBinding extends ViewDataBinding {
    /**
     * No include tags are mapped, so null is passed on.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView activity;
    @NonNull
    public final CircleImageView header;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView info;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvWhite;
    @NonNull
    public final TextView tvYellow;
    /**
     * Slot 0, the layout's top view, held privately and reached from outside through getRoot.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Written and read only inside synchronized blocks on this instance.
     */
    private long mDirtyFlags;

    static {
        // Ids map to slots 1 to 8, and slot 0 is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.nick_name, 3);
        sViewsWithIds.put(R.id.info, 4);
        sViewsWithIds.put(R.id.tv_from, 5);
        sViewsWithIds.put(R.id.activity, 6);
        sViewsWithIds.put(R.id.tv_white, 7);
        sViewsWithIds.put(R.id.tv_yellow, 8);
    }

    public AddFriendDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields, which is why onFieldChange returns false
        // unconditionally.
        super(bindingComponent, root, 0);
        // An all-ones start value, replaced with 1 by the invalidateAll call at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        // 9 slots: 8 mapped ids plus the root. This size must grow with the table above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activity = (TextView) bindings[6];
        // Slot 2 must hold a CircleImageView. For example, if the view with the header id were a
        // plain ImageView, this cast would throw during construction.
        this.header = (CircleImageView) bindings[2];
        this.headerLayout = (LinearLayout) bindings[1];
        this.info = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root, so bind on the same view now throws rather than
        // making a second binding.
        this.mboundView0.setTag((Object) null);
        this.nickName = (TextView) bindings[3];
        this.tvFrom = (TextView) bindings[5];
        this.tvWhite = (TextView) bindings[7];
        this.tvYellow = (TextView) bindings[8];
        // Passes the constructor parameter, the whole inflated view, and stores this binding on it
        // for later lookup.
        this.setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass sees a fully built
        // binding.
        this.invalidateAll();
    }

    @NonNull
    public static AddFriendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddFriendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation with a parent is handled by DataBindingUtil for R.layout.add_friend_dialog.
        return (AddFriendDialogBinding) DataBindingUtil.inflate(inflater, R.layout.add_friend_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddFriendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with false leaves the view detached and its layout_ attributes unresolved.
        return bind(inflater.inflate(R.layout.add_friend_dialog, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static AddFriendDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddFriendDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this check too, and the message then prints "null".
        if (!"layout/add_friend_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AddFriendDialogBinding(bindingComponent, view);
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
            // The comparison is made under the lock, so it cannot interleave with the writes in
            // invalidateAll or executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True for any id, even though nothing is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The read and the reset happen in one locked block, and nothing is then applied to
            // views.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
