/*
 * Binds ScanBarcodeActivity's surface, viewfinder and torch icon by id, and sends clicks on the
 * torch and back icons to myOnClick. unbind nulls the fields, removes both listeners and throws if
 * called a second time.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.king.zxing.ViewfinderView;

public class ScanBarcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanBarcodeActivity target;

  private View view2131231258;

  private View view2131231257;

  @UiThread
  public ScanBarcodeActivity_ViewBinding(ScanBarcodeActivity target) {
    // Looks up every view from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanBarcodeActivity_ViewBinding(final ScanBarcodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, so the layout
    // must keep all four ids.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_barcode_torch, "field 'ivTorch' and method 'myOnClick'");
    target.ivTorch = Utils.castView(view, R.id.iv_scan_barcode_torch, "field 'ivTorch'", ImageView.class);
    view2131231258 = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap on the torch reaches myOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_barcode_back, "method 'myOnClick'");
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanBarcodeActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.ivTorch = null;

    // Detaches both click listeners so the views no longer reach the activity.
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;

    super.unbind();
  }
}
