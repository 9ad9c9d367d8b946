package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Stand-in for RongCloud IMKit's ConversationListFragment: no IM server exists here, so it lists
 * the conversations opened so far (kept by RongIM) as a vertical list of the adapter's rows; tapping
 * a row starts that conversation again. The list is rebuilt on every onResume.
 */
public class ConversationListFragment extends Fragment {
    private ConversationListAdapter mAdapter;
    private Uri mUri;
    private LinearLayout mList;

    public ConversationListFragment() {
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * The rong://<package>/conversationlist?... URI; its per-type aggregation flags change nothing here.
     */
    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new ConversationListAdapter(getContext());
        }
        ScrollView scrollView = new ScrollView(getContext());
        mList = new LinearLayout(getContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showConversations();
    }

    private void showConversations() {
        mList.removeAllViews();
        List<Conversation> conversations = RongIM.getInstance().getOpenedConversations();
        mAdapter.setConversations(conversations);
        if (mAdapter.getCount() == 0) {
            TextView empty = new TextView(getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                    getResources().getDisplayMetrics());
            empty.setPadding(padding, padding, padding, padding);
            empty.setGravity(Gravity.CENTER);
            empty.setTextColor(0xFF999999);
            empty.setText("暂无会话");
            mList.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final Conversation conversation = mAdapter.getItem(i);
            // Unlike IMKit, whose conversation list binds this adapter to a list view, this stub
            // asks the adapter for each row once, with no view to reuse. It adds every row
            // straight into a LinearLayout, so all rows are built anew on each onResume.
            View row = mAdapter.getView(i, null, mList);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                            conversation.getTargetId(), conversation.getConversationTitle());
                }
            });
            mList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View divider = new View(getContext());
            divider.setBackgroundColor(0xFFF2F2F2);
            mList.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
