/*
 * Gives typed access to the views of the friend-info layout. The static inflate overloads either
 * let DataBindingUtil inflate the layout or inflate it themselves and pass the root to bind, which
 * checks the root's tag and then runs the constructor. The constructor collects the views from the
 * tree into public final fields, keeps this binding on the root, and requests a first rebind. No
 * values are bound into the views: mDirtyFlags only tracks whether a rebind is pending, and
 * invalidateAll sets it while executeBindings clears it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.widget.CircleImageView;

public class ActivityFriendInfoBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the
		// root, so the ids take slots 1 to 9 and the array below needs 10 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rela_head, 1);
		sViewsWithIds.put(R.id.header_layout, 2);
		sViewsWithIds.put(R.id.nick_name, 3);
		sViewsWithIds.put(R.id.info, 4);
		sViewsWithIds.put(R.id.activity, 5);
		sViewsWithIds.put(R.id.header, 6);
		sViewsWithIds.put(R.id.orther_layout, 7);
		sViewsWithIds.put(R.id.edit_remark_name, 8);
		sViewsWithIds.put(R.id.tv_delete, 9);
	}
	// views
	@NonNull
	public final TextView activity;
	@NonNull
	public final EditText editRemarkName;
	@NonNull
	public final CircleImageView header;
	@NonNull
	public final LinearLayout headerLayout;
	@NonNull
	public final TextView info;
	@NonNull
	public final LinearLayout lllMain;
	@NonNull
	public final TextView nickName;
	@NonNull
	public final LinearLayout ortherLayout;
	@NonNull
	public final RelativeLayout relaHead;
	@NonNull
	public final TextView tvDelete;

	public ActivityFriendInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Walks the tree under root once and returns the views, each at the slot given by
		// sViewsWithIds, with the root at slot 0.
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.activity = (TextView) bindings[5];
		this.editRemarkName = (EditText) bindings[8];
		this.header = (CircleImageView) bindings[6];
		this.headerLayout = (LinearLayout) bindings[2];
		this.info = (TextView) bindings[4];
		this.lllMain = (LinearLayout) bindings[0];
		// Clearing the root's tag removes the layout marker that bind checks, so calling bind
		// again on this same view throws instead of making a second binding.
		this.lllMain.setTag(null);
		this.nickName = (TextView) bindings[3];
		this.ortherLayout = (LinearLayout) bindings[7];
		this.relaHead = (RelativeLayout) bindings[1];
		this.tvDelete = (TextView) bindings[9];
		setRootTag(root);
		// mDirtyFlags already holds every bit from its initializer. invalidateAll narrows it to
		// 0x1 and schedules the first executeBindings.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		// Schedules executeBindings to run later rather than running it here.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reads under the same lock that invalidateAll and executeBindings write under.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Returns true for any id and stores nothing, so no variable feeds this layout's views.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Taking and zeroing the flags together is the whole rebind, since no view gets a
			// value.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;

	@NonNull
	public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates this layout id and builds the binding. With attachToRoot true,
		// the new view is added to root.
		return (ActivityFriendInfoBinding)DataBindingUtil.<ActivityFriendInfoBinding>inflate(inflater, R.layout.activity_friend_info, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_friend_info, null, false), bindingComponent);
	}
	@NonNull
	public static ActivityFriendInfoBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityFriendInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Rejects any view not tagged as this layout's root, including one whose tag the
		// constructor has already cleared.
		if(!"layout/activity_friend_info_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityFriendInfoBinding(bindingComponent, view);
	}
}
