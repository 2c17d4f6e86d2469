/*
 * Fills a list of video rows for an area's details. For each position it takes the
 * VideoListBeanInterface item, sets up the row's LeYuJzvd player with the video URL and title, and
 * loads the thumbnail with Glide. The base adapter supplies the list and the context. This class
 * provides the row layout, creates the holder and binds each row.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuJzvd;
import com.belronia.leyoutu.javabean.VideoListBeanInterface;
import com.belronia.leyoutu.ui.base.BaseListViewAdapter;

import org.weldefen.baselibrary.utils.GlideUtils;

public class AreaDetailsVideosAdapter extends BaseListViewAdapter<VideoListBeanInterface, AreaDetailsVideosAdapter.ViewHolder> {
    public AreaDetailsVideosAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void onBindData(ViewHolder holder, int position) {
        VideoListBeanInterface videoListBeanInterface = mList.get(position);
        // Re-reads itemVideo from the holder's root view on every bind, overwriting the field that
        // ButterKnife set in the constructor.
        holder.itemVideo = (LeYuJzvd) holder.findViewById(R.id.item_video);
        Log.e("itemVideo","http://media.example"+videoListBeanInterface.getVideoUrl());
        // The item's video and picture URLs are paths appended to the media host prefix.
        holder.itemVideo.setUp("http://media.example" + videoListBeanInterface.getVideoUrl(),
                videoListBeanInterface.getVideoTitle(), 0);
        holder.itemVideo.setScreenNormal();
        // The player keeps the list position it is showing.
        holder.itemVideo.positionInList = position;
        GlideUtils.loadImageViewLoding(mContext,"http://media.example" + videoListBeanInterface.getVideoPicUrl(),
                holder.itemVideo.thumbImageView);

    }

    @Override
    protected ViewHolder onViewBindHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutResId(int viewType) {
        return R.layout.item_area_detail_video;
    }

    static class ViewHolder extends BaseListViewAdapter.ViewHolder {
        View rootView;
        @BindView(R.id.item_video)
        LeYuJzvd itemVideo;

        ViewHolder(View view) {
            this.rootView = view;
            ButterKnife.bind(this, view);
        }

        View findViewById(int id) {
            return rootView.findViewById(id);
        }
    }
}
