/*
 * Shows city search results as a list of clickable names, with a single hint row when the result
 * list is empty. The owning fragment supplies the click listener and its current search text, and
 * updateData swaps in a new list and redraws every row. When the list is empty, getItemCount
 * reports one row, and onBindViewHolder uses the fragment's search text to decide whether that row
 * shows the hint or nothing.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.home.fragment.CitySearchFragment;

import java.util.List;

public class CitySearchListAdapter extends RecyclerView.Adapter {
    private List<String> mData;
    private View.OnClickListener mOnClickListener;
    private CitySearchFragment mFragment;

    public CitySearchListAdapter(CitySearchFragment fragment, List<String> datas, View.OnClickListener onClickListener) {
        this.mFragment = fragment;
        this.mData = datas;
        this.mOnClickListener = onClickListener;
    }

    public void updateData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_search_list_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // This branch is only reached at position 0, because getItemCount reports one row for an
        // empty list. The fragment's searchCity must not be null here. With no search text the row
        // stays blank; otherwise only the hint view is shown.
        if (mData.size() == 0) {
            if (mFragment.searchCity.equals("")) {
                myHolder.userName.setVisibility(View.GONE);
                myHolder.gmTv.setVisibility(View.GONE);
            } else {
                myHolder.userName.setVisibility(View.GONE);
                myHolder.gmTv.setVisibility(View.VISIBLE);
            }
        }else {
            // Both views are set in every branch because rows are recycled, and a row that once
            // showed the hint may now show a name.
            String s = mData.get(position);
            myHolder.userName.setVisibility(View.VISIBLE);
            myHolder.gmTv.setVisibility(View.GONE);
            myHolder.userName.setText(s);
            // The tag holds the city name, so the shared listener can read which row was tapped.
            myHolder.userName.setTag(s);
            myHolder.userName.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            // an empty result still shows one row for the "no match" hint
            if (mData.size() == 0) {
                return 1;
            }
            return mData.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public TextView gmTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.userName = (TextView) itemView.findViewById(R.id.user_name);
            this.gmTv = (TextView) itemView.findViewById(R.id.gm_tv);
        }
    }
}
