/*
 * Shows one information article passed in through the intent, renders its HTML body in a WebView,
 * and lets the user like, favorite and comment on it. onCreate binds the views, logs the visit and
 * calls initView, which wires the collapsing header, the bottom comment sheet, the input dialog
 * and the toggle buttons, then sends the first server queries. Like and favorite state is held in
 * isHeart and isStar, together with the server ids likeId and favoriteId. Each toggle changes its
 * icon first, sends a request, and resets the icon and flag if the request fails. The count and
 * comment fetches only change views from their success callbacks, so they run again after each
 * successful toggle or comment.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.CommentListResponseBean;
import com.belronia.leyoutu.javabean.FavoriteInfoResponseBean;
import com.belronia.leyoutu.javabean.InformationListResponseBean;
import com.belronia.leyoutu.javabean.LikeListResponeseBean;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.InteractionModel;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.fragment.CommentShowFragment;
import com.belronia.leyoutu.ui.home.view.CommentDetailContainer;
import com.belronia.leyoutu.ui.home.view.InputTextMsgDialog;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;

/**
 * Expects a Parcelable InformationListResponseBean.Result under the intent extra "detail". Every
 * request and view on this screen reads from that object.
 */
public class ConsultingItemActivity extends AppCompatActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.scenic_top_name)
    TextView scenicTopName;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.web_view)
    WebView htmlTV;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.head_portrait)
    SimpleDraweeView headPortrait;
    @BindView(R.id.user_avatar)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.text_portrait)
    TextView textPortrait;
    /**
     * Image path that initView appends to the fixed host prefix for the user_avatar view. It is
     * read from AreaInfoUtils in onCreate, before initView runs.
     */
    private String picBeanSrc;
    @BindView(R.id.star_btn)
    ImageView starBtn;
    @BindView(R.id.heart_btn)
    ImageView heartBtn;

    @BindView(R.id.cev_heart_count)
    TextView cevHeartCount;
    @BindView(R.id.cev_start_count)
    TextView cevStartCount;
    @BindView(R.id.edit_tv)
    TextView editTv;

    //底部弹出定义
    private BottomSheetBehavior behavior;
    /**
     * Created in initView, then dismissed and cleared in onDestroy. Because it is static, every
     * instance of this activity shares the one field.
     */
    public static InputTextMsgDialog inputTextMsgDialog;
    @BindView(R.id.edit_btn)
    ImageButton enditBtn;
    @BindView(R.id.blackview)
    View blackView;
    @BindView(R.id.comment_show_list)
    LinearLayout commentShowList;//评论列表容器
    @BindView(R.id.comment_bottom)
    LinearLayout commentBottom;
    @BindView(R.id.comment_title)
    TextView commentTitle;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;

    private FragmentTransaction transaction;
    /**
     * Replaced on every successful comment fetch. A null or empty server result becomes a new
     * empty list, so after the first success it is never null.
     */
    private List<CommentListResponseBean.Result> commentList;
    private CommentShowFragment commentShowFragment;
    private InformationListResponseBean.Result resultBean;
    /**
     * Server id of the current like, needed to remove it. It starts empty and is filled by
     * getLikeInfo or by a successful like. The heart handler sets it to null while a like request
     * is pending and treats null as not ready.
     */
    private String likeId = "";
    /**
     * Server id of the current favorite, passed to getFavoriteRemove. It is set by getFavoriteInfo
     * or by a successful favorite request.
     */
    private String favoriteId = "";
    /**
     * Reply target and mentioned name sent with the next comment. The edit button and edit text
     * both clear them to empty before opening the dialog, so a comment started there goes out as a
     * top-level one.
     */
    public static String subTargetId;
    public static String atName;
    /**
     * Optimistic states: each tap flips them before the server answers, and the error callbacks
     * set them back.
     */
    private boolean isStar = false;
    private boolean isHeart = false;

    /**
     * Order matters here. setContentView must run before ButterKnife.bind so the bound views
     * exist, and resultBean and picBeanSrc must be set before initView reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulting_item);
        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        ButterKnife.bind(this);
        Fresco.initialize(this);
        // getParcelableExtra returns null when the extra is missing, and resultBean.getId() on the
        // next line would then throw. Callers must always supply "detail".
        resultBean = getIntent().getParcelableExtra("detail");

        // Records a page-visit event keyed by the article id.
        UserModel.userLog("访问页面", "资讯详情", resultBean.getId(), "",
                "visit_page", "", null);
        picBeanSrc = AreaInfoUtils.getConsultingDetailTopSrc();
        initView();
    }

    private void initView() {
        // The comment fragment is added to main_ll here, before any fetch starts, because
        // getCommentList later passes the full list to it.
        transaction = getSupportFragmentManager().beginTransaction();
        commentShowFragment = new CommentShowFragment("Consulting");
        transaction.add(R.id.main_ll, commentShowFragment);
        transaction.commit();
        scenicTopName.setText(resultBean.getTitle());
        // mCurrentState tracks three cases: 0 when the bar is fully expanded (offset 0), 1 when
        // fully collapsed, and 2 in between. The offset runs from 0 down to minus the total scroll
        // range. With a range of 300, i = -300 gives state 1 and i = -120 gives state 2. Work is
        // done only when the state changes, so the animation does not restart on every scroll
        // frame.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    if (mCurrentState != 0) {
                        if (scenicTopName.getVisibility() == View.VISIBLE) {
                            // Slides the toolbar title one width to the right before hiding it.
                            // This happens only if the title is showing, so a title that is
                            // already hidden is not animated again.
                            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, 1.0f,
                                    Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, 0f);
                            animation.setDuration(500);
                            scenicTopName.startAnimation(animation);
                        }
                        scenicTopName.setVisibility(View.GONE);
                        backBtn.setImageResource(R.drawable.back_w_btn);
                    }
                    mCurrentState = 0;
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (mCurrentState != 1) {
                        // On reaching full collapse, the title slides in from one width to the
                        // right and the back icon switches to back_b_btn. Leaving this state
                        // restores back_w_btn.
                        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f);
                        animation.setDuration(500);
                        scenicTopName.startAnimation(animation);
                        scenicTopName.setVisibility(View.VISIBLE);
                        backBtn.setImageResource(R.drawable.back_b_btn);
                    }
                    mCurrentState = 1;
                } else {
                    if (mCurrentState != 2) {
                        if (scenicTopName.getVisibility() == View.VISIBLE) {
                            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, 1.0f,
                                    Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, 0f);
                            animation.setDuration(500);
                            scenicTopName.startAnimation(animation);
                        }
                        scenicTopName.setVisibility(View.GONE);
                        backBtn.setImageResource(R.drawable.back_w_btn);
                    }
                    mCurrentState = 2;
                }
            }
        });
        // The body goes through getImgStr first, so relative image sources point at the host. With
        // a null base URL, WebView loads the page as about:blank, so other relative links in the
        // content are not resolved against the host.
        htmlTV.loadDataWithBaseURL(null, getImgStr(resultBean.getContent()), "text/html", "UTF-8", null);
        itemTitle.setText(resultBean.getTitle());
        // A null or empty logo shows the local default drawable. Otherwise the logo path is
        // appended to the host prefix.
        if (TextUtils.isEmpty(resultBean.getScenicLogo())) {
            headPortrait.setImageResource(R.drawable.defaultleyoutub);
        } else {
            headPortrait.setImageURI(Uri.parse("http://app-host.example" + resultBean.getScenicLogo()));
        }
        textPortrait.setText(resultBean.getScenicName());
        //增加下滑线
        textPortrait.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Tapping the scenic name fetches that area's details and stores its id, sub-merchant id
        // and name in AreaInfoUtils before starting ScenicItemActivity. The intent itself carries
        // only the type extra. On error nothing happens, and the user stays on this page.
        textPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainPageModel.getAreaDetails(ConsultingItemActivity.this,
                        resultBean.getScenicId(), new ComHttpCallback<AreaDetailsResponseBean>() {
                            @Override
                            public void onResultError(int msgId, String msg) {

                            }

                            @Override
                            public void onResultSuccess(AreaDetailsResponseBean obj) {
                                AreaInfoUtils.updateAreaId(obj.getResult().getId());
                                AreaInfoUtils.updateSubMchId(obj.getResult().getSubMchId());
                                AreaInfoUtils.updateAreaName(obj.getResult().getName());
                                Intent in = new Intent(ConsultingItemActivity.this, ScenicItemActivity.class);
                                in.putExtra("type", "normal");
                                startActivity(in);
                                overridePendingTransition(R.anim.slide_left_in,
                                        R.anim.slide_left_out);
                            }
                        });
            }
        });
        // Dims the page behind the comment sheet. While it slides, blackView is shown with alpha
        // equal to slideOffset, so it is 0 when collapsed, 1 when expanded and 0.5 halfway. It is
        // hidden again once the sheet settles collapsed or hidden.
        behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet1));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    blackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                blackView.setVisibility(View.VISIBLE);
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });
        // The send listener trims the text and passes it straight to commentStart. It does no
        // empty check of its own.
        inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                String searchStr = msg.trim();
                commentStart(searchStr);
            }
        });
        inputTextMsgDialog.setMessageTextViewFocus();

        // Also runs when the path from AreaInfoUtils is empty; the request then goes to the bare
        // host prefix.
        Uri uri = Uri.parse("http://app-host.example" + picBeanSrc);
        simpleDraweeView.setImageURI(uri);
        // Tapping the comment preview opens or closes the sheet through behaviorState.
        commentBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behaviorState();
            }
        });
        enditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subTargetId = "";
                atName = "";
                inputTextMsgDialog.show();
            }
        });
        // Goes through onBackPressed so this exit uses the same slide transition as the system
        // back key.
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subTargetId = "";
                atName = "";
                inputTextMsgDialog.show();
            }
        });

        // Liking sets the liked icon and sets likeId to null, and isHeart becomes true once the
        // request is sent. On success, likeId gets the new server id and the count is refreshed.
        // On error, the icon and flag are reset. A tap to unlike while likeId is still null
        // returns early, before isHeart flips, so a removal is never sent without an id.
        heartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel.userLog("使用功能", "点赞(资讯详情)", resultBean.getId(), "",
                        "use_function", "", null);
                if (isHeart) {
                    if (likeId == null) {
                        // The like request has not returned a like id yet.
                        return;
                    }
                    heartBtn.setImageResource(R.drawable.un_heart);
                    //取消
                    InteractionModel.getLikeRemove(ConsultingItemActivity.this,
                            likeId, new ComHttpCallback<StringResultResponseBean>() {
                                @Override
                                public void onResultError(int msgId, String msg) {
                                    // Removal failed, so the liked icon and flag are restored.
                                    // This undoes the flip made after the request was sent.
                                    heartBtn.setImageResource(R.drawable.heart);
                                    isHeart = true;
                                }

                                @Override
                                public void onResultSuccess(StringResultResponseBean obj) {
                                    getLikeCount();
                                }
                            });
                } else {
                    heartBtn.setImageResource(R.drawable.heart);
                    likeId = null;
                    InteractionModel.getLikeUpdate(ConsultingItemActivity.this,
                            resultBean.getScenicId(), "", resultBean.getId(),
                            InteractionModel.INTERACTION_TYPE_INFO,
                            new ComHttpCallback<FavoriteInfoResponseBean>() {
                                @Override
                                public void onResultError(int msgId, String msg) {
                                    heartBtn.setImageResource(R.drawable.un_heart);
                                    isHeart = false;
                                }

                                @Override
                                public void onResultSuccess(FavoriteInfoResponseBean obj) {
                                    likeId = obj.getResult().getId();
                                    getLikeCount();
                                }
                            });
                }
                // The count is requested once the toggle request has answered.
                isHeart = !isHeart;
            }
        });
        // Mirrors the heart toggle for favorites, using favoriteId. Unlike the heart handler, it
        // does not clear the id while the add request runs, and it has no early return.
        starBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel.userLog("使用功能", "收藏(资讯详情)", resultBean.getId(), "",
                        "use_function", "", null);
                if (isStar) {
                    starBtn.setImageResource(R.drawable.star_gray);
                    InteractionModel.getFavoriteRemove(ConsultingItemActivity.this,
                            favoriteId, new ComHttpCallback<StringResultResponseBean>() {
                                @Override
                                public void onResultError(int msgId, String msg) {
                                    starBtn.setImageResource(R.drawable.select_star);
                                    isStar = true;
                                }

                                @Override
                                public void onResultSuccess(StringResultResponseBean obj) {
                                    getStarCount();
                                }
                            });
                } else {
                    starBtn.setImageResource(R.drawable.select_star);
                    InteractionModel.getFavoriteUpdate(ConsultingItemActivity.this,
                            resultBean.getScenicId(), "", resultBean.getId(),
                            InteractionModel.INTERACTION_TYPE_INFO,
                            new ComHttpCallback<FavoriteInfoResponseBean>() {
                                @Override
                                public void onResultError(int msgId, String msg) {
                                    starBtn.setImageResource(R.drawable.star_gray);
                                    isStar = false;
                                }

                                @Override
                                public void onResultSuccess(FavoriteInfoResponseBean obj) {
                                    favoriteId = obj.getResult().getId();
                                    getStarCount();
                                }
                            });
                }
                isStar = !isStar;
            }
        });
        // Loads the initial favorite state. A non-empty id means the article is already favorited,
        // so the id, flag and icon are set. Otherwise the defaults, not favorited with a gray
        // star, stay as they are.
        InteractionModel.getFavoriteInfo(ConsultingItemActivity.this, resultBean.getScenicId(),
                resultBean.getId(), new ComHttpCallback<FavoriteInfoResponseBean>() {
                    @Override
                    public void onResultError(int msgId, String msg) {

                    }

                    @Override
                    public void onResultSuccess(FavoriteInfoResponseBean obj) {
                        if (obj.getResult().getId() != null && !obj.getResult().getId().equals("")) {
                            favoriteId = obj.getResult().getId();
                            isStar = true;
                            starBtn.setImageResource(R.drawable.select_star);
                        }
                    }
                });

        // Same check for likes, except that a missing id explicitly sets the un_heart icon.
        InteractionModel.getLikeInfo(ConsultingItemActivity.this, resultBean.getScenicId(),
                resultBean.getId(), new ComHttpCallback<FavoriteInfoResponseBean>() {
                    @Override
                    public void onResultError(int msgId, String msg) {

                    }

                    @Override
                    public void onResultSuccess(FavoriteInfoResponseBean obj) {
                        if (obj.getResult().getId() != null && !obj.getResult().getId().equals("")) {
                            likeId = obj.getResult().getId();
                            isHeart = true;
                            heartBtn.setImageResource(R.drawable.heart);
                        } else {
                            heartBtn.setImageResource(R.drawable.un_heart);
                        }
                    }
                });
        // These three fetches run in parallel with the two info requests above, and nothing orders
        // them against each other.
        getLikeCount();
        getStarCount();
        getCommentList();
    }


    /**
     * 0 means expanded, 1 collapsed, 2 in between, as set by the offset listener. It starts at 0.
     */
    private int mCurrentState = 0;

    /**
     * Only switches between collapsed and expanded. In any other state (dragging, settling or
     * hidden) the tap does nothing.
     */
    public void behaviorState() {
        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Posts the comment with the article's scenic id, an empty second id, the article id and
     * title, the info interaction type, the reply target and the text. On success a message is
     * shown and the list is fetched again. Errors are silent.
     */
    private void commentStart(String content) {
        UserModel.userLog("使用功能", "增加评论(资讯详情)", resultBean.getId(), "",
                "use_function", "", null);
        InteractionModel.getCommentUpdate(ConsultingItemActivity.this, resultBean.getScenicId()
                , "", resultBean.getId(), resultBean.getTitle(), InteractionModel.INTERACTION_TYPE_INFO,
                subTargetId, atName, content, new ComHttpCallback<StringResultResponseBean>() {
                    @Override
                    public void onResultError(int msgId, String msg) {

                    }

                    @Override
                    public void onResultSuccess(StringResultResponseBean obj) {
                        showSnack("评论成功!");
                        getCommentList();
                    }
                });
    }

    /**
     * The like count shown is the size of the returned list. For example, three entries show "3",
     * and a null or empty result shows "0". On error the previous text stays.
     */
    private void getLikeCount() {
        InteractionModel.getLikeList(this, resultBean.getScenicId(),
                resultBean.getId(), InteractionModel.INTERACTION_TYPE_INFO, new ComHttpCallback<LikeListResponeseBean>() {
                    @Override
                    public void onResultError(int msgId, String msg) {

                    }

                    @Override
                    public void onResultSuccess(LikeListResponeseBean obj) {
                        List<LikeListResponeseBean.Result> likeList;
                        if (obj.getResult() != null && obj.getResult().size() > 0) {
                            likeList = obj.getResult();
                        } else {
                            likeList = new ArrayList<>();
                        }
                        cevHeartCount.setText(String.valueOf(likeList.size()));
                    }
                });
    }

    /**
     * Same as getLikeCount, but for favorites, writing into cevStartCount. It reuses the like list
     * bean type for the response.
     */
    private void getStarCount() {
        InteractionModel.getFavoriteList(ConsultingItemActivity.this, resultBean.getScenicId(),
                resultBean.getId(), InteractionModel.INTERACTION_TYPE_INFO, new ComHttpCallback<LikeListResponeseBean>() {
                    @Override
                    public void onResultError(int msgId, String msg) {

                    }

                    @Override
                    public void onResultSuccess(LikeListResponeseBean obj) {
                        List<LikeListResponeseBean.Result> likeList;
                        if (obj.getResult() != null && obj.getResult().size() > 0) {
                            likeList = obj.getResult();
                        } else {
                            likeList = new ArrayList<>();
                        }
                        cevStartCount.setText(String.valueOf(likeList.size()));
                    }
                });
    }

    /**
     * Prefixes relative image sources in the article HTML with the host; any source containing
     * "http" (which includes https) is left as it is. For example, src="/a.png" becomes src=" plus
     * the host plus /a.png". If no img tag is found, the result equals the input. html must be
     * non-null, because matcher() throws on null.
     */
    private String getImgStr(String html) {
        String new_html = html;
        Matcher m_image;
        Pattern p_image;
        //获取所有的img链接
        String HTML_IMG_TAG = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        // The .* is greedy and does not cross line breaks, so one match can cover several img tags
        // on the same line. The inner loop still rewrites every src it finds within the matched
        // text.
        p_image = Pattern.compile(HTML_IMG_TAG, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(html);

        StringBuffer sb = new StringBuffer();
        while (m_image.find()) {
            // 得到<img />数据
            String img = m_image.group();
            // 匹配<img>中的src数据
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(
                    img);
            StringBuffer imgSb = new StringBuffer();
            while (m.find()) {
                String result = m.group(1);
                if (result.contains("http")) {
                    // quoteReplacement is needed because appendReplacement treats $ and backslash
                    // in the replacement text as group references and escapes.
                    m.appendReplacement(imgSb, Matcher.quoteReplacement(m.group()));
                } else {
                    // Only this source inside this tag is rewritten, once.
                    m.appendReplacement(imgSb, Matcher.quoteReplacement(img.substring(m.start(), m.start(1))
                            + "http://app-host.example" + result + img.substring(m.end(1), m.end())));
                }

            }
            // Adds the rest of the tag after the last src. The rewritten tag then replaces the
            // original match in the outer buffer.
            m.appendTail(imgSb);
            m_image.appendReplacement(sb, Matcher.quoteReplacement(imgSb.toString()));
        }
        // Copies the HTML after the last matched tag, so text outside img tags is unchanged.
        m_image.appendTail(sb);
        new_html = sb.toString();
        return new_html;
    }


    /**
     * The title shows the total number of comments, the fragment gets the full list, and the
     * inline preview shows at most the first two. Five comments give a title of 5 and two rows,
     * one comment gives one row, and none hides the preview. removeAllViews runs first so that a
     * fetch again after posting does not add duplicate rows.
     */
    private void getCommentList() {
        InteractionModel.getCommentList(ConsultingItemActivity.this, resultBean.getScenicId(), resultBean.getId(),
                InteractionModel.INTERACTION_TYPE_INFO, new ComHttpCallback<CommentListResponseBean>() {
                    @Override
                    public void onResultError(int msgId, String msg) {

                    }

                    @Override
                    public void onResultSuccess(CommentListResponseBean obj) {
                        if (obj.getResult() != null && obj.getResult().size() > 0) {
                            commentList = obj.getResult();
                        } else {
                            commentList = new ArrayList<>();
                        }
                        commentTitle.setText("评论(" + commentList.size() + ")");
                        commentShowFragment.setCommentList(commentList);
                        commentShowList.removeAllViews();
                        if (commentList != null && commentList.size() > 0) {
                            commentBottom.setVisibility(View.VISIBLE);
                            for (int i = 0; i < 2; i++) {
                                if (i <= commentList.size() - 1) {
                                    CommentListResponseBean.Result bean = commentList.get(i);
                                    CommentDetailContainer container = new CommentDetailContainer(ConsultingItemActivity.this,
                                            bean, "Consulting", "");
                                    commentShowList.addView(container);
                                }
                            }
                        } else {
                            commentBottom.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Shows nothing for null or empty text. Both methods pass the text to the base library's
     * Toast.makeText with duration argument 2.
     */
    public void showToast(String content) {

        if (!TextUtils.isEmpty(content))
            showSnack(content);
    }

    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content))
            Toast.makeText(this, content, 2);
    }

    /**
     * Adds the slide transition to the exit. This runs for the system back key and for backTopLL.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ConsultingItemActivity.this.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Dismissing the dialog before the activity is destroyed keeps its window from outliving the
     * activity. Setting the static field to null drops the reference to this activity's dialog.
     */
    @Override
    protected void onDestroy() {
        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.dismiss();
            inputTextMsgDialog = null;
        }
        super.onDestroy();
    }
}
