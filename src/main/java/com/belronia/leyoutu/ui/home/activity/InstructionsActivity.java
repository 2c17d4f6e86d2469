package com.belronia.leyoutu.ui.home.activity;

import com.belronia.leyoutu.R;

/**
 * Shows the HTML of a coupon's "describe" extra (its terms of use), as TicketInfoActivity does
 * under its own title. Started by CouponUserSelectAdapter.
 */
public class InstructionsActivity extends TicketInfoActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instructions;
    }
}
