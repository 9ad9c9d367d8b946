/*
 * Maps the profile-editing screen to typed fields: a round header image, an editable nickname,
 * three custom text rows, a confirm text view, and an inner LinearLayout, all inside a ScrollView
 * root. Bind checks the root's layout tag and constructs, while the inflate methods reach bind or
 * go through DataBindingUtil with the layout id. The constructor pulls all eight slots from one
 * mapBindings pass, casts them to their fields, and links the binding to the root. The layout
 * binds no data, so the dirty flag set at construction and by invalidateAll only makes
 * hasPendingBindings report a pending pass, and executeBindings clears it without touching any
 * view.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.widget.CircleImageView;
import com.app.buyi.widget.CustomEditText;
import com.app.buyi.widget.CustomTextView;

/**
 * Holds direct references to the views of activity_update_info. The layout has no bound variables,
 * so nothing is ever written into these views from here.
 */
public class ActivityUpdateInfoBinding extends ViewDataBinding {

    /**
     * There are no include tags, so no included bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array built by mapBindings. Slot 0 is the root, so the
        // ids use slots 1 to 7. Every cast in the constructor must match the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.nick_name, 3);
        sViewsWithIds.put(R.id.sex, 4);
        sViewsWithIds.put(R.id.age, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.sure, 7);
    }
    // views
    @NonNull
    public final CustomTextView address;
    @NonNull
    public final CustomTextView age;
    @NonNull
    public final CircleImageView header;
    @NonNull
    public final CustomEditText nickName;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CustomTextView sex;
    @NonNull
    public final TextView sure;
    /**
     * Unlike the inner container in slot 1, the root at slot 0 is a ScrollView, and its cast must
     * stay ScrollView if the layout's outer tag is kept.
     */
    @NonNull
    private final ScrollView mboundView0;

    public ActivityUpdateInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed local fields are registered, so onFieldChange gets no calls from changes.
        super(bindingComponent, root, 0);
        // 8 is the slot count: the root plus the 7 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slots 4, 5 and 6 are all CustomTextView, so swapping sex, age or address would pass the
        // cast and silently bind the wrong row.
        this.address = (CustomTextView) bindings[6];
        this.age = (CustomTextView) bindings[5];
        this.header = (CircleImageView) bindings[2];
        this.mboundView0 = (ScrollView) bindings[0];
        // Removing the layout tag makes a second bind call on this same root fail its check.
        this.mboundView0.setTag(null);
        this.nickName = (CustomEditText) bindings[3];
        // This field root is the LinearLayout in slot 1; the constructor parameter of the same
        // name is the ScrollView and shadows the field inside this constructor.
        this.root = (LinearLayout) bindings[1];
        this.sex = (CustomTextView) bindings[4];
        this.sure = (TextView) bindings[7];
        // Here root is the parameter, the ScrollView, and not the field just assigned.
        setRootTag(root);
        // Cuts the all-ones value from the field initializer down to 0x1 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as the reads in hasPendingBindings and executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; the flag keeps hasPendingBindings true until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction or invalidateAll until executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; any id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so false is returned and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, after which hasPendingBindings returns
        // false; no view depends on data, so nothing else runs.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout id into the optional parent and returns this binding;
     * attachToRoot decides whether the root is added to that parent.
     */
    @NonNull
    public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUpdateInfoBinding)DataBindingUtil.<ActivityUpdateInfoBinding>inflate(inflater, R.layout.activity_update_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the ScrollView gets no container
        // layout parameters, and then checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_update_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUpdateInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdateInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. A view from another layout or
        // one already bound throws, and the message shows the tag it found, such as null.
        if(!"layout/activity_update_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdateInfoBinding(bindingComponent, view);
    }
}
