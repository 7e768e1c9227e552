/*
 * Shows a dialog at the bottom of the screen with two wheels: one picks a vehicle type, the other
 * picks one of that type's models. The data is a VehicleTypeList passed in the fragment arguments.
 * onCreateView inflates the layout, wires the two buttons and builds the wheels, and onStart then
 * stretches the window to the screen width. Turning the type wheel swaps the model wheel's adapter
 * for the chosen type's list. The getters use both wheels' current indexes to look into typeList
 * and its nested lists, and the buttons and dismissal report through the registered IConfirmView.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.VehicleTypeInfo;
import com.bj.zhidian.wuliu.user.bean.VehicleTypeList;
import com.bj.zhidian.wuliu.user.bean.VehicleTypeModel;
import com.bj.zhidian.wuliu.user.listener.IConfirmView;
import com.bj.zhidian.wuliu.user.tools.wheel.AbstractWheelTextAdapter;
import com.bj.zhidian.wuliu.user.tools.wheel.wheelView.OnWheelChangedListener;
import com.bj.zhidian.wuliu.user.tools.wheel.wheelView.WheelView;

import java.util.List;

/**
 * 选择车型对话框碎片
 */
public class DialogSelectCarTypeFragment extends DialogFragment implements View.OnClickListener {


    //国家
    private int countryFlag=2;
    /**
     * Its current item is an index into vehicleTypeInfos.typeList.
     */
    private WheelView typeWheel;
    /**
     * Its current item is an index into the model list of the type chosen on typeWheel; its
     * adapter is replaced on every type change.
     */
    private WheelView modelWheel;
    private WheelView hiddenWheel;
    /**
     * Allocated in onCreateView and filled with the display size in onStart, so onStart relies on
     * onCreateView having run first.
     */
    private DisplayMetrics dm;
    private TextView lg_tv_close;
    private TextView lg_tv_queren;
    /**
     * Set once from the fragment arguments; a null object or an empty typeList makes the getters
     * return an empty string or null instead of reading the wheels.
     */
    private VehicleTypeList vehicleTypeInfos;
    /**
     * Optional callback; every confirm call is skipped while it is null.
     */
    private IConfirmView iConfirmView;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must come before super.onCreateDialog, because DialogFragment builds the dialog
        // with the theme set here.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CitySelectBottomDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window can be pinned to the
        // bottom here.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        dm = new DisplayMetrics();
        View view = inflater.inflate(R.layout.fragment_dialog_select_city_bottom, container);
        lg_tv_close = (TextView) view.findViewById(R.id.lg_tv_close);
        lg_tv_queren = (TextView) view.findViewById(R.id.lg_tv_queren);
        lg_tv_close.setOnClickListener(this);
        lg_tv_queren.setOnClickListener(this);
        // This must run after the views are inflated, because initWheelViews looks up the wheels
        // inside the lg_date child.
        initWheelViews(view.findViewById(R.id.lg_date));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills dm with the current display size; the window width becomes the full screen width,
        // while the height stays at whatever the window attributes already hold.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal path, so the callback receives countryFlag even when neither
        // button was tapped; no shown code changes countryFlag from 2.
        super.onDismiss(dialog);
        if (iConfirmView != null) {
            iConfirmView.confirm(countryFlag);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss first; only the confirm button also passes the selected type and
        // model, and either of these is null when the data is missing or empty.
        switch (v.getId()){
            case R.id.lg_tv_close:
                dismiss();
                if (iConfirmView != null) {
                    iConfirmView.confirm(countryFlag);
                }
                break;
            case R.id.lg_tv_queren:
                dismiss();
                if (iConfirmView != null) {
                    iConfirmView.confirm(countryFlag);
                    // 将选中的结果回调出去
                    // typeWheel 车辆类型
                    // modelWheel 车辆型号
                    iConfirmView.confirm(countryFlag, getVehicleTypeInfo(), getSelectVehicleModel());
                }
                break;
        }

    }

    /**
     * 初始化
     */
    void initWheelViews(View view) {
        // The type wheel lists vehicle types, and the third wheel is hidden, so only two are shown.
        typeWheel = (WheelView) view.findViewById(R.id.wheel_year);
        // 车辆型号
        modelWheel = (WheelView) view.findViewById(R.id.wheel_month);
        hiddenWheel = (WheelView) view.findViewById(R.id.wheel_day);
        modelWheel.setVisibility(View.VISIBLE);
        hiddenWheel.setVisibility(View.GONE);
        // 数据源
        vehicleTypeInfos = (VehicleTypeList) getArguments().getSerializable("CarTypeBean");
        initVehicleWheels();
    }

    /**
     * 车辆类型与型号
     */
    private void initVehicleWheels() {
        initTypeAdapter();
    }

