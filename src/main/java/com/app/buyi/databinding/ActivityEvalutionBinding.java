/*
 * Holds typed references to the evaluation screen's views: a ViewPager with three images beside
 * it, a RecyclerView, a RadioGroup with two mapped RadioButtons, a TextView and a Toolbar. The
 * constructor maps the tagged root into eleven slots, casts ten to public fields and keeps the
 * root FrameLayout private. Inflate helpers use DataBindingUtil or bind, which requires the layout
 * tag; with no layout variables, binding reduces to setting and clearing one dirty flag.
 */
package com.app.buyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.buyi.R;

public class ActivityEvalutionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Initialized at its declaration, which runs before the static block below fills it, since
     * static initializers run in textual order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RadioGroup impression;
    @NonNull
    public final RadioButton impression1;
    @NonNull
    public final RadioButton impression2;
    @NonNull
    public final ImageView indicator0;
    @NonNull
    public final ImageView indicator1;
    @NonNull
    public final ImageView indicator2;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final Toolbar myTools;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView submit;
    @NonNull
    public final ViewPager viewPager;

    static {
        // Ten ids take slots 1 to 10; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.indicator_0, 2);
        sViewsWithIds.put(R.id.indicator_1, 3);
        sViewsWithIds.put(R.id.indicator_2, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.impression, 6);
        sViewsWithIds.put(R.id.impression_1, 7);
        sViewsWithIds.put(R.id.impression_2, 8);
        sViewsWithIds.put(R.id.submit, 9);
        sViewsWithIds.put(R.id.my_tools, 10);
    }

    public ActivityEvalutionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, so onFieldChange never has a change to report.
        super(bindingComponent, root, 0);
        // The int -1 widens to a long with all 64 bits set, marking everything dirty until
        // invalidateAll resets it to 1.
        this.mDirtyFlags = -1;
        // Eleven slots: root at 0 plus the ten ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.impression = (RadioGroup) bindings[6];
        this.impression1 = (RadioButton) bindings[7];
        this.impression2 = (RadioButton) bindings[8];
        this.indicator0 = (ImageView) bindings[2];
        this.indicator1 = (ImageView) bindings[3];
        this.indicator2 = (ImageView) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag string after mapping, leaving the root's plain tag empty.
        this.mboundView0.setTag(null);
        this.myTools = (Toolbar) bindings[10];
        this.recyclerView = (RecyclerView) bindings[5];
        this.submit = (TextView) bindings[9];
        this.viewPager = (ViewPager) bindings[1];
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write ordered with the read-and-clear in executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial all-ones, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so the arguments have no effect.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Captured and reset as one step under the lock; no expressions exist to evaluate.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityEvalutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvalutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which maps the layout id to this class.
        return (ActivityEvalutionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_evalution, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEvalutionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvalutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_evalution, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEvalutionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvalutionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/activity_evalution_0 passes; null or any other tag throws
        // RuntimeException quoting that tag.
        if ("layout/activity_evalution_0".equals(view.getTag())) {
            return new ActivityEvalutionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
