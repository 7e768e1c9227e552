/*
 * Connects IdentityStatusFragment's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id and assigns it to the matching field. It routes taps on
 * the next button and the back icon through debouncing listeners to the fragment's onClick, which
 * tells them apart by view id. unbind undoes all of this exactly once, clearing the fields and
 * listeners before handing off to the base binding.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;

public class IdentityStatusFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; the check at the start of unbind relies on this.
   */
  private IdentityStatusFragment target;

  /**
   * Views whose listeners unbind must remove; they are kept here because btnNext's field is nulled
   * first and the back icon has no field.
   */
  private View btnNextView;
  private View ivBackView;

  @UiThread
  public IdentityStatusFragment_ViewBinding(final IdentityStatusFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout ids and the field types must stay in step.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_identity_status, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_identity_status_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_identity_status_name, "field 'tvName'", TextView.class);
    target.tvNameError = Utils.findRequiredViewAsType(source, R.id.tv_identity_status_name_error, "field 'tvNameError'", TextView.class);
    target.tvIcardNum = Utils.findRequiredViewAsType(source, R.id.tv_identity_status_icard_num, "field 'tvIcardNum'", TextView.class);
    target.tvIcardNumError = Utils.findRequiredViewAsType(source, R.id.tv_identity_status_icard_num_error, "field 'tvIcardNumError'", TextView.class);
    target.ivFrontImg = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImg'", ImageView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImg'", ImageView.class);
    target.llFrontError = Utils.findRequiredViewAsType(source, R.id.ll_front_error, "field 'llFrontError'", LinearLayout.class);
    target.llBackError = Utils.findRequiredViewAsType(source, R.id.ll_back_error, "field 'llBackError'", LinearLayout.class);
    target.tvFrontErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_front_error_info, "field 'tvFrontErrorInfo'", TextView.class);
    target.tvBackErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_back_error_info, "field 'tvBackErrorInfo'", TextView.class);
    // The next button is both a field and a click source, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_identity_status_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_identity_status_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores rapid repeat taps before passing the view to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_status_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityStatusFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvNameError = null;
    target.tvIcardNum = null;
    target.tvIcardNumError = null;
    target.ivFrontImg = null;
    target.ivBackImg = null;
    target.llFrontError = null;
    target.llBackError = null;
    target.tvFrontErrorInfo = null;
    target.tvBackErrorInfo = null;
    target.btnNext = null;

    // Listeners are removed from the saved views so that taps no longer reach the fragment after
    // unbinding.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
