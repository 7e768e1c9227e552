/*
 * Shows the shipper's waybill list as a paged list that can be pulled to refresh. Resuming,
 * reloading or pulling to refresh requests page 1. Load-more requests the next page while any
 * pages remain. Every response goes to the shared myCallback, which reads reqType to decide
 * whether the data replaces the list or is appended to it. mDatas, currentPage and totalPage carry
 * state between requests, and a "NO_NETWORK" string event from EventBus hides the list and shows a
 * failure view.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.adapter.WaybillAdapter;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WaybillModel;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPublishFragment extends BaseFragment
        implements  SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_order_publish)
    RelativeLayout rlContent;
    @BindView(R.id.btn_order_publish)
    Button btnOrderAdd;
    @BindView(R.id.swipe_order_publish)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.btn_order_publish_first)
    Button btnOrderAddFirst;
    @BindView(R.id.order_publish_recyclerview)
    SwipeRecyclerView recyclerView;

    private WaybillAdapter myAdapter;
    private List<WaybillModel> mDatas = new ArrayList<>();
    private int totalRow;
    private int totalPage;
    /**
     * Starts at 1, and every refresh resets it to 1. Only load-more raises it.
     */
    private int currentPage =1;
    private int pageSize = 5;
    /**
     * Set just before each request so the shared callback knows which handler to run. One field
     * serves both request kinds, so the callback follows whichever request set it last.
     */
    private int reqType = 1; // 1为刷新数据   2为加载更多
    /**
     * When true, a second refresh runs 3 seconds after the list has loaded.
     */
    private boolean fromPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_publish;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initSwipeLayout();
        initRecyclerView();
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
    }

    /** 获得订单列表数据 */
    private void getListDatas() {
        // Both fields are reset before the request so that the callback replaces the list and the
        // next load-more asks for page 2.
        reqType = 1;
        currentPage = 1;
        ShipperService.getWayBillList(getActivity(), 1, pageSize, 1, "", 0, "", 0, myCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 来自支付页面
        fromPay = getActivity().getIntent().getBooleanExtra("FromPay", false);
        showLoadingDialog();
        getListDatas();
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        //纵向列表样式
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new WaybillAdapter(getActivity(), mDatas);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLoadMoreEnable(true);//设置自动加载
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getListDatas();
            }

            @Override
            public void onLoadMore() {
                // totalPage is 0 until the first successful refresh, so no page is requested
                // before then. With totalPage 3 and currentPage 3, nothing is requested.
                if(totalPage > 1 && currentPage < totalPage){
                    recyclerView.onLoadingMore();
                    reqType =2;
                    // The page number goes up before the response arrives, so the callback's
                    // handleLoadMsg appends whatever comes back for this page.
                    currentPage++;
                    ShipperService.getWayBillList(getActivity(), currentPage, pageSize, 1, "", 0, "", 0, myCallback);
                }
            }
        });
        recyclerView.setRefreshing(false);
    }

    @OnClick({R.id.btn_order_publish, R.id.btn_order_publish_first,R.id.iv_order_publish_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_publish:
            case R.id.btn_order_publish_first:
                /** 跳转至添加订单页面 */
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_order_publish_back:
                // Sent as a string event. This fragment's own onEvent ignores it, because it only
                // reacts to "NO_NETWORK".
                EventBus.getDefault().post("left_open");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String textMsg)
    {
        // The constant comes first, so a null message compares as false instead of throwing.
        if(("NO_NETWORK").equals(textMsg)){
            hideLoadingDialog();
            if (mSwipeLayout.isRefreshing()){
                mSwipeLayout.setRefreshing(false);
            }
            if (recyclerView.isRefreshing()){
                recyclerView.setRefreshing(false);
            }
            rlContent.setVisibility(View.GONE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }

    @Override
    protected void reload() {
        super.reload();
        showLoadingDialog();
        getListDatas();
    }

    /** 接口请求获得的回调函数 */
    public JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            if (mSwipeLayout.isRefreshing()){
                mSwipeLayout.setRefreshing(false);
            }
            rlContent.setVisibility(View.VISIBLE);
            hideLoadingDialog();
            hideFailView();
            // Called before the body is read, so the shared callback's own handling runs on every
            // successful response.
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();
            // Status 1 is handled as success. Any other status hides the content and shows the
            // server's message instead.
            if (userResponse.status == 1) {
                switch (reqType){
                    case 1:
                        //刷新
                        handleRefreshMsg(userResponse);
                        break;
                    case 2:
                        //加载更多
                        handleLoadMsg(userResponse);
                        break;
                    default:
                        break;
                }
            } else {
                rlContent.setVisibility(View.GONE);
                showFailView(userResponse.getMessage());
            }
            // Runs in both branches so that the list's refreshing or loading state always ends.
            recyclerView.complete();
        }
    };

    /**
     * 刷新
     */
    private void handleRefreshMsg(UserResponse userResponse) {
        mDatas.clear();
        myAdapter.clearAdapterDatas();
        // mDatas now points to the response's own list object, so later load-more pages are
        // appended to that list.
        mDatas = (List<WaybillModel>) userResponse.result;
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        myAdapter.addAdapterDatas(mDatas);
        myAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });

        // An empty first page turns off pull-to-refresh and shows the first-publish button instead
        // of the normal one.
        if (mDatas.size() == 0) {
            recyclerView.setRefreshEnable(false);
            btnOrderAddFirst.setVisibility(View.VISIBLE);
            btnOrderAdd.setVisibility(View.GONE);
        } else {
            recyclerView.setRefreshEnable(true);
            mSwipeLayout.setRefreshing(false);
            btnOrderAddFirst.setVisibility(View.GONE);
            btnOrderAdd.setVisibility(View.VISIBLE);
            // Fewer items than one page means there is no next page. For example, 3 items with
            // pageSize 5 marks the list as having no more.
            if (mDatas.size() < pageSize){
                recyclerView.onNoMore("");
            }
        }

        // 支付完成3秒刷新订单列表
        if (fromPay){
            // After 3000 ms, the flag is cleared and the activity's intent is replaced with one
            // whose FromPay is false, so the next onResume does not repeat this. The refresh
            // indicator is then started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fromPay = false;
                    Intent  intent = new Intent();
                    intent.putExtra("FromPay", false);
                    getActivity().setIntent(intent);
                    recyclerView.setRefreshing(true);
                }
            }, 3000);
        }
    }

    /**
     * 加载
     */
    private void handleLoadMsg(UserResponse userResponse) {
        List<WaybillModel> loadDatas = (List<WaybillModel>) userResponse.result;
        for (int i = 0; i<loadDatas.size(); i++){
            mDatas.add(loadDatas.get(i));
        }
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        myAdapter.addAdapterDatas(loadDatas);
        // The total passes pageSize*(totalPage-1) only once the last page is in. For example, with
        // pageSize 5 and totalPage 3 the threshold is 10: after page 2 (10 items) loading
        // continues, and after page 3 (11–15 items) no more is shown.
        if(mDatas.size() > pageSize*(totalPage-1)){
            recyclerView.onNoMore("");
        }else{
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        getListDatas();
    }
}
