/*
 * Renders one comment from a CommentListResponseBean.Result in the comment_show_detail layout, and
 * renders each of its replies inside it by recursion. The full constructor fills in the name,
 * time, content and avatar, and wires two actions. Reply writes the target user and id into static
 * fields of ConsultingItemActivity or ScenicItemActivity and opens that activity's static input
 * dialog. Report starts ReportActivity. The activityName string picks which activity is used, and
 * each nested reply inherits it.
 */
package com.belronia.leyoutu.ui.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.CommentListResponseBean;
import com.belronia.leyoutu.ui.home.activity.ConsultingItemActivity;
import com.belronia.leyoutu.ui.home.activity.ReportActivity;
import com.belronia.leyoutu.ui.home.activity.ScenicItemActivity;
import com.belronia.leyoutu.ui.shop.views.CustomImageSpan;
import com.belronia.leyoutu.utils.BaseUtils;

public class CommentDetailContainer extends LinearLayout {

    private String mActivityName;

    /**
     * Only inflates the layout; no data is bound, so the views keep their layout defaults.
     */
    public CommentDetailContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.comment_show_detail, this);
    }

    public CommentDetailContainer(Activity activity, CommentListResponseBean.Result result, String activityName, String replyId) {
        super(activity);
        mActivityName = activityName;
        inflate(activity, R.layout.comment_show_detail, this);
        TextView detailName = findViewById(R.id.detail_name);
        TextView detailContent = findViewById(R.id.detail_content);
        TextView detailTime = findViewById(R.id.detail_time);
        TextView detailReply = findViewById(R.id.detail_reply);
        SimpleDraweeView headImageView = findViewById(R.id.head_image_view);
        // A comment with a non-empty atName is itself a reply, so answering it targets its
        // subTargetId, while a top-level comment is targeted by its own id. Any activityName other
        // than "Consulting" goes to ScenicItemActivity, and activityName must be non-null because
        // equals is called on it.
        detailReply.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (result.getAtName() != null && !result.getAtName().equals("")) {
                    if (activityName.equals("Consulting")) {
                        ConsultingItemActivity.atName = result.getUserName();
                        ConsultingItemActivity.subTargetId = result.getSubTargetId();
                        ConsultingItemActivity.inputTextMsgDialog.show();
                    } else {
                        ScenicItemActivity.atName = result.getUserName();
                        ScenicItemActivity.subTargetId = result.getSubTargetId();
                        ScenicItemActivity.inputTextMsgDialog.show();
                    }
                } else if (activityName.equals("Consulting")) {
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
        TextView detailReport = findViewById(R.id.detail_report);
        detailReport.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The comment's own id travels under the reportUserId key, with its scenic id
                // alongside.
                Intent intent = new Intent(activity, ReportActivity.class);
                intent.putExtra("reportUserId", result.getId());
                intent.putExtra("reportScenicId", result.getScenicId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        LinearLayout totalLL = (LinearLayout) findViewById(R.id.total_ll);
        if (result.getReply() != null && result.getReply().size() > 0) {
            // Each reply becomes a full CommentDetailContainer, so replies of replies nest to any
            // depth and all carry the same activity name.
            for (CommentListResponseBean.Result i : result.getReply()) {
                CommentDetailContainer container = new CommentDetailContainer(activity, i, mActivityName, result.getId());
                totalLL.addView(container);
            }

        }
        if (result.getAtName() != null && !result.getAtName().equals("")) {
            Drawable drawable = activity.getDrawable(R.drawable.left_btn);//左箭头
            // Bounds must be set before the drawable is used in an image span, or it has no size;
            // here it is 20 by 20 pixels.
            drawable.setBounds(0, 0, 20, 20);
            // The text is userName, a space, one placeholder character, a space, then atName, and
            // the span over that single placeholder draws the arrow image. For userName "Ann"
            // (length 3) and atName "Bob", the string is "Ann 1 Bob" and the span covers index 4
            // to 5.
            SpannableString sp = new SpannableString(result.getUserName() + " 1 " + result.getAtName());
            CustomImageSpan imageSpan = new CustomImageSpan(drawable);
            sp.setSpan(imageSpan, result.getUserName().length() + 1, result.getUserName().length() + 2, 1);
            detailName.setText(sp);

        } else {
            detailName.setText(result.getUserName());
        }
        String time = BaseUtils.timeStamp2Date(result.getCreateTime());
        detailTime.setText(time);
        detailContent.setText(result.getContent());
        // getMember() must return non-null here. URLs containing "https" are used unchanged, and
        // any other value is treated as a path and prefixed with the app's fixed host. A null or
        // empty URL leaves the view's default image.
        if (result.getMember().getHeadImgUrl() != null && !result.getMember().getHeadImgUrl().equals("")) {
            if (result.getMember().getHeadImgUrl().contains("https")) {
                headImageView.setImageURI(Uri.parse(result.getMember().getHeadImgUrl()));
            } else
                headImageView.setImageURI(Uri.parse("http://app.example" + result.getMember().getHeadImgUrl()));
        }
    }


}
