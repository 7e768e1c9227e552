/*
 * Connects CompanyDetailActivity's annotated fields and click method to the views under a given
 * root. Each required view is looked up by id, cast to the field's type and stored on the
 * activity, and the back, phone and status views get listeners that forward to myOnClick. The
 * clickable views are also kept here so unbind can remove their listeners. unbind clears every
 * field it set and then runs the base class's unbind; a second call throws IllegalStateException.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class CompanyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyDetailActivity target;

  private View ivPhoneView;

  private View btnStatusView;

  private View ivBackView;

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a wrong type fails here at bind time, and the quoted field name appears in
    // the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_name, "field 'tvName'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_style, "field 'tvStyle'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_username, "field 'tvUsername'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_company_detail_phone, "field 'ivPhone' and method 'myOnClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_company_detail_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread's next pass, so
    // a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_company_detail_status, "field 'btnStatus' and method 'myOnClick'");
    target.btnStatus = Utils.castView(view, R.id.btn_company_detail_status, "field 'btnStatus'", Button.class);
    btnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_company_detail, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // The back view is only clicked and never stored on the activity, so only the local reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.iv_company_detail_back, "method 'myOnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // target doubles as the bound flag; it is nulled first so that a repeat call fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvStyle = null;
    target.tvUsername = null;
    target.ivPhone = null;
    target.btnStatus = null;
    target.mSwipeLayout = null;

    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
