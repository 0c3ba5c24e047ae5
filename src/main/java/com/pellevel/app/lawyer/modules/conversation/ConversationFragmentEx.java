package com.pellevel.app.lawyer.modules.conversation;

import android.content.Context;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ConversationFragmentEx extends ConversationFragment {

    /**
     * 获取 MessageListAdapter 的实例.
     * <p>
     * 通过继承 ConversationFragment 并覆写此方法可以使用自定义的 MessageListAdapter.
     *
     * @param context 上下文
     * @return MessageListAdapter 实例.
     */
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Every message list shown by this fragment uses the custom adapter.
        return new MessageListAdapterEx(context);
    }
}
