/*
 * Connects the map screen's views to MapActivity: the constructor finds each view by id under a
 * root view, fills nine activity fields and sends clicks from eight views to the activity's single
 * myOnClick. The city label and the dingwei icon are both fields and click targets. The map, city
 * list, letter index, input list, keyword box and llTwo container are fields only, and the back,
 * location, search-cancel, search, address-book and use-address views only take clicks. unbind
 * clears the fields, then the listeners, then the base binding, and throws if called a second
 * time.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.city.LetterListView;

public class MapActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and throws when it finds it already null.
   */
  private MapActivity target;

  /**
   * The eight view fields below exist so unbind can detach each click listener.
   */
  private View view2131232139;

  private View view2131231195;

  private View view2131231194;

  private View view2131231418;

  private View view2131231196;

  private View view2131232140;

  private View view2131231417;

  private View view2131230820;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Searches the activity's whole window from its decor view, so the layout must be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The city label is fetched once as a plain view so the same object serves as the field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.tv_map_location_city, "field 'tvLocationCity' and method 'myOnClick'");
    target.tvLocationCity = Utils.castView(view, R.id.tv_map_location_city, "field 'tvLocationCity'", TextView.class);
    view2131232139 = view;
    // Clicks are debounced, so a second tap during handling of the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class routes to myOnClick, which must tell the views apart by the
        // view it receives.
        target.myOnClick(p0);
      }
    });
    // These views are bound as fields only; a missing id or wrong type makes the required lookup
    // fail.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.rlCityList = Utils.findRequiredViewAsType(source, R.id.rl_map_city_list, "field 'rlCityList'", RelativeLayout.class);
    target.totalCityLv = Utils.findRequiredViewAsType(source, R.id.total_city_lv, "field 'totalCityLv'", ListView.class);
    target.lettersLv = Utils.findRequiredViewAsType(source, R.id.total_city_letters_lv, "field 'lettersLv'", LetterListView.class);
    target.minputlist = Utils.findRequiredViewAsType(source, R.id.map_inputlist, "field 'minputlist'", ListView.class);
    target.mKeywordText = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'mKeywordText'", AutoCompleteTextView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_map_location_and_book, "field 'llTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_map_dingwei, "field 'ivDingwei' and method 'myOnClick'");
    target.ivDingwei = Utils.castView(view, R.id.iv_map_dingwei, "field 'ivDingwei'", ImageView.class);
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // From here on the views only receive clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_map_back, "method 'myOnClick'");
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_location, "method 'myOnClick'");
    view2131231418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_search_cancel, "method 'myOnClick'");
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_search, "method 'myOnClick'");
    view2131232140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_addr_book, "method 'myOnClick'");
    view2131231417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_use_addr, "method 'myOnClick'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all nine view fields so the activity no longer references views of the destroyed
    // layout.
    target.tvLocationCity = null;
    target.mapView = null;
    target.rlCityList = null;
    target.totalCityLv = null;
    target.lettersLv = null;
    target.minputlist = null;
    target.mKeywordText = null;
    target.llTwo = null;
    target.ivDingwei = null;

    // Listeners are cleared before their references are dropped, since each one captures target.
    view2131232139.setOnClickListener(null);
    view2131232139 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231418.setOnClickListener(null);
    view2131231418 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131232140.setOnClickListener(null);
    view2131232140 = null;
    view2131231417.setOnClickListener(null);
    view2131231417 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;

    // Base bindings are released only after this class's own state is gone.
    super.unbind();
  }
}
