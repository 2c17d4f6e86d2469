/*
 * Shows a list of date entries, one row each with the date string and weekday. Rows that can be
 * selected get their own background and a visible check image. Each row's container is tagged with
 * its date string, so the single click listener from the constructor can tell which date was
 * tapped. setDataList swaps in the data and redraws everything.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.TicketTimeSearchBean;

import java.util.List;

public class TicketTimeAdapter extends RecyclerView.Adapter<TicketTimeAdapter.ViewHolder> {
    private List<TicketTimeSearchBean> mDataList;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public TicketTimeAdapter(Context context, View.OnClickListener viewOnClickLinstener) {
        this.mContext = context;
        this.mOnClickListener = viewOnClickLinstener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setDataList(List<TicketTimeSearchBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public TicketTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, so inflation uses the
        // RecyclerView's own context.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.ticket_time_search, parent, false);
        TicketTimeAdapter.ViewHolder holder = new TicketTimeAdapter.ViewHolder(view);
        // Holders marked this way are not put back in the reuse pool when they scroll off, so each
        // row that comes into view gets a new holder.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(TicketTimeAdapter.ViewHolder holder, int position) {
        // getItemCount returns the list size, so position is always below it and the modulo gives
        // the position itself, for example 3 % 7 = 3.
        int dataRealPosition = position % mDataList.size();
        TicketTimeSearchBean resultBean = mDataList.get(dataRealPosition);
        holder.timeString.setText(resultBean.getDateString());
        // The date string goes into the tag as well as the text, because the shared listener reads
        // the tag to identify the row.
        holder.totalRL.setTag(resultBean.getDateString());
        holder.weekString.setText(resultBean.getWeek());
        holder.totalRL.setOnClickListener(mOnClickListener);
        // Both branches set the background and visibility, so each row's look depends only on its
        // own bean's flag.
        if (resultBean.isCanSelect()) {
            holder.totalRL.setBackgroundResource(R.drawable.bg_ticket_time_c);
            holder.selectedIV.setVisibility(View.VISIBLE);
        } else {
            holder.totalRL.setBackgroundResource(R.drawable.bg_ticket_time_u);
            holder.selectedIV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, from before setDataList is first called, shows no rows.
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_string)
        TextView timeString;
        @BindView(R.id.week_string)
        TextView weekString;
        @BindView(R.id.total_rl)
        RelativeLayout totalRL;
        @BindView(R.id.selected_iv)
        ImageView selectedIV;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
