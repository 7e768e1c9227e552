/*
 * Connects OpenPartnerOneFragment to its inflated layout. The constructor looks up four views by
 * id, stores them in the fragment's fields, and attaches click listeners that send taps on the
 * back icon and the button to myOnClick. unbind reverses this by nulling those fields and
 * detaching the listeners, and it can run only once per instance.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.WebViewScroll;

public class OpenPartnerOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields; set to null by unbind, which marks this
   * binding as used up.
   */
  private OpenPartnerOneFragment target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View view7f090080;

  private View view7f090416;

  @UiThread
  public OpenPartnerOneFragment_ViewBinding(final OpenPartnerOneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_open_partner_one, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_open_partner_one, "field 'webView'", WebViewScroll.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_open_partner_one_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_open_partner_one_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_partner_one_back, "method 'myOnClick'");
    view7f090080 = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a quick double tap cannot run myOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_partner_one, "method 'myOnClick'");
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenPartnerOneFragment target = this.target;
    // A second unbind throws instead of failing silently on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.webView = null;
    target.tvName = null;
    target.tvAddress = null;

    // Listeners are removed so the views stop referring to this binding and the fragment.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090416.setOnClickListener(null);
    view7f090416 = null;

    // The base class clears its own bindings after this class has cleared its own.
    super.unbind();
  }
}
