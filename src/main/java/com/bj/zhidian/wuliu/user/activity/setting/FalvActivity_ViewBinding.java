/*
 * Butter Knife binding for FalvActivity. The constructor looks up five views under the source
 * view, keeps each one in a field, and gives each a debouncing click listener that forwards to
 * myOnClick. unbind may run once: it detaches every listener, drops the view references and then
 * releases the parent binding. A second call throws.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class FalvActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private FalvActivity target;

  /**
   * Holds the back icon view so unbind can remove its listener. The other four fields do the same
   * for the four rows.
   */
  private View view2131231154;

  private View view2131231357;

  private View view2131231358;

  private View view2131231359;

  private View view2131231360;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * window.
   */
  @UiThread
  public FalvActivity_ViewBinding(FalvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FalvActivity_ViewBinding(final FalvActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_falv_back, "method 'myOnClick'");
    view2131231154 = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_falv_dailishang, "method 'myOnClick'");
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_falv_hehuoren, "method 'myOnClick'");
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_falv_pingtai, "method 'myOnClick'");
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_falv_tiaokuan, "method 'myOnClick'");
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled right after this check, so a second unbind fails here instead of calling
    // setOnClickListener on null fields.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;

    // The parent bindings are released last, after this class's own views.
    super.unbind();
  }
}
