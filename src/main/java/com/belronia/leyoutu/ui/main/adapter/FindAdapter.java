/*
 * Adapts a list of find results to RecyclerView cards that show a cover image, a title, a like
 * count and the first tag. Each bind sizes the image from the screen width. It also sets a click
 * listener that stores the tapped result in AreaInfoUtils and opens FindItemActivity with a slide
 * animation.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.FindListResponseBean;
import com.belronia.leyoutu.ui.main.activity.FindItemActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import java.util.List;

public class FindAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference. getItemCount treats a null list as empty.
     */
    private List<FindListResponseBean.Result> mData;

    public FindAdapter(Context context, List<FindListResponseBean.Result> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化Fresco
        Fresco.initialize(mContext);
        // Rows come from find_recyclerview_item, whose ids MyViewHolder looks up.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_recyclerview_item, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final FindListResponseBean.Result result = mData.get(position);
        //设置控件的宽高信息
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        //获取屏幕的宽度
        int screenWidth = dm.widthPixels;
        //动态更改显示图片的高度
        int thisWidth = screenWidth / 2;
        // The image height is half the screen width minus 100 pixels. On a 1080-pixel-wide screen
        // that is 540 - 100 = 440.
        myViewHolder.userAvatar.getLayoutParams().height = thisWidth - 100;
        myViewHolder.consultingName.setText(result.getTitle());
        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            //点击跳转事件
            @Override
            public void onClick(View view) {
                Intent in = new Intent(mContext, FindItemActivity.class);
                // The clicked result is passed through AreaInfoUtils rather than as an Intent
                // extra, and it is set before the activity starts.
                AreaInfoUtils.setNowFindListBean(result);
                // mContext must be an Activity, because the transition call after startActivity
                // casts it.
                mContext.startActivity(in);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        // A null or empty picture src shows the bundled default drawable. Otherwise the src is a
        // path appended to the media host.
        if (TextUtils.isEmpty(result.getPicture_ListPage().getSrc())) {
            myViewHolder.userAvatar.setImageResource(R.drawable.defaultleyoutub);
        } else {
            myViewHolder.userAvatar.setImageURI(Uri.parse("http://media.example" + result.getPicture_ListPage().getSrc()));
        }
        // Converting the count to a String first makes setText show the number as text.
        myViewHolder.likeCount.setText(String.valueOf(result.getLikeCount()));
        // Only the first tag is shown. A null or empty tag list hides the label.
        if (result.getTags() != null && result.getTags().size() > 0) {
            myViewHolder.levelTV.setText((CharSequence) result.getTags().get(0));
            myViewHolder.levelTV.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.levelTV.setVisibility(View.GONE);
        }
    }

    //返回控件的数量
    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    //自定义一个内部类
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView userAvatar;//图片
        public TextView consultingName;//标题
        public CardView cardView;//整个item项
        public TextView likeCount;
        public TextView levelTV;//标签

        public MyViewHolder(View itemView) {
            super(itemView);
            userAvatar = (SimpleDraweeView) itemView.findViewById(R.id.user_avatar);
            consultingName = (TextView) itemView.findViewById(R.id.consulting_name);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            likeCount = (TextView) itemView.findViewById(R.id.like_count);
            levelTV = (TextView) itemView.findViewById(R.id.level_tv);
        }
    }
}
