/*
 * Shows chosen images, in which the sentinel string DEFAULT_ADD_OPTION stands for an add button
 * rather than an image. Every other entry is a path appended to a fixed host and loaded into the
 * rounded image view, with a delete icon beside it. Tapping add hands the position and list to
 * OnOptionCallBack.onAdd. Tapping delete removes the entry from mList, reports it through onDelete
 * and redraws. Without a callback, add does nothing while delete still removes the image.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.base.BaseListViewAdapter;

import java.util.List;

import org.weldefen.baselibrary.utils.GlideUtils;

public class SelectImagesListAdapter extends BaseListViewAdapter<String, SelectImagesListAdapter.ViewHolder> {

    public static final String DEFAULT_ADD_OPTION = "default_add_option";
    private OnOptionCallBack callBack;

    public SelectImagesListAdapter(Context mContext) {
        super(mContext);
    }

    public SelectImagesListAdapter(Context mContext, OnOptionCallBack callBack) {
        super(mContext);
        this.callBack = callBack;
    }

    @Override
    protected void onBindData(ViewHolder holder, final int position) {
        final String url = mList.get(position);
        // All three views are hidden first because rows are reused; the branch below then shows
        // only the ones that fit this entry.
        holder.llItemAdd.setVisibility(View.GONE);
        holder.ivItem.setVisibility(View.GONE);
        holder.ivItemDelete.setVisibility(View.GONE);

        if (TextUtils.equals(url, DEFAULT_ADD_OPTION)) {
            holder.llItemAdd.setVisibility(View.VISIBLE);

        } else {
            // Logs the full image address at error level each time an image row binds.
            Log.e("mList", "http://leyoutu.example" +url);
            GlideUtils.loadImageViewLoding(mContext, "http://leyoutu.example" + url, holder.ivItem);
            holder.ivItem.setVisibility(View.VISIBLE);
            holder.ivItemDelete.setVisibility(View.VISIBLE);
        }
        holder.llItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(url, DEFAULT_ADD_OPTION) && callBack != null) {
                    callBack.onAdd(position, mList);
                }
            }
        });
        holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(url, DEFAULT_ADD_OPTION)) {
                    // The callback receives the list after removal, so deleting position 1 from
                    // [a, b, c, add] hands it [a, c, add].
                    mList.remove(position);
                    if (callBack != null) {
                        callBack.onDelete(position, mList);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected ViewHolder onViewBindHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutResId(int viewType) {
        return R.layout.item_select_images;
    }

    static class ViewHolder extends BaseListViewAdapter.ViewHolder {

        @BindView(R.id.iv_item)
        RoundedImageView ivItem;
        @BindView(R.id.iv_item_delete)
        ImageView ivItemDelete;
        @BindView(R.id.ll_btn_item_add)
        View llItemAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnOptionCallBack {
        void onAdd(int position, List<String> listImages);

        void onDelete(int position, List<String> listImages);
    }
}
