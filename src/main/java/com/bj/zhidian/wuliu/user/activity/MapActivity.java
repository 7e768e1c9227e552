/*
 * Lets the user fix an address on a map, either from a one-shot device location or from a typed
 * search tip, and then hands that address back to the caller or on to the address-adding screen. A
 * location fix fills the province, city, district, street and POI fields, then forward-geocodes
 * the POI name to get coordinates. Choosing a search tip instead reverse-geocodes the tip's point.
 * Both geocode callbacks write the same my* fields and the same single marker, so whichever result
 * arrives last wins. A city picker with an A–Z letter bar sets the city that limits search tips,
 * and a floating letter overlay appears over the window while that list scrolls or a letter is
 * touched.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.listener.PermissionListener;
import com.bj.zhidian.wuliu.user.tools.city.CityEntity;
import com.bj.zhidian.wuliu.user.tools.city.CityListAdapter;
import com.bj.zhidian.wuliu.user.tools.city.CityToastUtil;
import com.bj.zhidian.wuliu.user.tools.city.CityUtil;
import com.bj.zhidian.wuliu.user.tools.city.JsonReadUtil;
import com.bj.zhidian.wuliu.user.tools.city.LetterListView;
import com.bj.zhidian.wuliu.user.tools.city.SearchHintAdapter;
import com.bj.zhidian.wuliu.user.utils.AMapUtil;
import com.bj.zhidian.wuliu.user.utils.MapUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own scroll listener for the city list, its own input-tips listener and its own
 * geocode listener, so every async search result comes back to the callbacks below on this one
 * instance.
 */
public class MapActivity extends BaseActivity implements AbsListView.OnScrollListener, Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener{

    @BindView(R.id.input_edittext)
    AutoCompleteTextView mKeywordText;
    @BindView(R.id.map_inputlist)
    ListView minputlist;
    @BindView(R.id.tv_map_location_city)
    TextView tvLocationCity;
    @BindView(R.id.iv_map_dingwei)
    ImageView ivDingwei;
    @BindView(R.id.ll_map_location_and_book)
    LinearLayout llTwo;
    @BindView(R.id.total_city_lv)
    ListView totalCityLv;
    @BindView(R.id.total_city_letters_lv)
    LetterListView lettersLv;
    @BindView(R.id.rl_map_city_list)
    RelativeLayout rlCityList;
    @BindView(R.id.map)
    MapView mapView;
    //声明AMapLocationClient对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Cities parsed from the bundled JSON file; the adapter is built on this list, and the item
     * click handler and onScroll index it with list positions directly.
     */
    protected List<CityEntity> totalCityList = new ArrayList<CityEntity>();
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private UiSettings mUiSettings;
    //进度条，请稍等
    private ProgressDialog progDialog = null;
    //当前地址是否来自定位
    private boolean isLocation;
    /*定位城市及地址信息*/
    private String addrType, fromPage, locationCity, myProvince, myCity, myArea, myTown,
            myPoiName, myLongitude, myLatitude;
    /**
     * Read from the launching intent (default true) and only passed on to the address book screen.
     */
    private boolean luxianVisible;
    protected CityListAdapter cityListAdapter;
    private WindowManager windowManager;
    private TextView overlay;
    private OverlayThread overlayThread;
    private Handler handler;
    /**
     * Maps each first letter, as returned by CityUtil.getAlpha, to the index of the first city
     * carrying that key; the letter bar uses it to jump the list.
     */
    private HashMap<String, Integer> alphaIndexer;
    private static final String CityFileName = "allcity.json";
    /**
     * The single marker on the map; each geocode result replaces it rather than adding another.
     */
    private Marker locationMarker;
    private String curSelCity;
    private AddressModel fromModel;

