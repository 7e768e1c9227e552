/*
 * Binds the views of a booking-list screen into TuoyunBookActivity's fields and sends clicks on
 * five views to its myOnClick. The constructor looks up each view by id in the source view and
 * stores the ones the activity reads. It also keeps each clickable view in its own field so that
 * unbind can detach that view's listener later. unbind may run only once: it clears the activity's
 * fields and the listeners, then hands off to the parent binding.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class TuoyunBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private TuoyunBookActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the btn_tuoyun_book_add_first view;
   * the other view fields below serve the same purpose for their own views.
   */
  private View view2131230862;

  private View view2131230861;

  private View view2131231319;

  private View view2131231320;

  private View view2131231636;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  @UiThread
  public TuoyunBookActivity_ViewBinding(TuoyunBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuoyunBookActivity_ViewBinding(final TuoyunBookActivity target, View source) {
    // The parent binding sets up its own fields before this class fills in the activity's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type, so no bound field is left null after construction.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_tuoyun_book, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tuoyun_book_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_tuoyun_book_add_first, "field 'btnAddFirst' and method 'myOnClick'");
    target.btnAddFirst = Utils.castView(view, R.id.btn_tuoyun_book_add_first, "field 'btnAddFirst'", Button.class);
    view2131230862 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches myOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuoyun_book_add, "field 'btnAdd' and method 'myOnClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_tuoyun_book_add, "field 'btnAdd'", Button.class);
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_tuoyun_book, "field 'rlContent'", RelativeLayout.class);
    target.tvBookNull = Utils.findRequiredViewAsType(source, R.id.tv_tuoyun_book_null, "field 'tvBookNull'", TextView.class);
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_tuoyun_book, "field 'cetSearch'", ClearEditText.class);
    // This view and the two after it get only a click listener; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_tuoyun_book_back, "method 'myOnClick'");
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tuoyun_book_search, "method 'myOnClick'");
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tuoyun_book_search, "method 'myOnClick'");
    view2131231636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuoyunBookActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.recyclerView = null;
    target.btnAddFirst = null;
    target.btnAdd = null;
    target.rlContent = null;
    target.tvBookNull = null;
    target.cetSearch = null;

    // Removing each listener drops the anonymous class's hold on the activity before the view
    // reference is cleared.
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131231636.setOnClickListener(null);
    view2131231636 = null;

    // The parent's clean-up runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
