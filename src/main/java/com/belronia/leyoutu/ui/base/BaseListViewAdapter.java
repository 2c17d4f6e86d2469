/*
 * Base ListView adapter that keeps its own copy of the data and recycles row views, each with one
 * view holder. getView inflates a row for the item's view type only when no recycled view is
 * given, lets the subclass build the holder, stores it in the view's tag and then hands the holder
 * and position to onBindData.
 */
package com.belronia.leyoutu.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: BaseAdapter的封装，实现getView的逻辑处理
 */
public abstract class BaseListViewAdapter<T, H extends BaseListViewAdapter.ViewHolder> extends BaseAdapter {

    /**
     * ListView的上下文对象
     */
    protected Context mContext;

    /**
     * 数据源列表
     */
    protected List<T> mList;


    public BaseListViewAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    /**
     * The given items are copied into the adapter's own list after it is cleared, so later changes
     * to the caller's list do not show; null leaves the list empty.
     */
    public void setData(List<T> list) {
        this.mList.clear();
        if (list != null)
            this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not follow items across setData calls.
        return position;
    }

    /**
     * 获取IVew的调用，View绑定ViewHolder逻辑封装
     *
     * @param position    位置
     * @param convertView View
     * @param parent      parent
     * @return itemView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            // getItemViewType returns 0 unless a subclass overrides it; a subclass that does must
            // also override getViewTypeCount so recycled rows match the holder type they are cast
            // to.
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutResId(getItemViewType(position)), parent, false);
            holder = onViewBindHolder(convertView, getItemViewType(position));
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder created for it, so only onBindData runs
            // for it.
            holder = (H) convertView.getTag();
        }
        onBindData(holder, position);
        return convertView;
    }


    /**
     * onViewBindHolder
     *
     * @param itemView    item
     * @param viewType    type
     * @return ViewHolder对象
     */
    protected abstract H onViewBindHolder(View itemView, int viewType);


    /**
     * bindData
     *
     * @param holder   holder
     * @param position 位置
     */
    protected abstract void onBindData(H holder, int position);


    /**
     * 获取Item布局ID
     *
     * @param viewType 类型
     * @return layout id
     */
    protected abstract int getItemLayoutResId(int viewType);

    /**
     * ViewHolder基类
     */
    public static abstract class ViewHolder {
    }
}
