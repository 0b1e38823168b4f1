/*
 * Opens a screen that hosts one download fragment and passes its launch parameters on to it.
 * Callers use startThisActivity, which packs app id, app name, extra map, package url, version and
 * md5 into Intent extras. initData reads them back; when urlType is non-empty, url, version and
 * md5 are parsed from it as JSON instead. initFragment then hands every value to
 * PlusDownLoadFragment through its arguments Bundle. initView only sets up the header, whose back
 * button calls onBackPressed.
 */
package com.welrozo.im.module.browser.dcloud.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.utils.JsonObjecthelper;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlusDownLoadActivity extends BaseActivity {

    /**
     * These keys are shared by the Intent extras, the fragment arguments Bundle and
     * PlusDownLoadFragment, which reads values back with these same constants, so renaming a key
     * on one side alone drops that value.
     */
    public static final String URL_TYPE = "urlType";
    public static final String APP_ID = "appId";
    public static final String APP_NAME = "appName";
    public static final String MAP_PARAM = "mapParam";
    public static final String URL = "url";
    public static final String MD5 = "md5";
    public static final String VERSION = "version";
    /**
     * initData fills these fields and initFragment copies them into the fragment's arguments, so
     * initFragment must run after they are set.
     */
    String urlType;
    String appId;
    String appName;
    Map<String, String> mapParam;
    String zipUrl;
    String version;
    String md5;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    /**
     *
     * @param context
     * @param zipUrl 离线包地址
     * @param appId
     * @param version
     * @param mapParam
     */
    public static void startThisActivity(Context context, String zipUrl, String appId, String version, Map<String, String> mapParam) {
        // This short form is for a direct package url: urlType, appName and md5 are passed as
        // empty strings, so initData takes url and version straight from the extras rather than
        // parsing JSON.
        startThisActivity(context, "", appId, "", mapParam, zipUrl, version, "");
    }

    public static void startThisActivity(Context context, String urlType, String appId, String appName, Map<String, String> mapParam, String zipUrl, String version, String md5) {
        // A null context skips the launch entirely; the map is passed as a Serializable extra, so
        // the cast throws if a non-serializable map is given.
        if (context != null) {
            Intent intent = new Intent(context, PlusDownLoadActivity.class);
            intent.putExtra(URL_TYPE, urlType);
            intent.putExtra(APP_ID, appId);
            intent.putExtra(APP_NAME, appName);
            intent.putExtra(MAP_PARAM, (Serializable) mapParam);
            intent.putExtra(URL, zipUrl);
            intent.putExtra(VERSION, version);
            intent.putExtra(MD5, md5);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plus_download;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initData() {
        urlType = getIntent().getStringExtra(URL_TYPE);
        // An empty urlType means url, version and md5 come from plain extras. A non-empty one is
        // parsed as JSON below; for example, {"url":"...","version":"2","md5":"..."} fills all
        // three fields.
        if(SDTextUtil.isEmpty(urlType)) {
            zipUrl = getIntent().getStringExtra(URL);
            version = getIntent().getStringExtra(VERSION);
            md5 = getIntent().getStringExtra(MD5);
        }
        appName = getIntent().getStringExtra(APP_NAME);
        appId = getIntent().getStringExtra(APP_ID);
        // This is an unchecked cast of whatever was stored under MAP_PARAM, and it gives null when
        // no map was put.
        mapParam = (Map<String, String>) getIntent().getSerializableExtra(MAP_PARAM);
        if (!SDTextUtil.isEmpty(urlType)) {
            //解析参数
            try {
                // If urlType is not valid JSON, the exception is only printed and zipUrl stays
                // unset; the fragment then falls back to using urlType itself as the download
                // address.
                JSONObject jsonObject = new JSONObject(urlType);
                zipUrl = JsonObjecthelper.getString(jsonObject, URL);
                version = JsonObjecthelper.getString(jsonObject, VERSION);
                md5 = JsonObjecthelper.getString(jsonObject,MD5);
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // This runs last, so the arguments Bundle sees the final values chosen above.
        initFragment();
    }

    @Override
    public void initView() {
        // The header title comes from a string resource of another module, and the flags passed to
        // initShowView turn off the optional header items; only the left icon reacts to clicks.
        mHeaderView.setHeaderTitleText(io.dcloud.R.string.app_name)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(false, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        PlusDownLoadActivity.this.onBackPressed();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }

                });
    }

    @Override
    public void initListener() {

    }

    /**
     * 显示下载Fragment
     */
    private void initFragment() {
        // If a fragment already sits in layout_contain, for example after the activity is
        // recreated, it is kept with its old arguments and the transaction commits with nothing in
        // it.
        PlusDownLoadFragment plusFragment = (PlusDownLoadFragment) getSupportFragmentManager().findFragmentById(R.id.layout_contain);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (plusFragment == null) {
            plusFragment = new PlusDownLoadFragment();
            ft.replace(R.id.layout_contain, plusFragment);

            Bundle bundle = new Bundle();
            bundle.putString(APP_NAME, appName);
            bundle.putString(URL_TYPE, urlType);
            bundle.putString(APP_ID, appId);
            bundle.putString(URL, zipUrl);
            bundle.putString(MD5, md5);
            bundle.putString(VERSION, version);
            bundle.putSerializable(MAP_PARAM, (Serializable) mapParam);

            plusFragment.setArguments(bundle);
        }
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

}
