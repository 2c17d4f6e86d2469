/*
 * Fills a grid of scenic-area cards. Each card shows a picture, a name, tag chips, comment and
 * like counts, an optional level, and an optional row with the ticket price and a coupon button.
 * Tapping the card, the buy button or the coupon button records the area's id, sub-merchant id and
 * name through AreaInfoUtils. It then opens ScenicItemActivity with a type extra of normal, ticket
 * or coupon. The context must be an Activity, since each click casts it to one to set the slide
 * transition.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllScenicBean;
import com.belronia.leyoutu.ui.home.activity.ScenicItemActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.List;

public class ScenicWaterFallAdapter extends RecyclerView.Adapter {
    private Context mContext;

    private List<AllScenicBean.Result> mData;

    /**
     * Tag texts that are never drawn as chips; each item tag is checked against this list through
     * BaseUtils.contains.
     */
    List<String> tagTitles;

    public ScenicWaterFallAdapter(Context pContext, List<AllScenicBean.Result> pData, List<String> pTags) {
        mContext = pContext;
        tagTitles = pTags;
        mData = pData;
    }

    public void updateData(List<AllScenicBean.Result> pData) {
        mData = pData;
        this.notifyDataSetChanged();
    }

    /**
     * Redraws all rows without replacing the list, for when items in the current list have changed
     * in place.
     */
    public void updateData() {
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fresco is initialized before inflating because the row layout holds a SimpleDraweeView;
        // this call runs for every new view holder.
        Fresco.initialize(mContext);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scenic_recyclerview_item, null);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        AllScenicBean.Result mResult = mData.get(position);
        // An empty picture path falls back to a bundled default image; otherwise the path is
        // appended to a fixed host prefix. getSmallPicture must not return null here.
        if (TextUtils.isEmpty(mResult.getSmallPicture().getSrc())) {
            myViewHolder.userAvatar.setImageResource(R.drawable.defaultleyoutub);
        } else {
            myViewHolder.userAvatar.setImageURI("http://scenic.example" + mResult.getSmallPicture().getSrc());
        }
        // 获取手机屏幕信息
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // 屏幕宽度（像素）
        int width = dm.widthPixels;
        // 图片显示宽度为屏幕宽度的一半
        int thisWidth = width / 2;

        // 图片高度为显示宽度减 100
        myViewHolder.userAvatar.getLayoutParams().height = thisWidth - 100;
        myViewHolder.scenicName.setText(mResult.getName());
        // The three listeners capture this row's item. They are set again on every bind, so a
        // recycled card always acts on the item it now shows.
        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area id, sub-merchant id and name are stored before the activity starts, so
                // they are already set when it launches.
                AreaInfoUtils.updateAreaId(mResult.getId());
                AreaInfoUtils.updateSubMchId(mResult.getSubMchId());
                AreaInfoUtils.updateAreaName(mResult.getName());
                Intent in = new Intent(mContext, ScenicItemActivity.class);
                // The card passes type normal; the buy and coupon buttons below pass ticket and
                // coupon.
                in.putExtra("type", "normal");
                mContext.startActivity(in);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

            }
        });
        myViewHolder.goodsBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaInfoUtils.updateAreaId(mResult.getId());
                AreaInfoUtils.updateSubMchId(mResult.getSubMchId());
                AreaInfoUtils.updateAreaName(mResult.getName());
                Intent in = new Intent(mContext, ScenicItemActivity.class);
                in.putExtra("type", "ticket");
                mContext.startActivity(in);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        myViewHolder.couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaInfoUtils.updateAreaId(mResult.getId());
                AreaInfoUtils.updateSubMchId(mResult.getSubMchId());
                AreaInfoUtils.updateAreaName(mResult.getName());
                Intent in = new Intent(mContext, ScenicItemActivity.class);
                in.putExtra("type", "coupon");
                mContext.startActivity(in);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        // Old chips are removed first because the holder may be recycled; without this, tags from
        // earlier items would pile up in the row.
        myViewHolder.llTags.removeAllViews();
        if (mResult.getTags() != null && mResult.getTags().size() > 0) {
            for (String tab : mResult.getTags()) {
                if (!BaseUtils.contains(tagTitles, tab)) {
                    TextView textView = new TextView(mContext);
                    textView.setText(tab);
                    textView.setTextColor(mContext.getColor(R.color.colorPrimary));
                    textView.setTextSize(12);
                    textView.setSingleLine();
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setPadding(10, 0, 10, 0);
                    textView.setBackgroundResource(R.drawable.bg_scenic_tag);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.rightMargin = 10;
                    myViewHolder.llTags.addView(textView, params);
                }
            }
        }

        myViewHolder.commentCount.setText(String.valueOf(mResult.getCommentCount()));
        myViewHolder.likeCount.setText(String.valueOf(mResult.getLikeCount()));

        // An empty level string hides the level label. The level must not be null, since equals is
        // called on it directly.
        if (mResult.getLevel().equals("")) {
            myViewHolder.levelTv.setVisibility(View.GONE);
        } else {
            myViewHolder.levelTv.setVisibility(View.VISIBLE);
            myViewHolder.levelTv.setText(mResult.getLevel().toString());
        }

        // A positive minimum price shows both the price and the buy button. The price is in the
        // smallest currency unit and is divided by 100, so 3850 becomes 38.5, shown as ￥38.5起.
        // Dividing by 100 always ends, so this divide without a rounding mode cannot throw.
        if (mResult.getMinPrice() > 0) {
            myViewHolder.ticketPrice.setVisibility(View.VISIBLE);
            myViewHolder.goodsBuyBtn.setVisibility(View.VISIBLE);
            BigDecimal bd = new BigDecimal(mResult.getMinPrice()).divide(new BigDecimal(100));
            myViewHolder.ticketPrice.setText("￥" + bd+"起");
        } else {
            myViewHolder.ticketPrice.setVisibility(View.GONE);
            myViewHolder.goodsBuyBtn.setVisibility(View.GONE);
        }
        // The coupon button follows only the item's coupon flag, whatever the price.
        if (mResult.isCoupon()) {
            myViewHolder.couponBtn.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.couponBtn.setVisibility(View.GONE);
        }

        // The whole ticket row is hidden only when there is neither a positive price nor a coupon.
        // So it never shows with both buttons gone.
        if (mResult.getMinPrice() > 0 ||mResult.isCoupon()) {
            myViewHolder.ticketRL.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.ticketRL.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView userAvatar;
        public TextView scenicName;
        public CardView cardView;
        public LinearLayout llTags;
        public TextView commentCount;
        public TextView likeCount;
        public TextView levelTv;
        public RelativeLayout ticketRL;
        public TextView ticketPrice;
        public Button goodsBuyBtn;
        public Button couponBtn;
        public LinearLayout llInfo;

        public MyViewHolder(View itemView) {
            super(itemView);
            userAvatar = itemView.findViewById(R.id.user_avatar);
            scenicName = itemView.findViewById(R.id.scenic_name);
            cardView = itemView.findViewById(R.id.card_view);
            llTags = itemView.findViewById(R.id.ll_tags);
            likeCount = itemView.findViewById(R.id.like_count);
            commentCount = itemView.findViewById(R.id.comment_count);
            levelTv = itemView.findViewById(R.id.level_tv);
            ticketRL = itemView.findViewById(R.id.ticket_rl);
            ticketPrice = itemView.findViewById(R.id.ticket_price);
            goodsBuyBtn = itemView.findViewById(R.id.goods_buy_btn);
            couponBtn = itemView.findViewById(R.id.coupon_btn);
        }
    }
}
