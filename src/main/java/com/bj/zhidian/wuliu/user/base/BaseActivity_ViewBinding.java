/*
 * Looks up the base layout's content frame, loading bar, failure panel, failure text and reload
 * button under a source view and stores them in the activity's fields. It also wires the reload
 * button to onBaseClick, and unbind undoes both steps. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. A second unbind throws.
 */
package com.bj.zhidian.wuliu.user.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;

/**
 * Binds the views of layout_base and the reload click into BaseActivity; every activity binding
 * calls this first and ends its unbind with super.unbind().
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a null here marks the binding as already undone.
   */
  private BaseActivity target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View viewBtnBaseReload;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.base_loading, "field 'loading'", ProgressBar.class);
    target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_base_fail, "field 'll_fail'", LinearLayout.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_base_fail, "field 'tvFail'", TextView.class);
    // Throws IllegalStateException if the id is absent; the description text only goes into that
    // message.
    view = Utils.findRequiredView(source, R.id.btn_base_reload, "field 'btnReload' and method 'onBaseClick'");
    target.btnReload = Utils.castView(view, R.id.btn_base_reload, "field 'btnReload'", Button.class);
    viewBtnBaseReload = view;
    // The debouncing listener drops a click that comes right after another, so a double tap
    // reloads once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
    target.loading = null;
    target.ll_fail = null;
    target.tvFail = null;
    target.btnReload = null;

    // The anonymous listener captures the activity, so it must be detached to release it.
    viewBtnBaseReload.setOnClickListener(null);
    viewBtnBaseReload = null;
  }
}
