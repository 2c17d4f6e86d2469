/*
 * Lists routes in a RecyclerView with a single selection. Tapping a row clears the click flag on
 * every AllLineResponseBean, sets it on the tapped one, and reports the row position to the
 * registered ItemClickListener. The selection lives in the beans themselves, and onBindViewHolder
 * colours the three texts blue for the flagged route and in the default colour otherwise. Clicks
 * do nothing until setOnItemClickListener has been called, and the colour change appears only once
 * rows are bound again, for example through setDataList.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllLineResponseBean;

import java.util.List;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.ViewHolder> {

    private ItemClickListener itemClickListener;
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    private Context mContext;


    private List<AllLineResponseBean> mDataList;


    public RouteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<AllLineResponseBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // The parent's context replaces the one passed to the constructor, so the colour lookups
        // in onBindViewHolder use the RecyclerView's context.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_map_line, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Holders are marked not recyclable, so each row keeps its own holder instead of being
        // reused for another position.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Adding the size before the modulo keeps the index in range for positions 0 to size-1:
        // with 4 routes, position 2 gives (2 + 4) % 4 = 2.
        final int index = (position + mDataList.size()) % mDataList.size();
        final AllLineResponseBean resultBean = mDataList.get(index);
        if (resultBean.isClick()) {
            holder.itemType.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.itemTime.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.itemDistancePeople.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            holder.itemType.setTextColor(mContext.getResources().getColor(R.color.text_default_color));
            holder.itemTime.setTextColor(mContext.getResources().getColor(R.color.text_default_color));
            holder.itemDistancePeople.setTextColor(mContext.getResources().getColor(R.color.text_default_color));
        }
        holder.itemType.setText(resultBean.getName());
        holder.itemTime.setText(resultBean.getPlayDuration());
        // Produces a leading space, then the distance and the suitability in parentheses; for
        // example, distance "3km" and suitability "all ages" give " 3km(all ages)".
        holder.itemDistancePeople.setText(String.format(" %s(%s)", resultBean.getDistance(), resultBean.getSuitable()));
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        } else {
            return mDataList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_item_type)
        TextView itemType;
        @BindView(R.id.tv_item_time)
        TextView itemTime;
        @BindView(R.id.tv_item_distance_people)
        TextView itemDistancePeople;

        ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            ButterKnife.bind(this, v);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Clearing every flag first keeps at most one route marked as clicked.
                for (AllLineResponseBean allLineResponseBean : mDataList) {
                    allLineResponseBean.setClick(false);
                }
                // The adapter position indexes the list directly, which lines up because the item
                // count equals the list size here.
                mDataList.get(getAdapterPosition()).setClick(true);
                itemClickListener.onClick(getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onClick(int index);
    }
}
