/*
 * Connects PhoneVerifyActivity's annotated fields and its click method to the views in its layout,
 * and undoes that wiring on unbind. The constructor looks up each view by id and stores the label,
 * input and button on the activity. It routes clicks on the code button, back icon and verify
 * button to myOnCLick through debouncing listeners. The clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class PhoneVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhoneVerifyActivity target;

  private View btnVcodeView;
  private View backView;
  private View btnVerifyView;

  @UiThread
  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_verify_phone, "field 'tvPhone'", TextView.class);
    target.cetVcode = Utils.findRequiredViewAsType(source, R.id.et_phone_verify_vcode, "field 'cetVcode'", ClearEditText.class);
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_phone_verify_get_vcode, "field 'btnVcode' and method 'myOnCLick'");
    target.btnVcode = Utils.castView(view, R.id.btn_phone_verify_get_vcode, "field 'btnVcode'", Button.class);
    btnVcodeView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_verify_back, "method 'myOnCLick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_verify, "method 'myOnCLick'");
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVerifyActivity target = this.target;
    // target doubles as the bound flag. It is nulled before anything else, so a second unbind
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.cetVcode = null;
    target.btnVcode = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    btnVcodeView.setOnClickListener(null);
    btnVcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
