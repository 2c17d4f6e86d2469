/*
 * Lists a user's orders in a list-view adapter built on BaseListViewAdapter, whose mList holds the
 * orders. Each row shows the creation date with the order state, the total product quantity, and
 * the price in currency units with a smaller currency sign. Below these sits a horizontal strip of
 * the order's products. onViewBindHolder wraps the cell view in a holder, and onBindData fills it,
 * attaching a fresh MyOrderDetailAdapter to the row's nested RecyclerView on every bind.
 */
package com.belronia.leyoutu.ui.shop.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.OrderCreateResponseBean;
import com.belronia.leyoutu.javabean.OrderListResponseBean;
import com.belronia.leyoutu.ui.base.BaseListViewAdapter;
import com.belronia.leyoutu.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class MyOrderListAdapter extends BaseListViewAdapter<OrderListResponseBean, MyOrderListAdapter.ViewHolder> {
    private Context mContext;

    public MyOrderListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(MyOrderListAdapter.ViewHolder holder, int position) {
        OrderListResponseBean orderListResponseBean = mList.get(position);
        List<OrderCreateResponseBean.CommodityBean > commodityList= orderListResponseBean.getCommodity();
        // Sums the buy counts over all products. For example, counts 2 and 3 give a quantity of 5,
        // and an empty product list gives 0.
        int buyCount = 0;
        for (OrderCreateResponseBean.CommodityBean commodityBean: commodityList)
        {
            buyCount += commodityBean.getBuyCount();
        }
        // The stored price is divided by 100 before display, so 1990 becomes 19.9. Dividing by 100
        // always gives an exact result, so BigDecimal.divide does not throw here.
        holder.orderPrice.setText(getStrPrice(mContext, orderListResponseBean.getPrice().divide(new BigDecimal("100"))));
        holder.orderSum.setText("共" + buyCount + "件");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // createTime is in seconds. Multiplying by 1000L as a long gives milliseconds without int
        // overflow. The date is formatted in the device's default time zone.
        String tempData = sdf.format(orderListResponseBean.getCreateTime() * 1000L);
        holder.orderMsg.setText(tempData+ " "+ orderListResponseBean.getState());
        // Each bind creates a new layout manager and a new detail adapter, so nothing from one
        // order carries into a reused row view.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        MyOrderDetailAdapter myOrderDetailAdapter = new MyOrderDetailAdapter(mContext);
        holder.recyclerView.setAdapter(myOrderDetailAdapter);
        myOrderDetailAdapter.setDataList(orderListResponseBean.getCommodity());
    }
    @Override
    protected MyOrderListAdapter.ViewHolder onViewBindHolder(View convertView, int viewType) {
        return new MyOrderListAdapter.ViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutResId(int viewType) {
        return R.layout.my_order_list_cell;
    }

    static class ViewHolder extends BaseListViewAdapter.ViewHolder {
        @BindView(R.id.order_msg)
        TextView orderMsg;
        @BindView(R.id.order_sum)
        TextView orderSum;
        @BindView(R.id.order_price)
        TextView orderPrice;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        ViewHolder(View view) {
            super();
            ButterKnife.bind(this,view);
        }
    }

    public SpannableString getStrPrice(Context context, BigDecimal bd) {
        String defaultPrice = String.valueOf(bd);

        SpannableString ss = new SpannableString("¥" + defaultPrice);


        // Only the span over the first character, the currency sign, is set to 11sp. The digits
        // keep the TextView's own text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 11));

        ss.setSpan(ass, 0, 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;
    }

}
