/*
 * Draws each category row with its name, a badge from the last map given to updateBadge, and the
 * checked colours for the row whose position equals checked. Each change to either redraws the
 * whole list. ListContainer drives both the badge map and the checked position.
 */
package com.belronia.leyoutu.ui.shop.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.TypeBean;

import java.util.HashMap;
import java.util.List;

/**
 * 商品分类列表：当前分类高亮，分类名右上角显示该分类已选商品数。
 */
public class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    /**
     * Selected count per type name, as built by ShopActivity.dealCar. Types missing from the map,
     * or at 0, show no badge.
     */
    private HashMap<String, Long> badges = new HashMap<>();
    /**
     * Adapter position of the highlighted category, so the first row starts highlighted.
     */
    private int checked = 0;

    public TypeAdapter(List<TypeBean> data) {
        super(R.layout.type_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.type_name, item.getGoodsTypeName());
        TextView badge = helper.getView(R.id.type_badge);
        // The lookup is by type name, so two categories with the same name show the same badge.
        Long count = badges.get(item.getGoodsTypeName());
        if (count != null && count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the row's layout.
            badge.setVisibility(View.INVISIBLE);
        }
        boolean isChecked = helper.getAdapterPosition() == checked;
        helper.getConvertView().setBackgroundColor(mContext.getResources().getColor(
                isChecked ? R.color.type_adapter_checked_bg : R.color.type_adapter_bg));
        ((TextView) helper.getView(R.id.type_name)).setTextColor(mContext.getResources().getColor(
                isChecked ? R.color.type_adapter_checked_text : R.color.type_adapter_text));
    }

    public void updateBadge(HashMap<String, Long> badges) {
        // The map is kept as given, not copied, so later edits by the caller show at the next
        // redraw.
        this.badges = badges;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        // ListContainer calls this on every scroll tick, so an unchanged position returns without
        // redrawing the list.
        if (checked != position) {
            checked = position;
            notifyDataSetChanged();
        }
    }
}
