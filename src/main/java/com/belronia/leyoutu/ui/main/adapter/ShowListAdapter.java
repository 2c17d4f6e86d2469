/*
 * Binds ShowItemBean entries into show_info_cell rows for a BaseListViewAdapter list: name, site,
 * scene time message, a duration line and a full-marker image. The duration is shown only when it
 * is non-null, non-empty and not "0", with the number set bold and larger between a label prefix
 * and a minutes suffix. Otherwise the time view is made invisible, so it keeps its space in the
 * layout. The full marker is likewise toggled between visible and invisible by isFull.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.ShowItemBean;
import com.belronia.leyoutu.ui.base.BaseListViewAdapter;

public class ShowListAdapter extends BaseListViewAdapter<ShowItemBean, ShowListAdapter.ViewHolder> {

    public ShowListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void onBindData(ViewHolder holder, int position) {
        ShowItemBean showItemBean = mList.get(position);
        holder.titleName.setText(showItemBean.getName());
        holder.detailSite.setText(showItemBean.getSiteName());
        String durationTime = showItemBean.getDurationTime();
        if (durationTime != null && !durationTime.equals("") && !durationTime.equals("0")) {
            String beforeTxt = "时长 ";
            Spannable spannable = new SpannableString(beforeTxt + durationTime +" 分钟");
            // The spans cover only the duration number: with a prefix length of 3 and duration
            // "45", they run from index 3 to 5, leaving the label and the minutes suffix unstyled.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), beforeTxt.length(), beforeTxt.length() + durationTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // AbsoluteSizeSpan with one argument takes the size in pixels, so the number is drawn
            // at 50 px regardless of screen density.
            spannable.setSpan(new AbsoluteSizeSpan(50), beforeTxt.length(), beforeTxt.length() + durationTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.detailTime.setText(spannable);
            holder.detailTime.setVisibility(View.VISIBLE);
        } else {
            holder.detailTime.setVisibility(View.INVISIBLE);
        }

        holder.detailTimeMsg.setText(showItemBean.getSceneTimeMsg());

        if (showItemBean.isFull()) {
            holder.fullImageView.setVisibility(View.VISIBLE);
        } else {
            holder.fullImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected ViewHolder onViewBindHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutResId(int viewType) {
        return R.layout.show_info_cell;
    }


    static class ViewHolder extends BaseListViewAdapter.ViewHolder {
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.title_view)
        RelativeLayout titleView;
        @BindView(R.id.detail_view)
        RelativeLayout detailView;
        @BindView(R.id.full_image_view)
        ImageView fullImageView;
        @BindView(R.id.detail_site)
        TextView detailSite;
        @BindView(R.id.detail_time)
        TextView detailTime;
        @BindView(R.id.detail_time_msg)
        TextView detailTimeMsg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
