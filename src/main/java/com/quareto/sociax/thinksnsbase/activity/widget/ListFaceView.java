package com.quareto.sociax.thinksnsbase.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * The smiley panel under a comment box: a tap on a smiley inserts its code at the cursor.
 */
public class ListFaceView extends GridView {
    private static final String[] FACES = {"[smile]", "[laugh]", "[wink]", "[cry]", "[angry]", "[love]", "[ok]", "[bye]"};

    public ListFaceView(Context context) {
        this(context, null);
    }

    public ListFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
    }

    public void initSmileView(final EditText editText) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, FACES));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int start = Math.max(editText.getSelectionStart(), 0);
                editText.getText().insert(start, FACES[position]);
            }
        });
    }
}
