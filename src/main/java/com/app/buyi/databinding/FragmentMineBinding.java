/*
 * Binds the fragment_mine layout's twelve views with ids, including a CircleImageView, a nickname
 * text and balance and menu entries, to public fields so callers skip lookups by id. The static
 * table assigns slots 1 to 12, and the constructor gets a 13-entry array from mapBindings and
 * casts each slot into its field. Callers either inflate through one of four overloads or bind a
 * view they already inflated, which must carry this layout's tag. Because the layout has no
 * variables, the rebind methods only set and clear one dirty flag under the instance lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.widget.CircleImageView;

public class FragmentMineBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView aboutWe;
    @NonNull
    public final TextView activity;
    @NonNull
    public final TextView balance;
    @NonNull
    public final LinearLayout exit;
    @NonNull
    public final CircleImageView header;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView info;
    /**
     * The layout's outer view at slot 0, kept private and used only to clear its tag in the
     * constructor.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final LinearLayout operationLayout;
    @NonNull
    public final RelativeLayout relaHead;
    @NonNull
    public final TextView setting;
    @NonNull
    public final LinearLayout walletBalance;
    /**
     * Non-zero while a rebind is owed; every write after construction happens inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Slot 0 belongs to the outer RelativeLayout, so ids start at 1; R.id.balance, for
        // example, is slot 9 and is read back below as bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rela_head, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.nick_name, 3);
        sViewsWithIds.put(R.id.info, 4);
        sViewsWithIds.put(R.id.activity, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.operation_layout, 7);
        sViewsWithIds.put(R.id.wallet_balance, 8);
        sViewsWithIds.put(R.id.balance, 9);
        sViewsWithIds.put(R.id.setting, 10);
        sViewsWithIds.put(R.id.about_we, 11);
        sViewsWithIds.put(R.id.exit, 12);
    }

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The 13 here is one slot for the outer view plus the twelve ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.aboutWe = (TextView) bindings[11];
        this.activity = (TextView) bindings[5];
        this.balance = (TextView) bindings[9];
        // exit is cast to LinearLayout, unlike the TextView menu entries beside it, so the view at
        // that id must be a LinearLayout or this throws ClassCastException.
        this.exit = (LinearLayout) bindings[12];
        // The view at R.id.header must be the app's CircleImageView class for this cast to
        // succeed.
        this.header = (CircleImageView) bindings[6];
        this.headerLayout = (LinearLayout) bindings[2];
        this.info = (TextView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the plain tag the bind check relies on once mapping is done.
        this.mboundView0.setTag((Object) null);
        this.nickName = (TextView) bindings[3];
        this.operationLayout = (LinearLayout) bindings[7];
        this.relaHead = (RelativeLayout) bindings[1];
        this.setting = (TextView) bindings[10];
        this.walletBalance = (LinearLayout) bindings[8];
        // Stores this binding on the outer view so the two stay linked.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the fragment_mine layout id and casts the binding it
        // returns.
        return (FragmentMineBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached, then bind confirms the root carries the fragment_mine tag before
        // the constructor runs.
        return bind(inflater.inflate(R.layout.fragment_mine, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or a child of this one, fails this check and
        // throws with the tag it actually had.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMineBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the one flag in use; requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings zeroes the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores every variable id and value and reports success, since the layout binds none.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag is the whole bind pass, because no view properties depend on data.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
