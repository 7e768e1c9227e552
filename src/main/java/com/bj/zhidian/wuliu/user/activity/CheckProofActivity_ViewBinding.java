/*
 * Binds CheckProofActivity's image view and sends clicks on the back button and the image area to
 * myOnClick. unbind removes both listeners, clears the image field and throws if the bindings were
 * already cleared.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class CheckProofActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CheckProofActivity target;

  private View view2131231142;

  private View view2131231569;

  @UiThread
  public CheckProofActivity_ViewBinding(CheckProofActivity target) {
    // The window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckProofActivity_ViewBinding(final CheckProofActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an ImageView.
    target.ivProofImg = Utils.findRequiredViewAsType(source, R.id.iv_check_proof_image, "field 'ivProofImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_check_proof_back, "method 'myOnClick'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_proof, "method 'myOnClick'");
    view2131231569 = view;
    // Debounced, so two taps arriving together are not both handled and cannot open the dialog and
    // close it again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckProofActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProofImg = null;

    // Listeners are removed before their references are dropped, and the base unbind runs last.
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;

    super.unbind();
  }
}
