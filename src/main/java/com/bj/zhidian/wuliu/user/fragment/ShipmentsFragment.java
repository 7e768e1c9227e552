/*
 * Builds a shipment order in one of two modes: by vehicle type, or as a part load described by
 * volume and weight. Which mode is active is read from the visibility of llShipCar. Address rows
 * live in `list`, where index 0 is the sender and later indexes are receivers. Address,
 * cargo-category and transport-company pickers return through onActivityResult. Submitting
 * validates the form, may first show the often-path dialog whose onClick commits, and sends the
 * order. Every network response arrives in the one myCallback, which dispatches on reqType, so
 * reqType must be set before each request.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.AddTuoyunActivity;
import com.bj.zhidian.wuliu.user.activity.IdentityInfoActivity;
import com.bj.zhidian.wuliu.user.activity.IdentityStatusActivity;
import com.bj.zhidian.wuliu.user.activity.LoginActivity;
import com.bj.zhidian.wuliu.user.activity.MapActivity;
import com.bj.zhidian.wuliu.user.activity.OrderDetailActivity;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPShipperActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.AddCargoActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.CargoListActivity;
import com.bj.zhidian.wuliu.user.adapter.AddressAddAdapter;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.CargoModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.TuoyunModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.VehicleTypeInfo;
import com.bj.zhidian.wuliu.user.bean.VehicleTypeList;
import com.bj.zhidian.wuliu.user.bean.VehicleTypeModel;
import com.bj.zhidian.wuliu.user.dialog.AddCargoDialog;
import com.bj.zhidian.wuliu.user.dialog.DialogSelectCarTypeFragment;
import com.bj.zhidian.wuliu.user.dialog.SetOftenPathDialog;
import com.bj.zhidian.wuliu.user.listener.IConfirmView;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.AppTools;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.tools.ui.DragFloatImageView;
import com.bj.zhidian.wuliu.user.tools.ui.FullyLinearLayoutManager;
import com.bj.zhidian.wuliu.user.utils.CargoInfoCacheUtils;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.SoftInputUtil;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShipmentsFragment extends BaseFragment implements ItemButtonListener, View.OnClickListener {

    @BindView(R.id.ll_shipments)
    LinearLayout llShipCar;
    @BindView(R.id.ll_shipments_goods)
    LinearLayout llShipGoods;
    @BindView(R.id.drag_view)
    DragFloatImageView drag_view;
    @BindView(R.id.iv_shipments_tuoyun_clear)
    ImageView ivTuoyunClear;
    @BindView(R.id.tv_shipments_tuoyun)
    TextView tvTuoyun;

    @BindView(R.id.shipments_recycler_view)
    RecyclerView myRecyclerView;

    @BindView(R.id.et_shipments_goods_name)
    TextView etGoodsName;
    @BindView(R.id.iv_shipments_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_shipments_type_hint)
    TextView tvTypeHint;
    @BindView(R.id.tv_shipments_receive_addr)
    TextView tvReceiveAddr;
    @BindView(R.id.tv_shipments_send_addr)
    TextView tvSendAddr;
    @BindView(R.id.tv_shipments_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_shipments_type)
    TextView tvCarType;
    @BindView(R.id.tv_shipments_length)
    TextView tvCarLength;
    @BindView(R.id.tv_shipments_weight)
    TextView tvCarWeight;
    @BindView(R.id.tv_shipments_other)
    TextView tvCarOther;
    @BindView(R.id.iv_shipments_img)
    ImageView ivCarImg;
    @BindView(R.id.et_shipments_volume)
    ClearEditText etVolume;
    @BindView(R.id.et_shipments_weight)
    ClearEditText etWeight;
    @BindView(R.id.tv_shipments_change)
    TextView tvChange;

    @BindView(R.id.cet_shipments_price)
    ClearEditText cetPrice;
    @BindView(R.id.ll_shipments_price)
    LinearLayout llPrice;

    @BindView(R.id.iv_shippments_open)
    ImageView ivOpen;
    private SetOftenPathDialog setPathDialog;
    private AddCargoDialog addCargoDialog;

    /**
     * Address rows shown by the adapter and sent with the order; initData keeps it at one sender
     * row (index 0) plus receiver rows.
     */
    private List<AddressModel> list = new ArrayList<>();
    /**
     * Selects which handler myCallback runs: 0 shipper info, 1 vehicle types, 2 order commit, 3
     * often-path check. It stays at the value set by the last request.
     */
    private int reqType;
    VehicleTypeList typeLists;
    List<VehicleTypeInfo> infos = new ArrayList<>();
    /**
     * Set only by the vehicle-type dialog and cleared by clearInfo; vehicle-mode submission is
     * refused while it is null.
     */
    private VehicleTypeInfo selectCarInfo;
    private String selectCarTypeId;   //选择车类型的id
    private int position;
    private String goodsType;  //货物类型名称
    private String goodsName;   //货物名称
    private String tuoyunId;  //运输服务公司id
    private UserApplication mContext;
    private AddressAddAdapter myAdapter;
    private int agentLabel;
    private String customizePrice;
    /**
     * Becomes true when the often-path dialog's yes button is pressed; after a successful commit
     * it decides whether the often-path flag is cached as true or false.
     */
    private boolean setOftenPath = false;
    private TuoyunModel tuoyunModel;
    /**
     * Becomes true in onActivityResult, so onResume keeps the price and transport company entered
     * before a picker opened instead of wiping them.
     */
    private boolean thisPage = false;
    private AddressModel sendModel;
    private AddressModel receiveModel;
    private String goodsVolume;
    private String goodsWeight;

    @Override
    protected void initView() {
        mContext = (UserApplication) getActivity().getApplicationContext();
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        myRecyclerView.setNestedScrollingEnabled(false);
        myRecyclerView.setLayoutManager(manager);
        initSetPathDialog();
        initAddCargoDialog();
        //设置过滤
        cetPrice.setFilters(new InputFilter[]{cetPrice.getFilter(), new InputFilter.LengthFilter(7)});
        // initData runs before the adapter is built, so the adapter starts with the two empty
        // rows: sender at position 0 and receiver at position 1.
        initData();
        myAdapter = new AddressAddAdapter(list, getActivity(), agentLabel);

        myAdapter.setBtnListener(this);
        myRecyclerView.setAdapter(myAdapter);

        //拖拽悬浮视图
        AppTools.initDragView(getActivity(), drag_view);
    }

    //初始化添加货物的dialog
    private void initAddCargoDialog() {
        addCargoDialog = new AddCargoDialog(getActivity());
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = addCargoDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();//宽度为屏幕宽度
        addCargoDialog.getDialogAddCargo(this);
    }

    //设置常用路线的dialog
    private void initSetPathDialog() {
        setPathDialog = new SetOftenPathDialog(getActivity());
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = setPathDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog width is 70% of the display width; for example, 1080 pixels gives (int) 756.0
        // = 756.
        p.width = (int) (d.getWidth() * 0.7);    //宽度为屏幕宽度的0.7倍
        setPathDialog.getAlertDialogConfirm(this);
    }

    //初始化地址数据
    private void initData() {
        list.clear();
        AddressModel address1 = new AddressModel();
        AddressModel address2 = new AddressModel();
        list.add(address1);
        list.add(address2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The open-account icon shows only for a logged-in user whose pShipperTryStatus is 1 and
        // whose pShipperPayStatus is not 3. In every other case it is hidden.
        ivArrow.setImageResource(R.mipmap.ic_arrow_xia);
        if (StringUtils.isEmpty(UserApplication.token)) {
            ivOpen.setVisibility(View.GONE);
        } else {
            if (UserApplication.pShipperTryStatus == 1 && UserApplication.pShipperPayStatus != 3) {
                ivOpen.setVisibility(View.VISIBLE);
            } else {
                ivOpen.setVisibility(View.GONE);
            }
        }

        // Without a returned picker result, the price and transport company are reset on every
        // resume, so stale values from an earlier order are not sent.
        if (!thisPage) {
            //非从tuoayun返回时清数据
            cetPrice.setText("");
            tvTuoyun.setText("");
            tuoyunId = "";
            tuoyunModel = null;
        }

        // Hiding the price row also turns off price validation, because commitCarWayBill and
        // commitGoodsWayBill check the price only while llPrice is visible.
        if (UserApplication.usePlatformValuation == 1) {
            llPrice.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.VISIBLE);
        }
        tvTuoyun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The clear icon follows the company text: it is shown for any non-blank name and
            // hidden when the text is empty or only whitespace.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    ivTuoyunClear.setVisibility(View.GONE);
                } else {
                    ivTuoyunClear.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @OnClick({2131231271, 2131231277, 2131231348, 2131232309, 2131231630, 2131231631, 2131231458, 2131231457,
            2131232315, 2131231275, 2131230856})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shippments_open:
                //开通p端
                Intent i = new Intent(getActivity(), OpenPShipperActivity.class);
                i.putExtra("OpenPShipper", true);
                startActivity(i);
                break;
            case R.id.iv_shipments_back:
                EventBus.getDefault().post("left_open");

                //关闭软键盘
                if (SoftInputUtil.isSoftShowing(getActivity())) {
                    View v = getActivity().getWindow().peekDecorView();
                    if (null != v && null != v.getWindowToken()) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                break;
            case R.id.tv_shipments_change:
                // The car panel's visibility is the mode flag. Submission and the often-path
                // dialog read it to choose between vehicle and part-load orders, so the toggle
                // must switch both panels together.
                if (llShipCar.getVisibility() == View.VISIBLE) {
                    //切换为零担发货
                    tvChange.setText("使用车型发货");
                    llShipCar.setVisibility(View.GONE);
                    tvTypeHint.setText("货物基本信息");
                    llShipGoods.setVisibility(View.VISIBLE);

                } else {
                    //切换为车型发货
                    tvChange.setText("零担发货");
                    llShipCar.setVisibility(View.VISIBLE);
                    tvTypeHint.setText("请选择车型参数");
                    llShipGoods.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_car_type_select:
                // reqType is set before the request so that myCallback routes the vehicle-type
                // list to handleSelectCarTypeMsg, which opens the selection dialog.
                reqType = 1;
                showLoadingDialog();
                ShipperService.getTruckTypeList(getActivity(), myCallback);

                break;
            case R.id.rl_shipments_cargo:
                // With cached cargo entries the list screen opens; with a null or empty cache the
                // add-cargo dialog is offered instead.
                ArrayList<CargoModel> lists = (ArrayList<CargoModel>) CargoInfoCacheUtils.getCargoLists();
                if (lists != null && lists.size() != 0) {
                    Intent intent = new Intent(getActivity(), CargoListActivity.class);
                    startActivity(intent);
                } else {
                    addCargoDialog.show();
                }
                break;
            case R.id.ll_shipments_send_addr:    //打开地址信息界面
                if (StringUtils.isEmpty(UserApplication.token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Address picking is gated by audit status. 0 opens identity entry, 2 opens the
                // map, and 1, 3 or 4 clear all activities and open the status screen in a new
                // task. Any other value does nothing.
                switch (UserApplication.auditStatus) {
                    case 0:   //未认证
                        startActivity(new Intent(getActivity(), IdentityInfoActivity.class));
                        break;
                    case 2:   //已认证,可正常接单

                        // The request code is the adapter position the chosen address fills (0 is
                        // the sender row); onActivityResult passes it back to setAddress.
                        startActivityForResult(new Intent(getActivity(), MapActivity.class), 0);
                        break;
                    case 1:   //审核未通过 重新认证
                    case 3:    //临时认证不允许抢单
                    case 4:    //企业认证待审核，不允许抢单
                        Intent intent = new Intent(getActivity(), IdentityStatusActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityManager.getInstance().clearAllActivity();
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.ll_shipments_receive_addr: //打开收货地址
                if (StringUtils.isEmpty(UserApplication.token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                switch (UserApplication.auditStatus) {
                    case 0:   //未认证
                        startActivity(new Intent(getActivity(), IdentityInfoActivity.class));
                        break;
                    case 2:   //已认证,可正常接单

                        // Request code 1 places the returned address in the first receiver row.
                        startActivityForResult(new Intent(getActivity(), MapActivity.class), 1);
                        break;
                    case 1:   //审核未通过 重新认证
                    case 3:    //临时认证不允许抢单
                    case 4:    //企业认证待审核，不允许抢单
                        Intent intent = new Intent(getActivity(), IdentityStatusActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityManager.getInstance().clearAllActivity();
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.btn_shipments_commit:  //提交订单
                // This sticky event is posted before the login check and validation, so it is sent
                // even when submission stops early.
                EventBus.getDefault().postSticky("SendOrder");

                goodsName = etGoodsName.getText().toString().trim();
                customizePrice = cetPrice.getText().toString().trim();
                if (StringUtils.isEmpty(UserApplication.token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                // Vehicle mode needs a selected vehicle, a sender with a contact name, and
                // complete receivers. The part-load branch below instead checks volume and weight
                // before the addresses.
                if (llShipCar.getVisibility() == View.VISIBLE) {
                    if (selectCarInfo == null) {
                        showToast("请选择车型");
                        return;
                    }

                    if (list.get(0) == null || TextUtils.isEmpty(list.get(0).getLinkMan())) {
                        showToast("请添加发货地址");
                        return;
                    }
                    if (receiveHasEmpty(list)) {
                        showToast("请添加收货地址");
                        return;
                    }

                    //判断当前是否有常用路线
                    if (UserApplication.oftenPathExists) {
                        // An existing often path skips the dialog and commits with 0; otherwise
                        // the dialog's buttons commit with 3 or 0 through onClick.
                        commitCarWayBill(0);
                    } else {
                        setPathDialog.show();
                    }
                } else {
                    goodsVolume = etVolume.getText().toString().trim();
                    goodsWeight = etWeight.getText().toString().trim();
                    if (TextUtils.isEmpty(goodsVolume)) {
                        showToast("请输入商品体积");
                        return;
                    }
                    if (TextUtils.isEmpty(goodsWeight)) {
                        showToast("请输入商品重量");
                        return;
                    }
                    // Text that BigDecimal cannot parse is rejected, and so is any value
                    // numerically equal to zero. For example, "0.00" compares equal to 0 and is
                    // refused, while "1e2" parses as 100 and passes.
                    if (!isDecimal(goodsVolume) || new BigDecimal(goodsVolume).compareTo(new BigDecimal("0")) == 0) {
                        showToast("请输入正确的货物体积(只能是大于0的数)");
                        return;
                    }
                    if (!isDecimal(goodsWeight) || new BigDecimal(goodsWeight).compareTo(new BigDecimal("0")) == 0) {
                        showToast("请输入正确的货物重量(只能是大于0的数)");
                        return;
                    }
                    // The upper bounds are inclusive: a volume of "2000" passes but "2000.01" is
                    // refused. Weight is likewise capped at 2100000.
                    if (new BigDecimal(goodsVolume).compareTo(new BigDecimal("2000")) > 0) {
                        showToast("体积输入过大");
                        return;
                    }
                    if (new BigDecimal(goodsWeight).compareTo(new BigDecimal("2100000")) > 0) {
                        showToast("重量输入过大");
                        return;
                    }
                    if (list.get(0) == null || TextUtils.isEmpty(list.get(0).getLinkMan())) {
                        showToast("请添加发货地址");
                        return;
                    }
                    if (receiveHasEmpty(list)) {
                        showToast("请添加收货地址");
                        return;
                    }
                    // An empty goods name is allowed; only names longer than 50 characters are
                    // refused.
                    if (!TextUtils.isEmpty(goodsName) && goodsName.length() > 50) {
                        showToast("商品名称不能超过50个字符");
                        return;
                    }

                    //判断当前是否有常用路线
                    if (UserApplication.oftenPathExists) {
                        commitGoodsWayBill(0);
                    } else {
                        setPathDialog.show();
                    }

                }

                break;
            case R.id.tv_shipments_tuoyun:
                if (StringUtils.isEmpty(UserApplication.token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // The current company is passed along so the picker can show it. The result comes
                // back with request code 0 but is told apart from addresses by resultCode 3.
                Intent intent = new Intent(getActivity(), AddTuoyunActivity.class);
                intent.putExtra("TuoyunModel", tuoyunModel);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_shipments_tuoyun_clear:
                // Clearing resets the id to an empty string rather than null, which is the value
                // the commit methods then send.
                tuoyunModel = null;
                tuoyunId = "";
                tvTuoyun.setText("");
                break;
        }
    }

    /**
     * 收货地址是否存在空地址
     *
     * @param list
     * @return true 有空收获地址
     */
    private boolean receiveHasEmpty(List<AddressModel> list) {
        // hasEmpty starts as true, and the loop begins at index 1 to skip the sender. It stops at
        // the first receiver missing a province or contact name. For example, [sender, receiver
        // with empty province] gives true, and a list holding only the sender never enters the
        // loop and also gives true.
        boolean hasEmpty = true;
        for (int i = 1; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getLinkManProvince())) {
                hasEmpty = true;
                break;
            } else if (TextUtils.isEmpty(list.get(i).getLinkMan())) {
                hasEmpty = true;
                break;
            } else {
                hasEmpty = false;
            }
        }
        return hasEmpty;
    }

    /**
     * A string counts as numeric when new BigDecimal accepts it; for example, "3.5" gives true and
     * "3,5" gives false.
     */
    private boolean isDecimal(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //选择车辆类型
    private void selectCarType() {
        // The dialog gets typeLists, built from the same response that filled infos, as its
        // "CarTypeBean" argument.
        if (infos != null) {
            DialogSelectCarTypeFragment fragment = new DialogSelectCarTypeFragment();
            fragment.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... obj) {
                    // The dialog's confirm result is read only when it has exactly three values:
                    // index 1 is the vehicle type and index 2 the chosen size model, while index 0
                    // is not used here.
                    if (obj.length == 3) {
                        VehicleTypeInfo info = (VehicleTypeInfo) obj[1];
                        VehicleTypeModel model = (VehicleTypeModel) obj[2];
                        selectCarInfo = info;
                        selectCarTypeId = model.vehicleTypeId;
                        tvCarType.setText(info.vehicleType);
                        tvCarLength.setText(model.vehicleLength + "米");
                        tvCarWeight.setText(model.vehicleDeadweight + "吨");
                        // The dimensions are shown joined with "*", for example "4.2*1.8*1.9" for
                        // length, width and height.
                        tvCarOther.setText(model.vehicleLength + "*" + model.vehicleWidth + "*" + model.vehicleHeight);

                        Picasso.get().load(BaseService.IMG_URL + info.vehiclePicPath3)
                                .placeholder(R.mipmap.user_placeholder)
                                .error(R.mipmap.user_placeholder_error)
                                .fit()
                                .centerInside()
                                .into(ivCarImg);
                    }
                }
            });
            Bundle bundle = new Bundle();
            bundle.putSerializable("CarTypeBean", typeLists
            );
            fragment.setArguments(bundle);
            fragment.show(getChildFragmentManager(), "dialogSelectCarTypeFragment");
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            // The response handler is chosen by the reqType current when the reply arrives, not by
            // which request produced it.
            switch (reqType) {
                case 0:   //获取货运信息
                    handleShipperMsg(response);
                    break;
                case 1:    //选择车类型
                    handleSelectCarTypeMsg(response);
                    break;
                case 2:   //运单提交
                    handleShipmentCommitMsg(response);
                    break;
                case 3:  //判断当前常用路线是否存在
                    handleOftenPathMsg(response);
                    break;
            }
        }
    };

    private void handleOftenPathMsg(Response response) {
        UserResponse<List<HashMap>> msg = (UserResponse<List<HashMap>>) response.body();
        // Only a successful reply updates the cache, true when it holds at least one route. A
        // failed reply leaves the cached flag unchanged.
        if (msg.status == 1) {
            //常用路线存在判断
            List<HashMap> list = msg.result;
            if (list != null && list.size() != 0) {
                PhoneUtils.cacheOftenPathExist(mContext, true);
            } else {
                PhoneUtils.cacheOftenPathExist(mContext, false);
            }
        }
    }

    //货运信息
    private void handleShipperMsg(Response response) {
        UserResponse<ShipperModel> msg = (UserResponse<ShipperModel>) response.body();
        if (msg.status == 1) {
            // agentLabel is assigned only here; it was already passed to the adapter constructor
            // in initView.
            agentLabel = msg.result.agentLabel;
        } else {
            showToast(msg.message);
        }
    }

    //作为货主提交运单
    private void handleShipmentCommitMsg(Response response) {
        UserResponse<OrderResultModel> msg = (UserResponse<OrderResultModel>) response.body();
        if (msg.status == 1) {
            // After a successful order the form and cargo cache are emptied first, then the
            // often-path flag is cached from the dialog choice, and then the order detail screen
            // opens.
            clearInfo();
            //清空全局缓存中的货物信息
            CargoInfoCacheUtils.clearCargoInfo(UserApplication.instance);
            //创建运单成功,设置设置常用路线状态
            if (setOftenPath) {
                //用户选择了设置常用路线
                PhoneUtils.cacheOftenPathExist(UserApplication.instance, true);
            } else {
                //用户点击了不需要
                PhoneUtils.cacheOftenPathExist(UserApplication.instance, false);
            }
            OrderResultModel result = msg.result;
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("OrderResultModel", result);
            startActivity(intent);
        } else {
            showToast(msg.message);
        }
    }

    /**
     * Resets every field of both modes along with the transport company and selected vehicle, then
     * re-seeds the two empty address rows and refreshes the adapter.
     */
    private void clearInfo() {
        tvCarType.setText("");
        ivCarImg.setImageResource(R.mipmap.car_shangwu);
        tvCarLength.setText("");
        tvCarWeight.setText("");
        tvCarOther.setText("");
        tvSendAddr.setText("");
        tvReceiveAddr.setText("");
        etVolume.setText("");
        etWeight.setText("");
        tvGoodsType.setText("");
        etGoodsName.setText("");
        cetPrice.setText("");
        tvTuoyun.setText("");
        tuoyunId = "";
        tuoyunModel = null;
        selectCarInfo = null;
        // initData clears and refills the same list object that was handed to the adapter in
        // initView, so the refresh call then redraws that list.
        initData();
        myAdapter.notifyDataSetChanged();
    }

    //获取车类型列表
    private void handleSelectCarTypeMsg(Response response) {
        UserResponse<List<VehicleTypeInfo>> msg = (UserResponse<List<VehicleTypeInfo>>) response.body();
        if (msg.status == 1) {
            Log.e("车型车长参数：", response.body().toString());
            // Both the selection dialog's argument and the null check in selectCarType use these
            // fields, so they are set before selectCarType is called.
            infos = msg.result;
            typeLists = new VehicleTypeList(infos);
            selectCarType();
        } else {
            showToast(msg.message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //选择货物，地址信息的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        thisPage = true;
        // The branch is chosen by resultCode: 0 does nothing, 2 is the goods category, 3 is the
        // transport company, and any other code is treated as an address result.
        if (resultCode == 0) {
        } else if (resultCode == 2) {
            //选择货物种类
            goodsType = data.getStringExtra("CategoryName");
            tvGoodsType.setText(goodsType);
        } else if (resultCode == 3) {
            //运输公司
            tuoyunModel = (TuoyunModel) data.getSerializableExtra("TuoyunAdd");
            if (tuoyunModel != null) {
                tuoyunId = tuoyunModel.id;
                tvTuoyun.setText(tuoyunModel.companyName);
            } else {
                tuoyunId = "";
            }
        } else {
            // When both extras are present, the single "Address" is applied after the list, so for
            // the same position it overwrites a one-item "AddressList".
            List<AddressModel> addrList = (List<AddressModel>) data.getSerializableExtra("AddressList");
            AddressModel address = (AddressModel) data.getSerializableExtra("Address");
            // More than one address replaces the whole sender/receiver list. A single address is
            // placed by requestCode, which is the adapter position passed to
            // startActivityForResult (0 from the sender row, 1 from the receiver row, or the row
            // position from onBtnClick).
            if (addrList != null && addrList.size() > 1) {
                myAdapter.setAddrList(addrList);  //多条地址时整体替换列表
            } else if (addrList != null && addrList.size() == 1) {  //从地图或地址簿中获取地址
                myAdapter.setAddress(addrList.get(0), requestCode);  //设置地址
            }

            if (address != null) {
                myAdapter.setAddress(address, requestCode);
            }

        }

    }

    /**
     * Resets only the vehicle-type label and the two address texts; the stored selections and the
     * address list are left as they are.
     */
    public void clearViewData() {
        tvCarType.setText("请选择车型");
        tvSendAddr.setText("");
        tvReceiveAddr.setText("");
    }

    @Override
    public void onBtnClick(View v, int position) {
        // Adapter rows use the same login and audit-status gate as the fragment's own address
        // rows, with the row position as the request code.
        if (v.getId() == R.id.tv_item_address) {
            //跳转到选择地址
            if (StringUtils.isEmpty(UserApplication.token)) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            switch (UserApplication.auditStatus) {
                case 0:   //未认证
                    startActivity(new Intent(getActivity(), IdentityInfoActivity.class));
                    break;
                case 2:   //已认证,可正常接单

                    // reqType 3 routes the address-list reply to handleOftenPathMsg, which
                    // refreshes the cached often-path flag while the map screen is open.
                    reqType = 3;
                    ShipperService.getUserAddrList(getActivity(), 3, "", myCallback);
                    startActivityForResult(new Intent(getActivity(), MapActivity.class), position);
                    break;
                case 1:   //审核未通过 重新认证
                case 3:    //临时认证不允许抢单
                case 4:    //企业认证待审核，不允许抢单
                    Intent intent = new Intent(getActivity(), IdentityStatusActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityManager.getInstance().clearAllActivity();
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * isOptimPath is forwarded unchanged: 3 when the user chose to save the route, 0 otherwise.
     */
    private void commitCarWayBill(int isOptimPath) {

        if (llPrice.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(customizePrice)) {
                showToast("请输入总运费");
                return;
            } else if (!StringUtils.isMoney(customizePrice)) {
                showToast("金额格式不对");
                return;
            } else if ("0".equals(customizePrice)) {
                showToast("金额必须大于0");
                return;
            } else {
                commitCarWayBillChild(isOptimPath);
            }
        } else {
            commitCarWayBillChild(isOptimPath);
        }

    }

    private void commitCarWayBillChild(int isOptimPath) {
        reqType = 2;
        showLoadingDialog();
        // The order type "2" marks a vehicle order. It carries selectCarTypeId and sends empty
        // weight and volume.
        JSONObject obj = ShipperService.getShipperOrderJson("2", isOptimPath, "", list, "", "", "", goodsName, "", selectCarTypeId, "", customizePrice,tuoyunId);
        ShipperService.commitWayBill(getActivity(), obj, myCallback);
    }

    private void commitGoodsWayBillChild(int isOptimPath) {
        reqType = 2;
        showLoadingDialog();
        // The order type "1" marks a part-load order. It carries goodsWeight and goodsVolume and
        // sends an empty vehicle type id.
        JSONObject obj = ShipperService.getShipperOrderJson("1", isOptimPath, "", list, goodsWeight, goodsVolume, "", goodsName, "", "", "", customizePrice,tuoyunId);
        ShipperService.commitWayBill(getActivity(), obj, myCallback);
    }

    private void commitGoodsWayBill(int isOptimPath) {
        if (llPrice.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(customizePrice)) {
                showToast("请输入总运费");
                return;
            } else if (!StringUtils.isMoney(customizePrice)) {
                showToast("金额格式不对");
                return;
            } else if ("0".equals(customizePrice)) {
                showToast("金额必须大于0");
                return;
            } else {
                commitGoodsWayBillChild(isOptimPath);
            }
        } else {
            commitGoodsWayBillChild(isOptimPath);
        }

    }

    @Override
    public void onClick(View view) {
        //dialog点击了设置常用路线界面
        setPathDialog.dismiss();
        // This listener serves both dialogs. Whatever was clicked, the often-path dialog is
        // dismissed first, and the add-cargo dialog closes only on manual entry.
        switch (view.getId()) {
            case R.id.tv_dialog_set_often_path_yes:
                // The flag is set before committing, so a successful reply caches the often path
                // as existing.
                setOftenPath = true;
                //设置常用路线
                if (llShipCar.getVisibility() == View.VISIBLE) {
                    commitCarWayBill(3);
                } else {
                    commitGoodsWayBill(3);
                }

                break;
            case R.id.tv_dialog_set_often_path_no:
                if (llShipCar.getVisibility() == View.VISIBLE) {
                    commitCarWayBill(0);
                } else {
                    commitGoodsWayBill(0);
                }

                break;
            // The warehouse and cargo-source buttons are handled with no action.
            case R.id.btn_add_cargo_warehouse:  //选择仓库
                break;
            case R.id.btn_add_cargo_provider:   //生成货源
                break;
            case R.id.btn_add_cargo_hand:       //手动输入
                addCargoDialog.dismiss();
                startActivity(new Intent(getActivity(), AddCargoActivity.class));
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shipments;
    }


}
