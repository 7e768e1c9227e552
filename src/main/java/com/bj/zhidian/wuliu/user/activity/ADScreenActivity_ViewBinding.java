/*
 * Binds ADScreenActivity's views: the constructor finds each id in the source view, assigns the
 * activity's fields, and attaches debounced click listeners that forward to myOnClick. The two
 * click views are kept so that unbind can detach their listeners and then clear every field.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.MyBanner;

public class ADScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ADScreenActivity target;

  private View ivAdsClickView;

  private View tvAdsTimeClickView;

  @UiThread
  public ADScreenActivity_ViewBinding(ADScreenActivity target) {
    // Uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADScreenActivity_ViewBinding(final ADScreenActivity target, View source) {
    // The base binding sets up BaseActivity's own fields first.
    super(target,source);

    this.target = target;

    View view;
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_ad_screen_test, "field 'tvTest'", TextView.class);
    target.flAds = Utils.findRequiredViewAsType(source, R.id.fl_ad_screen, "field 'flAds'", FrameLayout.class);
    // findRequiredView throws if the id is absent, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_ad_screen, "field 'ivAds' and method 'myOnClick'");
    target.ivAds = Utils.castView(view, R.id.iv_ad_screen, "field 'ivAds'", ImageView.class);
    ivAdsClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread's next
    // loop, so a double tap calls myOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ad_screen_time, "field 'tvAdsTime' and method 'myOnClick'");
    target.tvAdsTime = Utils.castView(view, R.id.tv_ad_screen_time, "field 'tvAdsTime'", TextView.class);
    tvAdsTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
  }

  @Override
  public void unbind() {
    ADScreenActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTest = null;
    target.flAds = null;
    target.ivAds = null;
    target.tvAdsTime = null;
    target.banner = null;

    // Removing the listeners drops their references to the activity.
    ivAdsClickView.setOnClickListener(null);
    ivAdsClickView = null;
    tvAdsTimeClickView.setOnClickListener(null);
    tvAdsTimeClickView = null;

    super.unbind();
  }
}
