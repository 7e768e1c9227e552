/*
 * Connects UserGuideActivity's three clickable views to its myOnclick handler and later
 * disconnects them. The constructor looks up each id under the given root view and keeps the found
 * view in a field. It then attaches a debouncing listener that passes the tapped view on to
 * myOnclick. unbind removes those listeners, clears the fields and then lets
 * BaseActivity_ViewBinding release its own part. unbind must come after construction and can
 * succeed only once.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class UserGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value means the bindings have already been
   * cleared.
   */
  private UserGuideActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view object.
   */
  private View ivUserGuideBackView;
  private View rlUserGuideOneView;
  private View rlUserGuideTwoView;

  @UiThread
  public UserGuideActivity_ViewBinding(UserGuideActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in place for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGuideActivity_ViewBinding(final UserGuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The quoted text names the bound
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_user_guide_back, "method 'myOnclick'");
    ivUserGuideBackView = view;
    // DebouncingOnClickListener drops a click that comes too soon after a handled one, so a quick
    // double tap does not open ShowHtmlActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_guide_one, "method 'myOnclick'");
    rlUserGuideOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_guide_two, "method 'myOnclick'");
    rlUserGuideTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivUserGuideBackView.setOnClickListener(null);
    ivUserGuideBackView = null;
    rlUserGuideOneView.setOnClickListener(null);
    rlUserGuideOneView = null;
    rlUserGuideTwoView.setOnClickListener(null);
    rlUserGuideTwoView = null;

    // The parent's bindings are released last, after this class's own views.
    super.unbind();
  }
}
