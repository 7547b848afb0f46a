// Stand-in for the NetEase NIM UIKit / AVChatKit source modules (IM service UI; not served by Maven Central), with only the members this app calls.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one chat with an account: the messages sent to it so far and a box to send more.
 * IM is offline here, so sent messages are recorded by the SDK stand-in and nothing arrives.
 */
public class P2PMessageActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "account";

    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(account);
        root.addView(title);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        EditText input = new EditText(this);
        root.addView(input);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, text, null), false);
            input.setText("");
            showSent();
        });
        root.addView(send);
        setContentView(root);
        showSent();
    }

    private void showSent() {
        lines.clear();
        for (IMMessage message : NIMClient.getSentMessages()) {
            if (account != null && account.equals(message.getSessionId())) {
                lines.add(message.getContent());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
