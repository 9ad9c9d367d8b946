/*
 * Gives typed access to the two text views and the root LinearLayout of the
 * activity_wallet_balance layout. The constructor maps the view tree once into an array whose
 * slots follow sViewsWithIds, then casts each slot into its field. The inflate methods and bind
 * are the ways to get an instance, and bind refuses any view that does not carry this layout's
 * tag. A dirty flag guarded by the instance lock is set by invalidateAll and cleared by
 * executeBindings; no other state is shared.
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

/**
 * Holds direct references to the views of activity_wallet_balance. The layout has no bound
 * variables, so nothing is ever written into these views from here.
 */
public class ActivityWalletBalanceBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array built by mapBindings. Slot 0 is the root, so the
        // ids use slots 1 to 2. Every cast in the constructor must match the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance, 1);
        sViewsWithIds.put(R.id.transfer, 2);
    }
    // views
    @NonNull
    public final TextView balance;
    @NonNull
    public final TextView transfer;
    /**
     * The root view itself, slot 0. It stays private because callers reach the root through
     * getRoot.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWalletBalanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // 3 is the slot count: the root plus the 2 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.balance = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag makes a second bind on this same view fail the tag check
        // and throw, rather than build a second binding.
        this.mboundView0.setTag(null);
        this.transfer = (TextView) bindings[2];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses. It replaces the all-ones start value of the
            // field.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the pass never happens while the flag lock is
        // held.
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

    /**
     * Every variable id is reported as accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Reads and zeroes the flags in one locked step, so a concurrent invalidateAll is either
        // seen now or left pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with this layout id, which yields the binding
        // attached to the inflated root.
        return (ActivityWalletBalanceBinding)DataBindingUtil.<ActivityWalletBalanceBinding>inflate(inflater, R.layout.activity_wallet_balance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false means the root's layout_ attributes have no
        // parent to resolve against. The result then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_wallet_balance, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWalletBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBalanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag fails too: equals(null) is false, so the message ends in "null".
        if(!"layout/activity_wallet_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalletBalanceBinding(bindingComponent, view);
    }
}
