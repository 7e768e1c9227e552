/*
 * Connects a RegistActivity to its layout. The constructor looks up five views into the activity's
 * fields and attaches a click listener to six views, each of which hands the clicked view to
 * target.myOnClick. unbind reverses this: it clears the activity fields and listeners, then hands
 * off to the parent binding. The constructor runs once on the UI thread, and unbind may run only
 * once after it.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class RegistActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private RegistActivity target;

  /**
   * This field and the five view fields below keep the views that received click listeners, so
   * unbind can remove those listeners later.
   */
  private View view2131230849;

  private View view2131231253;

  private View view2131231252;

  private View view2131230848;

  private View view2131232289;

  private View view2131232290;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Binds against the activity window's decor view, so every lookup searches the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    // The parent binding is set up before this class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'etPhone'", ClearEditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_regist_vcode, "field 'etVcode'", EditText.class);
    // The button both fills a field and gets a listener, so it is found once as a plain View and
    // then cast, keeping one reference for both uses.
    view = Utils.findRequiredView(source, R.id.btn_regist_vcode, "field 'btnVcode' and method 'myOnClick'");
    target.btnVcode = Utils.castView(view, R.id.btn_regist_vcode, "field 'btnVcode'", Button.class);
    view2131230849 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick, so a double tap
    // does not reach myOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_regist_pwd_visible, "field 'ivPwdVisible' and method 'myOnClick'");
    target.ivPwdVisible = Utils.castView(view, R.id.iv_regist_pwd_visible, "field 'ivPwdVisible'", ImageView.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // The back icon, the register button and the two protocol texts get only a listener, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_regist_back, "method 'myOnClick'");
    view2131231252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'myOnClick'");
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_protocol, "method 'myOnClick'");
    view2131232289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_protocol_privacy, "method 'myOnClick'");
    view2131232290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here, instead of calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVcode = null;
    target.btnVcode = null;
    target.etPwd = null;
    target.ivPwdVisible = null;

    // Listeners are detached so the views no longer hold anonymous listeners that reference the
    // activity.
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131232289.setOnClickListener(null);
    view2131232289 = null;
    view2131232290.setOnClickListener(null);
    view2131232290 = null;

    // Parent cleanup comes last, after this class's own references are gone.
    super.unbind();
  }
}
