package com.app.buyi.ui.message;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * The chat page hosted by ConversationActivity; it keeps RongIM's conversation fragment as it is.
 */
public class ConversationFragmentEx extends ConversationFragment {
}
