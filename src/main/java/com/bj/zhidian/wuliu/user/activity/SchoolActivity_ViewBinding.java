/*
 * Connects the school screen's back icon and six row views to SchoolActivity.myOnclick, each
 * through a DebouncingOnClickListener. The constructor runs the base binding first, then finds
 * each view by id under the source view, stores it in its own field and attaches a listener that
 * passes the clicked view on. unbind undoes this: it clears every listener and field and then runs
 * the base unbind. A binding can be unbound only once, because a second call finds target null and
 * throws.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class SchoolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchoolActivity target;

  private View view2131231259;

  private View view2131231606;

  private View view2131231607;

  private View view2131231611;

  private View view2131231608;

  private View view2131231609;

  private View view2131231610;

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    // The one-argument form searches for the ids under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    // The base class binds its own views before this class binds any.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the description
    // string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.iv_school_back, "method 'myOnclick'");
    // The view is kept so that unbind can detach its listener later.
    view2131231259 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so myOnclick
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // All seven views share one handler, so myOnclick gets the clicked view and must tell the rows
    // apart by its id.
    view = Utils.findRequiredView(source, R.id.rl_school_introduce, "method 'myOnclick'");
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_knowledge, "method 'myOnclick'");
    view2131231607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_shipper_enter, "method 'myOnclick'");
    view2131231611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_order_operate, "method 'myOnclick'");
    view2131231608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_quanyi_explain, "method 'myOnclick'");
    view2131231609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_question, "method 'myOnclick'");
    view2131231610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This guard stops a second unbind from running.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails at the guard above.
    this.target = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    this.view2131231259.setOnClickListener(null);
    this.view2131231259 = null;
    this.view2131231606.setOnClickListener(null);
    this.view2131231606 = null;
    this.view2131231607.setOnClickListener(null);
    this.view2131231607 = null;
    this.view2131231611.setOnClickListener(null);
    this.view2131231611 = null;
    this.view2131231608.setOnClickListener(null);
    this.view2131231608 = null;
    this.view2131231609.setOnClickListener(null);
    this.view2131231609 = null;
    this.view2131231610.setOnClickListener(null);
    this.view2131231610 = null;

    // The base bindings are released last, in the reverse order of the constructor.
    super.unbind();
  }
}
