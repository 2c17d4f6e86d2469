/*
 * Connects each view field of a TicketTimeAdapter row holder to its view in the inflated row, and
 * lets those connections be cleared again. The constructor does all lookups at once and unbind
 * reverses them; the holder is kept only until unbind.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class TicketTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TicketTimeAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is missing from the source view or has a different type, so a
     * layout change shows up as soon as the holder is built.
     */
    public TicketTimeAdapter$ViewHolder_ViewBinding(TicketTimeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.timeString = Utils.findRequiredViewAsType(source, R.id.time_string, "field 'timeString'", TextView.class);
        target.weekString = Utils.findRequiredViewAsType(source, R.id.week_string, "field 'weekString'", TextView.class);
        target.totalRL = Utils.findRequiredViewAsType(source, R.id.total_rl, "field 'totalRL'", RelativeLayout.class);
        target.selectedIV = Utils.findRequiredViewAsType(source, R.id.selected_iv, "field 'selectedIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        TicketTimeAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of passing silently, because target is set to null
        // the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeString = null;
        target.weekString = null;
        target.totalRL = null;
        target.selectedIV = null;
    }
}
