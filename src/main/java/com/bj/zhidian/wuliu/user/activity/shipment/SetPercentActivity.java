/*
 * Lets the user split an order's freight into several payments by percentage, and checks the split
 * before opening PaySectionActivity. Tapping a row's percent area calls onBtnClick, which
 * remembers the row index and shows a PercentPopupWindow. Confirming the popup passes the chosen
 * percent and that index to PercentSetAdapter. The next button runs the adapter's empty, count and
 * total checks in order, then forwards the rows, the order and the payment count. A tap outside a
 * focused EditText closes the soft keyboard.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.content.Intent;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.adapter.PercentSetAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.PercentModel;
import com.bj.zhidian.wuliu.user.dialog.PercentPopupWindow;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.utils.StatusBarUtils;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetPercentActivity extends BaseActivity implements ItemButtonListener {
    @BindView(R.id.set_percent_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.btn_set_percent)
    Button btnNext;
    private OrderResultModel orderInfo;
    public PercentSetAdapter myAdapter;
    public List<PercentModel> lists = new ArrayList<>();
    /**
     * Created once in initView and reused for every row; its clicks go to itemOnClick.
     */
    public PercentPopupWindow popWin;
    /**
     * Last percent confirmed in the popup, kept only for the setPercent call that follows.
     */
    public String percentStr;
    /**
     * Adapter position of the row that opened the popup; it is written in onBtnClick and read on
     * confirm, so the percent lands on that row.
     */
    public int selectNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_percent;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(R.color.title_bar_bg_color_red, false, this);
        orderInfo = (OrderResultModel) getIntent().getSerializableExtra("OrderToPayInfo");
        recyclerView.setLayoutManager(new LinearLayoutManager(SetPercentActivity.this));
        // itemOnClick is a field initializer, so it is already set when the popup is built here,
        // before the adapter exists.
        initPercentPop();
        initData();
        myAdapter = new PercentSetAdapter(SetPercentActivity.this, lists);
        // Row taps reach the activity through ItemButtonListener, and that is how the popup opens.
        myAdapter.setBtnListener(this);
        recyclerView.setAdapter(myAdapter);
        View view = View.inflate(SetPercentActivity.this, R.layout.head_set_percent, null);
        myAdapter.setHeaderView(view);
        if (orderInfo != null) {
            // With no order, an empty price and 0 are passed instead.
            myAdapter.addTotalSum(orderInfo.shipperPrice, orderInfo.issuingNo);
        } else {
            myAdapter.addTotalSum("", 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and super always receives the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initPercentPop() {
        popWin = new PercentPopupWindow(SetPercentActivity.this, itemOnClick);
    }

    private void initData() {
        // Clearing first means a repeated call still leaves two blank rows.
        lists.clear();
        PercentModel percentModel1 = new PercentModel();
        PercentModel percentModel2 = new PercentModel();
        lists.add(percentModel1);
        lists.add(percentModel2);
    }

    @OnClick({R.id.iv_set_percent_back, R.id.btn_set_percent})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set_percent_back://返回
                finish();
                break;
            case R.id.btn_set_percent://下一步
                // Parsed before any check. The adapter returns its total as a string, which is
                // parsed again for each comparison and checked by exact equality: for a price of
                // "100", a total of "100.0" passes.
                double zonger = Double.parseDouble(orderInfo.shipperPrice);
                // Only the first failing check shows a toast; the payment count must be between 2
                // and 10 inclusive.
                if (myAdapter.getItemsMoneyNull()) {
                    showToast("金额不能为空");
                } else if (myAdapter.getSetTimes() < 2 || myAdapter.getSetTimes() > 10) {
                    ToastUtil.showToastShort(SetPercentActivity.this, "总次数最少为2次，最多为10次");
                } else if (Double.parseDouble(myAdapter.getItemsMoneyTotal()) > zonger) {
                    showToast("金额大于总运费");
                } else if (Double.parseDouble(myAdapter.getItemsMoneyTotal()) < zonger) {
                    showToast("金额小于总运费");
                } else {
                    lists = myAdapter.getItemModels();

                    Intent intent = new Intent(SetPercentActivity.this, PaySectionActivity.class);
                    intent.putExtra("OrderToPayInfo", orderInfo);
                    // The cast selects the Serializable overload of putExtra, read as
                    // PercentModelList downstream.
                    intent.putExtra("PercentModelList", (Serializable) lists);
                    intent.putExtra("PaymentCount", myAdapter.getPaymentCount());
                    startActivity(intent);
                }
                break;
        }
    }

    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the blank area of the popup or its cancel button only dismisses it,
                // leaving the row unchanged.
                case R.id.view_pop_percent://弹出框空白点击取消
                case R.id.tv_percent_pop_cancel:
                    popWin.dismiss();
                    break;
                case R.id.tv_percent_pop_confirm://确定选择比例
                    // The percent is read before dismissing and then applied to the row stored in
                    // selectNum.
                    percentStr = popWin.getPercent();
                    popWin.dismiss();
                    myAdapter.setPercent(percentStr, selectNum);
                    break;
            }
        }
    };

    @Override
    public void onBtnClick(View v, int s) {
        if (v.getId() == R.id.rl_item_set_percent) {
            selectNum = s;
            // btnNext only supplies the window to attach to; the popup sits at the bottom of the
            // screen with no offset.
            popWin.showAtLocation(btnNext, Gravity.BOTTOM, 0, 0);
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
            // Edges are exclusive. An EditText at top 400 with height 80 spans 400 to 480, so a
            // touch at y 440 keeps the keyboard and y 480 hides it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A detached view yields a null token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
