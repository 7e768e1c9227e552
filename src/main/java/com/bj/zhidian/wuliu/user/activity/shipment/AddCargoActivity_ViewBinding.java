/*
 * Connects AddCargoActivity's annotated fields to views found by id under a root view. It also
 * routes clicks on the back icon, scan icon, category row and add button to myOnClick through
 * ButterKnife's debouncing listener. The click views are kept so unbind can detach their listeners
 * and clear every reference before the base class unbinds.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class AddCargoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddCargoActivity target;

  /**
   * The four clickable views (back, scan, category row, add button) are held here only so unbind
   * can remove their listeners.
   */
  private View view2131231117;

  private View view2131231118;

  private View view2131231563;

  private View view2131230778;

  /**
   * Searches the whole window by using the decor view as the root.
   */
  @UiThread
  public AddCargoActivity_ViewBinding(AddCargoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCargoActivity_ViewBinding(final AddCargoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's required lookups throw if an id is absent from the layout or the view is not
    // of the given type, so layout changes surface on creation rather than later.
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_add_cargo_barcode, "field 'tvBarcode'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_add_cargo_goods_type, "field 'tvGoodsType'", TextView.class);
    target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_add_cargo_name, "field 'cetName'", ClearEditText.class);
    target.cetStandard = Utils.findRequiredViewAsType(source, R.id.cet_add_cargo_standard, "field 'cetStandard'", ClearEditText.class);
    target.cetUnit = Utils.findRequiredViewAsType(source, R.id.cet_add_cargo_unit, "field 'cetUnit'", ClearEditText.class);
    target.cetCount = Utils.findRequiredViewAsType(source, R.id.cet_add_cargo_count, "field 'cetCount'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_cargo_back, "method 'myOnClick'");
    view2131231117 = view;
    // The debouncing listener filters rapid repeat taps, so a double tap on the add button does
    // not run myOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_cargo_scan, "method 'myOnClick'");
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_cargo_select_type, "method 'myOnClick'");
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cargo, "method 'myOnClick'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  /**
   * A second unbind throws. Clearing the fields and listeners drops the references between the
   * views and the activity; the base unbind runs last.
   */
  @Override
  public void unbind() {
    AddCargoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarcode = null;
    target.tvGoodsType = null;
    target.cetName = null;
    target.cetStandard = null;
    target.cetUnit = null;
    target.cetCount = null;

    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;

    super.unbind();
  }
}
