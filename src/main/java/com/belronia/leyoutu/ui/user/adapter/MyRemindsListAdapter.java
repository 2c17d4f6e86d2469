package com.belronia.leyoutu.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.MyRemindListResponseBean;
import com.belronia.leyoutu.ui.base.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 我的提醒列表：演出点名称、场次时间和提醒时间。The whole row takes the long press.
 */
public class MyRemindsListAdapter extends BaseRecyclerAdapter<MyRemindListResponseBean.ResultBean, MyRemindsListAdapter.ViewHolder> {

    public MyRemindsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerAdapter.ViewHolder onChildCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_reminds_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * DelayTime is the reminder moment in epoch seconds, ShowTime the show's "HH:mm", so a row
     * reads like the confirmation given when the remind was set: "场次 19:30    提醒 19:15".
     */
    @Override
    protected void onBindData(ViewHolder holder, MyRemindListResponseBean.ResultBean item, int position) {
        holder.tvRemindName.setText(item.getItemName());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String remindTime = format.format(new Date(Long.parseLong(item.getDelayTime()) * 1000));
        holder.tvRemindTime.setText("场次 " + item.getShowTime() + "    提醒 " + remindTime);
    }

    @Override
    protected View getClickListenerView(ViewHolder holder, int position) {
        return holder.itemView;
    }

    /**
     * Every row is rebound, because the click listeners hold the positions of their last bind.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseRecyclerAdapter.ViewHolder {
        TextView tvRemindName;
        TextView tvRemindTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRemindName = itemView.findViewById(R.id.tv_remind_name);
            tvRemindTime = itemView.findViewById(R.id.tv_remind_time);
        }
    }
}
