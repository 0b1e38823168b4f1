/*
 * Loads and parses pages of comments from the comment-me endpoint of the weibo API into
 * ModelComment items for a list view. loadNetData requests one page using the base presenter's
 * page size and max id and passes mHandler for the reply. parseList turns the JSON array text into
 * a ListData through getListData, and readList casts a serialized cached list back.
 */
package com.quareto.sociax.t4.android.presenter;

import android.content.Context;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.model.ModelComment;
import com.quareto.sociax.thinksnsbase.base.BaseListPresenter;
import com.quareto.sociax.thinksnsbase.base.IBaseListView;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentMePresenter extends BaseListPresenter<ModelComment> {
    public CommentMePresenter(Context context, IBaseListView<ModelComment> baseListView) {
        super(context, baseListView);
    }

    @Override
    public ListData<ModelComment> parseList(String json) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
            // A valid but empty array returns an empty ListData, while malformed JSON falls
            // through to the null return below.
            return getListData(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private ListData<ModelComment> getListData(JSONArray jsonArray) {
        ListData<ModelComment> listData = new ListData<ModelComment>();
        // Both exceptions are caught per entry, so an entry that is not an object, or a comment
        // that fails validation, is skipped and the loop goes on.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ModelComment comment = new ModelComment(jsonObject);
                listData.add(comment);
            } catch (DataInvalidException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return listData;
    }

    @Override
    public String getCachePrefix() {
        return "weibo_list";
    }

    @Override
    protected ListData<ModelComment> readList(Serializable seri) {
        // Unchecked cast: a cached object of another type throws ClassCastException.
        return (ListData<ModelComment>) seri;
    }

    @Override
    public void loadNetData() {
        // Unlike the at-me list, no check for a logged-in user is made before the request.
        new Api.WeiboApi().commentMeWeibo(getPageSize(), getMaxId(), null, mHandler);
    }
}
