package com.app.buyi.ui.message;

import android.net.Uri;
import android.view.View;

import com.app.buyi.R;
import com.app.buyi.base.BaseFragment;
import com.app.buyi.databinding.LayoutConversionMainFragmentBinding;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * Message tab (page 0 of MainActivity): RongIM's conversation list, plus the way to contacts.
 */
public class ConversationListFrag extends BaseFragment<LayoutConversionMainFragmentBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_conversion_main_fragment;
    }

    @Override
    protected void initData() {
        setCenterTitle("消息");
        // The child fragment survives a recreated view, so it is added only once.
        if (getChildFragmentManager().findFragmentById(R.id.conversation_list) == null) {
            // commitAllowingStateLoss lets the add go through even after the host's state has been
            // saved, where commit would throw; in that case the addition is not kept in the saved
            // state.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.conversation_list, createConversationList())
                    .commitAllowingStateLoss();
        }
        bindingView.contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsActivity.startActivity(mContext);
            }
        });
    }

    /**
     * Every conversation type is listed on its own row (not aggregated).
     */
    private ConversationListFragment createConversationList() {
        ConversationListFragment listFragment = new ConversationListFragment();
        // The adapter is built with RongContext's instance, not with this fragment's context.
        listFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        listFragment.setUri(uri);
        return listFragment;
    }

    @Override
    protected boolean isTitle() {
        return true;
    }
}
