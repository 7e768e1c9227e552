/*
 * Wires the verify activity's name text view and ID card field into its fields and routes clicks
 * on the back icon and the confirm button to myOnClick. Both listeners are ButterKnife
 * DebouncingOnClickListener instances, so rapid repeated taps are filtered before myOnClick runs.
 * The two clickable views are kept in fields so unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class IdentityVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IdentityVerifyActivity target;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view2131230809;

  /**
   * Holds the back icon, kept for the same reason.
   */
  private View view2131231166;

  @UiThread
  public IdentityVerifyActivity_ViewBinding(IdentityVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityVerifyActivity_ViewBinding(final IdentityVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_identity_verify_name, "field 'tvName'", TextView.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_identity_verify_idcard, "field 'etIdcard'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_identity_verify_back, "method 'myOnClick'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_identity_verify, "method 'myOnClick'");
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail with the exception above.
    this.target = null;

    target.tvName = null;
    target.etIdcard = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // unbound activity.
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;

    super.unbind();
  }
}
