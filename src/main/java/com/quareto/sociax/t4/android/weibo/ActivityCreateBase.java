package com.quareto.sociax.t4.android.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quareto.sociax.android.R;
import com.quareto.sociax.t4.android.img.Bimp;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.service.ServiceUploadWeibo;

import java.util.ArrayList;

/**
 * Writes a post: its text, with the pictures chosen (Bimp.address); a shared link ("share_link")
 * comes prefilled. Sending hands the post to ServiceUploadWeibo and closes the editor.
 */
public class ActivityCreateBase extends FragmentActivity {
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        content = new EditText(this);
        content.setId(android.R.id.edit);
        layout.addView(content);
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText(R.string.send);
        layout.addView(send);
        setContentView(layout);
        if ("share_link".equals(getIntent().getType()) && getIntent().getStringExtra("share_url") != null) {
            content.setText(getIntent().getStringExtra("share_url"));
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text) && Bimp.address.isEmpty()) {
            ToastUtils.showToast(R.string.weibo_content_empty);
            return;
        }
        Intent intent = new Intent(this, ServiceUploadWeibo.class);
        intent.putExtra("type", Bimp.address.isEmpty() ? 23 : 24);
        intent.putExtra("content", text);
        intent.putStringArrayListExtra("image_list", new ArrayList<>(Bimp.address));
        startService(intent);
        Bimp.address.clear();
        finish();
    }
}
