/*
 * Generic fragment base that inflates fragment_base and puts the layout from getLayoutId into its
 * container, hiding the toolbar when isTitle returns false. It then calls initData from
 * onViewCreated. EventBus registration happens in onCreate and removal in onDestroy, so it spans
 * the fragment's life, not the life of its view.
 */
package com.app.buyi.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.buyi.R;
import com.app.buyi.databinding.FragmentBaseBinding;

/**
 * Fragment 基类。onCreateView puts the layout of getLayoutId() into fragment_base's container;
 * initData runs once the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    /**
     * Reassigned on each onCreateView. After the view is destroyed, the old binding stays
     * referenced until the next view is created.
     */
    protected B bindingView;
    protected FragmentBaseBinding mBaseBinding;
    protected Context mContext;

    /**
     * 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据，bindingView 已可用
     */
    protected abstract void initData();

    /**
     * 是否显示标题栏
     */
    protected boolean isTitle() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusRegister.register(this, BaseFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        mBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        bindingView = DataBindingUtil.inflate(inflater, getLayoutId(), mBaseBinding.container, false);
        mBaseBinding.container.addView(bindingView.getRoot());
        if (!isTitle()) {
            mBaseBinding.toolBar.setVisibility(View.GONE);
        }
        return mBaseBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for every new view, for example when the fragment comes back from the back stack,
        // so initData can run more than once per instance.
        initData();
    }

    /**
     * 设置居中标题
     */
    public void setCenterTitle(String title) {
        // Throws before onCreateView, because mBaseBinding is still null.
        mBaseBinding.toolBarTitle.setText(title);
    }

    @Override
    public void onDestroy() {
        EventBusRegister.unregister(this);
        super.onDestroy();
    }
}
