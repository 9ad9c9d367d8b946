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
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * Stand-in for RongCloud IMKit's ConversationFragment: no IM server exists here, so no messages can
 * be sent or received. It shows its target (conversation type and target id) in a TextView and
 * records the conversation with RongIM, so the conversation list shows it.
 */
public class ConversationFragment extends Fragment {
    private Uri mUri;

    public ConversationFragment() {
    }

    /**
     * rong://<package>/conversation/<type>?targetId=<id>
     */
    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setTextColor(0xFF666666);
        if (mUri != null) {
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(
                    mUri.getLastPathSegment().toUpperCase(Locale.US));
            String targetId = mUri.getQueryParameter("targetId");
            RongIM.getInstance().rememberConversation(type, targetId, null);
            String label = type == Conversation.ConversationType.PRIVATE ? "私聊"
                    : type == Conversation.ConversationType.GROUP ? "群聊" : type.getName();
            view.setText(label + "：" + targetId + "\n暂无消息");
        }
        return view;
    }
}
