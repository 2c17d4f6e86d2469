/*
 * Shows a list of scenic-area services: each row has its name, a price with a smaller currency
 * sign, a quantity widget and a purchase-information link. The caller passes the list, an
 * AddWidget.OnAddClick callback and a purchase-information listener once, in the constructor. The
 * same callback and listener are attached to every row on each bind. updateData swaps in a new
 * list and redraws all rows.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.javabean.ScenicServiceListResponseBean;
import com.belronia.leyoutu.ui.shop.views.AddWidget;
import com.belronia.leyoutu.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.List;

public class ScenicServiceDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ScenicServiceListResponseBean.Result> mData;
    private AddWidget.OnAddClick onAddClick;
    private View.OnClickListener mPurchaseInformationListener;

    public ScenicServiceDetailAdapter(Context pContext, List<ScenicServiceListResponseBean.Result> pData, AddWidget.OnAddClick pOnAddClick, View.OnClickListener pPurchaseInformationListener) {
        mContext = pContext;
        mData = pData;
        onAddClick = pOnAddClick;
        mPurchaseInformationListener = pPurchaseInformationListener;
    }

    /**
     * Replaces the list reference and refreshes every row. Passing null leaves the list empty,
     * because getItemCount then returns 0.
     */
    public void updateData(List<ScenicServiceListResponseBean.Result> pData) {
        mData = pData;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scenic_service_detail_item, null);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        ScenicServiceListResponseBean.Result mResult = mData.get(position);

        myViewHolder.userName.setText(mResult.getServiceName());
        // The service name is also kept as the view's tag, so code holding this view can read it
        // back.
        myViewHolder.userName.setTag(mResult.getServiceName());
        myViewHolder.priceTV.setText(getStrPrice(mContext, mResult.getSalePrice()));
        // A new GoodsBean is built on every bind, with zero selected and a stock cap of 99. The
        // widget therefore gets this row's id and sale price, not values left from a recycled row.
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setSelectCount(0);
        goodsBean.setStock(99);
        goodsBean.setId(mResult.getId());
        goodsBean.setPrice(mResult.getSalePrice());
        myViewHolder.addWidget.setData(onAddClick, goodsBean);

        myViewHolder.purchaseInformation.setOnClickListener(mPurchaseInformationListener);
    }


    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView userName;
        public TextView priceTV;
        public AddWidget addWidget;
        public TextView purchaseInformation;

        public MyViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            priceTV = itemView.findViewById(R.id.price_tv);
            addWidget = itemView.findViewById(R.id.addwidget);
            purchaseInformation = itemView.findViewById(R.id.purchase_information);

        }
    }

    /**
     * Turns a price held in the smallest currency unit into text. Multiplying by 0.01 (scale 2)
     * turns 1250 into 12.50, shown as ¥12.50. The span over index 0 to 1 sets only the currency
     * sign to 12sp, converted to pixels.
     */
    public SpannableString getStrPrice(Context context, BigDecimal price) {
        String priceStr = String.valueOf(price.multiply(BigDecimal.valueOf(0.01)));
        SpannableString spanString = new SpannableString("¥" + priceStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 12));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }
}
