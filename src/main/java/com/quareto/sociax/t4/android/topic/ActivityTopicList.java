package com.quareto.sociax.t4.android.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.thinksnsbase.api.RequestResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics people post under.
 */
public class ActivityTopicList extends FragmentActivity {

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ActivityTopicList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        final List<String> topics = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, topics);
        list.setAdapter(adapter);
        new Api.WeiboApi().topics(new RequestResponseHandler() {
            @Override
            public void onSuccess(Object json) {
                try {
                    JSONArray array = new JSONArray(String.valueOf(json));
                    for (int i = 0; i < array.length(); i++) {
                        topics.add(array.getString(i));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object json) {
            }
        });
    }
}
