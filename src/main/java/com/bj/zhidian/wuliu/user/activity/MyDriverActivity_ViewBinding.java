/*
 * Connects MyDriverActivity to its layout. The constructor looks up the SwipeRecyclerView and the
 * back button in the given root view, which defaults to the window's decor view. Clicks on the
 * back button reach myOnclick through a debouncing listener, and unbind undoes all of this.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class MyDriverActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyDriverActivity target;

  private View backView;

  @UiThread
  public MyDriverActivity_ViewBinding(MyDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDriverActivity_ViewBinding(final MyDriverActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This fails when the id is absent from the layout; the quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_driver_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_driver_back, "method 'myOnclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDriverActivity target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Clearing the listener drops the click path into the activity before the view reference is
    // released.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
