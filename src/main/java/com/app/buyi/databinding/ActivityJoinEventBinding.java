/*
 * Holds the views of the join-event layout in typed fields: a scroll-view root with a header,
 * several CustomTextView fields, an image and two text views under it. Callers obtain an instance
 * through inflate, which goes through DataBindingUtil or bind, and bind accepts only a root tagged
 * as this layout's. The constructor maps the ten views, clears the root's tag, stores the binding
 * on the root and marks one rebind pending. Rebinding sets no view values and only clears
 * mDirtyFlags.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.widget.CustomTextView;

public class ActivityJoinEventBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Nine ids take slots 1 to 9. Slot 0 is the root, which mapBindings places there itself
		// rather than through this table.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header_layout, 1);
		sViewsWithIds.put(R.id.date, 2);
		sViewsWithIds.put(R.id.time, 3);
		sViewsWithIds.put(R.id.level, 4);
		sViewsWithIds.put(R.id.friend, 5);
		sViewsWithIds.put(R.id.money, 6);
		sViewsWithIds.put(R.id.img, 7);
		sViewsWithIds.put(R.id.agreement, 8);
		sViewsWithIds.put(R.id.pay, 9);
	}
	// views
	@NonNull
	public final TextView agreement;
	@NonNull
	public final CustomTextView date;
	@NonNull
	public final CustomTextView friend;
	@NonNull
	public final LinearLayout headerLayout;
	@NonNull
	public final ImageView img;
	@NonNull
	public final CustomTextView level;
	@NonNull
	private final ScrollView mboundView0;
	@NonNull
	public final CustomTextView money;
	@NonNull
	public final TextView pay;
	@NonNull
	public final CustomTextView time;

	public ActivityJoinEventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// The length 10 is the highest slot, 9, plus one. A smaller length would leave no room for
		// the pay view's slot.
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.agreement = (TextView) bindings[8];
		this.date = (CustomTextView) bindings[2];
		this.friend = (CustomTextView) bindings[5];
		this.headerLayout = (LinearLayout) bindings[1];
		this.img = (ImageView) bindings[7];
		this.level = (CustomTextView) bindings[4];
		// The root stays in a private field, unlike the other views, so callers reach it through
		// getRoot.
		this.mboundView0 = (ScrollView) bindings[0];
		// With its tag cleared, this root no longer passes the check in bind, which keeps one
		// binding per root view.
		this.mboundView0.setTag(null);
		this.money = (CustomTextView) bindings[6];
		this.pay = (TextView) bindings[9];
		this.time = (CustomTextView) bindings[3];
		setRootTag(root);
		// Runs after every field is assigned, so the scheduled rebind never sees an unset view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites the all-ones initial value with the single bit this binding uses.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value, whether 0x1 or the initial all-ones, counts as pending.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Reports success for every id while storing nothing.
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
			// Zeroing under the lock is the whole rebind here, because no view receives a value.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;

	@NonNull
	public static ActivityJoinEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityJoinEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// With attachToRoot false, root only supplies layout parameters, and the caller adds the
		// view itself.
		return (ActivityJoinEventBinding)DataBindingUtil.<ActivityJoinEventBinding>inflate(inflater, R.layout.activity_join_event, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityJoinEventBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityJoinEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Passing null as the parent means the root's XML layout parameters are not resolved
		// against any parent.
		return bind(inflater.inflate(R.layout.activity_join_event, null, false), bindingComponent);
	}
	@NonNull
	public static ActivityJoinEventBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityJoinEventBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view with a null tag or a tag from another layout fails this check and throws.
		if(!"layout/activity_join_event_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityJoinEventBinding(bindingComponent, view);
	}
}
