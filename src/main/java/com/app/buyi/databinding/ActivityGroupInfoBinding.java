/*
 * Gives typed access to the views of the group-info layout, among them a list, a switch and an
 * editable field. A caller gets an instance through inflate or bind. bind checks the root's layout
 * tag before the constructor maps the views into public final fields and attaches this binding to
 * the root. No expression feeds these views, so rebinding only sets the pending flag in
 * mDirtyFlags back to zero.
 */
package com.app.buyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.buyi.R;

public class ActivityGroupInfoBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// These slot numbers index the array from mapBindings. The root takes slot 0, so seven ids
		// plus the root give the length 8 passed below.
		sViewsWithIds.put(R.id.rec_group, 1);
		sViewsWithIds.put(R.id.operation_layout, 2);
		sViewsWithIds.put(R.id.group_name, 3);
		sViewsWithIds.put(R.id.message_check, 4);
		sViewsWithIds.put(R.id.orther_layout, 5);
		sViewsWithIds.put(R.id.edit_remark_name, 6);
		sViewsWithIds.put(R.id.tv_delete, 7);
	}
	// views
	@NonNull
	public final EditText editRemarkName;
	@NonNull
	public final TextView groupName;
	@NonNull
	public final LinearLayout llMain;
	@NonNull
	public final SwitchCompat messageCheck;
	@NonNull
	public final LinearLayout operationLayout;
	@NonNull
	public final LinearLayout ortherLayout;
	@NonNull
	public final RecyclerView recGroup;
	@NonNull
	public final TextView tvDelete;

	public ActivityGroupInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Any listed id not found in the inflated tree leaves its slot null, and the matching
		// field then holds null.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.editRemarkName = (EditText) bindings[6];
		this.groupName = (TextView) bindings[3];
		this.llMain = (LinearLayout) bindings[0];
		// Once this tag is null, bind refuses this root, so each root view gets one binding
		// through this class.
		this.llMain.setTag(null);
		this.messageCheck = (SwitchCompat) bindings[4];
		this.operationLayout = (LinearLayout) bindings[2];
		this.ortherLayout = (LinearLayout) bindings[5];
		this.recGroup = (RecyclerView) bindings[1];
		this.tvDelete = (TextView) bindings[7];
		setRootTag(root);
		// Runs last, so every field is assigned before a rebind is requested.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x1 is the single flag bit, and its only meaning is that a rebind is due.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero flag counts as pending, including the all-ones value the field starts
			// with.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Every variable id is reported as handled, though none is kept.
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
			// The copied flags are not read afterwards. The effect is clearing the pending state
			// under the lock, so hasPendingBindings then returns false.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;

	@NonNull
	public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// A null bindingComponent is accepted here and is only passed through to the new binding.
		return (ActivityGroupInfoBinding)DataBindingUtil.<ActivityGroupInfoBinding>inflate(inflater, R.layout.activity_group_info, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent and then goes through bind, so the same tag check applies as
		// for a view inflated elsewhere.
		return bind(inflater.inflate(R.layout.activity_group_info, null, false), bindingComponent);
	}
	@NonNull
	public static ActivityGroupInfoBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityGroupInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The expected tag ends in _0 for the layout's root. Any other tag, including null, makes
		// equals false and throws.
		if(!"layout/activity_group_info_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityGroupInfoBinding(bindingComponent, view);
	}
}
