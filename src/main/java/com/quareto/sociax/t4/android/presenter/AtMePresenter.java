/*
 * Loads and parses pages of weibo posts from the at-me endpoint of the weibo API into ModelWeibo
 * items for a list view. loadNetData asks the API for one page using the base presenter's page
 * size and max id, and the API reports back through mHandler. parseList turns the returned JSON
 * array text into a ListData, and readList casts a serialized cached list back to the same type.
 * compareTo checks whether a post's weibo id already appears in a list.
 */
package com.quareto.sociax.t4.android.presenter;

import android.content.Context;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.loginUtil.LoginSnsUtil;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.interfaces.WeiboListViewClickListener;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.thinksnsbase.base.BaseListPresenter;
import com.quareto.sociax.thinksnsbase.base.IBaseListView;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtMePresenter extends BaseListPresenter<ModelWeibo> {
    protected String CACHE_PREFIX = "";
    protected WeiboListViewClickListener weiboListViewClickListener;

    public AtMePresenter(Context context, IBaseListView<ModelWeibo> baseListView) {
        super(context, baseListView);
    }

    @Override
    public ListData<ModelWeibo> parseList(String json) {
        ListData<ModelWeibo> listData = null;
        try {

            //--解析微博列表--//
            JSONArray array = new JSONArray(json);
            int size = array.length();
            listData = new ListData<ModelWeibo>();
            // Each entry is built on its own, so one entry that fails validation does not drop the
            // rest. For example, 10 objects with one invalid entry yield a list of 9.
            for (int i = 0; i < size; i++) {
                JSONObject data = array.getJSONObject(i);
                try {
                    ModelWeibo weibo = new ModelWeibo(data);
                    listData.add(weibo);
                } catch (DataInvalidException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            // Text that is not a JSON array, such as an error object, starts the SNS login and
            // returns null rather than an empty list.
            LoginSnsUtil.getInstance().loginSns();
            e.printStackTrace();
            return null;
        }
        return listData;
    }

    @Override
    protected ListData<ModelWeibo> readList(Serializable seri) {
        // This is an unchecked cast: a serialized object of another type throws ClassCastException
        // here, and null comes back as null.
        return (ListData<ModelWeibo>) seri;
    }

    @Override
    protected boolean compareTo(List<? extends SociaxItem> data, SociaxItem s) {
        int count = data.size();
        // A null item, or an empty list, gives false without any comparison.
        if (null != s) {
            for (int i = 0; i < count; i++) {
                // Matching is by weibo id only, and the loop returns on the first match.
                if (((ModelWeibo) s).getWeiboId() == ((ModelWeibo) data.get(i)).getWeiboId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void loadNetData() {
        // If there is no current user, or the user's uid is 0, the login flow runs instead of a
        // request, so no page is fetched.
        if (Quareto.getMy() == null || Quareto.getMy().getUid() == 0) {
            LoginSnsUtil.getInstance().loginSns();
        } else {
            new Api.WeiboApi().atMeWeibo(getPageSize(), getMaxId(), mHandler);
        }
    }

    @Override
    public String getCachePrefix() {
        return "weibolist";
    }


}
