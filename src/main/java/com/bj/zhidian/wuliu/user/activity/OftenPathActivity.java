/*
 * Shows a route passed in the intent and lets the user edit or delete it. Edit opens
 * AddOftenPathActivity with the list; when that returns result 1, the screen reloads the address
 * groups and swaps in the route group. Delete goes through a confirm dialog and a server request,
 * then clears the locally kept route and closes. Both requests share one callback that dispatches
 * on reqType, so reqType must be set before each request is sent.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.OftenPathAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 常用路线：按顺序显示一条路线的发货点、途经点和收货点（extra "OftenPathAddr"，一组
 * AddressModel，第一项为发货地址）。可编辑（AddOftenPathActivity）或删除这条路线。
 */
public class OftenPathActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the edit screen, checked in onActivityResult.
     */
    private static final int REQUEST_EDIT = 1;

    private RecyclerView recyclerView;
    private WarnDialog warnDialog;
    /**
     * The route on screen. It is replaced after a reload and sent to the edit screen as its extra.
     */
    private List<AddressModel> pathList;

    /**
     * One callback serves the reload and the delete; set before each request.
     */
    private int reqType; //1重新获取路线 2删除路线

    @Override
    protected int getLayoutId() {
        return R.layout.activity_often_path;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_often_path_back).setOnClickListener(this);
        findViewById(R.id.btn_often_path_edit).setOnClickListener(this);
        findViewById(R.id.btn_often_path_delete).setOnClickListener(this);
        recyclerView = findViewById(R.id.often_path_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initWarnDialog();

        // The extra is cast unchecked. If it is absent, pathList is null and goes to the adapter
        // as it is.
        pathList = (List<AddressModel>) getIntent().getSerializableExtra("OftenPathAddr");
        recyclerView.setAdapter(new OftenPathAdapter(this, pathList));
    }

    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否删除该常用路线？");
        // The dialog width is computed as 70% of the display width; for example, 1080 px gives 756
        // px.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = warnDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.7);
        warnDialog.getDialogConfirm(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_often_path_back:
                finish();
                break;
            case R.id.btn_often_path_edit:
                Intent intent = new Intent(this, AddOftenPathActivity.class);
                intent.putExtra("FromPage", "AddrManageEdit");
                intent.putExtra("OftenPathAddress", (Serializable) pathList);
                startActivityForResult(intent, REQUEST_EDIT);
                break;
            case R.id.btn_often_path_delete:
                warnDialog.show();
                break;
            // The dialog's confirm button reaches this same listener, identified by its own id.
            case R.id.tv_dialog_warn_confirm://删除弹出框确定按钮
                warnDialog.dismiss();
                // A route is deleted with the id "-1", as the address book does for a group.
                reqType = 2;
                showLoadingDialog();
                ShipperService.deleteAddress(this, "-1", myCallback);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddOftenPathActivity answers 1 once the route was saved; the saved route is reloaded.
        if (requestCode == REQUEST_EDIT && resultCode == 1) {
            reqType = 1;
            showLoadingDialog();
            // The reload asks for list type 3, the same number handlePathMsg looks for as the
            // route's addrType.
            ShipperService.getUserAddrList(this, 3, "", myCallback);
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 1:
                    handlePathMsg(response);
                    break;
                case 2:
                    handleDeleteMsg(response);
                    break;
            }
        }
    };

    private void handlePathMsg(Response response) {
        // The body is cast unchecked to a list of address groups. Status 1 means success; any
        // other status shows the server message.
        UserResponse<List<List<AddressModel>>> data = (UserResponse<List<List<AddressModel>>>) response.body();
        if (data.status == 1) {
            if (data.result != null) {
                // The route is the group whose first entry has addrType 3.
                for (List<AddressModel> group : data.result) {
                    // Empty groups are skipped so get(0) cannot throw. If no group matches, the
                    // current route and adapter stay as they are.
                    if (!group.isEmpty() && group.get(0).addrType == 3) {
                        pathList = group;
                        recyclerView.setAdapter(new OftenPathAdapter(this, pathList));
                        break;
                    }
                }
            }
        } else {
            showToast(data.message);
        }
    }

    private void handleDeleteMsg(Response response) {
        UserResponse data = (UserResponse) response.body();
        if (data.status == 1) {
            // Also clears the locally stored route, as the address book does.
            PhoneUtils.clearOftenPath(UserApplication.instance);
            // finish follows the toast, so the deleted route is not shown again on this screen.
            showToast("删除成功");
            finish();
        } else {
            showToast(data.message);
        }
    }
}
