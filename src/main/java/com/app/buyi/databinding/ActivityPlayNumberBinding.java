/*
 * Shows a number and a user's nickname in two text views of the play-number layout. Callers set
 * values through setNumber and setUserInfo, or through setVariable by id. Each setter stores the
 * value, sets its bit in mDirtyFlags, notifies listeners and schedules a rebind. executeBindings
 * later takes and clears the bits and updates only the text views whose inputs changed. No id
 * table is given, so the views are located by their binding tags, which the constructor clears.
 */
package com.app.buyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.model.response.UserInfo;

public class ActivityPlayNumberBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// A null table means mapBindings finds every view through its binding tag rather than its
		// id.
		sViewsWithIds = null;
	}
	// views
	@NonNull
	public final LinearLayout content;
	@NonNull
	private final TextView mboundView1;
	@NonNull
	private final TextView mboundView2;
	// variables
	@Nullable
	private  UserInfo mUserInfo;
	@Nullable
	private  String mNumber;

	public ActivityPlayNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// There are three slots: the root at 0 and the two text views at 1 and 2.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.content = (LinearLayout) bindings[0];
		this.content.setTag(null);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (TextView) bindings[2];
		// Each view's binding tag is cleared once the view has been located.
		this.mboundView2.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 is the bit above the two variable flags. Both masks in executeBindings include
			// it, so an invalidateAll refreshes both text views.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 2: userInfo, 1: number
		if (2 == variableId) {
			// A value of another type throws ClassCastException here. An unknown id returns false
			// below.
			setUserInfo((UserInfo) variable);
		}
		else if (1 == variableId) {
			setNumber((String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setUserInfo(@Nullable UserInfo UserInfo) {
		this.mUserInfo = UserInfo;
		synchronized(this) {
			// Set under the lock because executeBindings reads and clears these bits under it. A
			// set that overlaps a rebind is either taken by that rebind or left for the next one.
			mDirtyFlags |= 0x1L;
		}
		// Notifies observers of this binding that property 2 changed, before the views themselves
		// are refreshed.
		notifyPropertyChanged(2);
		// Only schedules executeBindings, so several setter calls before it runs are merged into
		// one pass.
		super.requestRebind();
	}
	@Nullable
	public UserInfo getUserInfo() {
		return mUserInfo;
	}
	public void setNumber(@Nullable String Number) {
		this.mNumber = Number;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Nullable
	public String getNumber() {
		return mNumber;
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
			mDirtyFlags = 0;
		}
		UserInfo userInfo = mUserInfo;
		java.lang.String userInfoNickName = null;
		java.lang.String number = mNumber;

		// 0x5 is the userInfo bit (0x1) or the invalidate-all bit (0x4). With userInfo null, the
		// nickname stays null.
		if ((dirtyFlags & 0x5L) != 0) {
			if(userInfo != null) {
				// read userInfo.NickName
				userInfoNickName = userInfo.NickName;
			}
		}

		// 0x6 is the number bit (0x2) or 0x4. After only setNumber, the flags are 0x2: 0x2 & 0x6
		// is 2, so this view updates, while 0x2 & 0x5 is 0 and the nickname view is left alone.
		if ((dirtyFlags & 0x6L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView1, number);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			// When userInfo is null, this passes a null nickname to the view.
			TextViewBindingAdapter.setText(this.mboundView2, userInfoNickName);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): number
    flag mapping end*/

	@NonNull
	public static ActivityPlayNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityPlayNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (ActivityPlayNumberBinding)DataBindingUtil.<ActivityPlayNumberBinding>inflate(inflater, R.layout.activity_play_number, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityPlayNumberBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityPlayNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_play_number, null, false), bindingComponent);
	}
	@NonNull
	public static ActivityPlayNumberBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityPlayNumberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Only a root still carrying this layout's marker tag is accepted. A root already bound
		// has had its tag cleared and throws here.
		if(!"layout/activity_play_number_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityPlayNumberBinding(bindingComponent, view);
	}
}
