/*
 * Feeds a RecyclerView with notice titles that repeat endlessly: once a non-empty list is set, the
 * adapter reports Integer.MAX_VALUE items and maps each position back onto the list with a modulo.
 * Each row shows the title, with a suffix marker appended when the notice has a URL. Tapping such
 * a row logs a page visit through UserModel and opens the URL in AdvWebviewActivity. setDataList
 * replaces the list and refreshes every row.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.NoticeListResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;

import java.util.List;

public class MapNoticeListAdapter extends RecyclerView.Adapter<MapNoticeListAdapter.ViewHolder> {

    private Context mContext;

    private List<NoticeListResponseBean.ResultBean> mDataList;

    public MapNoticeListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<NoticeListResponseBean.ResultBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_map_notice, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position wraps onto the list: with 3 notices, position 7 gives 7 % 3 = 1, the second
        // notice. The list is non-empty whenever this runs, since getItemCount returns 0
        // otherwise.
        final int index = (position) % mDataList.size();
        final NoticeListResponseBean.ResultBean resultBean = mDataList.get(index);
        if (!TextUtils.isEmpty(resultBean.getUrl())) {
            holder.tvItemNoticeContent.setText(resultBean.getTitle() + "【详情】");
        } else {
            holder.tvItemNoticeContent.setText(resultBean.getTitle());
        }
        // The listener is set on every bind and replaces the one from the row's previous item, so
        // a recycled row opens the URL of the notice it now shows.
        holder.tvItemNoticeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(resultBean.getUrl())) {
                    UserModel.userLog("访问页面", "标题栏详情", "", "", "visit_page", "", null);
                    AdvWebviewActivity.openUrl(mContext,resultBean.getTitle(),resultBean.getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        } else {
            // Practically endless item count so the notices loop while scrolling
            return mDataList.size() > 0 ? Integer.MAX_VALUE: 0;
        }
    }

    static  class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_notice_content)
        TextView tvItemNoticeContent;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
