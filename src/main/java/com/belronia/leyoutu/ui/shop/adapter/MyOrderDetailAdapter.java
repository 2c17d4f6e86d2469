/*
 * Shows the products of one order as rows, each with a name and a photo loaded through GlideUtils.
 * setDataList swaps in the list and refreshes every row. Until a list is set, the adapter reports
 * no items.
 */
package com.belronia.leyoutu.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.OrderCreateResponseBean;

import java.util.List;

import org.weldefen.baselibrary.utils.GlideUtils;

public class MyOrderDetailAdapter extends RecyclerView.Adapter<MyOrderDetailAdapter.ViewHolder> {
    private List<OrderCreateResponseBean.CommodityBean> mDataList;
    private Context mContext;

    public MyOrderDetailAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<OrderCreateResponseBean.CommodityBean > dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyOrderDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The context is replaced with the parent's context. Later image loads in onBindViewHolder
        // then use the hosting RecyclerView's context instead of the constructor's.
        mContext = viewGroup.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.my_order_list_detail, viewGroup, false);
        MyOrderDetailAdapter.ViewHolder viewHolder = new MyOrderDetailAdapter.ViewHolder(itemView);
        // A holder marked not recyclable is discarded when it leaves the screen instead of going
        // back into RecyclerView's pool.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderDetailAdapter.ViewHolder holder, int position) {
        // getItemCount equals the list size, so position always stays below it and the modulo
        // leaves it unchanged. For example, position 2 of a 3-item list stays 2. A null or empty
        // list produces no bind calls.
        final int item = position % mDataList.size();
        OrderCreateResponseBean.CommodityBean resultBean = mDataList.get(item);
        holder.orderDetailMsg.setText(resultBean.getName());
        // The photo field holds a path, and the shop host is put in front of it to form the image
        // address.
        GlideUtils.loadImageViewLoding(mContext, "http://shop.example" + resultBean.getKvPhoto(), holder.orderDetailImg);
    }

    @Override
    public int getItemCount() {
        if(mDataList == null){
            return 0;
        }
        return  mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_detail_msg)
        TextView orderDetailMsg;
        @BindView(R.id.order_detail_img)
        ImageView orderDetailImg;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
