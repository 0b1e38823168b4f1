/*
 * Lets the user type a place name, shows AMap input tips for it, and returns the chosen tip to the
 * caller. initData creates the adapter before initListener uses it. Each text change clears the
 * shared tipList and fires an asynchronous tip query. The reply refills tipList only if its key
 * still equals searchKey. Tapping an item finishes with RESULT_OK and the matching tipList string
 * under the "address" extra.
 */
package com.welrozo.im.module.location;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.brameto.base.BaseActivity;
import com.welrozo.im.module.location.adapter.SearchTipsAdapter;
import com.welrozo.im.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends BaseActivity {
    @BindView(R.id.busi_back_iv)
    ImageView busiBackIv;
    @BindView(R.id.search_busi_et)
    SearchEditText searchBusiEt;
    @BindView(R.id.search_busi_clean)
    ImageView searchBusiClean;
    @BindView(R.id.busi_cancel_tv)
    TextView busiCancelTv;
    @BindView(R.id.busi_listview)
    RecyclerView busiListview;
    @BindView(R.id.busi_no_result_tv)
    TextView busiNoResultTv;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;


    private SearchTipsAdapter searchTipAdapter;
    /**
     * This single list is both filled by query replies and handed to the adapter, so an adapter
     * position is also an index into this list.
     */
    private List<String> tipList = new ArrayList<>();
    /**
     * Holds the latest text from afterTextChanged; replies for any other key are dropped.
     */
    private String searchKey;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.location_search_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Starts with no data; rows appear only after setNewData is called with results.
        searchTipAdapter = new SearchTipsAdapter(null);
        busiListview.setLayoutManager(new LinearLayoutManager(this));
        busiListview.setAdapter(searchTipAdapter);

    }

    @Override
    public void initListener() {
        searchTipAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // Relies on the adapter showing tipList itself, so position picks the same
                    // string the user tapped.
                    setResult(RESULT_OK,new Intent().putExtra("address",tipList.get(position)));
                    finish();

                }
        );
        searchBusiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text resets the screen to its idle state: the list is cleared and the
                // progress bar, clear button, results and no-result message are all hidden.
                if (s == null) {
                    return;
                }
                if (s.length() > 0) {
                    searchBusiClean.setVisibility(View.VISIBLE);
                } else {
                    clearAdapter();
                    layoutProgress.setVisibility(View.GONE);
                    searchBusiClean.setVisibility(View.GONE);
                    busiListview.setVisibility(View.GONE);
                    busiNoResultTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchKey = editable.toString();
                // An empty key sends no query, so clearing the field never shows the no-result
                // message.
                if (searchKey.length() > 0) {
                    clearAdapter();
                    busiNoResultTv.setVisibility(View.GONE);
                    layoutProgress.setVisibility(View.VISIBLE);
                    // Each keystroke sends its own request; a reply whose key no longer matches
                    // the current key is ignored.
                    searchTips(searchKey);
                }
            }
        });

    }

    private void searchTips(String key) {
        // A missing "city" extra becomes an empty string, which still builds a query.
        String city = getIntent().getStringExtra("city")==null?"": getIntent().getStringExtra("city");
        InputtipsQuery inputquery = new InputtipsQuery(key, city);
        // With the city limit off, tips from outside the given city can also be returned.
        inputquery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener((tipList, code) -> {
            if (!key.equals(searchKey)) {
                return;
            }
            for (int i = 0; i < tipList.size(); i++) {
                // Concatenates name, a comma, then district and address with no separator, e.g.
                // name "Park", district "East", address "1 Rd" gives "Park,East1 Rd"; appending is
                // correct because afterTextChanged cleared the list before this query.
                LocationSearchActivity.this.tipList.add(tipList.get(i).getName() + "," + tipList.get(i).getDistrict() + tipList.get(i).getAddress());
            }
            // No matching tips, or an empty reply, shows the no-result message and hides the list.
            if (LocationSearchActivity.this.tipList.size() > 0) {
                layoutProgress.setVisibility(View.GONE);
                busiNoResultTv.setVisibility(View.GONE);
                busiListview.setVisibility(View.VISIBLE);
                searchTipAdapter.setNewData(LocationSearchActivity.this.tipList);
            } else {
                layoutProgress.setVisibility(View.GONE);
                busiNoResultTv.setVisibility(View.VISIBLE);
                busiListview.setVisibility(View.GONE);
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    @OnClick({R.id.busi_back_iv, R.id.search_busi_clean, R.id.busi_cancel_tv})
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.busi_back_iv:
                finish();
                break;
            case R.id.search_busi_clean:
                // Setting empty text triggers the watcher's empty branch, which does the actual
                // reset.
                searchBusiEt.setText("");
                break;
            case R.id.busi_cancel_tv:
                finish();
                break;
        }
    }

    private void clearAdapter() {
        // Does nothing before initData has created the adapter, so tipList is left as it is in
        // that case.
        if (searchTipAdapter != null) {
            tipList.clear();
            searchTipAdapter.setNewData(tipList);
        }
    }

}
