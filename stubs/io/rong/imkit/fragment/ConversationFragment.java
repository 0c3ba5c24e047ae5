// Stand-in for RongCloud IMKit's ConversationFragment: one conversation's messages, listed through
// the adapter from onResolveAdapter (the registered providers make the rows), above a text box and
// a send button that sends a TextMessage. The conversation comes from the arguments ("targetId")
// or else from the activity's intent data, rong://<package>/conversation/<type>?targetId=...
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private MessageListAdapter adapter;
    private ListView listView;
    private EditText input;

    /** Override to list the messages through another adapter. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resolveConversation();
        Context context = inflater.getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        adapter = onResolveAdapter(context);
        listView = new ListView(context);
        listView.setStackFromBottom(true);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void resolveConversation() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("targetId") != null) {
            targetId = arguments.getString("targetId");
            return;
        }
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        if (data != null && data.getQueryParameter("targetId") != null) {
            targetId = data.getQueryParameter("targetId");
            String type = data.getLastPathSegment();
            if (type != null) {
                try {
                    conversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
                } catch (IllegalArgumentException e) {
                    // An unknown type in the address keeps the private chat.
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This stub reloads only here and after the user's own send, so incoming messages appear
        // only on the next resume; IMKit adds them to an open conversation as they arrive.
        refresh();
    }

    /** Reloads the conversation's messages, oldest at the top. */
    private void refresh() {
        if (adapter == null || targetId == null) {
            return;
        }
        // The whole history is loaded at once, whereas IMKit loads it in pages and fetches older
        // messages as the user scrolls up.
        List<Message> history = RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, 0, Integer.MAX_VALUE);
        List<UIMessage> rows = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            rows.add(UIMessage.obtain(history.get(i)));
        }
        adapter.clear();
        adapter.addCollection(rows);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || targetId == null) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                input.setText("");
                refresh();
            }

            // A failed send is ignored and the typed text stays in the box; IMKit marks a failed
            // message in the list with a warning sign.
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
