/*
 * Lists pickup addresses by name in a RecyclerView. Each row's layout and name view are tagged
 * with the address id. The caller's single click listener is attached to every row layout, so the
 * clicked view's tag tells which address was chosen. The list is kept as given to the constructor,
 * and a null list shows no rows.
 */
package com.belronia.leyoutu.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.PickUpAddressListResponseBean;

import java.util.List;

public class PickUpListAdapter extends RecyclerView.Adapter {
    private List<PickUpAddressListResponseBean.Result> mData;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public PickUpListAdapter(Context context, List<PickUpAddressListResponseBean.Result> data, View.OnClickListener onClickListener) {
        mContext = context;
        mData = data;
        mOnClickListener = onClickListener;
    }

    @Override
    public PickUpListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        Fresco.initialize(mContext);
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pickup_list_item, null);
        PickUpListAdapter.MyViewHolder holder = new PickUpListAdapter.MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder creates only MyViewHolder instances. The raw
        // adapter type is why the parameter is declared as the base class.
        PickUpListAdapter.MyViewHolder holder = (PickUpListAdapter.MyViewHolder) viewHolder;
        PickUpAddressListResponseBean.Result result = mData.get(position);

        holder.pickupName.setText(result.getName());
        // The id is stored on both the name view and the row layout, but only the row layout
        // receives the click listener.
        holder.pickupName.setTag(result.getId());
        holder.mainRL.setTag(result.getId());

        holder.mainRL.setOnClickListener(mOnClickListener);


    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView pickupName;

        public RelativeLayout mainRL;

        public MyViewHolder(View itemView) {
            super(itemView);
            pickupName = (TextView) itemView.findViewById(R.id.pickup_name);
            mainRL = (RelativeLayout) itemView.findViewById(R.id.main_rl);
        }
    }

}
