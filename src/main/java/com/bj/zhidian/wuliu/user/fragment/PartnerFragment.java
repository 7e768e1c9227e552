/*
 * Shows a partner's home-page statistics: shipper counts and the Chuji, Zhongji and Gaoji groups,
 * each with a try figure and a Zhengshi figure, plus an award sum. Every resume shows the loading
 * dialog and requests the data, and a pull-to-refresh requests it again without the dialog. Both
 * paths end in the shared myCallback, which stops the running indicator, then fills the bound text
 * views when the reply has status 1 or toasts the server message otherwise. The back icon only
 * posts an event for other components to handle.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.PartnerHomeModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.tools.AppTools;
import com.bj.zhidian.wuliu.user.tools.ui.DragFloatImageView;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class PartnerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_fragment_partner)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.frag_partner_shipper_try_num)
    TextView tvShipperTryNum;
    @BindView(R.id.frag_partner_shipper_zhengshi_num)
    TextView tvShipperZhengshiNum;
    @BindView(R.id.frag_partner_chuji_try_num)
    TextView tvChujiTryNum;
    @BindView(R.id.frag_partner_chuji_zhengshi_num)
    TextView tvChujiZhengshiNum;
    @BindView(R.id.ll_partner_chuji_zhengzhi)
    LinearLayout llChujiZhengshi;
    @BindView(R.id.frag_partner_zhongji_try_num)
    TextView tvZhongjiTryNum;
    @BindView(R.id.frag_partner_zhongji_zhengshi_num)
    TextView tvZhongjiZhengshiNum;
    @BindView(R.id.frag_partner_gaoji_try_num)
    TextView tvGaojiTryNum;
    @BindView(R.id.frag_partner_gaoji_zhengshi_num)
    TextView tvGaojiZhengshiNum;
    @BindView(R.id.frag_partner_award_sum)
    TextView tvAwardSum;
    @BindView(R.id.drag_view)
    DragFloatImageView drag_view;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner;
    }

    @Override
    protected void initView() {
        initSwipeLayout();
        AppTools.initDragView(getActivity(), drag_view);
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
    }

    /**
     * Sends the home-page request; the reply always goes to myCallback, whether onResume or
     * onRefresh made the call.
     */
    public void getPartnerData() {
        PartnerService.getPartnerHomePage(getActivity(), myCallback);
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            // The spinner is stopped before the status check, so it also stops when the server
            // reports a failure.
            if (mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse data = (UserResponse) response.body();
            if (data.status == 1) {
                PartnerHomeModel model = (PartnerHomeModel) data.getResult();
                // Appending an empty string turns each value into text, so a numeric count is
                // shown as digits rather than taken by setText(int) as a resource id.
                tvShipperZhengshiNum.setText(model.effectiveShipperCount+"");
                tvChujiZhengshiNum.setText(model.orderOneThousandCount+"");
                tvZhongjiZhengshiNum.setText(model.orderThirtyThousandCount+"");
                tvGaojiZhengshiNum.setText(model.orderFiftyThousandCount+"");
                tvShipperTryNum.setText(model.testShipperCount+"");
                tvChujiTryNum.setText(model.orderOneThousandTestShipperCount+"");
                tvZhongjiTryNum.setText(model.orderThirtyThousandTestShipperCount+"");
                tvGaojiTryNum.setText(model.orderFiftyThousandTestShipperCount+"");
                tvAwardSum.setText(model.getLastMonthFlowingTotalMoney()+"");
                // The Chuji Zhengshi row shows only when orderOneThousandCount is non-zero, e.g. 0
                // hides it and 5 shows it; the matching text view is still filled either way.
                if (model.orderOneThousandCount == 0) {
                    llChujiZhengshi.setVisibility(View.GONE);
                } else {
                    llChujiZhengshi.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(data.message);
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The dialog is shown before the request and hidden in myCallback.onSuccess.
        showLoadingDialog();
        getPartnerData();
    }

    @OnClick(R.id.iv_partner_back)
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_partner_back:
                // Posts the plain string "left_open" on the default EventBus; any subscriber for
                // String events receives it.
                EventBus.getDefault().post("left_open");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // No loading dialog here; the swipe spinner is the indicator, and myCallback stops it.
        getPartnerData();
    }
}
