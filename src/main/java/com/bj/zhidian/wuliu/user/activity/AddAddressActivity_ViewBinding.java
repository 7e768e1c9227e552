/*
 * Connects AddAddressActivity's annotated fields and its click handler to views in a layout. The
 * constructor looks up each required view in source and assigns it to the activity's field. For
 * the six clickable views it installs a DebouncingOnClickListener that forwards to myOnClick, and
 * it keeps each of those views in a field so unbind can detach the listener later. unbind clears
 * the field references and listeners, calls the parent unbind, and throws if it is run a second
 * time.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class AddAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private AddAddressActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131231926;

  private View view2131230876;

  private View view2131230877;

  private View view2131231125;

  private View view2131231126;

  private View view2131230784;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    // The parent constructor runs before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_address_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_address_dingwei, "field 'tvDingwei' and method 'myOnClick'");
    target.tvDingwei = Utils.castView(view, R.id.tv_address_dingwei, "field 'tvDingwei'", TextView.class);
    view2131231926 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on confirm
    // calls myOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.etMenpai = Utils.findRequiredViewAsType(source, R.id.et_address_menpai, "field 'etMenpai'", ClearEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cbox_add_often_addr, "field 'cbOftenAddr' and method 'myOnClick'");
    target.cbOftenAddr = Utils.castView(view, R.id.cbox_add_often_addr, "field 'cbOftenAddr'", CheckBox.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbox_add_often_line, "field 'cbOftenLine' and method 'myOnClick'");
    target.cbOftenLine = Utils.castView(view, R.id.cbox_add_often_line, "field 'cbOftenLine'", CheckBox.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.rlOftenLine = Utils.findRequiredViewAsType(source, R.id.rl_add_often_line, "field 'rlOftenLine'", RelativeLayout.class);
    target.groupOftenAddr = Utils.findRequiredViewAsType(source, R.id.group_add_addr_often, "field 'groupOftenAddr'", RadioGroup.class);
    target.rbtSend = Utils.findRequiredViewAsType(source, R.id.rbtn_add_often_addr_send, "field 'rbtSend'", RadioButton.class);
    target.rbtReceive = Utils.findRequiredViewAsType(source, R.id.rbtn_add_often_addr_receive, "field 'rbtReceive'", RadioButton.class);
    // Views that are bound only for their click handler have no activity field, so only the local
    // view is kept.
    view = Utils.findRequiredView(source, R.id.iv_address_back, "method 'myOnClick'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_book, "method 'myOnClick'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_confirm, "method 'myOnClick'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind hits the exception above.
    this.target = null;

    target.tvTitle = null;
    target.tvDingwei = null;
    target.etMenpai = null;
    target.etName = null;
    target.etPhone = null;
    target.cbOftenAddr = null;
    target.cbOftenLine = null;
    target.rlOftenLine = null;
    target.groupOftenAddr = null;
    target.rbtSend = null;
    target.rbtReceive = null;

    // Detaching the listeners drops the anonymous listeners' references to target.
    view2131231926.setOnClickListener(null);
    view2131231926 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;

    // Parent bindings are released last, after this class's own bindings.
    super.unbind();
  }
}
