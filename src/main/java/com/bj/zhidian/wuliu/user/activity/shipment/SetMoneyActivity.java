/*
 * Lets the user split an order's freight into several payments by amount, and checks the split
 * before opening PaySectionActivity. initView reads the order from the intent, seeds two blank
 * rows, and gives them to SetMoneyAdapter together with a header and the order total. From then on
 * the adapter holds the entered amounts. The next button runs the adapter's checks in a fixed
 * order, then forwards the adapter's rows, the order and the payment count. A tap outside a
 * focused EditText closes the soft keyboard.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.content.Intent;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.adapter.SetMoneyAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.PercentModel;
import com.bj.zhidian.wuliu.user.utils.StatusBarUtils;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetMoneyActivity extends BaseActivity {
    @BindView(R.id.set_money_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.btn_set_money)
    Button btnNext;
    /**
     * Order read from the OrderToPayInfo extra; it is null when the extra is absent, and the
     * adapter then gets an empty total.
     */
    private OrderResultModel orderInfo;
    public SetMoneyAdapter myAdapter;
    /**
     * This same list instance is handed to the adapter, and it is replaced by the adapter's models
     * just before being sent onward.
     */
    public List<PercentModel> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_money;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(R.color.title_bar_bg_color_red, false, this);
        orderInfo = (OrderResultModel) getIntent().getSerializableExtra("OrderToPayInfo");
        recyclerView.setLayoutManager(new LinearLayoutManager(SetMoneyActivity.this));
        initData();
        myAdapter = new SetMoneyAdapter(SetMoneyActivity.this, lists);
        recyclerView.setAdapter(myAdapter);
        View view = View.inflate(SetMoneyActivity.this, R.layout.head_set_money, null);
        // The header is set after setAdapter. The order price and issuingNo then go to the
        // adapter, or an empty price and 0 when there is no order.
        myAdapter.setHeaderView(view);
        if (orderInfo != null) {
            myAdapter.addTotalSum(orderInfo.shipperPrice, orderInfo.issuingNo);
        } else {
            myAdapter.addTotalSum("", 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and the event always continues to super, so the touched
        // view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initData() {
        // Clearing first means a repeated call still leaves exactly two blank rows, the starting
        // size of a split.
        lists.clear();
        PercentModel percentModel1 = new PercentModel();
        PercentModel percentModel2 = new PercentModel();
        lists.add(percentModel1);
        lists.add(percentModel2);
    }

    @OnClick({R.id.iv_set_money_back, R.id.btn_set_money})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set_money_back://返回
                finish();
                break;
            case R.id.btn_set_money://下一步
                // The price string is parsed before any check and compared with the adapter's sum
                // by exact double equality. For a price of "100", rows of 60 and 40 pass, while 60
                // and 39.9 give the less-than toast.
                double zonger = Double.parseDouble(orderInfo.shipperPrice);
                // Checks run in this order and only the first failing one shows a toast; the
                // payment count must be between 2 and 10 inclusive.
                if (myAdapter.getItemsMoneyNull()) {
                    showToast("金额不能为空");
                } else if (myAdapter.getSetTimes() < 2 || myAdapter.getSetTimes() > 10) {
                    ToastUtil.showToastShort(SetMoneyActivity.this, "总次数最少为2次，最多为10次");
                } else if (myAdapter.getItemsMoneyTotal() > zonger) {
                    showToast("金额大于总运费");
                } else if (myAdapter.getItemsMoneyTotal() < zonger) {
                    showToast("金额小于总运费");
                } else if (myAdapter.getItemsMoneyFushu()) {
                    showToast("金额不能为负数");
                } else {
                    lists = myAdapter.getItemModels();

                    Intent intent = new Intent(SetMoneyActivity.this, PaySectionActivity.class);
                    intent.putExtra("OrderToPayInfo", orderInfo);
                    // The cast selects the Serializable overload of putExtra; the next screen
                    // reads the list under PercentModelList.
                    intent.putExtra("PercentModelList", (Serializable) lists);
                    intent.putExtra("PaymentCount", myAdapter.getPaymentCount());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 点击edittext区域外，关闭键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Uses strict comparisons against the view's rectangle in the window. An EditText at
            // left 100 with width 200 spans 100 to 300, so a touch at x 150 keeps the keyboard,
            // while x 300 or 350 hides it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means the view has no window attached, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
