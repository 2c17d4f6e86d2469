/*
 * Connects CitySearchActivity's view fields to the views in its layout by id, and clears them
 * again on unbind.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class CitySearchActivity_ViewBinding implements Unbinder {
  private CitySearchActivity target;

  public CitySearchActivity_ViewBinding(CitySearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CitySearchActivity_ViewBinding(CitySearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view has
    // another type, so the layout must hold all seven views.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.searchRL = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRL'", RelativeLayout.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTV'", TextView.class);
    target.searchLL = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLL'", LinearLayout.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_recycler_view, "field 'cityRecyclerView'", RecyclerView.class);
    target.historyLL = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLL'", LinearLayout.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clearBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CitySearchActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws; clearing the fields stops the
    // activity from holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.searchRL = null;
    target.searchTV = null;
    target.searchLL = null;
    target.cityRecyclerView = null;
    target.historyLL = null;
    target.clearBtn = null;
  }
}
