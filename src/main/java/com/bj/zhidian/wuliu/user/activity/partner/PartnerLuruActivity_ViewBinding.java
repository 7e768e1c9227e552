/*
 * Connects PartnerLuruActivity's fields and click handlers to the views of its layout. The
 * constructor looks up each bound view by id inside the source view and stores it in the
 * activity's matching field. For each of the seven clickable ids it installs a debouncing listener
 * that forwards to myOnClick, keeping the clicked view in a field so the listener can be removed
 * later. unbind reverses all of this and can run only once.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

/**
 * The base binding class is constructed first and unbound last, so its own bindings wrap this
 * class's.
 */
public class PartnerLuruActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null and uses it as the once-only guard.
     */
    private PartnerLuruActivity target;

    /**
     * One field per clickable view, held only so that unbind can clear its listener.
     */
    private View view2131232195;
    private View view2131231612;
    private View view2131232197;
    private View view2131231613;
    private View view2131231222;
    private View view2131230829;
    private View view2131231439;

    @UiThread
    public PartnerLuruActivity_ViewBinding(PartnerLuruActivity target) {
        // Uses the window's decor view as the source, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerLuruActivity_ViewBinding(final PartnerLuruActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.etName = Utils.findRequiredViewAsType(source, R.id.cet_partner_luru_name, "field 'etName'", ClearEditText.class);
        target.etIcardNum = Utils.findRequiredViewAsType(source, R.id.cet_partner_luru_idcard, "field 'etIcardNum'", ClearEditText.class);
        // tvAddress is both a field and a click target, so its view is found once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_partner_luru_address, "field 'tvAddress' and method 'myOnClick'");
        target.tvAddress = Utils.castView(view, R.id.tv_partner_luru_address, "field 'tvAddress'", TextView.class);
        view2131232195 = view;
        // The debouncing listener drops a click that arrives before the previous one has been let
        // through, so a quick double tap calls myOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        target.etAddrDetail = Utils.findRequiredViewAsType(source, R.id.cet_partner_luru_address_detail, "field 'etAddrDetail'", ClearEditText.class);
        target.etZuzhi = Utils.findRequiredViewAsType(source, R.id.cet_partner_luru_zuzhi_name, "field 'etZuzhi'", ClearEditText.class);
        target.etReferrerNum = Utils.findRequiredViewAsType(source, R.id.et_partner_luru_referrer_num, "field 'etReferrerNum'", ClearEditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_partner_luru_phone, "field 'tvPhone'", TextView.class);
        target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_partner_luru_vcode, "field 'etVcode'", ClearEditText.class);
        target.ivFrontImg = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImg'", ImageView.class);
        target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImg'", ImageView.class);
        // The code button is bound the same way as tvAddress, as both a field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_partner_luru_get_vcode, "field 'btnVcode' and method 'myOnClick'");
        target.btnVcode = Utils.castView(view, R.id.tv_partner_luru_get_vcode, "field 'btnVcode'", Button.class);
        view2131232197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        target.ivFrontWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_front_water_mark, "field 'ivFrontWaterMark'", ImageView.class);
        target.ivBackWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_back_water_mark, "field 'ivBackWaterMark'", ImageView.class);
        // The back icon, both photo areas, the next button and the protocol row are bound only for
        // clicks and get no activity field.
        view = Utils.findRequiredView(source, R.id.iv_partner_luru_back, "method 'myOnClick'");
        view2131231222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_front, "method 'myOnClick'");
        view2131231613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_back, "method 'myOnClick'");
        view2131231612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_partner_luru_next, "method 'myOnClick'");
        view2131230829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_partner_luru_protocol, "method 'myOnClick'");
        view2131231439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches all seven listeners, then lets the base class
     * unbind.
     */
    @Override
    public void unbind() {
        PartnerLuruActivity target = this.target;
        // A second call fails here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etIcardNum = null;
        target.tvAddress = null;
        target.etAddrDetail = null;
        target.etZuzhi = null;
        target.etReferrerNum = null;
        target.tvPhone = null;
        target.etVcode = null;
        target.ivFrontImg = null;
        target.ivBackImg = null;
        target.btnVcode = null;
        target.ivFrontWaterMark = null;
        target.ivBackWaterMark = null;

        // Removing each listener drops the inner-class reference to the activity held by that
        // view.
        view2131232195.setOnClickListener(null);
        view2131232195 = null;
        view2131231612.setOnClickListener(null);
        view2131231612 = null;
        view2131232197.setOnClickListener(null);
        view2131232197 = null;
        view2131231613.setOnClickListener(null);
        view2131231613 = null;
        view2131231222.setOnClickListener(null);
        view2131231222 = null;
        view2131230829.setOnClickListener(null);
        view2131230829 = null;
        view2131231439.setOnClickListener(null);
        view2131231439 = null;

        // Runs last, after this class has released all of its own references.
        super.unbind();
    }
}
