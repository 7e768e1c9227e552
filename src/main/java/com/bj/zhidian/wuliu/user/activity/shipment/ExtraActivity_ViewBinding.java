/*
 * Binds ExtraActivity's views by id into its fields. It makes the clear, back, carrier-row and
 * confirm views call myOnClick through debouncing click listeners. The clear view is used both as
 * a field and as a click target. unbind nulls every field, detaches the four listeners and then
 * calls the base class; it throws if called a second time.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class ExtraActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private ExtraActivity target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view7f080056;

  private View view7f0800d8;

  private View view7f080232;

  private View view7f080041;

  @UiThread
  public ExtraActivity_ViewBinding(ExtraActivity target) {
    // With no source view given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtraActivity_ViewBinding(final ExtraActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llCarriage = Utils.findRequiredViewAsType(source, R.id.ll_extra_assign_carriage, "field 'llCarriage'", LinearLayout.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_extra_assign_carriage, "field 'tvCarriage'", TextView.class);
    target.ivCarriageRight = Utils.findRequiredViewAsType(source, R.id.iv_extra_assign_carriage_arrow, "field 'ivCarriageRight'", ImageView.class);
    // One lookup serves both the ivClear field and its click listener, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_extra_assign_carriage_clear, "field 'ivClear' and method 'myOnClick'");
    // Casts the view already found to ImageView and reports the field name if the cast fails.
    target.ivClear = Utils.castView(view, R.id.iv_extra_assign_carriage_clear, "field 'ivClear'", ImageView.class);
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.llZZFW = Utils.findRequiredViewAsType(source, R.id.ll_extra_zzfw, "field 'llZZFW'", LinearLayout.class);
    target.etDelivery = Utils.findRequiredViewAsType(source, R.id.et_extra_delivery, "field 'etDelivery'", EditText.class);
    target.cboxDelivery = Utils.findRequiredViewAsType(source, R.id.cbox_extra_delivery, "field 'cboxDelivery'", CheckBox.class);
    target.llDelivery = Utils.findRequiredViewAsType(source, R.id.ll_extra_delivery, "field 'llDelivery'", LinearLayout.class);
    // The back, carrier-row and confirm views get listeners but no fields.
    view = Utils.findRequiredView(source, R.id.iv_extra_back, "method 'myOnClick'");
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_extra_assign_carriage, "method 'myOnClick'");
    view7f080232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_extra_confirm, "method 'myOnClick'");
    view7f080041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtraActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity no longer holds its views.
    target.llCarriage = null;
    target.tvCarriage = null;
    target.ivCarriageRight = null;
    target.ivClear = null;
    target.llZZFW = null;
    target.etDelivery = null;
    target.cboxDelivery = null;
    target.llDelivery = null;

    // Detaches each listener before dropping the stored view, so no listener still points at the
    // activity.
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
    view7f080041.setOnClickListener(null);
    view7f080041 = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
