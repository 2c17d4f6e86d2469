/*
 * Lists comments with their nested replies, author, time and avatar, and wires each row's reply
 * and report buttons. Each bound row rebuilds its reply views from the comment's reply list and
 * passes the parent comment id to every reply container. A reply tap writes the target user name
 * and comment id into static fields of whichever detail activity mActivityName selects, then shows
 * that activity's input dialog, so that dialog must already exist. The context is cast to Activity
 * for reply containers and screen transitions, so it must be an Activity.
 */
package com.belronia.leyoutu.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.CommentListResponseBean;
import com.belronia.leyoutu.ui.home.activity.ConsultingItemActivity;
import com.belronia.leyoutu.ui.home.activity.ReportActivity;
import com.belronia.leyoutu.ui.home.activity.ScenicItemActivity;
import com.belronia.leyoutu.ui.home.view.CommentDetailContainer;
import com.belronia.leyoutu.utils.BaseUtils;

import java.util.List;

public class CommentShowAdapter extends RecyclerView.Adapter {
    private List<CommentListResponseBean.Result> mData;
    private Context mContext;
    /**
     * Compared against "Consulting"; any other value sends reply taps to the scenic detail
     * activity.
     */
    private String mActivityName;

    public CommentShowAdapter(Context context, List<CommentListResponseBean.Result> datas, String activityName) {
        this.mActivityName = activityName;
        this.mContext = context;
        this.mData = datas;
    }

    public void updateData(List<CommentListResponseBean.Result> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_show_item, null);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final CommentListResponseBean.Result result = mData.get(position);
        myHolder.userName.setText(result.getUserName());
        myHolder.userContent.setText(result.getContent());

        // Rows are recycled, so reply views added for an earlier comment are cleared before this
        // comment's replies are added. Without this, reply views would pile up.
        myHolder.totalLL.removeAllViews();

        if (result.getReply() != null && result.getReply().size() > 0) {
            for (CommentListResponseBean.Result mResult : result.getReply()) {
                // Each reply gets its own container, built with the parent comment's id and the
                // caller name.
                CommentDetailContainer commentDetailContainer = new CommentDetailContainer((Activity) mContext, mResult, mActivityName, result.getId());
                ((ViewGroup) myHolder.totalLL).addView(commentDetailContainer);
            }
        }
        myHolder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exact "Consulting" match uses the consulting activity's static state;
                // everything else goes to the scenic activity.
                if (mActivityName.equals("Consulting")) {
                    ConsultingItemActivity.atName = result.getUserName();
                    ConsultingItemActivity.subTargetId = result.getId();
                    ConsultingItemActivity.inputTextMsgDialog.show();
                } else {
                    ScenicItemActivity.atName = result.getUserName();
                    ScenicItemActivity.subTargetId = result.getId();
                    ScenicItemActivity.inputTextMsgDialog.show();
                }
            }
        });
        // Opens the report screen with a left-slide transition, which needs mContext to be an
        // Activity for the cast.
        myHolder.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportActivity.class);
                // The comment's own id is sent under the report user key, together with its scenic
                // id.
                intent.putExtra("reportUserId", result.getId());
                intent.putExtra("reportScenicId", result.getScenicId());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        // The creation timestamp is turned into display text by the shared utility.
        String time = BaseUtils.timeStamp2Date(result.getCreateTime());
        myHolder.userTime.setText(time);

        // getMember() must not be null. A null or empty URL clears the image view.
        if (result.getMember().getHeadImgUrl() != null && !result.getMember().getHeadImgUrl().equals("")) {
            // A URL containing "https" is treated as absolute. Any other value is taken as a
            // server path and prefixed with the fixed base address.
            if (result.getMember().getHeadImgUrl().contains("https")) {
                myHolder.headImageView.setImageURI(Uri.parse(result.getMember().getHeadImgUrl()));
            } else {
                myHolder.headImageView.setImageURI(Uri.parse("http://app.example" + result.getMember().getHeadImgUrl()));
            }
        } else {
            // Clearing the image matters for recycled rows, which would otherwise keep the
            // previous comment's avatar.
            myHolder.headImageView.setImageURI((Uri) null);
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public TextView userContent;
        public TextView userTime;
        public LinearLayout totalLL;
        public TextView reply;
        public TextView report;

        public SimpleDraweeView headImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.userName = itemView.findViewById(R.id.user_name);
            this.userContent = itemView.findViewById(R.id.user_content);
            this.userTime = itemView.findViewById(R.id.user_time);
            this.totalLL = itemView.findViewById(R.id.total_ll);
            this.reply = itemView.findViewById(R.id.reply);
            this.report = itemView.findViewById(R.id.report);
            headImageView = itemView.findViewById(R.id.head_image_view);
        }
    }
}
