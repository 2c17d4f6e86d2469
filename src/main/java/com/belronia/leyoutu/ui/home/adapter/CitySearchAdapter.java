/*
 * Turns a list of ConsultingCard into grid cells. onCreateViewHolder inflates
 * city_search_adapter_item and caches its picture and name views in MyViewHolder, and
 * onBindViewHolder fills them from the card at that position. The list is kept by reference, so
 * the caller changes it and then notifies the adapter. A null list shows no cells.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.home.model.ConsultingCard;

import java.util.List;

/**
 * City cards (picture and name) for the city search grid. Each card view carries its
 * ConsultingCard as tag, so the shared click listener can tell which city was tapped.
 */
public class CitySearchAdapter extends RecyclerView.Adapter {
    private List<ConsultingCard> mData;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public CitySearchAdapter(Context context, List<ConsultingCard> datas, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mData = datas;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_search_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused across positions, so every field below is set again on each bind, tag
        // and listener included. The tag therefore always names the card now shown, not one bound
        // earlier to the same holder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        ConsultingCard card = mData.get(position);
        // imgHeight is in pixels, as the activity sets it.
        myHolder.cityImage.getLayoutParams().height = card.imgHeight;
        myHolder.cityImage.setImageURI(Uri.parse(card.avatarUrl));
        myHolder.cityName.setText(card.name);
        myHolder.itemView.setTag(card);
        myHolder.itemView.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * The two views are looked up once per holder, not on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView cityImage;
        public TextView cityName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.cityImage = itemView.findViewById(R.id.city_image);
            this.cityName = itemView.findViewById(R.id.city_name);
        }
    }
}
