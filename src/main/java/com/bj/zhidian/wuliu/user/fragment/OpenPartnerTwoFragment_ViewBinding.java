/*
 * Connects OpenPartnerTwoFragment to its inflated layout. The constructor looks up five views by
 * id, including the agreement check box, and stores them in the fragment's fields. It attaches
 * click listeners to the back icon, the protocol row and the button, and each forwards its tap to
 * myOnClick. unbind nulls those fields and detaches the three listeners, and it can run only once
 * per instance.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.WebViewScroll;

public class OpenPartnerTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind; null means the binding is used up.
   */
  private OpenPartnerTwoFragment target;

  /**
   * Held so unbind can detach this view's listener; the same holds for the other two view fields.
   */
  private View view7f090081;

  private View view7f0903d6;

  private View view7f090419;

  @UiThread
  public OpenPartnerTwoFragment_ViewBinding(final OpenPartnerTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the string names
    // the field in that error.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_open_partner_two, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_open_partner_two, "field 'webView'", WebViewScroll.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_open_partner_two_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_open_partner_two_address, "field 'tvAddress'", TextView.class);
    // The check box is bound here so that myOnClick can read and toggle it.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.check_open_partner_two, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_open_partner_two_back, "method 'myOnClick'");
    view7f090081 = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a double tap on the button does not send openPartner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // The protocol row has its own listener, which lets a tap on the row toggle the check box.
    view = Utils.findRequiredView(source, R.id.ll_open_partner_two_protocol, "method 'myOnClick'");
    view7f0903d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_partner_two, "method 'myOnClick'");
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenPartnerTwoFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.webView = null;
    target.tvName = null;
    target.tvAddress = null;
    target.cbAgree = null;

    // Listeners are removed so the views stop referring to this binding and the fragment.
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f0903d6.setOnClickListener(null);
    view7f0903d6 = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;

    // The base class clears its bindings after this class has cleared its own.
    super.unbind();
  }
}
