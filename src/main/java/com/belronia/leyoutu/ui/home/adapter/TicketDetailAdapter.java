/*
 * Lists tickets for choosing quantities; each row has a name, a price, a tag line, an AddWidget
 * for the count and a purchase-information link. Each bind builds a GoodsBean from the ticket. It
 * hands that bean, with the shared AddWidget.OnAddClick callback from the constructor, to the
 * row's widget. updateData replaces the list and redraws every row.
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
import com.belronia.leyoutu.javabean.TicketListResponseBean;
import com.belronia.leyoutu.ui.shop.views.AddWidget;
import com.belronia.leyoutu.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.List;

public class TicketDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<TicketListResponseBean.Result> mData;
    private AddWidget.OnAddClick onAddClick;
    private View.OnClickListener mPurchaseInformationListener;

    public TicketDetailAdapter(Context pContext, List<TicketListResponseBean.Result> pData, AddWidget.OnAddClick pOnAddClick, View.OnClickListener pPurchaseInformationListener) {
        mContext = pContext;
        mData = pData;
        onAddClick = pOnAddClick;
        mPurchaseInformationListener = pPurchaseInformationListener;
    }

    public void updateData(List<TicketListResponseBean.Result> pData) {
        mData = pData;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_detail_item, null);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        TicketListResponseBean.Result mResult = mData.get(position);

        myViewHolder.userName.setText(mResult.getName());
        // The name is also kept as the view's tag, so code holding this view can read it back.
        myViewHolder.userName.setTag(mResult.getName());
        myViewHolder.priceTV.setText(getStrPrice(mContext, mResult.getPrice()));
        // A new bean with zero selected is made on every bind, so a recycled row's widget starts
        // from this ticket's id, price and stock.
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setSelectCount(0);
        // Quantity limit type 1 takes the stock from the ticket's information-sum field, converted
        // with intValue, and that field must not be null then. Any other type gets a cap of 99.
        if(mResult.getQuantityLimitType() == 1){
            goodsBean.setStock(mResult.getInformationSumType().intValue());
        }else{
            goodsBean.setStock(99);
        }
        goodsBean.setId(mResult.getId());
        goodsBean.setPrice(mResult.getPrice());
        myViewHolder.addWidget.setData(onAddClick, goodsBean);
        // Commas in the tags become " | ", so "a,b" turns into "a | b". The tags must not be null.
        myViewHolder.ticketTags.setText(mResult.getTags().replace(",", " | "));
        myViewHolder.purchaseInformation.setOnClickListener(mPurchaseInformationListener);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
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
        public TextView ticketTags;
        public TextView purchaseInformation;

        public MyViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            priceTV = itemView.findViewById(R.id.price_tv);
            addWidget = itemView.findViewById(R.id.addwidget);
            ticketTags = itemView.findViewById(R.id.ticket_tags);
            purchaseInformation = itemView.findViewById(R.id.purchase_information);
        }
    }

    /**
     * Shows a smallest-unit price as currency: 990 × 0.01 = 9.90, giving ¥9.90. Only the currency
     * sign is set to 12sp, converted to pixels.
     */
    public SpannableString getStrPrice(Context context, BigDecimal price) {
        String priceStr = String.valueOf(price.multiply(BigDecimal.valueOf(0.01)));
        SpannableString spanString = new SpannableString("¥" + priceStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 12));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }
}
