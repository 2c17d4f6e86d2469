/*
 * Shows a list of title/content attribute beans as rows of a list view. The constructor hands the
 * list to setData, getItemLayoutResId gives the single row layout, and onViewBindHolder wraps each
 * row view in a ViewHolder. onBindData then fills that holder from mList at the given position.
 */
package com.belronia.leyoutu.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllitemsResponsebean;
import com.belronia.leyoutu.ui.base.BaseListViewAdapter;

import java.util.List;

/**
 * A point's custom attributes as title/content rows. A row with an empty title or content hides
 * that part.
 */
public class TitleListAdapter extends BaseListViewAdapter<AllitemsResponsebean.CustomAttributeBean, TitleListAdapter.ViewHolder> {

    public TitleListAdapter(Context context, List<AllitemsResponsebean.CustomAttributeBean> list) {
        super(context);
        setData(list);
    }

    @Override
    protected ViewHolder onViewBindHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindData(ViewHolder holder, int position) {
        AllitemsResponsebean.CustomAttributeBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // Visibility is set in both directions on every bind. A reused holder may still carry GONE
        // from an earlier row that had an empty title.
        holder.tvTitle.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
        holder.tvContent.setText(bean.getContent());
        holder.tvContent.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getItemLayoutResId(int viewType) {
        // Every viewType gets the same layout, so all rows share one shape.
        return R.layout.title_list_adapter_item;
    }

    static class ViewHolder extends BaseListViewAdapter.ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View itemView) {
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
