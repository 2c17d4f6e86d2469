/*
 * Shows coupons as ticket-like rows with name, place, validity range, amount, usage threshold and
 * category title. Rows the user already holds are grayed out and lose their click listener. The
 * other rows get the shared listener, which can read the coupon id from the row's tag. Each holder
 * records its views' original text colors and title background when it is created, and claimable
 * rows are restored to them at bind time, because a recycled row may have been grayed for an
 * earlier coupon. Amounts and dates are converted from server units while binding.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.ScenicCouponListResponseBean;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {
    private List<ScenicCouponListResponseBean.Result> mData;
    private Context mContext;
    /**
     * This listener is attached only to rows the user has not yet claimed.
     */
    private View.OnClickListener mOnClickListener;

    public CouponListAdapter(Context context, List<ScenicCouponListResponseBean.Result> datas, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mData = datas;
        this.mOnClickListener = onClickListener;
    }

    public void updateData(List<ScenicCouponListResponseBean.Result> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fresco is set up before the row layout is inflated.
        Fresco.initialize(mContext);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_list_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final ScenicCouponListResponseBean.Result result = mData.get(position);

        // The coupon id is tagged on both the name and the clickable main view, so the listener
        // can identify the coupon from either.
        myHolder.couponName.setTag(result.getId());
        myHolder.mainView.setTag(result.getId());
        myHolder.couponName.setText(result.getCouponName());
        // A coupon with no type shows its own city name; a typed coupon shows the current area
        // name from the shared utility.
        if (result.getCouponType() == null) {
            myHolder.couponScenic.setText(result.getCityName());
        } else {
            myHolder.couponScenic.setText(AreaInfoUtils.getAreaName());
        }

        // For a claimed coupon, every text is grayed, the label switches to the received text, and
        // clicks are removed by setting a null listener.
        if (result.isUserIsHave()) {
            myHolder.couponName.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            myHolder.couponScenic.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            myHolder.couponTime.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            myHolder.couponPrice.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            myHolder.couponPriceDivide.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            myHolder.bgImg.setBackgroundResource(R.drawable.bg_coupon_false);
            myHolder.couponTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            myHolder.titleLLColor.setBackgroundResource(R.drawable.bg_coupon_title_gray);
            myHolder.receiveTV.setText("已经\n领取");
            myHolder.mainView.setOnClickListener(null);
        } else {
            // The colors captured in the holder are restored, undoing any graying left from a
            // previous bind of this recycled row.
            myHolder.couponName.setTextColor(myHolder.defaultNameColors);
            myHolder.couponScenic.setTextColor(myHolder.defaultScenicColors);
            myHolder.couponTime.setTextColor(myHolder.defaultTimeColors);
            myHolder.couponPrice.setTextColor(myHolder.defaultPriceColors);
            myHolder.couponPriceDivide.setTextColor(myHolder.defaultPriceDivideColors);
            myHolder.couponTitle.setTextColor(myHolder.defaultTitleColors);
            myHolder.titleLLColor.setBackground(myHolder.defaultTitleBackground);
            myHolder.bgImg.setBackgroundResource(R.drawable.bg_coupon_true);
            myHolder.mainView.setOnClickListener(mOnClickListener);
            myHolder.receiveTV.setText("立即\n领取");
        }

        // A new formatter is made on each bind, using a year.month.day pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

        // dates come in seconds
        Date startDate = new Date(result.getStartDate() * 1000L);
        String startRes = simpleDateFormat.format(startDate);
        Date stopDate = new Date(result.getStopDate() * 1000L);
        String stopRes = simpleDateFormat.format(stopDate);
        // Both ends use the same format and are joined by a separator character into one range.
        myHolder.couponTime.setText(startRes + "至" + stopRes);

        // prices come in cents
        myHolder.couponPrice.setText("￥" + result.getPrice().divide(BigDecimal.valueOf(100)));
        // compareTo is used instead of equals, so a zero of any scale, such as 0.00, counts as
        // having no threshold.
        if (result.getPriceThreshold().compareTo(BigDecimal.ZERO) == 0) {
            myHolder.couponPriceDivide.setText("无门槛");
        }else {
            // The threshold uses the same cents-to-yuan divide, so 5000 shows as 50 inside the
            // label text.
            myHolder.couponPriceDivide.setText("满" + result.getPriceThreshold().divide(BigDecimal.valueOf(100)) + "元可用");
        }

        // An untyped coupon gets the city gift title. Types 0 to 3 map to category labels, and any
        // other type leaves the title empty.
        if (result.getCouponType() == null) {
            myHolder.couponTitle.setText("城市有礼");
        }else {
            String couponType = "";
            if (result.getCouponType() == 0) {
                couponType = "全品类";
            }else if (result.getCouponType() == 1) {
                couponType = "门票类";
            }else if (result.getCouponType() == 2) {
                couponType = "商品类";
            }else if (result.getCouponType() == 3) {
                couponType = "服务类";
            }
            myHolder.couponTitle.setText(couponType);
        }

    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView couponName;
        public LinearLayout mainView;
        public ImageView bgImg;
        public TextView receiveTV;
        public TextView couponScenic;
        public TextView couponTime;
        public TextView couponPrice;
        public TextView couponPriceDivide;
        public TextView couponTitle;
        public LinearLayout titleLLColor;
        /**
         * These values are captured once from the freshly inflated layout, so claimable rows can
         * be restored after a row has been grayed.
         */
        private final ColorStateList defaultNameColors;
        private final ColorStateList defaultScenicColors;
        private final ColorStateList defaultTimeColors;
        private final ColorStateList defaultPriceColors;
        private final ColorStateList defaultPriceDivideColors;
        private final ColorStateList defaultTitleColors;
        private final Drawable defaultTitleBackground;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.couponName = itemView.findViewById(R.id.coupon_name);
            this.mainView = itemView.findViewById(R.id.main_view);
            this.bgImg = itemView.findViewById(R.id.bg_img);
            this.receiveTV = itemView.findViewById(R.id.receive_tv);
            this.couponScenic = itemView.findViewById(R.id.coupon_scenic);
            this.couponTime = itemView.findViewById(R.id.coupon_time);
            this.couponPrice = itemView.findViewById(R.id.coupon_price);
            this.couponPriceDivide = itemView.findViewById(R.id.coupon_price_divide);
            this.couponTitle = itemView.findViewById(R.id.coupon_title);
            this.titleLLColor = itemView.findViewById(R.id.title_ll_color);
            this.defaultNameColors = couponName.getTextColors();
            this.defaultScenicColors = couponScenic.getTextColors();
            this.defaultTimeColors = couponTime.getTextColors();
            this.defaultPriceColors = couponPrice.getTextColors();
            this.defaultPriceDivideColors = couponPriceDivide.getTextColors();
            this.defaultTitleColors = couponTitle.getTextColors();
            this.defaultTitleBackground = titleLLColor.getBackground();

        }
    }
}