    /**
     * MapView needs its own onCreate call with the saved state; the matching onResume, onPause,
     * onSaveInstanceState and onDestroy calls are forwarded further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建地图
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        // FromPage decides whether the chosen address goes straight back to the caller or on to
        // the address-adding screen.
        addrType = getIntent().getStringExtra("AddressType");
        fromPage = getIntent().getStringExtra("FromPage");
        luxianVisible = getIntent().getBooleanExtra("luxianVisible", true);

        // Pick-only mode from address adding: show the relocate icon and hide the row with the
        // location and address-book entries.
        if ("AddAddressDingwei".equals(fromPage)) {
            ivDingwei.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
        } else {
            ivDingwei.setVisibility(View.GONE);
            llTwo.setVisibility(View.VISIBLE);
        }
        // The map and location client are built before permission() can start locating; the city
        // list stays hidden until the city label is tapped.
        initMap();//初始化地图
        initLocation();//初始化定位
        permission();//检测权限
        rlCityList.setVisibility(View.GONE);
        initCity();//初始化城市
        initSearch();//初始化搜索功能
        initGeocoderSearch();//初始化地理编码搜索
    }

    /**
     * The progress dialog is created once here and reused by showDialog and dismissDialog.
     */
    private void initGeocoderSearch() {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        progDialog = new ProgressDialog(this);
    }

