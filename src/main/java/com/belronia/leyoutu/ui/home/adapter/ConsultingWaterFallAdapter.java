/*
 * Fills a grid of information cards, each with a list picture, title, scenic logo and name, like
 * count and at most one tag label. The picture height is derived from half the screen width at
 * bind time. Tapping a card stores the detail page's top picture source in the shared area
 * utility, then opens the detail activity with the whole result as an extra. The tag label
 * consults the tag list held by the same utility, so that list must be loaded before binding for
 * any tag to appear.
 */
package com.belronia.leyoutu.ui.home.adapter;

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
import com.belronia.leyoutu.javabean.CityListBean;
import com.belronia.leyoutu.javabean.InformationListResponseBean;
import com.belronia.leyoutu.ui.home.activity.ConsultingItemActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import java.util.List;

public class ConsultingWaterFallAdapter extends RecyclerView.Adapter {

    private List<InformationListResponseBean.Result> mData;
    private Context mContext;

    public ConsultingWaterFallAdapter(Context context, List<InformationListResponseBean.Result> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fresco is initialized here, before inflating the row layout that holds the drawee views.
        Fresco.initialize(mContext);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consulting_recyclerview_item, null);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final InformationListResponseBean.Result result = mData.get(position);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int thisWidth = screenWidth / 2;
        // The height is half the screen width minus 100 px. For example, a 1080 px wide screen
        // gives 540, so the picture is 440 px tall.
        myHolder.userAvatar.getLayoutParams().height = thisWidth - 100;
        myHolder.consultingName.setText(result.getTitle());

        // An empty or null logo path falls back to the bundled default image; otherwise the path
        // is appended to the fixed server base.
        if (TextUtils.isEmpty(result.getScenicLogo())) {
            myHolder.headPortrait.setImageResource(R.drawable.defaultleyoutub);
        } else {
            myHolder.headPortrait.setImageURI(Uri.parse("http://app.example" + result.getScenicLogo()));
        }

        myHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(mContext, ConsultingItemActivity.class);
                in.putExtra("detail", result);
                // The top picture source goes into shared static state before the activity starts,
                // so getPicture_DetailPage_Top() must not be null.
                AreaInfoUtils.setConsultingDetailTopSrc(result.getPicture_DetailPage_Top().getSrc());
                mContext.startActivity(in);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        // getPicture_ListPage() must not be null. Only its source may be empty, and then the
        // default image is shown.
        if (TextUtils.isEmpty(result.getPicture_ListPage().getSrc())) {
            myHolder.userAvatar.setImageResource(R.drawable.defaultleyoutub);
        } else {
            myHolder.userAvatar.setImageURI(Uri.parse("http://app.example" + result.getPicture_ListPage().getSrc()));
        }
        myHolder.textPortrait.setText(result.getScenicName());

        myHolder.likeCount.setText(String.valueOf(result.getLikeCount()));
        // show a tag that is not one of the known picture tags
        if (result.getTags() != null && result.getTags().size() > 0) {
            // The label is hidden first, so a recycled row shows it only when a tag below
            // qualifies.
            myHolder.levelTV.setVisibility(View.GONE);
            List<CityListBean.TagsAndPic> tagsAndPics = AreaInfoUtils.getTagsAndPicList();
            // If the known tag list is not loaded yet, the label stays hidden.
            if (tagsAndPics != null) {
                for (String tag : result.getTags()) {
                    boolean isHave = false;
                    for (CityListBean.TagsAndPic tagsAndPic : tagsAndPics) {
                        // Names are compared after trimming both sides, so surrounding spaces do
                        // not prevent a match.
                        if (tagsAndPic.getName().trim().equals(tag.trim())) {
                            isHave = true;
                        }
                    }
                    // Each unmatched tag overwrites the previous one, so the last unmatched tag in
                    // order is the one shown. If every tag matches a known name, the label stays
                    // hidden.
                    if (!isHave) {
                        myHolder.levelTV.setText(tag);
                        myHolder.levelTV.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            myHolder.levelTV.setVisibility(View.GONE);
        }
    }

    public void updateData(List<InformationListResponseBean.Result> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView userAvatar;
        public TextView consultingName;
        public CardView cardView;
        public SimpleDraweeView headPortrait;
        public TextView textPortrait;
        public TextView likeCount;
        public TextView levelTV;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.userAvatar = itemView.findViewById(R.id.user_avatar);
            this.consultingName = itemView.findViewById(R.id.consulting_name);
            this.cardView = itemView.findViewById(R.id.card_view);
            this.headPortrait = itemView.findViewById(R.id.head_portrait);
            this.textPortrait = itemView.findViewById(R.id.text_portrait);
            this.likeCount = itemView.findViewById(R.id.like_count);
            this.levelTV = itemView.findViewById(R.id.level_tv);
        }
    }
}
