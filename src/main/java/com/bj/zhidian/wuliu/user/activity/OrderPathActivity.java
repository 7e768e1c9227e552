/*
 * Loads one waybill's path from the server by its number. On success it fills the trace list and
 * puts markers on an AMap map for the send point, each halfway node, the receive point and the
 * vehicle's position, then centres the camera. The activity forwards its own lifecycle calls to
 * the MapView, which needs them to render and to release itself. A non-success status shows the
 * server message; a success with no result leaves the screen empty.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.OrderPathAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.OrderPathModel;
import com.bj.zhidian.wuliu.user.bean.ReceiveLatLonModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.lzy.okgo.model.Response;

/**
 * 运单路径：地图上标出发货点、途经点、收货点和车辆当前位置，下方列出快递或同城的跟踪记录。
 * Extras: "OrderNum" (the waybill number to load) and "OrderStatus" (status text, shown on the
 * current-position marker).
 */
public class OrderPathActivity extends BaseActivity {
    @BindView(R.id.map_order_path)
    MapView mapView;
    @BindView(R.id.order_path_recycler_view)
    RecyclerView recyclerView;

    private AMap aMap;
    private String orderNum;
    private String orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView is used right after the base onCreate, so the base onCreate must already have
        // bound it.
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_path;
    }

    @Override
    protected void initView() {
        // OrderNum goes into the request as it is; a missing extra passes null.
        orderNum = getIntent().getStringExtra("OrderNum");
        orderStatus = getIntent().getStringExtra("OrderStatus");
        aMap = mapView.getMap();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The dialog is hidden in onSuccess.
        showLoadingDialog();
        ShipperService.getOrderPathDetail(this, orderNum, myCallback);
    }

    @OnClick(R.id.iv_order_path_back)
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_order_path_back:
                finish();
                break;
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse<OrderPathModel> data = (UserResponse<OrderPathModel>) response.body();
            if (data.status == 1) {
                if (data.result != null) {
                    showPath(data.result);
                }
            } else {
                showToast(data.message);
            }
        }
    };

    private void showPath(OrderPathModel model) {
        // The trace list comes from exactly one source: express traces when present, else the
        // same-city ones; the adapter shows nothing when given neither.
        if (model.kdInfo != null && model.kdInfo.traceList != null) {
            // For example, if kdInfo is present but its traceList is null, the choice falls
            // through to tcInfo.
            recyclerView.setAdapter(new OrderPathAdapter(this, model.kdInfo.traceList, null));
        } else if (model.tcInfo != null && model.tcInfo.traceList != null) {
            recyclerView.setAdapter(new OrderPathAdapter(this, null, model.tcInfo.traceList));
        } else {
            recyclerView.setAdapter(new OrderPathAdapter(this, null, null));
        }

        // Markers are added in this order: send, halfway, receive, vehicle. The send, receive and
        // vehicle markers are skipped when either coordinate is empty.
        LatLng send = toLatLng(model.sendLatitude, model.sendLongitude);
        if (send != null) {
            aMap.addMarker(new MarkerOptions().position(send).title("发货地")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.point_send)));
        }
        if (model.halfwayNodeInfo != null) {
            // Halfway nodes build a LatLng directly, without the empty check used for the other
            // points.
            for (ReceiveLatLonModel node : model.halfwayNodeInfo) {
                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(node.receiveLatitude, node.receiveLongitude)).title("途经地")
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.point_mid)));
            }
        }
        LatLng receive = toLatLng(model.receiveLatitude, model.receiveLongitude);
        if (receive != null) {
            aMap.addMarker(new MarkerOptions().position(receive).title("收货地")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.point_receive)));
        }
        LatLng location = toLatLng(model.locationLatitude, model.locationLongitude);
        if (location != null) {
            // The vehicle marker's title is the status text from the intent, or null if that extra
            // was absent.
            aMap.addMarker(new MarkerOptions().position(location).title(orderStatus)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)));
        }

        // Centres on the vehicle when its position is known, else on the send point.
        LatLng centre = location != null ? location : send;
        // The zoom level is 10. With no vehicle position but a send point, the camera moves to the
        // send point; with neither, the camera stays where it is.
        if (centre != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centre, 10));
        }
    }

    /**
     * Coordinates arrive as strings; an empty pair (no position yet) gives null and no marker.
     */
    private LatLng toLatLng(String latitude, String longitude) {
        // Both strings must be decimal numbers, or Double.parseDouble throws
        // NumberFormatException. For example, "39.9" and "116.4" give LatLng(39.9, 116.4).
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saved map state is what mapView.onCreate receives back when the activity is
        // recreated.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
    }
}
