/*
 * Connects BaseKnowledgeActivity to its layout. The constructor finds the back icon and the two
 * rows and gives each one a debouncing listener that forwards the clicked view to myOnclick.
 * myOnclick tells the three apart by id. unbind removes those listeners and may be called only
 * once.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class BaseKnowledgeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseKnowledgeActivity target;

  private View view2131231330;

  private View view2131231640;

  private View view2131231641;

  @UiThread
  public BaseKnowledgeActivity_ViewBinding(BaseKnowledgeActivity target) {
    // The window's decor view serves as the root for all three lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseKnowledgeActivity_ViewBinding(final BaseKnowledgeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws an exception mentioning myOnclick if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_zhishi_back, "method 'myOnclick'");
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhishi_one, "method 'myOnclick'");
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhishi_two, "method 'myOnclick'");
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields were bound, so target is only checked and cleared here, with no local
    // copy kept.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached so the views stop forwarding clicks to the finished activity.
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;

    super.unbind();
  }
}
