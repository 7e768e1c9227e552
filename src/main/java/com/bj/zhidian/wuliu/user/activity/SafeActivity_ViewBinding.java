/*
 * Fills SafeActivity's tvPhone and ivStatus from its layout and routes clicks on the back icon,
 * the password row and the change-phone row to myOnClick. unbind clears both fields, detaches the
 * three listeners and calls the parent unbind; it throws if called a second time.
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

public class SafeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SafeActivity target;

  /**
   * This field holds the back icon, view2131231605 the password row and view2131231604 the
   * change-phone row. All three are kept only so unbind can detach their listeners.
   */
  private View view2131231255;

  private View view2131231604;

  private View view2131231605;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_safe_phone, "field 'tvPhone'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_safe_status, "field 'ivStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_safe_back, "method 'myOnClick'");
    view2131231255 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not reach
    // myOnClick twice and open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe_pwd_set, "method 'myOnClick'");
    view2131231605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe_modify_phone, "method 'myOnClick'");
    view2131231604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.ivStatus = null;

    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231605.setOnClickListener(null);
    view2131231605 = null;
    view2131231604.setOnClickListener(null);
    view2131231604 = null;

    super.unbind();
  }
}
