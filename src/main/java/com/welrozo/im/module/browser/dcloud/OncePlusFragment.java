/*
 * Starts a DCloud web app through SDK.startWebApp and places its root view inside appLayout. The
 * host activity first stores the token, enterId, extra pairs or a param string through setParam
 * and put. createApp then turns these into a JSON string for the launch. Runtime callbacks attach
 * or show the app's view, and when the app stops, its view is removed and the host activity
 * finishes.
 */
package com.welrozo.im.module.browser.dcloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.calnotra.dialog.custom.LoadingProgressDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.UCSLogUtils;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 微应用fragment
 */
public class OncePlusFragment extends BaseFragment {
    /**
     * 启动对象App接口
     */
    private IApp app = null;
    @BindView(R.id.app_layout)
    FrameLayout appLayout;
    protected LoadingProgressDialogBuilder dialogBuilder;
    /**
     * token, enterId and the pairs in map are used only when param is null.
     */
    private long enterId;
    private String token;
    private String param;
    private Map<String,String> map=new HashMap<String,String>();

    /**
     * Creates the loading dialog builder once, and later calls reuse it.
     */
    public void showDialog() {
        if (dialogBuilder == null) {
            dialogBuilder = new LoadingProgressDialogBuilder(getActivity());
        }
    }

    public void showDialog(int timeout) {
        if (dialogBuilder == null) {
            dialogBuilder = new LoadingProgressDialogBuilder(getActivity());
        }
        dialogBuilder.setSystemBar( timeout);
    }

    public void dismissDialog() {
        if (dialogBuilder != null && dialogBuilder.isShowing()) {
            dialogBuilder.dismiss();
        }
    }

    public void createApp(String appName, Map<String,String> mapValue){
        JSONObject jsonObject=new JSONObject();
        try {
            // Without a param string, the stored pairs plus token and enterId form the JSON. With
            // one, only its key=value pieces do: "a=1&b=2=3&c" gives {"a":"1"}, because a piece
            // must split into exactly two parts.
            if(param==null){
                for(Map.Entry<String, String> entry : map.entrySet()){
                    String mapKey = entry.getKey();
                    String entryValue = entry.getValue();
                    jsonObject.put(mapKey,entryValue);
                }
                jsonObject.put("token",token);
                jsonObject.put("enterId", enterId);
            }else{
                String[] str=param.split("&");
                for(String s:str){
                    String[] pair=s.split("=");
                    if(pair.length<3&&pair.length>=2){
                        jsonObject.put(pair[0],pair[1]);
                    }
                }
            }
            // Entries from mapValue are written last, so they overwrite equal keys from either
            // source.
            for(String key:mapValue.keySet()){
                jsonObject.put(key,mapValue.get(key));
            }

        }catch (Exception e){e.printStackTrace();}
        String pValue=jsonObject.toString();
        // A detached fragment cannot launch, because the SDK call needs the host activity.
        if(getActivity()==null)return;
        app = SDK.startWebApp((OncePlusActivity) getActivity(), appName, pValue, (type, args) -> {
            switch (type) {
                // Type -1 delivers the app's webview. Its root view is first detached from any
                // previous parent, since a view can have only one parent, and is then inserted at
                // index 0 beneath appLayout's other children.
                case -1:
                    IWebview iWebview = (IWebview) args;
                    IFrameView mIFrameView = iWebview.obtainApp().obtainWebAppRootView();
                    View mRootView = mIFrameView.obtainMainView();
                    if (mRootView.getParent() != null) {
                        ((ViewGroup) mRootView.getParent()).removeView(mRootView);
                    }
                    appLayout.addView(mRootView, 0);
                    break;
                case 1:
                    // Type 1 makes the already attached root view visible.
                    app.obtainWebAppRootView().obtainMainView().setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return null;
        }, (OncePlusActivity) getActivity());
        if(app!=null){
            app.setIAppStatusListener(new IApp.IAppStatusListener() {
                @Override
                public String onStoped(boolean isAlert, String from) {
                    return null;
                }

                @Override
                public boolean onStop() {
                    //应用停止时移除视图并关闭页面
                    appLayout.removeView(app.obtainWebAppRootView().obtainMainView());
                    Objects.requireNonNull(getActivity()).finish();
                    return false;
                }

                @Override
                public void onStart() {
                    UCSLogUtils.d("onStart");
                }

                @Override
                public void onPause(IApp pApp, IApp nApp) {
                    UCSLogUtils.d("onPause");
                }
            });

        }

    }
    public void setParam(String param){
        this.param=param;

    }
    /**
     * The activity calls this on each CreatePlusAppEvent before createApp. enterId is widened from
     * the caller's int.
     */
    public void setParam(String token,long enterId){
        this.token=token;
        this.enterId=enterId;
    }
    /**
     * A later put with the same key replaces the earlier value.
     */
    public void put(String key,String value){
        map.put(key,value);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_once_plus;
    }
    @Override
    protected void setStatusBarColor() {
    }
    @Override
    protected void initView() {
    }
    @Override
    protected void initPresenter() {
    }
    @Override
    public void onBackPressed() {}

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }
}
