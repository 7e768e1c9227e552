/*
 * Connects MyIntegralActivity to its layout. It looks up the balance TextView and four clickable
 * views in the given root view, which defaults to the window's decor view. Each click reaches
 * myOnclick through a debouncing listener. Each clickable view is kept in its own field so that
 * unbind can detach its listener later.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class MyIntegralActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyIntegralActivity target;

  private View backView;

  private View listView;

  private View introduceView;

  private View outView;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This fails when the id is absent from the layout; the quoted text names the field or method
    // in that error.
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_my_integral_num, "field 'tvIntegralNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_integral_back, "method 'myOnclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_integral_list, "method 'myOnclick'");
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_integral_introduce, "method 'myOnclick'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_integral_out, "method 'myOnclick'");
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegralNum = null;

    // Each listener is cleared before its field is nulled, so none of the views keeps a click path
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    listView.setOnClickListener(null);
    listView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    outView.setOnClickListener(null);
    outView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
