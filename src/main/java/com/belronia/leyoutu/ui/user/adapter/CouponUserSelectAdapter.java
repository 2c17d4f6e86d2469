/*
 * Fills a RecyclerView of coupons for a selection screen, one row per
 * MyCouponListResponseBean.Result. Each bind tags the row with the coupon id and fills the name,
 * place, date range, price and threshold text. It then styles the row from two inputs fixed at
 * construction: isAvailable, which chooses between a selectable list and a greyed list with an
 * invalid stamp, and the settlement amount, which greys out coupons whose threshold it does not
 * reach. Only rows that pass both checks get the shared click listener, and MyViewHolder records
 * the layout's own colours when it is created so a recycled grey row can be restored. Each row's
 * instructions link opens InstructionsActivity with that coupon's description.
 */
package com.belronia.leyoutu.ui.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.belronia.leyoutu.javabean.MyCouponListResponseBean;
import com.belronia.leyoutu.ui.home.activity.InstructionsActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Declared with the raw RecyclerView.Adapter type, so onBindViewHolder receives the base
 * ViewHolder and has to cast it to MyViewHolder.
 */
public class CouponUserSelectAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports no rows; updateData replaces the whole list
     * rather than editing it in place.
     */
    private List<MyCouponListResponseBean.Result> mData;

    /**
     * One listener is shared by every clickable row; it is attached to mainView, whose tag holds
     * the coupon id.
     */
    private View.OnClickListener mOnClickListener;

    private Context mContext;

    private boolean isAvailable;//是否可用

    private BigDecimal mAmount;//结算金额

    /**
     * isAvailable and amount are fixed for the adapter's lifetime. When isAvailable is true,
     * amount must not be null because every bind compares it against the coupon threshold.
     */
    public CouponUserSelectAdapter(Context context, List<MyCouponListResponseBean.Result> data, boolean isAvailable, BigDecimal amount, View.OnClickListener onClickListener) {
        mContext = context;
        mData = data;
        mOnClickListener = onClickListener;
        this.isAvailable = isAvailable;
        mAmount = amount;
    }

    /**
     * Swaps in a new list reference and redraws every row; passing null shows an empty list.
     */
    public void updateData(List<MyCouponListResponseBean.Result> data) {
        mData = data;
        notifyDataSetChanged();
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Fresco.initialize(mContext);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupon_select, null);
        return new MyViewHolder(view);
    }

    // 将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder instances.
        MyViewHolder holder = (MyViewHolder) myViewHolder;

        final MyCouponListResponseBean.Result result = mData.get(position);
        // Both views carry the coupon id, so a click handler can tell which coupon was chosen from
        // the clicked view alone.
        holder.couponName.setTag(result.getId());
        holder.mainView.setTag(result.getId());


        holder.couponName.setText(result.getCouponName());
        // When the city name is empty the scenic name is shown instead, and the same test later
        // picks the title text. getCityName must not return null here.
        if (result.getCoupon().getCityName().equals("")) {
            holder.couponScenic.setText(result.getCoupon().getScenicName());
        } else {
            holder.couponScenic.setText(result.getCoupon().getCityName());
        }
        // In the selectable list, the settlement amount decides whether a row is live or grey. In
        // the unavailable list, every row is grey and stamped.
        if (isAvailable) {
            //判断满减金额是否符合条件
            if (mAmount.compareTo(BigDecimal.ZERO) == 0 || mAmount.compareTo(result.getCoupon().getPriceThreshold()) == -1) {
                // The row is greyed when the settlement amount is zero or below the threshold.
                // Both are compared in raw units, before the division by 100 used for display.
                // Example: an amount of 5000 against a threshold of 10000 gives -1, so the row is
                // grey; an amount of 10000 gives 0, so the row is live. The listener is cleared
                // because a recycled row may have been live before.
                holder.mainView.setOnClickListener(null);
                holder.bgImg.setBackgroundResource(R.drawable.coupon_select_used);
                holder.couponName.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
                holder.couponScenic.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
                holder.couponTime.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
                holder.couponPrice.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
                holder.couponPriceDivide.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
                holder.couponTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.titleLLColor.setBackgroundResource(R.drawable.bg_coupon_title_gray);
            } else {
                // The only place rows become clickable. A recycled grey row gets its own colours back.
                holder.mainView.setOnClickListener(mOnClickListener);
                holder.bgImg.setBackgroundResource(R.drawable.coupon_select_live);
                holder.couponName.setTextColor(holder.defaultNameColors);
                holder.couponScenic.setTextColor(holder.defaultScenicColors);
                holder.couponTime.setTextColor(holder.defaultTimeColors);
                holder.couponPrice.setTextColor(holder.defaultPriceColors);
                holder.couponPriceDivide.setTextColor(holder.defaultPriceDivideColors);
                holder.couponTitle.setTextColor(holder.defaultTitleColors);
                holder.titleLLColor.setBackground(holder.defaultTitleBackground);
            }
        } else {
            // No branch sets a listener when isAvailable is false, and isAvailable never changes
            // after construction, so rows in this list stay unclickable.
            holder.bgImg.setBackgroundResource(R.drawable.coupon_select_used);
            holder.couponName.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            holder.couponScenic.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            holder.couponTime.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            holder.couponPrice.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            holder.couponPriceDivide.setTextColor(mContext.getResources().getColor(R.color.coupon_gray));
            holder.couponTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.titleLLColor.setBackgroundResource(R.drawable.bg_coupon_title_gray);

            // Shows the invalid stamp on every row of this list; the used check below may swap its
            // image.
            holder.invalidLL.setVisibility(View.VISIBLE);
            holder.invalidImg.setBackgroundResource(R.drawable.coupon_invalid);
        }

        // A used coupon shows the used stamp in either list, replacing the invalid image. In the
        // selectable list an unused coupon hides the stamp, which a recycled used row would
        // otherwise keep. In the unavailable list the invalid stamp from above stays.
        if (result.isUsed()) {
            holder.invalidLL.setVisibility(View.VISIBLE);
            holder.invalidImg.setBackgroundResource(R.drawable.coupon_used);
        } else if (isAvailable) {
            holder.invalidLL.setVisibility(View.GONE);
        }


        SimpleDateFormat sdfSD = new SimpleDateFormat("yyyy.MM.dd"); //日期格式化
        // Start and stop dates are multiplied by 1000, so they are read as seconds since the epoch
        // and turned into milliseconds for Date; the formatter uses the device's default time
        // zone.
        Date sd = new Date(result.getCoupon().getStartDate() * 1000); //new创建java.util包的实例对象
        String startDate = sdfSD.format(sd);
        Date ed = new Date(result.getCoupon().getStopDate() * 1000); //new创建java.util包的实例对象
        String endDate = sdfSD.format(ed);
        holder.couponTime.setText(startDate + "至" + endDate);
        // The price is divided by 100 for display, and BigDecimal.divide keeps only the digits
        // needed: 1500 shows as ￥15 and 1550 as ￥15.5.
        holder.couponPrice.setText("￥" + result.getCoupon().getPrice().divide(BigDecimal.valueOf(100)));
        // A zero threshold shows the no-threshold label. Otherwise the threshold is divided by 100
        // the same way, so 10000 gives 满100元可用.
        if (result.getCoupon().getPriceThreshold().compareTo(BigDecimal.ZERO) == 0) {
            holder.couponPriceDivide.setText("无门槛");
        } else {
            holder.couponPriceDivide.setText("满" + result.getCoupon().getPriceThreshold().divide(BigDecimal.valueOf(100)) + "元可用");
        }
        // Type codes 0 to 3 pick the title; any other code leaves the title empty.
        if (result.getCoupon().getCityName().equals("")) {
            String couponType = "";
            if (result.getCoupon().getCouponType() == 0) {
                couponType = "全品类";
            } else if (result.getCoupon().getCouponType() == 1) {
                couponType = "门票类";
            } else if (result.getCoupon().getCouponType() == 2) {
                couponType = "商品类";
            } else if (result.getCoupon().getCouponType() == 3) {
                couponType = "服务类";
            }
            holder.couponTitle.setText(couponType);
        } else {
            holder.couponTitle.setText("城市有礼");
        }

        // A new listener is made on each bind and captures this row's final result, so a recycled
        // row opens the description of the coupon it now shows.
        holder.instructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, InstructionsActivity.class);
                intent.putExtra("describe", result.getCoupon().getDescribe());
                // The transition call that follows casts mContext to Activity, so the adapter must
                // be built with an Activity context.
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });


    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // Guards against a list that was never supplied or was cleared with updateData(null).
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView couponName;
        public ImageView bgImg;
        public TextView couponScenic;
        public TextView couponTime;
        public TextView couponPrice;
        public TextView couponPriceDivide;
        public LinearLayout mainView;
        public TextView couponTitle;
        public LinearLayout titleLLColor;
        public TextView instructions;
        public LinearLayout invalidLL;
        public ImageView invalidImg;
        /**
         * Layout colours and title background, recorded once in the constructor before any bind
         * recolours the views; the live branch restores them on reused rows.
         */
        private final ColorStateList defaultNameColors;
        private final ColorStateList defaultScenicColors;
        private final ColorStateList defaultTimeColors;
        private final ColorStateList defaultPriceColors;
        private final ColorStateList defaultPriceDivideColors;
        private final ColorStateList defaultTitleColors;
        private final Drawable defaultTitleBackground;

        public MyViewHolder(View view) {
            super(view);

            couponName = (TextView) view.findViewById(R.id.coupon_name);
            mainView = (LinearLayout) view.findViewById(R.id.main_view);
            bgImg = (ImageView) view.findViewById(R.id.bg_img);
            couponScenic = view.findViewById(R.id.coupon_scenic);
            couponTime = view.findViewById(R.id.coupon_time);
            couponPrice = view.findViewById(R.id.coupon_price);
            couponPriceDivide = view.findViewById(R.id.coupon_price_divide);
            couponTitle = view.findViewById(R.id.coupon_title);
            titleLLColor = view.findViewById(R.id.title_ll_color);
            invalidLL = view.findViewById(R.id.invalid_ll);
            invalidImg = view.findViewById(R.id.invalid_img);
            instructions = view.findViewById(R.id.instructions);
            // These are read right after lookup because later binds overwrite the colours on the
            // same views.
            defaultNameColors = couponName.getTextColors();
            defaultScenicColors = couponScenic.getTextColors();
            defaultTimeColors = couponTime.getTextColors();
            defaultPriceColors = couponPrice.getTextColors();
            defaultPriceDivideColors = couponPriceDivide.getTextColors();
            defaultTitleColors = couponTitle.getTextColors();
            defaultTitleBackground = titleLLColor.getBackground();
        }

    }
}
