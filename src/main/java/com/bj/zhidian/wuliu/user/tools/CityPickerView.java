/*
 * A bottom popup picker built entirely in code: a title bar with cancel and confirm texts above
 * three side-by-side WheelViews, styled from a Builder. initProvinceDatas fills the province wheel
 * and starts a cascade. fillCities reads the current province and resets the city wheel to its
 * first row, then fillDistricts does the same for the districts of the current city. The wheel
 * change listeners rerun that cascade as the user scrolls. The confirmed flag, cleared by show and
 * set by confirm, decides in the dismiss listener whether closing counts as a cancel.
 */
package com.bj.zhidian.wuliu.user.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.bean.CityBean;
import com.bj.zhidian.wuliu.user.bean.DistrictBean;
import com.bj.zhidian.wuliu.user.bean.ProvinceBean;
import com.bj.zhidian.wuliu.user.tools.wheel.AbstractWheelTextAdapter;
import com.bj.zhidian.wuliu.user.tools.wheel.wheelView.OnWheelChangedListener;
import com.bj.zhidian.wuliu.user.tools.wheel.wheelView.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker shown at the bottom of the screen: a title bar with cancel
 * and confirm, and three linked wheels. The regions come from the caller
 * ({@link #initProvinceDatas}); picking a province refills the cities, picking a city refills the
 * districts. Made with {@link Builder}.
 */
public class CityPickerView {

    /** Told of the confirmed choice, or of a cancel. */
    public interface OnCityItemClickListener {
        /**
         * The chosen regions. When the chosen province has no cities, or the city no districts,
         * an empty bean (null name) stands in for it.
         */
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        /**
         * Called from the dismiss listener whenever the popup closes without confirm: the cancel
         * text, the back key or a touch outside.
         */
        void onCancel();
    }

    private final Context context;
    private final Builder builder;
    private final PopupWindow popupWindow;
    private final WheelView provinceWheel, cityWheel, districtWheel;
    /**
     * Never null: it starts empty and initProvinceDatas swaps a null argument for an empty list,
     * so the isEmpty checks below are enough.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    private OnCityItemClickListener listener;
    /**
     * True only from a confirm click until the next show; only the dismiss listener reads it.
     */
    private boolean confirmed;

    private CityPickerView(Builder builder) {
        this.builder = builder;
        this.context = builder.context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // Colours are parsed from strings, so a builder value Color.parseColor cannot read throws
        // IllegalArgumentException here, in build().
        titleBar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        // Cancel and confirm both use confirmTextColor; the title text is always white.
        TextView cancel = titleText("取消", Color.parseColor(builder.confirmTextColor));
        TextView title = titleText(builder.title, Color.WHITE);
        title.setGravity(Gravity.CENTER);
        TextView confirm = titleText("确定", Color.parseColor(builder.confirmTextColor));
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the title all the space between the two buttons, which
        // keeps it centred.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = addWheel(wheels, builder.provinceCyclic);
        cityWheel = addWheel(wheels, builder.cityCyclic);
        districtWheel = addWheel(wheels, builder.districtCyclic);
        // The district wheel is still built and filled, only hidden, so the cascade runs the same
        // way in both modes.
        if (builder.onlyShowProvinceAndCity) {
            districtWheel.setVisibility(View.GONE);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Scrolling the province wheel rebuilds the cities, which in turn rebuilds the districts;
        // scrolling the city wheel rebuilds only the districts.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillCities();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillDistricts();
            }
        });

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so the back key and a touch outside close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Runs on every dismiss, including the one that confirm triggers, which is why confirm
        // sets the flag first.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!confirmed && listener != null) {
                    listener.onCancel();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before dismiss, which runs the dismiss listener; set after it, the
                // listener would also report onCancel.
                confirmed = true;
                popupWindow.dismiss();
                // With no regions loaded, confirm only closes the picker: neither onSelected nor
                // onCancel is called.
                if (listener != null && !provinces.isEmpty()) {
                    ProvinceBean province = provinces.get(provinceWheel.getCurrentItem());
                    CityBean city = currentCity();
                    DistrictBean district = null;
                    // In province-and-city mode the district stays null and becomes an empty bean
                    // below, even when the city has districts.
                    if (city != null && !builder.onlyShowProvinceAndCity) {
                        List<DistrictBean> districts = city.getDistrictList();
                        if (!districts.isEmpty()) {
                            district = districts.get(districtWheel.getCurrentItem());
                        }
                    }
                    // Example: a province with no cities gives a null city, so the listener gets a
                    // new CityBean and a new DistrictBean, both with null names.
                    listener.onSelected(province, city == null ? new CityBean() : city,
                            district == null ? new DistrictBean() : district);
                }
            }
        });
    }

    private TextView titleText(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12 dp on each side, converted to pixels for the screen density by dp().
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private WheelView addWheel(LinearLayout parent, boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(cyclic);
        // itemPadding spaces the columns apart.
        wheel.setPadding(builder.itemPadding / 2, 0, builder.itemPadding / 2, 0);
        // Zero width with weight 1 gives the wheels equal widths; a GONE district wheel takes no
        // space, so the other two split the row.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** Sets the regions to pick from and shows the first province, city and district. */
    public void initProvinceDatas(List<ProvinceBean> provinces) {
        this.provinces = provinces == null ? new ArrayList<ProvinceBean>() : provinces;
        // The adapter holds this list, so each call to initProvinceDatas installs a new adapter
        // rather than changing the old one.
        final List<ProvinceBean> list = this.provinces;
        provinceWheel.setViewAdapter(new TextAdapter() {
            @Override
            public CharSequence getItemText(int index) {
                return list.get(index).getName();
            }

            @Override
            public int getItemsCount() {
                return list.size();
            }
        });
        // Back to the first province without animation; fillCities then reads that index
        // explicitly.
        provinceWheel.setCurrentItem(0, false);
        fillCities();
    }

    private CityBean currentCity() {
        if (provinces.isEmpty()) {
            return null;
        }
        // Relies on the wheel indexes being inside the current lists; the cascade keeps this true
        // by resetting each lower wheel to row 0 whenever its list changes.
        List<CityBean> cities = provinces.get(provinceWheel.getCurrentItem()).getCityList();
        return cities.isEmpty() ? null : cities.get(cityWheel.getCurrentItem());
    }

    private void fillCities() {
        // With no provinces the city list is empty, so the wheel shows no rows and fillDistricts
        // finds no current city.
        final List<CityBean> cities = provinces.isEmpty() ? new ArrayList<CityBean>()
                : provinces.get(provinceWheel.getCurrentItem()).getCityList();
        cityWheel.setViewAdapter(new TextAdapter() {
            @Override
            public CharSequence getItemText(int index) {
                return cities.get(index).getName();
            }

            @Override
            public int getItemsCount() {
                return cities.size();
            }
        });
        // Row 0 keeps the index in range for the new list, which may be shorter, before the
        // districts are refilled from it.
        cityWheel.setCurrentItem(0, false);
        fillDistricts();
    }

    private void fillDistricts() {
        CityBean city = currentCity();
        // A null current city (no provinces, or a province without cities) leaves the district
        // wheel empty.
        final List<DistrictBean> districts = city == null ? new ArrayList<DistrictBean>() : city.getDistrictList();
        districtWheel.setViewAdapter(new TextAdapter() {
            @Override
            public CharSequence getItemText(int index) {
                return districts.get(index).getName();
            }

            @Override
            public int getItemsCount() {
                return districts.size();
            }
        });
        districtWheel.setCurrentItem(0, false);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the picker at the bottom of the window that holds {@code parent}. */
    public void show(View parent) {
        // Cleared on each show, so a confirm in an earlier showing cannot hide a later cancel.
        confirmed = false;
        // Anchored to the bottom edge with no offset; the constructor already set the popup to
        // full width.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** Row texts in the builder's text size and colour. */
    private abstract class TextAdapter extends AbstractWheelTextAdapter {
        /**
         * Each adapter reads the builder's size and colour when it is created, and the fill
         * methods create a new adapter on every cascade.
         */
        TextAdapter() {
            super(CityPickerView.this.context);
            setTextSize(builder.textSize);
            setTextColor(builder.textColor);
        }
    }

    /** Settings of a {@link CityPickerView}. */
    public static class Builder {
        private final Context context;
        /**
         * Defaults: 18 sp rows, an empty title, a #FF4757 title bar with #FFFFFF buttons, row
         * colour 0xFF333333, no cyclic wheels, no column padding and all three wheels shown.
         */
        private int textSize = 18;
        private String title = "";
        private String titleBackgroundColor = "#FF4757";
        private String confirmTextColor = "#FFFFFF";
        private int textColor = 0xFF333333;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private int itemPadding;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Row text size, in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Title bar colour, e.g. "#FF4757". */
        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        /** Colour of the cancel and confirm texts, e.g. "#FFFFFF". */
        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        /** Row text colour. */
        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Space between the columns, in pixels. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        /** Hides the district wheel; the listener then gets an empty district. */
        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        /**
         * The picker keeps this builder and reads textSize, textColor and onlyShowProvinceAndCity
         * again later, so changing the builder after build affects pickers already built.
         */
        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
