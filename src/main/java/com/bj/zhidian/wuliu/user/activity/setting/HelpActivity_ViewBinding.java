/*
 * Butter Knife binding for HelpActivity. It finds the back icon and three rows under the source
 * view, stores each in a field, and attaches a debouncing listener that calls myOnclick. unbind
 * reverses this once: it clears the listeners and fields, then delegates to the parent binding.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and the first unbind.
   */
  private HelpActivity target;

  /**
   * The bound views are kept in fields because unbind must reach the same View objects to clear
   * their listeners.
   */
  private View view2131231159;

  private View view2131231363;

  private View view2131231364;

  private View view2131231365;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The string is used only in the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_help_back, "method 'myOnclick'");
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_liaojie, "method 'myOnclick'");
    // Field names do not follow the binding order. Whichever field is set here must be the one
    // cleared for this same view in unbind.
    view2131231364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_xinshou, "method 'myOnclick'");
    view2131231365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_falv, "method 'myOnclick'");
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second call, since target is cleared right after the check.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
    view2131231363.setOnClickListener(null);
    view2131231363 = null;

    super.unbind();
  }
}
