/*
 * Butter Knife binding for IDCardVerifyActivity. It assigns the name TextView and the ID input
 * field straight into the activity's package-visible fields. It wires the back icon and the verify
 * button to myOnCLick through debouncing listeners. unbind, allowed once, nulls both activity
 * fields, removes the two listeners and then releases the parent binding.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class IDCardVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IDCardVerifyActivity target;

  /**
   * Kept so unbind can remove the listeners from the same views it bound.
   */
  private View view2131231160;

  private View view2131230804;

  @UiThread
  public IDCardVerifyActivity_ViewBinding(IDCardVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardVerifyActivity_ViewBinding(final IDCardVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so the layout must use a TextView here
    // and a ClearEditText for the input.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_idcard_identity_name, "field 'tvName'", TextView.class);
    target.cetIdCard = Utils.findRequiredViewAsType(source, R.id.et_idcard_identity_num, "field 'cetIdCard'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard_verify_back, "method 'myOnCLick'");
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_idcard_verify, "method 'myOnCLick'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the activity's fields can still be
    // nulled below.
    IDCardVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cetIdCard = null;

    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;

    super.unbind();
  }
}
