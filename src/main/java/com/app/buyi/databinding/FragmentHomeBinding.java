/*
 * Gives code that shows the fragment_home layout a typed handle on its eighteen views with ids,
 * among them a RecyclerView, a CircleImageView and several layouts and text views. The static id
 * table fixes each view's slot, and mapBindings fills a 19-entry array from the inflated tree. The
 * constructor then casts each slot into a public field and keeps the outer RelativeLayout
 * privately. Callers get an instance through an inflate overload, or through bind on an already
 * inflated view whose tag names this layout. With no bound variables, invalidation and
 * executeBindings only set and clear one dirty flag under the instance lock.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.widget.CircleImageView;

public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView count;
    @NonNull
    public final ImageView down;
    @NonNull
    public final CircleImageView header;
    @NonNull
    public final TextView joinEvent;
    @NonNull
    public final ImageView map;
    @NonNull
    public final RelativeLayout myQrCodeLayout;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final LinearLayout notificationLayout;
    @NonNull
    public final LinearLayout paySuccessLayout;
    @NonNull
    public final ImageView qrCodeImg;
    @NonNull
    public final LinearLayout qrCodeRoot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView scanQrCode;
    @NonNull
    public final RelativeLayout scanSignLayout;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView up;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Ids take slots 1 through 18 in this order, and slot 0 is the untagged outer
        // RelativeLayout, which is why mapBindings is asked for 19 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.join_event, 3);
        sViewsWithIds.put(R.id.down, 4);
        sViewsWithIds.put(R.id.up, 5);
        sViewsWithIds.put(R.id.pay_success_layout, 6);
        sViewsWithIds.put(R.id.scan_sign_layout, 7);
        sViewsWithIds.put(R.id.notification_layout, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(R.id.address, 10);
        sViewsWithIds.put(R.id.map, 11);
        sViewsWithIds.put(R.id.count, 12);
        sViewsWithIds.put(R.id.scan_qr_code, 13);
        sViewsWithIds.put(R.id.my_qr_code_layout, 14);
        sViewsWithIds.put(R.id.qr_code_root, 15);
        sViewsWithIds.put(R.id.nick_name, 16);
        sViewsWithIds.put(R.id.qr_code_img, 17);
        sViewsWithIds.put(R.id.header, 18);
    }

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll, called last in the constructor, replaces them with
        // the single flag.
        this.mDirtyFlags = -1L;
        // Indexes below must agree with sViewsWithIds. A view whose type differs from its field's
        // cast throws ClassCastException; for example, the view at R.id.header must be a
        // CircleImageView.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[10];
        this.count = (TextView) bindings[12];
        this.down = (ImageView) bindings[4];
        this.header = (CircleImageView) bindings[18];
        this.joinEvent = (TextView) bindings[3];
        this.map = (ImageView) bindings[11];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the outer view after mapping. rootLayout in slot 1 is a
        // different view, the FrameLayout with id R.id.root_layout.
        this.mboundView0.setTag((Object) null);
        this.myQrCodeLayout = (RelativeLayout) bindings[14];
        this.nickName = (TextView) bindings[16];
        this.notificationLayout = (LinearLayout) bindings[8];
        this.paySuccessLayout = (LinearLayout) bindings[6];
        this.qrCodeImg = (ImageView) bindings[17];
        this.qrCodeRoot = (LinearLayout) bindings[15];
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[1];
        this.scanQrCode = (TextView) bindings[13];
        this.scanSignLayout = (RelativeLayout) bindings[7];
        this.time = (TextView) bindings[9];
        this.up = (ImageView) bindings[5];
        // Links this binding to the outer view passed in, the one whose plain tag was just
        // cleared.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when the caller passes none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing this class for R.layout.fragment_home; root
        // may be null, and attachToRoot decides whether the new view is added to it.
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, LayoutInflater applies no layout params from any container; the
        // result then passes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_home, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the outer view of fragment_home carries this tag, so any other view makes this
        // throw a RuntimeException that names the tag it found.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentHomeBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // One flag covers the whole layout; requestRebind schedules executeBindings to clear
            // it again.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings hold when they
            // write the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and ignores the value; nothing in this layout reads a
        // variable.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // The flag is read and zeroed inside one lock so hasPendingBindings turns false; no
            // view is updated because no expressions exist.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
