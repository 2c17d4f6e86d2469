package com.belronia.leyoutu.ui.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.utils.ViewUtils;

import java.math.BigDecimal;

/**
 * 商店主页面  底部购物车栏：购物车图标和件数角标、合计金额、去结算。
 * A tap on the cart opens or closes the cart sheet, which dims the screen behind it while open.
 */
public class ShopCarView extends FrameLayout {

    /**
     * Window position the fly-to-cart dot aims at: the cart icon, kept current on every layout.
     */
    public int[] carLoc = new int[2];

    private ImageView ivShopCar;
    private TextView carBadge;
    private TextView carAmount;
    private BottomSheetBehavior behavior;
    private int total;

    public ShopCarView(Context context) {
        this(context, null);
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.shop_car_view, this);
        ivShopCar = findViewById(R.id.iv_shop_car);
        carBadge = findViewById(R.id.car_badge);
        carAmount = findViewById(R.id.car_amount);
        showBadge(0);
        updateAmount(BigDecimal.ZERO);
    }

    /**
     * Wires the cart sheet: the cart icon toggles it (it opens only with goods in the cart), the
     * dim view follows its slide and a tap on the dim view closes it.
     */
    public void setBehavior(final BottomSheetBehavior behavior, final View blackView) {
        this.behavior = behavior;
        ivShopCar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (total > 0) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        blackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    blackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                blackView.setVisibility(View.VISIBLE);
                blackView.setAlpha(slideOffset);
            }
        });
    }

    /**
     * Shows the number of goods in the cart; at 0 the badge hides and an open sheet closes.
     */
    public void showBadge(int total) {
        this.total = total;
        carBadge.setText(String.valueOf(total));
        carBadge.setVisibility(total > 0 ? View.VISIBLE : View.INVISIBLE);
        ivShopCar.setSelected(total > 0);
        if (total == 0 && behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * amount is in yuan, shown with two decimals, e.g. 10.5 as ¥10.50.
     */
    public void updateAmount(BigDecimal amount) {
        carAmount.setText("¥" + amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (ivShopCar != null) {
            ivShopCar.getLocationInWindow(carLoc);
            // The 20 dp dot lands centred on the icon.
            carLoc[0] = carLoc[0] + ivShopCar.getWidth() / 2 - ViewUtils.dip2px(getContext(), 10);
            carLoc[1] = carLoc[1] + ivShopCar.getHeight() / 2 - ViewUtils.dip2px(getContext(), 10);
        }
    }
}
