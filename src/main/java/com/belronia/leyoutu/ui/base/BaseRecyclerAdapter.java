/*
 * Generic RecyclerView adapter base that keeps its own list of items and leaves view creation and
 * binding to subclasses. A subclass builds holders in onChildCreateViewHolder and fills them in
 * onBindData. If it also returns a view from getClickListenerView, each bind attaches click and
 * long-click handlers to that view. These handlers pass the view, holder and bound position to
 * whichever listeners are set when the event fires. setData replaces the list contents and redraws
 * every row.
 */
package com.belronia.leyoutu.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerView适配器
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseRecyclerAdapter.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    /**
     * Created empty in the constructor and refilled in place by setData, so the list object itself
     * is never swapped.
     */
    public List<T> mData;
    public OnItemClickListener mListener;
    public OnItemLongClickListener longClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }
    /**
     * 设置数据
     */
    public void setData(List<T> data) {
        // Clearing happens before the null check, so a null argument empties the list rather than
        // keeping the old items.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * 设置RecyclerView为固定尺寸
     */
    public void setScrollViewSupport(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        //是否固定宽高
        recyclerView.setHasFixedSize(true);
    }
    /**
     * 添加监听事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * 点击事件(需要子类实现,父类方法为空)
     */
    protected View getClickListenerView(K holder, int position) {
        // When this returns null, onBindViewHolder sets up no listeners, so rows stay unclickable
        // until a subclass names a view.
        return null;
    }


    /**
     * 填充布局(由子类实现)
     */
    protected abstract ViewHolder onChildCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * 处理数据(由子类实现)
     */
    protected abstract void onBindData(K holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder later casts these holders to K, so a subclass must return instances of
        // its K type.
        return onChildCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mData != null && mData.size() > 0) {
            onBindData((K) holder, mData.get(position), position);
            // Holders are recycled, so handlers are set again on every bind, and each pair
            // captures the position of this bind.
            final View clickListenerView = getClickListenerView((K) holder, position);
            if (clickListenerView != null) {
                clickListenerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read when the click happens, so a listener set
                        // after binding still gets events.
                        if (mListener != null) {
                            mListener.onItemClick(clickListenerView, holder, position);
                        }
                    }
                });

                clickListenerView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longClickListener != null) {
                            longClickListener.onItemLongClick(clickListenerView, holder, position);
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : (mData.size() == 0 ? 0 : mData.size());
    }

    public T getItem(int position) {
        if (mData != null && mData.size() > 0) {
            // On a non-empty list, an out-of-range position throws from List.get; only an empty
            // list yields null.
            return mData.get(position);
        }
        return null;
    }

    /**
     * 设置item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
