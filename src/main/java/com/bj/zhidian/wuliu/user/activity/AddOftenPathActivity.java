/*
 * Edits a frequent route: one sender address at position 0 followed by receive addresses, shown in
 * a list where each row opens a map screen to pick an address. Picked addresses come back through
 * onActivityResult, keyed by the row position used as the request code, and are written into the
 * adapter. The submit button checks the sender and the receive entries for a province and contact
 * name. It may ask for confirmation before overwriting, then sends the whole list to the server.
 * On success it caches a route-exists flag, returns result 1 and closes.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.AddOftenPathAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.CustomDialog;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AddOftenPathActivity extends BaseActivity implements ItemButtonListener, View.OnClickListener {
	@BindView(R.id.tv_add_often_path_title)
	TextView tvTitle;
	@BindView(R.id.add_often_path_recycler_view)
	RecyclerView recyclerView;

	private AddOftenPathAdapter myAdapter;
	/**
	 * Replaced in initView by the list passed in the intent extra; index 0 is the sender and later
	 * entries are receive addresses.
	 */
	private List<AddressModel> addrLists = new ArrayList<>();
	private String fromPage;
	private CustomDialog pathDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_often_path;
	}

	@Override
	protected void initView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		fromPage = getIntent().getStringExtra("FromPage");
		// The extra must hold a non-empty list, since submit reads index 0 without a size check.
		addrLists = (List<AddressModel>) getIntent().getSerializableExtra("OftenPathAddress");
		initDialog();

		// Only the address-management edit entry gets the edit title; any other or missing
		// FromPage shows the add title.
		if ("AddrManageEdit".equals(fromPage)) {
			tvTitle.setText("编辑常用路线");
		} else {
			tvTitle.setText("添加常用路线");
		}
		myAdapter = new AddOftenPathAdapter(addrLists, this);
		myAdapter.setItemListener(this);
		recyclerView.setAdapter(myAdapter);
	}

	private void initDialog() {
		pathDialog = new CustomDialog(this);
		pathDialog.setTitleVisible(false);
		pathDialog.setDialogContent("您已有常用路线，提交后将覆盖之前的路线，是否继续提交");
		pathDialog.setDialogCancelTxt("取消");
		pathDialog.setDialogCancelTxtColor("#333333");
		pathDialog.setDialogConfirmTxt("继续");
		pathDialog.setContentCenter();
		pathDialog.setContentTxtSize(14);
		// The confirm button calls this activity's onClick, which dismisses the dialog and
		// submits.
		pathDialog.setDialogConfirm(this);
	}

	@OnClick({R.id.iv_add_often_path_back,
			R.id.btn_add_often_path})
	public void myOnclick(View view) {
		switch (view.getId()) {
			case R.id.iv_add_often_path_back:
				finish();
				break;
			case R.id.btn_add_often_path:
				if (TextUtils.isEmpty(addrLists.get(0).getLinkManProvince()) || TextUtils.isEmpty(addrLists.get(0).getLinkMan())) {
					showToast("请输入发货地址");
				} else if (receiveHasEmpty(addrLists)) {
					showToast("请输入收货地址");
				} else {
					// The overwrite warning appears only when coming from the add-address screen
					// with a route already flagged as existing; other entry points submit
					// directly.
					if ("AddAddressActivity".equals(fromPage)) {
						if (UserApplication.oftenPathExists) {
							pathDialog.show();
						} else {
							commitOftenPath();
						}
					} else {
						commitOftenPath();
					}
				}
				break;
		}
	}

	/**
	 * 添加常用路线提交服务器
	 */
	private void commitOftenPath() {
		// The sender entry is sent with address type 3. With any other type it is rebuilt as a new
		// AddressModel with type 3 and the same contact, region, detail and coordinate fields,
		// replacing list item 0.
		if (addrLists.get(0).addrType != 3) {
			AddressModel addr = addrLists.get(0);
			addrLists.set(0, new AddressModel(3, addr.linkMan, addr.linkManPhone, addr.linkManProvince, addr.linkManCity, addr.linkManArea, addr.getLinkManTownship(), addr.linkManAdd, addr.linkManDigest, addr.longitude, addr.latitude));
		}

		ShipperService.addAddress(this, ShipperService.addrListToJson(addrLists), myCallback);
	}

	/**
	 * 判断收货地址是否为空（任一收货地址为空即视为空）
	 *
	 * @param list 地址列表，第一项为发货地址
	 * @return true-收货地址为空或没有收货地址
	 */
	private boolean receiveHasEmpty(List<AddressModel> list) {
		// Any empty receive entry makes the result true. For [sender, empty, filled] and
		// [sender, filled, empty] it returns true. With no receive entries it stays
		// true.
		boolean isEmpty = true;

		for (int i = 1; i < list.size(); i++) {
			if (TextUtils.isEmpty(list.get(i).getLinkManProvince()) || TextUtils.isEmpty(list.get(i).getLinkMan())) {
				return true;
			} else {
				isEmpty = false;
			}
		}

		return isEmpty;
	}

	@Override
	public void onBtnClick(View view, int position) {
		switch (view.getId()) {
			case R.id.ll_item_add_often_path:
			case R.id.tv_item_add_path_receive:
				Intent intent = new Intent(this, MapActivity.class);
				intent.putExtra("FromPage", "AddOftenPathActivity");// 请求码为地址在列表中的位置
				startActivityForResult(intent, position);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any nonzero result code counts as a pick. A returned list with more than one entry
		// replaces the whole route; a one-entry list or a single Address goes into the row whose
		// position was the request code, so a pick started from row 2 updates row 2.
		if (resultCode != 0) {
			List<AddressModel> addrList = (List<AddressModel>) data.getSerializableExtra("AddressList");
			AddressModel address = (AddressModel) data.getSerializableExtra("Address");

			if (addrList != null && addrList.size() > 1) {
				myAdapter.setPathAddress(addrList);
			} else if (addrList != null && addrList.size() == 1) {
				myAdapter.setAddress(addrList.get(0), requestCode);
			}
			if (address != null) {
				myAdapter.setAddress(address, requestCode);
			}
		}
	}

	private JsonCallback myCallback = new JsonCallback() {
		@Override
		public void onSuccess(Response response) {
			hideLoadingDialog();
			myCallback.mySuccess(UserApplication.instance, response);
			UserResponse baseResponse = (UserResponse) response.body();

			// Status 1 caches the route-exists flag, reports result 1 to the caller and closes;
			// other statuses show the server message.
			if (baseResponse.status == 1) {
				PhoneUtils.cacheOftenPathExist(UserApplication.instance, true);
				setResult(1);
				finish();
			} else {
				showToast(baseResponse.message);
			}
		}
	};

	/**
	 * Called from the overwrite dialog's confirm button; it closes the dialog before submitting.
	 */
	@Override
	public void onClick(View v) {
		pathDialog.dismiss();
		commitOftenPath();
	}
}