    private void initSearch() {
        mKeywordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change fires a new async tips request limited to locationCity,
                // which is null until a fix or a city pick; results arrive in onGetInputtips.
                // Clearing the text hides the tips list.
                String newText = s.toString().trim();
                if (!TextUtils.isEmpty(newText)) {
                    if (rlCityList.getVisibility() == View.VISIBLE) {
                        rlCityList.setVisibility(View.GONE);
                    }
                    minputlist.setVisibility(View.VISIBLE);
                    InputtipsQuery inputquery = new InputtipsQuery(newText, locationCity);
                    inputquery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(MapActivity.this, inputquery);
                    inputTips.setInputtipsListener(MapActivity.this);
                    inputTips.requestInputtipsAsyn();
                } else {
                    minputlist.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end, which matters when a tip's name is written into the
                // box from code.
                mKeywordText.setSelection(s.length());
            }
        });
    }

    /**
     * Runs once per aMap and turns off scale, zoom, compass, location button, rotate and tilt. If
     * reading or changing the UI settings throws, the activity closes.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            try {
                mUiSettings = aMap.getUiSettings();
                mUiSettings.setScaleControlsEnabled(false);
                mUiSettings.setZoomControlsEnabled(false);
                mUiSettings.setCompassEnabled(false);//罗盘功能关闭
                mUiSettings.setMyLocationButtonEnabled(false);//隐藏定位按钮
                mUiSettings.setRotateGesturesEnabled(false);//禁止旋转手势
                mUiSettings.setTiltGesturesEnabled(false);//禁止俯仰角手势
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
            aMap.getScalePerPixel();
        }
    }

    /*******定位功能********/
    private void initLocation() {
        // Any running client is stopped before being replaced, so repeated calls (the city label
        // click also calls this) leave no old client locating. The new client is not started here;
        // only the grant callback in permission() starts it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationOption = MapUtils.getDefaultOption();
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(locationListener);
    }

    /**
     * Called from initView and again on every successful fix, so the list, the adapter (with the
     * current locationCity) and the letter index are rebuilt each time.
     */
    private void initCity() {
        handler = new Handler();
        overlayThread = new OverlayThread();
        initTotalCityList();//将目标json中的数据转为cityEntity类型，初始化这个list
        cityListAdapter = new CityListAdapter(this, totalCityList, locationCity);
        alphaIndexer = new HashMap<String, Integer>();

        for (int i = 0; i < totalCityList.size(); i++) {
            String key = totalCityList.get(i).getKey();
            //记录每个首字母在列表中第一次出现的位置
            String before;
            // Worked case: keys "A","A","B" at indices 0 to 2. Index 0 is compared with the " "
            // sentinel and recorded, index 1 equals its predecessor and is skipped, and index 2
            // differs and is recorded. The result maps getAlpha("A") to 0 and getAlpha("B") to 2.
            // If two different keys map to the same letter, the later put wins.
            if ((i - 1) >= 0) {
                before = totalCityList.get(i - 1).getKey();
            } else {
                before = " ";
            }
            if (!before.equals(key)) {
                String alpha = CityUtil.getAlpha(key);
                alphaIndexer.put(alpha, i);
            }
        }

        totalCityLv.setAdapter(cityListAdapter);
        totalCityLv.setOnScrollListener(this);
        totalCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as the adapter's own located-city entry, so the name comes
                // from getMyCity(); any other position is read from totalCityList at the same
                // index. Either way, the picked city becomes the tip search limit and the list
                // closes.
                if (0 < position) {
                    CityEntity city = totalCityList.get(position);
                    locationCity = city.getName();
                    tvLocationCity.setText(locationCity);
                    if (rlCityList.getVisibility() == View.VISIBLE) {
                        rlCityList.setVisibility(View.GONE);
                    }
                } else {
                    locationCity = cityListAdapter.getMyCity();
                    tvLocationCity.setText(locationCity);
                    if (rlCityList.getVisibility() == View.VISIBLE) {
                        rlCityList.setVisibility(View.GONE);
                    }
                }
            }
        });
        /******************************A-Z*****************************************/
        //设置字母条的事件
        lettersLv.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Re-adds the floating letter overlay; initOverlay removes an earlier one first.
        initOverlay();
    }

    /**
     * Clears first so repeated initCity calls do not duplicate cities. Each entry needs name, key,
     * full, first and code. A missing field throws JSONException, which ends the loop and keeps
     * the cities read so far.
     */
    public void initTotalCityList() {
        totalCityList.clear();
        //初始化城市列表
        String citys = JsonReadUtil.getJsonStr(this, CityFileName);

        try {
            JSONObject object = new JSONObject(citys);
            //JSON数组定位City下标，方便取数据
            JSONArray cityArray = object.getJSONArray("City");

            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject cityObj = cityArray.getJSONObject(i);
                String name = cityObj.getString("name");
                String key = cityObj.getString("key");
                String pinyin = cityObj.getString("full");
                String first = cityObj.getString("first");
                String cityCode = cityObj.getString("code");
                CityEntity cityEntity = new CityEntity();
                cityEntity.setName(name);
                cityEntity.setKey(key);
                cityEntity.setPinyin(pinyin);
                cityEntity.setFirst(first);
                cityEntity.setCityCode(cityCode);
                totalCityList.add(cityEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_map_back, R.id.ll_map_location, R.id.tv_map_search,
            R.id.ll_map_addr_book, R.id.iv_map_search_cancel, R.id.tv_map_location_city,
            R.id.iv_map_dingwei, R.id.btn_map_use_addr})
    public void myOnClick(View view) {
        switch (view.getId()) {
            // Opens the address book with request code 1; its result is forwarded in
            // onActivityResult.
            case R.id.ll_map_addr_book:
                Intent intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("FromPage", "MapActivity");
                intent.putExtra("luxianVisible", luxianVisible);
                startActivityForResult(intent, 1);
                break;
            // Toggles the city list and hides the tips list; it also rebuilds the location client,
            // without starting it.
            case R.id.tv_map_location_city:
                initLocation();
                if (minputlist.getVisibility() == View.VISIBLE) {
                    minputlist.setVisibility(View.GONE);
                }
                if (rlCityList.getVisibility() == View.VISIBLE) {
                    rlCityList.setVisibility(View.GONE);
                } else {
                    rlCityList.setVisibility(View.VISIBLE);
                }
                break;
            // Both the relocate icon and the location row re-request permission, whose grant
            // starts a new fix.
            case R.id.iv_map_dingwei:
            case R.id.ll_map_location:
                permission();
                break;
            // Clearing the text fires onTextChanged with empty text, which hides the tips list.
            case R.id.iv_map_search_cancel:
                if (rlCityList.getVisibility() == View.VISIBLE) {
                    rlCityList.setVisibility(View.GONE);
                }
                mKeywordText.setText("");
                break;
            case R.id.tv_map_search:
                if (rlCityList.getVisibility() == View.VISIBLE) {
                    rlCityList.setVisibility(View.GONE);
                }
                mKeywordText.setText("");
                break;
            case R.id.iv_map_back:
                finish();
                break;
            case R.id.btn_map_use_addr:
                // Province, city, POI name and both coordinates are required, while district and
                // street may be empty. Coordinates are set only by a successful geocode or reverse
                // geocode, so a bare location fix is not enough until its geocode answers.
                if (!TextUtils.isEmpty(myProvince) && !TextUtils.isEmpty(myCity) && !TextUtils.isEmpty(myPoiName)
                        && !TextUtils.isEmpty(myLongitude) && !TextUtils.isEmpty(myLatitude)) {
                    // Pick-only mode returns the fields to the caller with result code 1;
                    // otherwise the address-adding screen opens with request code 2 and FromPage
                    // "MapUse".
                    if ("AddAddressDingwei".equals(fromPage)) {//将定位结果返回给上一页
                        Intent intent2 = new Intent();
                        intent2.putExtra("Province", myProvince);
                        intent2.putExtra("City", myCity);
                        intent2.putExtra("Area", myArea);
                        intent2.putExtra("Town", myTown);
                        intent2.putExtra("PoiName", myPoiName);
                        intent2.putExtra("Longitude", myLongitude);
                        intent2.putExtra("Latitude", myLatitude);
                        setResult(1, intent2);
                        finish();
                    } else {
                        Intent intent2 = new Intent(this, AddAddressActivity.class);
                        intent2.putExtra("Province", myProvince);
                        intent2.putExtra("City", myCity);
                        intent2.putExtra("Area", myArea);
                        intent2.putExtra("Town", myTown);
                        intent2.putExtra("PoiName", myPoiName);
                        intent2.putExtra("Longitude", myLongitude);
                        intent2.putExtra("Latitude", myLatitude);
                        intent2.putExtra("FromPage", "MapUse");
                        startActivityForResult(intent2, 2);
                    }
                } else {
                    // Shown while any required field is still empty.
                    showToast("\u8bf7\u5148\u5b9a\u4f4d\u5730\u5740\uff01");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 (RESULT_CANCELED) is ignored. Otherwise request 1 forwards the address
        // book list and request 2 forwards the newly added address, each to this screen's caller
        // with result code 1, and then the screen closes.
        if (resultCode != 0) {
            switch (requestCode) {
                case 1:
                    List<AddressModel> addressList = (List<AddressModel>) data.getSerializableExtra("AddressBook");
                    Intent intent = new Intent();
                    intent.putExtra("AddressList", (Serializable) addressList);
                    setResult(1, intent);
                    finish();
                    break;
                case 2:
                    AddressModel model = (AddressModel) data.getSerializableExtra("AddressAdd");
                    Intent intent2 = new Intent();
                    intent2.putExtra("Address", model);
                    setResult(1, intent2);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks for coarse location through the base class; on grant the current client starts
     * locating, and on denial nothing happens.
     */
    private void permission() {
        requestRunPermisssion(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        //启动定位
                        if (mLocationClient != null) {
                            mLocationClient.startLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                });
    }

    /**
     * Handles a fix; error code 0 means success, and locating stops after the first successful
     * fix, so each start yields one result.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    LatLonPoint llPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // Marks the address as coming from the device fix; choosing a tip sets it back
                    // to false.
                    isLocation = true;
                    locationCity = amapLocation.getCity();
                    tvLocationCity.setText(locationCity);
                    // Rebuilds the city list so the adapter's located-city entry matches the new
                    // city.
                    initCity();
                    minputlist.setVisibility(View.GONE);//搜索框中的搜索结果提示
                    myProvince = amapLocation.getProvince();
                    myCity = amapLocation.getCity();
                    myArea = amapLocation.getDistrict();
                    myTown = amapLocation.getStreet();//街道信息
                    myPoiName = amapLocation.getPoiName();
                    /*地理编码*/
                    GeocodeQuery gecodequery = new GeocodeQuery(myPoiName, myCity);
                    geocoderSearch.getFromLocationNameAsyn(gecodequery);
                    /*显示*/
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));//设置地图定位居中放大
                    //定位成功后停止定位
                    mLocationClient.stopLocation();
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // Only codes 7 and 12 show a toast; any other error is only logged.
                    int errCode = amapLocation.getErrorCode();
                    switch (errCode) {
                        case 7://KEY鉴权失败
                            StringUtils.showToast(MapActivity.this, "KEY\u9274\u6743\u5931\u8d25");
                            break;
                        case 12://缺少定位权限
                            StringUtils.showToast(MapActivity.this, "\u7f3a\u5c11\u5b9a\u4f4d\u6743\u9650");
                            break;
                    }
                }
            }
        }
    };

    /**
     * The overlay was added to the window directly through WindowManager, so it has to be removed
     * here or it would outlive the activity; locating is stopped too.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        if (windowManager != null) {
            windowManager.removeViewImmediate(overlay);
        }
        super.onDestroy();
    }

    /**
     * Forwards the pause to MapView, as the map view requires for each lifecycle step.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**************************************************根据关键字搜索后返回列表回调*****************************************/
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On success a new adapter replaces the previous tips each time; any other code is
        // reported through CityToastUtil.showerror.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            SearchHintAdapter searchHintAdapter = new SearchHintAdapter(getApplicationContext(), tipList);
            minputlist.setAdapter(searchHintAdapter);
            searchHintAdapter.notifyDataSetChanged();
            minputlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //根据所选提示的经纬度查询地址，将标记显示在地图上
                    Tip tip = (Tip) parent.getAdapter().getItem(position);
                    // A tip with no point only fills the text box and POI name; the map, marker
                    // and coordinates stay as they were.
                    LatLonPoint point = tip.getPoint();
                    if (point != null) {
                        isLocation = false;
                        getAddress(point);
                    }
                    // setText fires onTextChanged again, which shows the tips list and sends
                    // another request, so the list is hidden after it; later results only swap its
                    // adapter while it stays hidden.
                    mKeywordText.setText(tip.getName());
                    minputlist.setVisibility(View.GONE);
                    // Set after getAddress has only queued its async search, so the marker title
                    // built later in onRegeocodeSearched uses this tip's name.
                    myPoiName = tip.getName();
                }
            });
        } else {
            CityToastUtil.showerror(getApplicationContext(), rCode);
        }
    }

    /**
     * 经纬度转地址
     **/
    public void getAddress(final LatLonPoint latLonPoint) {
        showDialog();
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        //异步得到地址信息
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 经纬度转地址：显示到地图上
     **/
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        //解析经纬度得到地址信息，显示marker
        dismissDialog();
        // A formatted address must be present to go on. The coordinates and marker position come
        // from the query point rather than from the returned address, so the marker sits exactly
        // where the tip pointed.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress addressInfo = result.getRegeocodeAddress();
                /*显示地址，以及marker*/
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        MapUtils.convertToLatLng(result.getRegeocodeQuery().getPoint()), 15));//设置地图定位居中放大
                //赋值地址信息
                myProvince = addressInfo.getProvince();
                myCity = addressInfo.getCity();
                myArea = addressInfo.getDistrict();
                myTown = addressInfo.getTownship();
                myLongitude = String.valueOf(result.getRegeocodeQuery().getPoint().getLongitude());
                myLatitude = String.valueOf(result.getRegeocodeQuery().getPoint().getLatitude());
                LatLng markLatLng = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(),
                        result.getRegeocodeQuery().getPoint().getLongitude());
                // Replacing the marker removes the old one and adds a new one titled myPoiName,
                // with a snippet of province, city, district and township joined without
                // separators, and opens its info window.
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new MarkerOptions()
                            .position(markLatLng).title(myPoiName).
                                    snippet(myProvince + myCity + myArea + myTown)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)));
                    locationMarker.showInfoWindow();
                } else {
                    locationMarker.setPosition(markLatLng);
                    locationMarker.remove();
                    locationMarker = aMap.addMarker(new MarkerOptions()
                            .position(markLatLng).title(myPoiName).
                                    snippet(myProvince + myCity + myArea + myTown)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)));
                    locationMarker.showInfoWindow();
                }
            } else {
                showToast("\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
            }
        } else {
            CityToastUtil.showerror(this, rCode);
        }
    }

    /**
     * 地址转经纬度：显示到地图上
     **/
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        //解析地址信息得到经纬度，显示在地图上
        dismissDialog();
        // Only the first match is used. Unlike the reverse path, this leaves province, city,
        // district and street as the location fix set them and fills in only the coordinates.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(address.getLatLonPoint()), 15));//设置地图定位居中放大

                myLongitude = String.valueOf(address.getLatLonPoint().getLongitude());
                myLatitude = String.valueOf(address.getLatLonPoint().getLatitude());
                LatLng markLatLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new MarkerOptions()
                            .position(markLatLng).title(myPoiName).
                                    snippet(myProvince + myCity + myArea + myTown).
                                    icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)));
                    locationMarker.showInfoWindow();
                } else {
                    locationMarker.setPosition(markLatLng);locationMarker
                            .remove();//remove原先的marker
                    locationMarker = aMap.addMarker(new MarkerOptions()
                            .position(markLatLng).title(myPoiName).
                                    snippet(myProvince + myCity + myArea + myTown).
                                    icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)));
                    locationMarker.showInfoWindow();
                }
            } else {
                showToast("\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
            }
        } else {
            CityToastUtil.showerror(this, rCode);
        }
    }

    /*进度条*/
    public void showDialog() {
        // The dialog is cancelable, so the user can dismiss it before the reverse geocode answers.
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("\u6b63\u5728\u83b7\u53d6\u5730\u5740");
        progDialog.show();
    }

    /**
     * 隐藏进度条
     */
    public void dismissDialog() {
        // progDialog exists once initGeocoderSearch has run; the geocode callbacks call this
        // whether or not the dialog is showing.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
    /*下面有关letter所对应的城市添加，和取值**/

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Clearing isScroll stops onScroll from overwriting the overlay while setSelection
            // moves the list; letters with no index entry are ignored.
            isScroll = false;
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                totalCityLv.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending hide first restarts the 700 ms timer, so the overlay stays
                // up while letters keep changing and disappears 700 ms after the last one.
                handler.removeCallbacks(overlayThread);
                // 延迟700毫秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 700);
            }
        }

    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {

        /**
         * Posted through handler, so it runs on the thread that created the handler rather than on
         * a thread of its own.
         */
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    // 初始化汉语拼音首字母弹出提示框
    private void initOverlay() {
        // 重复初始化时先移除已添加的提示框
        if (windowManager != null && overlay != null) {
            // Lets repeated initCity calls replace the overlay instead of stacking another view on
            // the window.
            windowManager.removeViewImmediate(overlay);
        }
        // Set before the overlay exists, but onScroll only reads it on the main thread after this
        // method returns.
        mReady = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // Sized to its content, not focusable and not touchable, so taps go to the list
        // underneath, and translucent so it can be drawn over the map.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    /**
     * Becomes true once initOverlay has run, which guards onScroll from touching overlay before it
     * exists.
     */
    private boolean mReady = false;
    /**
     * True only while the user drags or flings the city list.
     */
    private boolean isScroll = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any other state, including idle, clears the flag.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL
                || scrollState == SCROLL_STATE_FLING) {
            isScroll = true;
        } else {
            isScroll = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Scrolls from setSelection and idle moments leave the overlay alone; only user drags and
        // flings update it.
        if (!isScroll) {
            return;
        }

        if (mReady) {
            // firstVisibleItem indexes straight into totalCityList, relying on the adapter rows
            // lining up with list indices.
            String text = totalCityList.get(firstVisibleItem).getKey();
            String firstLetters = CityUtil.getAlpha(text);
            overlay.setText(firstLetters);
            overlay.setVisibility(View.VISIBLE);
            handler.removeCallbacks(overlayThread);
            // 延迟700毫秒后执行，让overlay为不可见
            handler.postDelayed(overlayThread, 700);
        }
    }
}
