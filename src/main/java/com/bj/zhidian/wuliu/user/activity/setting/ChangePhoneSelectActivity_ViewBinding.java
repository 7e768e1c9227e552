/*
 * Connects ChangePhoneSelectActivity's identity option and routes clicks from three views
 * (identity, back and phone) to myOnCLick, which tells them apart by view id. unbind detaches
 * every listener and clears the one bound field before calling the base unbind.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class ChangePhoneSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePhoneSelectActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131231349;

  private View view2131231141;

  private View view2131231568;

  @UiThread
  public ChangePhoneSelectActivity_ViewBinding(ChangePhoneSelectActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneSelectActivity_ViewBinding(final ChangePhoneSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The identity row is both a bound field and a click target. It is found once, cast to
    // LinearLayout, and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_change_phone_select_identity, "field 'llIdentity' and method 'myOnCLick'");
    target.llIdentity = Utils.castView(view, R.id.ll_change_phone_select_identity, "field 'llIdentity'", LinearLayout.class);
    view2131231349 = view;
    // The debouncing listener drops a tap that follows another too closely, so one tap opens only
    // one verification screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_phone_select_back, "method 'myOnCLick'");
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone_select_phone, "method 'myOnCLick'");
    view2131231568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneSelectActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only llIdentity was bound as a field; the other two views were bound for clicks alone.
    target.llIdentity = null;

    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231568.setOnClickListener(null);
    view2131231568 = null;

    super.unbind();
  }
}
