/*
 * Links AddTuoyunActivity's fields to views from its layout and sends clicks on the back, book,
 * contacts and confirm views to myOnClick, then undoes all of it in unbind. The one-argument
 * constructor searches the window's decor view, and each lookup fails if the id is missing or the
 * view has the wrong type. Every click goes through a DebouncingOnClickListener.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class AddTuoyunActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target is kept until unbind; setting it to null marks the binding as cleared.
   */
  private AddTuoyunActivity target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131231121;

  private View view2131231120;

  private View view2131231122;

  private View view2131230783;

  @UiThread
  public AddTuoyunActivity_ViewBinding(AddTuoyunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTuoyunActivity_ViewBinding(final AddTuoyunActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_address_title, "field 'tvTitle'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_add_tuoyun_company, "field 'etCompany'", ClearEditText.class);
    // The book icon is both a field and a click source, so it is looked up once, cast for ivBook
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_add_tuoyun_book, "field 'ivBook' and method 'myOnClick'");
    target.ivBook = Utils.castView(view, R.id.iv_add_tuoyun_book, "field 'ivBook'", ImageView.class);
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_add_tuoyun_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_add_tuoyun_phone, "field 'etPhone'", ClearEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_add_tuoyun_address, "field 'etAddress'", ClearEditText.class);
    // The back, contacts and confirm views only receive listeners and are not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_add_tuoyun_back, "method 'myOnClick'");
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_tuoyun_phone_book, "method 'myOnClick'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tuoyun_confirm, "method 'myOnClick'");
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddTuoyunActivity target = this.target;
    // unbind works once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etCompany = null;
    target.ivBook = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;

    // Removing each listener stops these views from calling into the activity after unbind.
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;

    // The base class is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
