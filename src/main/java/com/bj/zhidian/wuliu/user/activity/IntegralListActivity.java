/*
 * Shows a paged list of points records with pull to refresh, load-more paging and a popup filter
 * for all, gained or transferred-out records. The server call depends on UserApplication.userType:
 * "1" uses the agent log and any other value the shipper log. All requests share one callback, so
 * reqType is set just before each call to tell that callback whether to replace the list (1, 2) or
 * append a page (3, 4). A "NO_NETWORK" event from the default EventBus hides the list and shows
 * the fail view until the next response arrives.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.IntegralAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.RecordModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.SelectPopupWindow;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.MoneyService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  功能: 积分流水列表
 */

public class IntegralListActivity extends BaseActivity {

    @BindView(R.id.tv_integral_list_select)TextView tvSelect;
    @BindView(R.id.integral_list_recyclerview)SwipeRecyclerView recyclerView;

    private IntegralAdapter myAdapter;
    /**
     * Backing list of loaded records; a refresh replaces it with the server's result list and
     * load-more appends to it.
     */
    private List<RecordModel> lists = new ArrayList<>();

    /**
     * Pages count from 1; a refresh resets to 1 and load-more raises it before its request.
     */
    private int currentPage = 1;    //记录当前页码值
    /**
     * Taken from the server's totalPage on each successful response; it stays 0 until the first
     * one, which keeps load-more off.
     */
    private int totalPage;          //记录总页码值
    /**
     * Sent with every request and changed only by the popup, so a pull to refresh keeps the chosen
     * filter.
     */
    private int opeType = 0;        //操作类型  0-全部  1-获得  2-转出
    /**
     * myCallback reads this to choose handleRefreshMsg or handleLoadMsg, so it must be set before
     * each request goes out.
     */
    private int reqType = 1;        //请求属性  1-代理商，2-个人  3-代理商加载  4-个人加载

    private SelectPopupWindow popWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_list;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        popWindow = new SelectPopupWindow(this,itemOnClick);
        popWindow.setTvAllText("全部");
        popWindow.setTvGetText("获得");
        popWindow.setTvOutText("转出");
        initRecyclerView();
    }

    /**
     * Always asks for page 1 with the current opeType.
     */
    private void getListDatas() {
        currentPage = 1;
        if ("1".equals(UserApplication.userType)){  //代理商
            reqType = 1;
            MoneyService.getAgentIntegralLog(IntegralListActivity.this,currentPage,opeType,myCallback);
        }else{                                      //配送员
            reqType = 2;
            MoneyService.getShipperIntegralLog(IntegralListActivity.this,currentPage,opeType,myCallback);
        }
    }

    private void initRecyclerView() {
        // 设置下拉颜色
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(IntegralListActivity.this));
        myAdapter = new IntegralAdapter(IntegralListActivity.this,lists);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getListDatas();
            }

            @Override
            public void onLoadMore() {
                // Load-more runs only while pages remain: with totalPage 3, pages 2 and 3 are
                // requested and at currentPage 3 the call is skipped. The page is raised before
                // the request and lowered again in myCallback if the server reports failure.
                if(totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    currentPage++;
                    if ("1".equals(UserApplication.userType)) {  //代理商加载
                        reqType = 3;
                        MoneyService.getAgentIntegralLog(IntegralListActivity.this, currentPage, opeType, myCallback);
                    } else {                                     //配送员加载
                        reqType = 4;
                        MoneyService.getShipperIntegralLog(IntegralListActivity.this, currentPage, opeType, myCallback);
                    }
                }
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * 状态码为1时，处理刷新操作
     */
    private void handleRefreshMsg(UserResponse bean) {
        lists.clear();
        myAdapter.clearAdapterDatas();

        // After clearing, the field points at the server's result list itself, so later appends in
        // handleLoadMsg go into that list.
        lists = (List<RecordModel>) bean.result;
        totalPage = bean.totalPage;
        myAdapter.addIntegralList(lists);
        // Set again on every refresh; clicking an item does nothing.
        myAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // An empty first page shows the empty view; any records hide it.
        if(lists.size() == 0){
            showEmptyView();
        }else {
            hideEmptyView();
            // The threshold assumes 10 records per page. A first page of fewer than 10 disables
            // load-more.
            if(lists.size() < 10){   //有数据但是不需要加载更多
                recyclerView.onNoMore("");
            }
        }
    }

    /**
     *  状态码为1时，处理加载操作
     * @param bean
     */
    private void handleLoadMsg(UserResponse bean) {
        // The new page is appended to both the local list and the adapter.
        List<RecordModel> temp = (List<RecordModel>) bean.getResult();
        for(int i = 0;i < temp.size();i++){
            lists.add(temp.get(i));
        }
        totalPage = bean.totalPage;
        myAdapter.addIntegralList(temp);
        //加载更多数据越过总量请求的最大值，本地停止更新
        if(lists.size() > (totalPage-1)*10){
            recyclerView.onNoMore("");
        }else{
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each filter choice sets opeType, closes the popup and reloads from page 1; other ids are
     * ignored.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_pop_select_all:    //全部
                    opeType = 0;
                    popWindow.dismiss();
                    getListDatas();
                    break;
                case R.id.tv_pop_select_get:    //获得
                    opeType = 1;
                    popWindow.dismiss();
                    getListDatas();
                    break;
                case R.id.tv_pop_select_out:    //转出
                    opeType = 2;
                    popWindow.dismiss();
                    getListDatas();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.iv_integral_list_back,R.id.tv_integral_list_select})
    public void myOnclick(View view){
        switch (view.getId()){
            case R.id.iv_integral_list_back:    //返回
                finish();
                break;
            case R.id.tv_integral_list_select:  //筛选
                // Places the popup at the window's top right, 40 pixels in from the right edge and
                // 30 pixels plus the select text's height down from the top.
                popWindow.showAtLocation(tvSelect,Gravity.RIGHT | Gravity.TOP,
                        40,30+tvSelect.getHeight());
                break;
            default:break;
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Any response shows the list again and hides the fail view, undoing the NO_NETWORK
            // state.
            recyclerView.setVisibility(View.VISIBLE);
            hideFailView();
            myCallback.mySuccess(UserApplication.instance,response);
            UserResponse bean = (UserResponse) response.body();
            if (bean.status == 1) {
                //判断是刷新还是加载
                switch (reqType){
                    case 1: //刷新
                    case 2:
                        handleRefreshMsg(bean);
                        break;
                    case 3: //加载
                    case 4:
                        handleLoadMsg(bean);
                        break;
                    default:break;
                }
            }else{  //跟服务端交互失败
                // A failed load-more takes back the increment made in onLoadMore, so the same page
                // is asked for next time; a failed refresh stays on page 1.
                if (reqType == 3 || reqType == 4) {
                    currentPage--;
                }
                showFailView(bean.getMessage());
            }
            // Called after both the success and the failure path, so the list's loading state is
            // ended whatever the status.
            recyclerView.complete();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Stops a running refresh spinner before hiding the list, then shows a fixed retry message
        // in the fail view.
        if("NO_NETWORK".equals(event)){
            if(recyclerView.isRefreshing()){
                recyclerView.setRefreshing(false);
            }
            recyclerView.setVisibility(View.GONE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }

    @Override
    protected void reload() {
        super.reload();
        recyclerView.setRefreshing(true);
    }
}
