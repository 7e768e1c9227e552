/*
 * Connects PartnerAuditFragment to its inflated layout. The constructor looks up the swipe layout,
 * the title and the auditing panel by id and stores them in the fragment's fields. It attaches
 * click listeners to the back icon and the service text, and each forwards its tap to myOnClick.
 * unbind nulls the fields and detaches both listeners, and it can run only once per instance.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;

public class PartnerAuditFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind; null means the binding is used up.
   */
  private PartnerAuditFragment target;

  /**
   * Held only so unbind can detach this view's listener.
   */
  private View view7f090084;

  private View view7f090498;

  @UiThread
  public PartnerAuditFragment_ViewBinding(final PartnerAuditFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_partner_audit, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_partner_audit_title, "field 'tvTitle'", TextView.class);
    target.llAuditing = Utils.findRequiredViewAsType(source, R.id.ll_partner_auditing, "field 'llAuditing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_partner_audit_back, "method 'myOnClick'");
    view7f090084 = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a quick double tap does not open the chat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_partner_audit_service, "method 'myOnClick'");
    view7f090498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerAuditFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.tvTitle = null;
    target.llAuditing = null;

    // Detaching the listeners drops the views' references to this binding and the fragment.
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090498.setOnClickListener(null);
    view7f090498 = null;

    // The base class clears its bindings after this class has cleared its own.
    super.unbind();
  }
}
