/*
 * Lists the bookable services of a scenic spot, each with a title, picture, sale price and two
 * buttons. Both buttons use listeners passed in by the caller. Each button carries the service id
 * as its tag, so a single listener can serve every row. updateData replaces the list and redraws
 * all rows, and a null list shows nothing.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.ScenicServiceListResponseBean;
import com.belronia.leyoutu.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.List;

public class ScenicServiceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ScenicServiceListResponseBean.Result> mData;
    private View.OnClickListener mOnClickListener;
    /**
     * Listener for the information button, kept separate from the booking listener.
     */
    private View.OnClickListener mInformationClickListener;


    public ScenicServiceAdapter(Context context, List<ScenicServiceListResponseBean.Result> datas, View.OnClickListener onClickListener, View.OnClickListener onInformaionClickListener) {
        this.mContext = context;
        this.mData = datas;
        this.mOnClickListener = onClickListener;
        this.mInformationClickListener = onInformaionClickListener;
    }

    public void updateData(List<ScenicServiceListResponseBean.Result> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scenic_service_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        ScenicServiceListResponseBean.Result result = mData.get(position);

        // The title, book button and information button all carry the same service id as their
        // tag.
        myHolder.mainTitle.setTag(result.getId());
        myHolder.mainTitle.setText(result.getServiceName());

        // getPicture() must not be null. Its source is treated as a server path and appended to
        // the fixed base address.
        myHolder.imageView.setImageURI(Uri.parse("http://app.example" + result.getPicture().getSrc()));

        myHolder.bookBtn.setTag(result.getId());
        // The booking listener finds the tapped service through the id tag set just above.
        myHolder.bookBtn.setOnClickListener(mOnClickListener);
        // The sale price arrives in cents and is formatted by getStrPrice.
        myHolder.mainDetail.setText(getStrPrice(mContext, result.getSalePrice()));

        myHolder.mainInformation.setTag(result.getId());
        myHolder.mainInformation.setOnClickListener(mInformationClickListener);
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    // price in cents to yuan, with a smaller currency sign
    public SpannableString getStrPrice(Context context, BigDecimal price) {
        // For an integer price, multiplying by 0.01 gives two decimals: 1250 becomes 12.50 and
        // 1200 becomes 12.00. The price must not be null.
        String priceStr = String.valueOf(price.multiply(BigDecimal.valueOf(0.01)));
        SpannableString spanString = new SpannableString("¥" + priceStr);
        // The span covers only index 0, the currency sign, at 12 sp converted to pixels. The
        // digits keep the view's own text size.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 12));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mainTitle;
        public TextView mainDetail;
        public SimpleDraweeView imageView;
        public Button bookBtn;
        public TextView mainInformation;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.mainTitle = itemView.findViewById(R.id.main_title);
            this.mainDetail = itemView.findViewById(R.id.main_detail);
            imageView = itemView.findViewById(R.id.image_view);
            bookBtn = itemView.findViewById(R.id.book_btn);
            mainInformation = itemView.findViewById(R.id.main_information);
        }
    }


}
