package com.belronia.leyoutu.ui.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.GoodsBean;

/**
 * The -/count/+ counter of one goods row. It counts on the bean given to setData, so every holder
 * of that bean sees the new count, and then tells the OnAddClick. The count never goes below 0
 * nor above the bean's stock; at the stock the + button is disabled.
 */
public class AddWidget extends FrameLayout {

    private TextView subBtn;
    private TextView countTv;
    private TextView addBtn;
    private OnAddClick onAddClick;
    private GoodsBean goodsBean;

    public interface OnAddClick {
        /**
         * view is the + button, the start point of the fly-to-cart animation.
         */
        void onAddClick(View view, GoodsBean fb);

        void onSubClick(GoodsBean fb);
    }

    public AddWidget(Context context) {
        this(context, null);
    }

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.add_widget, this);
        subBtn = findViewById(R.id.add_widget_sub);
        countTv = findViewById(R.id.add_widget_count);
        addBtn = findViewById(R.id.add_widget_add);

        addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsBean == null || goodsBean.getSelectCount() >= goodsBean.getStock()) {
                    return;
                }
                goodsBean.setSelectCount(goodsBean.getSelectCount() + 1);
                showCount();
                if (onAddClick != null) {
                    onAddClick.onAddClick(view, goodsBean);
                }
            }
        });

        subBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsBean == null || goodsBean.getSelectCount() <= 0) {
                    return;
                }
                goodsBean.setSelectCount(goodsBean.getSelectCount() - 1);
                showCount();
                if (onAddClick != null) {
                    onAddClick.onSubClick(goodsBean);
                }
            }
        });
    }

    public void setData(OnAddClick onAddClick, GoodsBean goodsBean) {
        this.onAddClick = onAddClick;
        this.goodsBean = goodsBean;
        showCount();
    }

    /**
     * With a count of 0 only the + button shows.
     */
    private void showCount() {
        long count = goodsBean.getSelectCount();
        countTv.setText(String.valueOf(count));
        subBtn.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        countTv.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        addBtn.setEnabled(count < goodsBean.getStock());
    }
}
