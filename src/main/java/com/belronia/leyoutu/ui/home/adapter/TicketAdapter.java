/*
 * Lists tickets, each row with a name, a price and a tag line. When the face price is above zero,
 * the row also shows that face price struck through and the amount saved. Booking clicks and
 * purchase-information clicks go to the two listeners passed into the constructor, and every row
 * shares them. updateData swaps the list and redraws all rows.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.TicketListResponseBean;
import com.belronia.leyoutu.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<TicketListResponseBean.Result> mData;
    private View.OnClickListener mOnClickListener;
    private View.OnClickListener mPurchaseInformationListener;

    public TicketAdapter(Context pContext,
                         List<TicketListResponseBean.Result> pData,
                         View.OnClickListener pOnClickListener,
                         View.OnClickListener pPurchaseInformationListener) {
        mContext = pContext;
        mData = pData;
        mOnClickListener = pOnClickListener;
        mPurchaseInformationListener = pPurchaseInformationListener;
    }

    /**
     * Swaps in a new list and redraws all rows. A null list shows no rows, because getItemCount
     * then returns 0.
     */
    public void updateData(List<TicketListResponseBean.Result> pData) {
        mData = pData;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_item, null);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        TicketListResponseBean.Result mResult = mData.get(position);

        myViewHolder.userName.setText(mResult.getName());

        // purchaseInformation, bookLL and bookBtn carry the ticket id as their tag for the shared
        // listeners.
        myViewHolder.purchaseInformation.setTag(mResult.getId());
        myViewHolder.bookLL.setTag(mResult.getId());
        // The row's layout and its book button use the same booking listener, so a tap on either
        // goes to one handler.
        myViewHolder.bookLL.setOnClickListener(mOnClickListener);
        myViewHolder.bookBtn.setTag(mResult.getId());
        myViewHolder.bookBtn.setOnClickListener(mOnClickListener);
        myViewHolder.priceTV.setText(getStrPrice(mContext, mResult.getPrice()));
        // Comma-separated tags are shown with bar separators, so "a,b" becomes "a | b". The tags
        // string must not be null.
        myViewHolder.ticketTags.setText(mResult.getTags().replace(",", " | "));
        myViewHolder.purchaseInformation.setOnClickListener(mPurchaseInformationListener);

        // compareTo returning 1 means the face price is strictly above zero. Prices are in the
        // smallest unit: a face price of 5000 with a price of 3800 shows ¥50.00 struck through and
        // 已减￥12.00. Each value is scaled by 0.01 to two decimals.
        if(mResult.getFacePrice().compareTo(BigDecimal.ZERO) ==1){
            myViewHolder. subPrice.setVisibility(View.VISIBLE);
            myViewHolder.facePrice.setText("¥"+mResult.getFacePrice().multiply(BigDecimal.valueOf(0.01)).toString());
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, rather
            // than adding to the flags already set.
            myViewHolder.facePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            myViewHolder.subPrice.setText("已减￥"+mResult.getFacePrice().subtract(mResult.getPrice()).multiply(BigDecimal.valueOf(0.01)).toString());
        }else{
            // With no face price, the old text is cleared and the saving is hidden, so a recycled
            // row shows no stale discount.
            myViewHolder.facePrice.setText("");
            myViewHolder. subPrice.setVisibility(View.GONE);
        }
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
        public LinearLayout bookLL;
        public Button bookBtn;
        public TextView priceTV;
        public TextView ticketTags;
        public TextView purchaseInformation;
        public LinearLayout mainLL;
        /**
         * subPrice and facePrice are private, yet the adapter reads them; Java lets an enclosing
         * class reach the private members of its inner class.
         */
        private TextView subPrice;
        private TextView facePrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            bookLL = itemView.findViewById(R.id.book_ll);
            bookBtn = itemView.findViewById(R.id.book_btn);
            priceTV = itemView.findViewById(R.id.price_tv);
            ticketTags = itemView.findViewById(R.id.ticket_tags);
            purchaseInformation = itemView.findViewById(R.id.purchase_information);
            mainLL = itemView.findViewById(R.id.main_ll);
            facePrice = itemView.findViewById(R.id.face_price);
            subPrice = itemView.findViewById(R.id.sub_price);
        }
    }

    /**
     * Uses the same conversion as the row price: 3800 × 0.01 gives ¥38.00. Only the leading
     * currency sign is resized, here to 15sp in pixels.
     */
    public SpannableString getStrPrice(Context context, BigDecimal price) {
        String priceStr = String.valueOf(price.multiply(BigDecimal.valueOf(0.01)));
        SpannableString spanString = new SpannableString("¥" + priceStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 15));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }
}
