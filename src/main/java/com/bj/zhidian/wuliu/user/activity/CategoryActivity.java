/*
 * Shows the entries of the category_list_name string array as a list and returns the tapped entry
 * to the caller. initData must fill categoryList before initRecyclerView hands that same list to
 * the adapter. A tap sends the name back as the CategoryName extra with result code 2, then closes
 * the screen.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.adapter.CategoryAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主营业务
 */

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.category_recyclerview)
    RecyclerView recyclerView;
    private List<String> categoryList = new ArrayList<>();
    private CategoryAdapter myAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new CategoryAdapter(this, categoryList);
        // position indexes categoryList, the same list the adapter shows, so each tapped row maps
        // to its own name.
        myAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //返回点击条目的数据
                String name = categoryList.get(position);
                Intent intent = new Intent();
                intent.putExtra("CategoryName", name);
                // Callers must check for result code 2, not RESULT_OK, before reading
                // CategoryName.
                setResult(2, intent);
                finish();
            }
        });
        recyclerView.setAdapter(myAdapter);
    }

    private void initData() {
        // Copies the array entries in order; an empty array leaves categoryList empty.
        for(int i = 0; i < getResources().getStringArray(R.array.category_list_name).length; i++){
            categoryList.add(getResources().getStringArray(R.array.category_list_name)[i]);
        }
    }

    @OnClick(R.id.iv_category_back)
    public void myOnClick(View view){
        switch (view.getId()){
            case R.id.iv_category_back:
                finish();
                break;
        }
    }
}
