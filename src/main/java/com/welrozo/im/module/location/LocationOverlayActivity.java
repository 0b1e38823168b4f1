/*
 * A map screen that works in two modes: picking a place to send back to the caller, or viewing a
 * place received from chat or from a collection. initData reads the launch extras. initMap then
 * either drops a marker on the given coordinates, or registers for camera moves and waits for a
 * location fix. A fix, a tapped list row or a keyword search moves the camera; the end of each
 * move starts a nearby POI search around the map centre, whose results fill the list.
 * mCurrentLocation and mSelectLocation are shared by these callbacks. The header's right button
 * either returns the selected place as the result or opens a forward/copy or collection menu.
 */
package com.welrozo.im.module.location;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotra.dialog.custom.LoadingProgressDialogBuilder;
import cn.brameto.activity.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.brameto.base.widget.popupwindow.SmartPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.HomeMenuAdapter;
import com.welrozo.im.bean.HomeMenuItemBean;
import com.welrozo.im.module.chat.bean.LocationMsgBodyBean;
import com.welrozo.im.module.collection.EditTagActivity;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.presenter.CollectDetailPresenter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.location.adapter.LocationAdapter;
import com.welrozo.im.module.location.utils.GPSUtil;
import com.welrozo.im.sdk.communication.course.bean.collect.LocationBean;
import com.welrozo.im.utils.MapUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity is its own AMap location source, info-window adapter, camera listener,
 * location-client listener, and POI and reverse-geocode listener. The map and the search services
 * therefore call back into the fields below, and no separate helper objects exist.
 */
