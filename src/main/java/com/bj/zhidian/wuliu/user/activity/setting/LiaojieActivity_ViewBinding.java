/*
 * Butter Knife binding for LiaojieActivity that finds eleven views under the source view: the back
 * icon and ten topic rows. Each view is kept in a field and given a debouncing listener that
 * forwards the clicked view to myOnclick, where the id picks the page. unbind runs once. It clears
 * target, removes each listener in the binding order, nulls each field, and then calls the parent
 * unbind.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class LiaojieActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind uses this field only to tell whether the bindings are released. The click listeners
   * capture the constructor parameter instead.
   */
  private LiaojieActivity target;

  /**
   * Each of the eleven View fields pairs one bound view with its listener so unbind can detach it.
   * No other code here reads them.
   */
  private View view2131231406;

  private View view2131231407;

  private View view2131231408;

  private View view2131231409;

  private View view2131231410;

  private View view2131231411;

  private View view2131231412;

  private View view2131231413;

  private View view2131231414;

  private View view2131231415;

  private View view2131231189;

  /**
   * Convenience form that binds against the whole window through its decor view.
   */
  @UiThread
  public LiaojieActivity_ViewBinding(LiaojieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiaojieActivity_ViewBinding(final LiaojieActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw at bind time if any listed id is missing. A layout without one of
    // these rows therefore fails when the binding is created, not on click.
    view = Utils.findRequiredView(source, R.id.iv_liaojie_back, "method 'myOnclick'");
    view2131231189 = view;
    // The debouncing listener drops a rapid second tap until the re-enable it posts to the main
    // thread has run, so one tap opens one ShowHtmlActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // All ten rows share one handler. The binding passes the clicked view so myOnclick can tell
    // the rows apart by id.
    view = Utils.findRequiredView(source, R.id.ll_liaojie_hehuoren, "method 'myOnclick'");
    view2131231409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liaojie_dailishang, "method 'myOnclick'");
    view2131231406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liaojie_huozhu, "method 'myOnclick'");
    view2131231410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liaojie_fadan, "method 'myOnclick'");
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liaojie_yundan, "method 'myOnclick'");
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liaojie_dizhibu, "method 'myOnclick'");
    view2131231407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liaojie_tixian_partner, "method 'myOnclick'");
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liaojie_tixian_shipper, "method 'myOnclick'");
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liaojie_wanzhuan_partner, "method 'myOnclick'");
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // This is the last lookup. A row added to the OnClick list needs its own block like this, a
    // field, and matching unbind lines.
    view = Utils.findRequiredView(source, R.id.ll_liaojie_wanzhuan_agent, "method 'myOnclick'");
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException because the first call already nulled target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are nulled, because each field is the only handle to
    // its view here.
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231409.setOnClickListener(null);
    view2131231409 = null;
    view2131231406.setOnClickListener(null);
    view2131231406 = null;
    view2131231410.setOnClickListener(null);
    view2131231410 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;

    // Parent cleanup runs last, after all of this class's views are released.
    super.unbind();
  }
}
