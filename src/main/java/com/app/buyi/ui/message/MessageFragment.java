/*
 * A titled fragment that inflates the message layout and, when its data is set up, uses
 * ImmersionBar to place its toolbar below the status bar.
 */
package com.app.buyi.ui.message;

import com.app.buyi.R;
import com.app.buyi.base.BaseFragment;
import com.app.buyi.databinding.LayoutMessageFragmentBinding;
import com.gyf.barlibrary.ImmersionBar;

public class MessageFragment extends BaseFragment<LayoutMessageFragmentBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_fragment;
    }

    @Override
    protected void initData() {
        ImmersionBar.setTitleBar(getActivity(), mBaseBinding.toolBar);
    }

    @Override
    protected boolean isTitle() {
        return true;
    }
}