public class LocationOverlayActivity extends BaseActivity implements LocationSource, AMap.InfoWindowAdapter, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {
    /**
     * The public keys are both the launch extras and the keys of the result Intent built in
     * onClickRightBtn.
     */
    public static final String ADDRESSNAME = "addressname";
    private static String COLLECT_ID = "collect_id";
    private static final String HEAD_RIGHT_BTN_TEXT_VALUE = "head_right_btn_text_value";
    public static final String LATITUDE = "lat";
    private static String LOCATION_CONTENT = "location_content";
    public static final String LONGITUDE = "lng";
    private static final String SEARCH_HINT_TEXT_VALUE = "search_hint_text_value";
    /**
     * Request code for LocationSearchActivity, matched in onActivityResult to start a keyword
     * search.
     */
    public static final int SEARCH_MAP = 100;
    public static final String SHOW_SEND = "show_send";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    /**
     * Tells onPoiSearched whether the results come from a keyword search or a nearby search, since
     * the two build the list differently.
     */
    private boolean isSearchByKey;
    /**
     * Set after a keyword result moves the camera, so the next onCameraChangeFinish skips one
     * nearby search that would overwrite the keyword results.
     */
    private boolean isSearchChangeCamera;
    /**
     * True unless an extra or a collection launch turns it off; it selects picking mode (list and
     * search box) or viewing mode (navigation and locate buttons).
     */
    private boolean isShowSend;
    @BindView(R.id.img_located)
    ImageView locatedImg;
    private String mCity;
    private String mCollectId;
    /**
     * The place shown as the first list row; replaced by each fix, by each new result list and by
     * a tapped row.
     */
    private LocationMsgBodyBean mCurrentLocation;
    private Dialog mDialog;
    private String mHeadRightBtnValue;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mIVLocate)
    ImageView mIVLocate;
    @BindView(R.id.mIVNavigation)
    ImageView mIVNavigation;
    /**
     * Holds -200 when no coordinate was passed; that value lies outside the valid latitude and
     * longitude ranges, so initMap and onLocationChanged use it as "no location given".
     */
    public double mLatitude;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while it is
     * null.
     */
    private OnLocationChangedListener mListener;
    private LocationAdapter mLocationAdapter;
    private LocationBean mLocationContent;
    private AMapLocationClientOption mLocationOption;
    public double mLongitude;
    @BindView(R.id.mMapView)
    MapView mMapView;
    private SmartPopupWindow mMenuPopupWindow;
    private CollectDetailPresenter mPresenter;
    @BindView(R.id.mRLNavigation)
    RelativeLayout mRLNavigation;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private String mSearchHintTextValue;
    /**
     * The place onClickRightBtn returns; when it is null, the launch or fix coordinates are
     * returned instead.
     */
    private LocationMsgBodyBean mSelectLocation;
    @BindView(R.id.mTVAddressDetail)
    TextView mTVAddressDetail;
    @BindView(R.id.mTVAddressName)
    TextView mTVAddressName;
    private AMapLocationClient mlocationClient;
    private List<PoiItem> poiItems;
    private PoiResult poiResult;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    @BindView(R.id.tv_search_map)
    TextView tvSearchMap;

    public String mAddressName = "";
    /**
     * Never changed in this class, so every POI query asks for page 0.
     */
    private int currentPage = 0;
    public boolean display = false;
    /**
     * Zoom level used for every camera move in this class.
     */
    private float levelZoom = 17;
    /**
     * The list object itself is passed to the adapter with setNewData, so clearing and refilling
     * it changes the adapter's data too.
     */
    private CopyOnWriteArrayList<LocationMsgBodyBean> mLocationList = new CopyOnWriteArrayList();
    /**
     * Counts how many nearby result lists have had the current fix prepended; reset to 0 on each
     * fix, so only the first two lists after a fix start with it.
     */
    private int firstMove = 0;
    public String title;

    /**
     * Opens viewing mode for a collected place; initData takes the coordinates and address from
     * the bean only when both the id and the bean are present.
     */
    public static void startShowCollectLocationOverlay(Context context, String collectId, LocationBean locationBean){
        Intent intent = new Intent(context, LocationOverlayActivity.class);
        intent.putExtra(COLLECT_ID, collectId);
        intent.putExtra(LOCATION_CONTENT, locationBean);
        context.startActivity(intent);
    }

    /**
     * The display flag travels under the TYPE key and is read into the display field.
     */
    public static void startLocationOverlayActivity(Context context, double lat, double lng, String addressName, boolean display) {
        Intent intent = new Intent(context, LocationOverlayActivity.class);
        intent.putExtra(TYPE, display);
        intent.putExtra(LATITUDE, lat);
        intent.putExtra(LONGITUDE, lng);
        intent.putExtra(ADDRESSNAME, addressName);
        context.startActivity(intent);
    }

    public static void startLocationOverlayActivity(Context context, double lat, double lng, String addressName, String title, boolean display) {
        Intent intent = new Intent(context, LocationOverlayActivity.class);
        intent.putExtra(TYPE, display);
        intent.putExtra(LATITUDE, lat);
        intent.putExtra(LONGITUDE, lng);
        intent.putExtra(ADDRESSNAME, addressName);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Sends SHOW_SEND as false, so the screen opens in viewing mode with the navigation panel.
     */
    public static void startLocationOverlayActivityByDCloud(Context context, double lat, double lng, String addressName, String title) {
        Intent intent = new Intent(context, LocationOverlayActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(LATITUDE, lat);
        intent.putExtra(LONGITUDE, lng);
        intent.putExtra(ADDRESSNAME, addressName);
        intent.putExtra(SHOW_SEND, false);
        context.startActivity(intent);
    }

    /**
     * Opens picking mode for a result; a non-empty headRightBtnText replaces the default send
     * label, and searchHint becomes the search box hint.
     */
    public static void startThisActivityForResult(Activity activity, String title, String headRightBtnText, String searchHint, int requestCOde) {
        Intent intent = new Intent(activity, LocationOverlayActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(HEAD_RIGHT_BTN_TEXT_VALUE, headRightBtnText);
        intent.putExtra(SEARCH_HINT_TEXT_VALUE, searchHint);
        activity.startActivityForResult(intent, requestCOde);
    }

    protected void initPresenter() {
        mPresenter = new CollectDetailPresenter(this);
    }

    /**
     * The map view keeps its own state in the bundle, so it is forwarded here after the superclass
     * call.
     */
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * The permission request answers asynchronously, so the map view's onCreate below runs before
     * the user replies. If permission is granted but GPS is off, the location settings screen
     * opens and this screen finishes. If it is denied, only a toast appears and the map stays open
     * without a fix.
     */
    public void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
            if (granted) {
                if (!GPSUtil.isGPSOpen(getActivity())) {
                    // The screen finishes right after opening the settings, so the user comes back
                    // by launching it again once location is on.
                    startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
                    LocationOverlayActivity.this.finish();
                }
            } else {
                showToastShort(R.string.location_permission);
            }
        }, Throwable::printStackTrace);
        // The map view must receive onCreate with the saved state before its map is used.
        this.mMapView.onCreate(savedInstanceState);
    }

    protected void initView() {
        // Orientation 1 is the vertical constant, which draws a divider between list rows.
        this.mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    protected void initData() {
        // Missing coordinates default to the -200 sentinel that initMap checks.
        mLatitude = getIntent().getDoubleExtra(LATITUDE, -200.0d);
        mLongitude = getIntent().getDoubleExtra(LONGITUDE, -200.0d);
        mAddressName = getIntent().getStringExtra(ADDRESSNAME);
        mHeadRightBtnValue = getIntent().getStringExtra(HEAD_RIGHT_BTN_TEXT_VALUE);
        mSearchHintTextValue = getIntent().getStringExtra(SEARCH_HINT_TEXT_VALUE);
        isShowSend = getIntent().getBooleanExtra(SHOW_SEND, true);
        title = getIntent().getStringExtra(TITLE);
        display = getIntent().getBooleanExtra(TYPE, false);
        mCollectId = getIntent().getStringExtra(COLLECT_ID);
        mLocationContent = getIntent().getParcelableExtra(LOCATION_CONTENT);
        // A collection launch replaces the plain extras with the bean's values and forces viewing
        // mode, with a fixed title.
        if(!SDTextUtil.isEmpty(mCollectId) && mLocationContent != null){
            mLatitude = mLocationContent.getLatitude();
            mLongitude = mLocationContent.getLongitude();
            mAddressName = mLocationContent.getAddress();
            isShowSend = false;
            title = getString(R.string.location_information);
        }
        // The search hint is changed only when a non-empty value was passed; otherwise the
        // layout's hint stays.
        if (!(mSearchHintTextValue == null || "".equals(mSearchHintTextValue))) {
            tvSearchMap.setHint(mSearchHintTextValue);
        }
        // Hidden until the first fix makes it visible in onLocationChanged.
        this.locatedImg.setVisibility(View.GONE);
        // initMap has to run after the extras are read, because it chooses the mode from
        // isShowSend and the coordinates.
        initMap();
        this.mLocationAdapter = new LocationAdapter(getActivity());
        this.mRecyclerView.setAdapter(mLocationAdapter);

        // Used only by getAddress; its results come back through onRegeocodeSearched.
        this.geocoderSearch = new GeocodeSearch(this);
        this.geocoderSearch.setOnGeocodeSearchListener(this);
        initHeadView();
        mTVAddressName.setText(title);
        mTVAddressDetail.setText(mAddressName);
    }

    /**
     * Builds the header. The first right slot always calls onClickRightBtn: it shows a "more" icon
     * in viewing mode and a text label in picking mode. The second right slot stays invisible
     * until onLocationChanged shows it.
     */
    private void initHeadView() {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.location)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        onClickRightBtn();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
        if (!isShowSend) {
            mHeaderView.setHeaderRight1Icon(R.mipmap.icon_webview_horizontal_more);
        } else {
            // Falls back to the localized send label when no custom button text was passed.
            mHeaderView.setHeaderRightText(TextUtils.isEmpty(mHeadRightBtnValue) ? getString(R.string.send) : mHeadRightBtnValue);
        }
        mHeaderView.getHeaderRight2().setVisibility(View.INVISIBLE);
        initHeaderPopWindow();
    }

    /**
     * Builds the viewing-mode popup menu. Row 0 forwards the place to a friend; any other row
     * copies mAddressName to the clipboard. The menu is dismissed before either action.
     */
    private void initHeaderPopWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_menu, ((ViewGroup) mHeaderView.getParent()), false);
        RecyclerView rvMenu = view.findViewById(R.id.rv_menu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMenu.setLayoutManager(linearLayoutManager);
        List<HomeMenuItemBean> menuItemBeans = new ArrayList<>();
        HomeMenuItemBean itemBean1 = new HomeMenuItemBean(R.mipmap.ic_send_friend, getString(R.string.send_to_friend), 1);
        HomeMenuItemBean itemBean2 = new HomeMenuItemBean(R.mipmap.ic_copy_address, getString(R.string.copy_location), 1);
        menuItemBeans.add(itemBean1);
        menuItemBeans.add(itemBean2);
        HomeMenuAdapter menuAdapter = new HomeMenuAdapter(menuItemBeans);
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mMenuPopupWindow.dismiss();
            if (position == 0) {
                // Forwards the screen's coordinates, which onLocationChanged may already have
                // replaced with the device fix.
                ChooseToForwardActivity.startThisActivity(getActivity(), mLatitude, mLongitude, mAddressName, title);
            } else {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clip != null) {
                    clip.setPrimaryClip(ClipData.newPlainText("text", mAddressName));
                }
                SDToastUtils.showShortToast(R.string.copy_scan_text_success);
            }

        });
        mMenuPopupWindow = SmartPopupWindow.Builder.build(this, view)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();
    }

    /**
     * A tap on the already selected row does nothing, because the coordinates match exactly. Any
     * other row becomes both the current and the selected place, and the camera moves there. When
     * the camera listener is registered, that move's end starts a new nearby search around the
     * tapped place.
     */
    public void initListener() {
        this.mLocationAdapter.setOnItemClickListener((adapter, view, position) -> {
            LocationMsgBodyBean itemContent = LocationOverlayActivity.this.mLocationAdapter.getItem(position);
            if(itemContent != null)
                if (mSelectLocation != null && mSelectLocation.lat == itemContent.lat && mSelectLocation.lng == itemContent.lng)
                {
                    // already selected
                }else {
                    mSelectLocation = itemContent;
                    mCurrentLocation = itemContent;
                    LatLng latLon = new LatLng(mSelectLocation.lat, mSelectLocation.lng);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLon, levelZoom));
                }
        });
    }

    @OnClick({R.id.tv_search_map, R.id.mIVLocate, R.id.mIVNavigation})
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.mIVLocate:
                // Passes a no-op listener only so that mListener is non-null; a client is created
                // if none is running, and the next fix re-centres the map.
                activate(aMapLocation -> {
                });
                return;
            case R.id.mIVNavigation:
                // Apps are tried in a fixed order: Baidu first, then Gaode, then Tencent. Only the
                // first one installed is launched.
                if (MapUtil.isBaiduMapInstalled()) {
                    LatLng point = new LatLng(mLatitude,mLongitude);

                    // The point is converted with MapUtil.GCJ02ToBD09 before it goes to Baidu; the
                    // other two apps receive the AMap coordinates unchanged.
                    LatLng bdPoint = MapUtil.GCJ02ToBD09(point);
                    MapUtil.openBaiDuNavi(getActivity(),0,0,"",bdPoint.latitude,bdPoint.longitude,mAddressName);
                } else if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaoDeNavi(getActivity(),0,0,"",mLatitude,mLongitude,mAddressName);
                } else if (MapUtil.isTencentMapInstalled()) {
                    MapUtil.openTencentMap(getActivity(),0,0,"",mLatitude,mLongitude,mAddressName);
                } else {
                    showToastShort(R.string.no_map_app);
                }
                return;
            case R.id.tv_search_map:
                // mCity is null until the first fix, so a search started before any fix carries no
                // city.
                startActivityForResult(new Intent(this, LocationSearchActivity.class).putExtra("city", mCity), SEARCH_MAP);
                return;
            default:
                break;
        }
    }

    /**
     * Picking mode returns RESULT_OK with the selected place, or with the screen's own coordinates
     * when nothing is selected. A collection launch opens the collection dialog, and any other
     * viewing launch toggles the popup menu.
     */
    protected void onClickRightBtn() {
        if(isShowSend) {
            if (mSelectLocation != null) {
                Intent intent = new Intent();
                intent.putExtra(LATITUDE, mSelectLocation.lat);
                intent.putExtra(LONGITUDE, mSelectLocation.lng);
                intent.putExtra(TITLE, mSelectLocation.title);
                intent.putExtra(ADDRESSNAME, mSelectLocation.address);
                setResult(RESULT_OK, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra(LATITUDE, mLatitude);
                intent.putExtra(LONGITUDE, mLongitude);
                intent.putExtra(TITLE, title);
                intent.putExtra(ADDRESSNAME, mAddressName);
                setResult(RESULT_OK, intent);
            }
            // onBackPressed finishes the activity, which delivers the result set above to the
            // caller.
            onBackPressed();
        }else if(!SDTextUtil.isEmpty(mCollectId) && mLocationContent != null){
            showCollectDialog();
        }else {
            showOrHidePopWindow(mHeaderView.getHeaderRight1());
        }
    }

    /**
     * The item handler switches on position, so the order in which the three rows are added
     * (forward, edit tags, cancel collection) must match the case numbers below.
     */
    private void showCollectDialog() {
        List<DialogListBean> listBeans = new ArrayList<>();

        DialogListBean transpond = new DialogListBean();
        transpond.setItemContent(getString(R.string.chatmsg_transpond_str));
        transpond.setTextColor(R.color.tm_blue);
        listBeans.add(transpond);

        DialogListBean updateTag = new DialogListBean();
        updateTag.setItemContent(getString(R.string.edit_tags));
        updateTag.setTextColor(R.color.tm_blue);
        listBeans.add(updateTag);

        DialogListBean delete = new DialogListBean();
        delete.setItemContent(getString(R.string.cancel_collect));
        delete.setTextColor(R.color.collection_red);
        listBeans.add(delete);

        CollectImageDialog collectImageDialog = new CollectImageDialog(this, listBeans);
        collectImageDialog.show();
        collectImageDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectImageDialog.dismiss();
            }
        });
        collectImageDialog.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                collectImageDialog.dismiss();
                if(adapter.getItem(position) instanceof DialogListBean) {
                    DialogListBean listBean = (DialogListBean) adapter.getItem(position);
                    if(listBean == null){return;}
                    switch (position) {
                        case 0:
                            ChooseToForwardActivity.startThisActivity(getActivity(), mLatitude, mLongitude, mAddressName, title);
                            break;
                        case 1:
                            ArrayList<String> collectIdList = new ArrayList<>();
                            collectIdList.add(mCollectId);
                            EditTagActivity.startThisActivity(LocationOverlayActivity.this, collectIdList);
                            break;
                        case 2:
                            deleteCollect();
                            break;
                    }
                }
            }
        });

    }

    /**
     * The screen closes only when the presenter reports success; a failure leaves it open with a
     * toast.
     */
    private void deleteCollect(){
        mPresenter.deleteCollect(mCollectId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String msg, Boolean response) {
                if(response){
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_success);
                    finish();
                }else{
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                }
            }
        });
    }

    /**
     * The map is fetched and configured only once. Visibility then follows the mode. With
     * coordinates, a marker is placed and the fix source is stopped; without them, the title reads
     * "my location" and camera moves start nearby searches.
     */
    private void initMap() {
        if (this.aMap == null) {
            this.aMap = this.mMapView.getMap();
            setUpMap();
        }
        if (isShowSend) {
            this.mRecyclerView.setVisibility(View.VISIBLE);
            tvSearchMap.setVisibility(View.VISIBLE);
            mRLNavigation.setVisibility(View.GONE);
            mIVLocate.setVisibility(View.GONE);
        } else {
            this.mRecyclerView.setVisibility(View.GONE);
            tvSearchMap.setVisibility(View.GONE);
            mRLNavigation.setVisibility(View.VISIBLE);
            mIVLocate.setVisibility(View.VISIBLE);
        }
        if (this.mLatitude != -200.0d && this.mLongitude != -200.0d) {
            LatLng latLng = new LatLng(this.mLatitude, this.mLongitude);
            MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng);
            if (!(mAddressName == null || mAddressName.length() <= 0)) {
                String text = "";

                // Breaks long names for the info window. For example, a 30-character name becomes
                // its first 20 characters, a newline, and the last 10.
                if (mAddressName.length() > 20) {
                    text = mAddressName.substring(0, 20) + "\n";
                    text += mAddressName.substring(20, mAddressName.length());
                } else {
                    text = mAddressName;
                }

                markerOptions.title(text);
            }
            // getInfoWindow and getInfoContents both return null, so AMap draws its default
            // window, which shows this marker title.
            aMap.addMarker(markerOptions).showInfoWindow();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, levelZoom));
            locatedImg.setVisibility(View.GONE);
            if (!(title == null || title.length() <= 0)) {
                mHeaderView.getHeaderTitle().setText(title);
            }
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            //隐藏掉自身定位源
            deactivate();
        } else {
            mHeaderView.getHeaderTitle().setText(R.string.my_location);
            if (this.aMap != null) {
                // Only this branch registers the camera listener, so nearby POI searches happen
                // only when no coordinate was passed.
                this.aMap.setOnCameraChangeListener(this);
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SEARCH_MAP) {
            // The search screen returns the chosen text under "address", which becomes the keyword
            // for a new POI search.
            poiSearchByKey(data.getStringExtra("address"));
        }
    }

    /**
     * Enabling my-location after setting this class as the location source lets AMap call
     * activate, which starts the location client.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        this.aMap.setMyLocationStyle(myLocationStyle);
        this.aMap.setMyLocationRotateAngle(180);
        this.aMap.setLocationSource(this);
        this.aMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.aMap.setMyLocationEnabled(true);
        this.aMap.setInfoWindowAdapter(this);
        this.aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    public void onResume() {
        super.onResume();
        if (this.mMapView != null) {
            this.mMapView.onResume();
        }
    }

    public void onPause() {
        super.onPause();
        if (this.mMapView != null) {
            this.mMapView.onPause();
        }
        // deactivate destroys the client, so after resuming no fix arrives until activate is
        // called again, for example by the locate button.
        deactivate();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mMapView.onSaveInstanceState(outState);
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.mMapView != null) {
            this.mMapView.onDestroy();
        }
    }

    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * The centre is the midpoint of the far-left and near-right corners of the visible region. For
     * example, latitudes 39.92 and 39.90 give 39.91. One move that follows a keyword result is
     * skipped, and its flag is cleared.
     */
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        VisibleRegion region = aMap.getProjection().getVisibleRegion();
        LatLngBounds bounds = region.latLngBounds;
        double centerLat = (region.farLeft.latitude + region.nearRight.latitude) / 2;
        double centerLng = (region.farLeft.longitude + region.nearRight.longitude) / 2;
        LatLonPoint latLonPoint = new LatLonPoint(centerLat, centerLng);
        if (isSearchChangeCamera) {
            isSearchChangeCamera = false;
        } else {
            poiSearch(latLonPoint);
        }
    }

    public View getInfoWindow(Marker marker) {
        return null;
    }

    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Takes one fix: it becomes the current and selected place, the camera moves to it, and the
     * client is stopped. The screen's coordinates are overwritten in picking mode or when none
     * were given, so navigation and forwarding use the fix.
     */
    public void onLocationChanged(AMapLocation aLocation) {
        if (this.mListener != null && aLocation != null) {
            mCurrentLocation = new LocationMsgBodyBean();
            mCurrentLocation.title = aLocation.getPoiName();
            mCurrentLocation.address = aLocation.getAddress();
            mCurrentLocation.lat = aLocation.getLatitude();
            mCurrentLocation.lng = aLocation.getLongitude();
            this.mCity = aLocation.getCity();
            this.mSelectLocation = this.mCurrentLocation;
            displayActivate(aLocation.getLatitude(), aLocation.getLongitude(), mCurrentLocation.title);
            //停止定位
            deactivate();
            this.locatedImg.setVisibility(View.VISIBLE);

            if (isShowSend || this.mLatitude == -200.0d || this.mLongitude == -200.0d) {
                this.mLatitude = aLocation.getLatitude();
                this.mLongitude = aLocation.getLongitude();
            }

            mHeaderView.getHeaderRight2().setVisibility(View.VISIBLE);
            tvSearchMap.setVisibility(View.VISIBLE);
            // Resetting the counter lets the next two nearby result lists start with this fix.
            this.firstMove = 0;
        }
    }

    /**
     * Gives the my-location marker the camera's current bearing, then centres the map on the point
     * at the shared zoom level.
     */
    private void displayActivate(double lat, double lon, String name) {
        // 地图自转
        float bearing = this.aMap.getCameraPosition().bearing;
        this.aMap.setMyLocationRotateAngle(bearing);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), levelZoom));
        if (isShowSend) {
            this.mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When a client already exists, only the listener is replaced. The 5000 ms interval rarely
     * matters, because onLocationChanged stops the client after its first accepted fix.
     */
    public void activate(OnLocationChangedListener listener){
        this.mListener = listener;
        if (mlocationClient == null) {
            this.mlocationClient = new AMapLocationClient(this);
            this.mLocationOption = new AMapLocationClientOption();
            this.mLocationOption.setInterval(5000);
            this.mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            this.mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            this.mlocationClient.setLocationOption(this.mLocationOption);
            this.mlocationClient.startLocation();
        }
    }

    /**
     * The client is stopped, destroyed and dropped, so the next activate builds a fresh one.
     */
    public void deactivate(){
        this.mListener = null;
        if (this.mlocationClient != null) {
            this.mlocationClient.stopLocation();
            this.mlocationClient.onDestroy();
        }
        this.mlocationClient = null;
    }

    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * Reverse-geocodes within 200 metres of the point; the answer arrives in onRegeocodeSearched.
     */
    public void getAddress(LatLonPoint latLonPoint) {
        showDialog();
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0f, "autonavi");
        this.geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Searches with an empty keyword inside a 3000 metre circle around the map centre, 20 items
     * per page. A null point starts no search.
     */
    private void poiSearch(LatLonPoint latLonPoint) {
        this.isSearchByKey = false;
        this.query = new PoiSearch.Query("", "", "");
        this.query.setPageSize(20);
        this.query.setPageNum(this.currentPage);
        if (latLonPoint != null) {
            this.poiSearch = new PoiSearch(this, this.query);
            this.poiSearch.setOnPoiSearchListener(this);
            this.poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 3000, true));
            showDialog();
            this.poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Unlike poiSearch, no search bound is set, so results are not limited to the area around the
     * map centre.
     */
    private void poiSearchByKey(String keyWord) {
        this.isSearchByKey = true;
        this.query = new PoiSearch.Query(keyWord, "", "");
        this.query.setPageSize(20);
        this.query.setPageNum(this.currentPage);
        this.poiSearch = new PoiSearch(this, this.query);
        this.poiSearch.setOnPoiSearchListener(this);
        showDialog();
        this.poiSearch.searchPOIAsyn();
    }

    /**
     * Only reports problems as toasts. Code 1000 with a null item shows "no result", 27 and 32
     * show the network and key errors, and any other code is appended to a generic message.
     */
    public void onPoiItemSearched(PoiItem item, int rCode) {
        dismissDialog();
        if (rCode == 1000) {
            if (item == null) {
                SDToastUtils.showShortToast(R.string.no_result);
            }
        } else if (rCode == 27) {
            SDToastUtils.showShortToast(R.string.error_network);
        } else if (rCode == 32) {
            SDToastUtils.showShortToast(R.string.error_key);
        } else {
            SDToastUtils.showShortToast(getString(R.string.error_other)+ rCode);
        }
    }

    public void onStop() {
        super.onStop();
        // Stopping closes any loading dialog left open by a pending search.
        dismissDialog();
    }

    /**
     * Results are used only if their query equals the latest one, because each search replaces
     * this.query and older replies must not overwrite newer lists.
     */
    public void onPoiSearched(PoiResult result, int rCode) {
        dismissDialog();
        if (rCode == 1000) {
            if (result == null || result.getQuery() == null) {
                SDToastUtils.showShortToast(R.string.no_result);
                return;
            }
            if (result.getQuery().equals(this.query)) {
                this.poiResult = result;
                this.poiItems = this.poiResult.getPois();
                List<SuggestionCity> suggestionCities = this.poiResult.getSearchSuggestionCitys();
                if (this.poiItems == null || this.poiItems.size() <= 0) {
                    if (suggestionCities == null || suggestionCities.size() <= 0) {
                        SDToastUtils.showShortToast(R.string.no_result);
                        return;
                    } else {
                        SDToastUtils.showShortToast(R.string.no_result);
                        return;
                    }
                }
                this.mLocationList.clear();
                // Prepends the current fix for the first two lists after a fix; a keyword search
                // removes it again below, although the counter has still advanced.
                if (this.firstMove < 2) {
                    this.mLocationList.add(this.mCurrentLocation);
                    this.firstMove++;
                }
                if (this.isSearchByKey) {
                    this.mLocationList.clear();
                }
                for (PoiItem item : this.poiItems) {
                    LocationMsgBodyBean locationMsgBodyBean = new LocationMsgBodyBean(item);
                    this.mLocationList.add(locationMsgBodyBean);
                }
                // Drops the fix row when its title equals the first POI title. For example, a fix
                // named "Central Station" followed by a POI named "Central Station" leaves only
                // the POI row.
                if (this.mLocationList.size() > 1 && this.mLocationList.get(0) != null && this.mLocationList.get(1) != null && this.mLocationList.get(0).title != null && this.mLocationList.get(1).title != null && this.mLocationList.get(0).title.equals(this.mLocationList.get(1).title)) {
                    this.mLocationList.remove(0);
                }
                this.mLocationAdapter.setNewData(this.mLocationList);
                this.mRecyclerView.smoothScrollToPosition(0);
                // The first row becomes current and selected, so the send button returns it unless
                // the user taps another row.
                this.mCurrentLocation = this.mLocationList.get(0);
                this.mSelectLocation = this.mCurrentLocation;
                // The flag set after the keyword move keeps the following camera-finish callback
                // from replacing these results with a nearby search.
                if (this.isSearchByKey) {
                    LatLng latLng = new LatLng(this.mLocationList.get(0).lat, this.mLocationList.get(0).lng);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, this.levelZoom));
                    this.isSearchChangeCamera = true;
                }
            } else {
                return;
            }
        } else if (rCode == 1804) {
            SDToastUtils.showShortToast(R.string.error_network);
        } else if (rCode == 1002) {
            SDToastUtils.showShortToast(R.string.error_key);
        } else {
            SDToastUtils.showShortToast(getString(R.string.error_other)+ rCode);
        }
    }

    /**
     * Creates a loading dialog instance only when none is held. dismissDialog cancels it and
     * clears the field, so each later search builds a new one.
     */
    private void showDialog() {
        if (this.mDialog == null) {
            this.mDialog = new LoadingProgressDialogBuilder(this);
        }
    }

    private void dismissDialog() {
        if (this.mDialog != null) {
            this.mDialog.cancel();
            this.mDialog = null;
        }
    }

    /**
     * On success, the current place takes the queried point and its formatted address and loses
     * its title; it also becomes the selection. The same list object is then re-set on the adapter
     * to refresh the rows.
     */
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result == null || result.getRegeocodeAddress() == null || result.getRegeocodeAddress().getFormatAddress() == null) {
                SDToastUtils.showShortToast(R.string.no_result);
                return;
            }
            String addressName = result.getRegeocodeAddress().getFormatAddress();
            if (this.mCurrentLocation != null) {
                this.mCurrentLocation.lat = result.getRegeocodeQuery().getPoint().getLatitude();
                this.mCurrentLocation.lng = result.getRegeocodeQuery().getPoint().getLongitude();
                this.mCurrentLocation.address = addressName;
                this.mCurrentLocation.title = "";
                this.mLocationAdapter.setNewData(this.mLocationList);
                this.mSelectLocation = this.mCurrentLocation;
            }
        } else if (rCode == 27) {
            SDToastUtils.showShortToast(R.string.error_network);
        } else if (rCode == 32) {
            SDToastUtils.showShortToast(R.string.error_key);
        } else {
            SDToastUtils.showShortToast(getString(R.string.error_other)+ rCode);
        }
    }

    protected int getLayoutId() {
        return R.layout.location_overlay_activity;
    }

    /**
     * Toggles the viewing-mode menu: a tap while it is open closes it, otherwise it opens at the
     * header button.
     */
    private void showOrHidePopWindow(View anchorView) {
        if (mMenuPopupWindow.isShowing()) {
            mMenuPopupWindow.dismiss();
        } else {
            mMenuPopupWindow.showAtAnchorView(anchorView, 2, 1, 100, 0);
        }
    }

}
