/*
 * Binds the proof-upload screen's image and hint views into UploadProofActivity and sends clicks
 * on the back icon, the picker area and the upload button to its myOnClick. Each clickable view is
 * kept in a field so unbind can remove its listener. unbind clears everything and throws if called
 * a second time.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class UploadProofActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadProofActivity target;

  private View view2131231323;

  private View view2131231637;

  private View view2131230863;

  @UiThread
  public UploadProofActivity_ViewBinding(UploadProofActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadProofActivity_ViewBinding(final UploadProofActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both lookups throw IllegalStateException naming the field when the id is absent or the view
    // has another type.
    target.ivProofImg = Utils.findRequiredViewAsType(source, R.id.iv_proof_image, "field 'ivProofImg'", ImageView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_upload_proof_hint, "field 'llHint'", LinearLayout.class);
    // The three clickable views share myOnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_upload_proof_back, "method 'myOnClick'");
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_proof, "method 'myOnClick'");
    view2131231637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_proof, "method 'myOnClick'");
    view2131230863 = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so one double tap
    // does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadProofActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProofImg = null;
    target.llHint = null;

    // Each listener is removed before its reference is dropped, since afterwards the view could no
    // longer be reached.
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231637.setOnClickListener(null);
    view2131231637 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;

    super.unbind();
  }
}