    /**
     * 初始化车辆类型
     */
    private void initTypeAdapter() {
        // typeList must not be null here, because the adapter reads its size directly.
        VehicleTypeAdapter typeAdapter = new VehicleTypeAdapter(getContext(), vehicleTypeInfos.typeList);
        typeWheel.setViewAdapter(typeAdapter);
        // Each scroll of the type wheel calls updateModelsForType with the new index, which keeps
        // the model list in step with the type.
        typeWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateModelsForType(newValue);
            }
        });

        // The model wheel starts with the first type's models, matching the type wheel's initial
        // item 0; typeList needs at least one entry or get(0) throws.
        VehicleModelAdapter modelAdapter = new VehicleModelAdapter(getContext(), vehicleTypeInfos.typeList.get(0).list);
        modelWheel.setViewAdapter(modelAdapter);
    }


    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    /**
     * Returns the label of the type under the type wheel, or an empty string when there is no
     * data.
     */
    public String getSelectVehicleType() {
        if (vehicleTypeInfos == null)
            return "";
        if (vehicleTypeInfos.typeList.size() == 0) {
            return "";
        }
        // The type wheel index points into typeList, because both wheels draw their items from the
        // same list.
        return vehicleTypeInfos.typeList.get(typeWheel.getCurrentItem()).vehicleType;
    }

    /**
     * Does the same lookup as getSelectVehicleType but returns the whole entry, or null when the
     * data is absent or empty.
     */
    public VehicleTypeInfo getVehicleTypeInfo() {
        if (vehicleTypeInfos == null)
            return null;
        if (vehicleTypeInfos.typeList.size() == 0) {
            return null;
        }
        return vehicleTypeInfos.typeList.get(typeWheel.getCurrentItem());
    }

    /**
     * For example, type index 1 and model index 2 return typeList.get(1).list.get(2).vehicleName;
     * a null entry, a null model list or an empty model list gives an empty string.
     */
    public String getSelectVehicleName() {
        if (vehicleTypeInfos == null) {
            return "";
        }
        if (vehicleTypeInfos.typeList.size() == 0) {
            return "";
        }
        VehicleTypeInfo info = vehicleTypeInfos.typeList.get(typeWheel.getCurrentItem());
        if (info == null)
            return "";

        if (info.list == null) {
            return "";
        }
        if (info.list.size() == 0) {
            return "";
        }
        // modelWheel.getCurrentItem() is valid here only because changing the type resets the
        // model wheel to item 0.
        return info.list.get(modelWheel.getCurrentItem()).vehicleName;
    }


    /**
     * 省适配器
     */
    private class VehicleTypeAdapter extends AbstractWheelTextAdapter {
        private List<VehicleTypeInfo> mItems;

        public VehicleTypeAdapter(Context context, List<VehicleTypeInfo> types) {
            super(context);
            mItems = types;
            setTextSize(17);
            setTextColor(0xFF333333);
        }

        public CharSequence getItemText(int index) {
            return mItems.get(index).vehicleType;
        }

        public int getItemsCount() {
            // Unlike VehicleModelAdapter, this assumes the list is non-null; typeList is only
            // checked for size elsewhere.
            return mItems.size();
        }
    }

    /**
     * 城市适配器
     */
    private class VehicleModelAdapter extends AbstractWheelTextAdapter {
        private List<VehicleTypeModel> mItems;

        public VehicleModelAdapter(Context context, List<VehicleTypeModel> models) {
            super(context);
            mItems = models;
            setTextSize(17);
            setTextColor(0xFF333333);
        }

        public CharSequence getItemText(int index) {
            return mItems.get(index).vehicleName;
        }

        public int getItemsCount() {
            return mItems == null ? 0 : mItems.size();
        }
    }

    /**
     * Follows the same steps as getSelectVehicleName but returns the model object, and null for
     * each of the same empty cases.
     */
    public VehicleTypeModel getSelectVehicleModel() {
        if (vehicleTypeInfos == null) {
            return null;
        }
        if (vehicleTypeInfos.typeList.size() == 0) {
            return null;
        }
        VehicleTypeInfo info = vehicleTypeInfos.typeList.get(typeWheel.getCurrentItem());
        if (info == null) {
            return null;
        }
        if (info.list == null) {
            return null;
        }
        if (info.list.size() != 0) {
            return info.list.get(modelWheel.getCurrentItem());
        } else {
            return null;
        }
    }

    /**
     * 根据当前的车辆类型更新型号WheelView的信息
     */
    private void updateModelsForType(int newValue) {
        // newValue is the type wheel's new index into typeList.
        VehicleTypeInfo vehicleType = vehicleTypeInfos.typeList.get(newValue);
        // A fresh adapter on each change replaces the previous type's models; a null list yields
        // an empty wheel.
        VehicleModelAdapter modelAdapter = new VehicleModelAdapter(getContext(), vehicleType.list);
        modelWheel.setViewAdapter(modelAdapter);
        // Resets to the first model with animation, so the old index cannot point past the end of
        // a shorter list.
        modelWheel.setCurrentItem(0, true);
    }

}
