/*
 * Shows one discovery article taken from AreaInfoUtils: its title, its HTML body in a WebView, an
 * optional linked product with a buy button, and a like heart with a total like count. onCreate
 * binds the views, then initData logs the visit, stores the article in resultBean and requests the
 * user's like record and the like list. initView then fills the views and wires the clicks. The
 * like flag isHeart and the record id likeId are shared between the load callbacks and the heart
 * click handler, and each successful like or unlike reloads the count. The buy button copies the
 * product into a GoodsBean and opens ShopActivity.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.FavoriteInfoResponseBean;
import com.belronia.leyoutu.javabean.FindListResponseBean;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.javabean.LikeListResponeseBean;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.InteractionModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.shop.activity.ShopActivity;
import com.belronia.leyoutu.ui.shop.adapter.CarAdapter;
import com.belronia.leyoutu.ui.shop.views.SquareImageView;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.weldefen.baselibrary.utils.GlideUtils;
import org.weldefen.baselibrary.utils.StatusBarUtil;

/**
 * @ClassName FindItemActivity
 * @Package com.belronia.leyoutu.ui.main.activity
 */
public class FindItemActivity extends AppCompatActivity {
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.web_view)
    WebView htmlTV;
    @BindView(R.id.item_title_top)
    TextView itemTitleTop;
    @BindView(R.id.square_image_view)
    SquareImageView squareImageView;
    @BindView(R.id.goods_ll)
    LinearLayout goodsLL;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_buy_btn)
    Button goodsBuyBtn;
    @BindView(R.id.heart_ll)
    LinearLayout heartLL;
    @BindView(R.id.heart_iv)
    ImageView heartIV;
    @BindView(R.id.heart_count)
    TextView heartCount;
    /**
     * The article shown on this screen. initData sets it and initView and every click handler read
     * it, so initData must run first.
     */
    private FindListResponseBean.Result resultBean;
    /**
     * Local like state for this item. The heart click handler flips it after each tap, and the
     * request error callbacks set it back.
     */
    private boolean isHeart = false;
    /**
     * Id of the current user's like record, which getLikeRemove needs. It stays null until the
     * like info or a like update succeeds, and it is cleared while a like request is pending.
     */
    private String likeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_item);
        // Binding must come before initData and initView, because both of them and the request
        // callbacks write to the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        // initData runs before initView because it assigns resultBean, which initView reads for
        // the title, the body and the product.
        initData();
        initView();
    }

    /**
     * Logs the visit and sends the like-record and like-list requests. The heart icon and the
     * count change only in the success callbacks, so a failed request leaves them as the layout
     * set them.
     */
    private void initData() {
        //访问页面
        UserModel.userLog("访问页面", "发现详情", (resultBean = AreaInfoUtils.getNowFindListBean()).getId(), "", "visit_page", "", null);
        //获取我的点赞
        InteractionModel.getLikeInfo(this, AreaInfoUtils.getAreaId(), resultBean.getId(), new ComHttpCallback<FavoriteInfoResponseBean>() {
            @Override
            public void onResultSuccess(FavoriteInfoResponseBean favoriteInfoResponseBean) {
                // A non-null, non-empty id means the user already liked this article. The id is
                // kept for a later unlike and isHeart is set so the next tap removes the like.
                // Otherwise the empty heart is shown and isHeart stays false.
                if (favoriteInfoResponseBean.getResult().getId() != null && !favoriteInfoResponseBean.getResult().getId().equals("")) {
                    likeId = favoriteInfoResponseBean.getResult().getId();
                    isHeart = true;
                    heartIV.setBackgroundResource(R.drawable.heart);
                } else {
                    heartIV.setBackgroundResource(R.drawable.un_heart);
                }
            }

            @Override
            public void onResultError(int errCode, String message) {

            }
        });
        getLikeCount();
    }

    /**
     * Reloads the like list for this article and shows its size as the count, so a null or empty
     * result shows 0. It runs on load and after each successful like or unlike.
     */
    private void getLikeCount() {
        //获取总点赞数
        InteractionModel.getLikeList(this, AreaInfoUtils.getAreaId(), resultBean.getId(), InteractionModel.INTERACTION_TYPE_FIND, new ComHttpCallback<LikeListResponeseBean>() {
            @Override
            public void onResultSuccess(LikeListResponeseBean likeListResponeseBean) {
                List<LikeListResponeseBean.Result> likeList;
                if (likeListResponeseBean.getResult() != null && likeListResponeseBean.getResult().size() > 0) {
                    likeList = likeListResponeseBean.getResult();
                } else {
                    likeList = new ArrayList<>();
                }
                heartCount.setText(String.valueOf(likeList.size()));
            }

            @Override
            public void onResultError(int errCode, String message) {

            }
        });
    }

    private void initView() {
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        itemTitle.setText(resultBean.getTitle());
        itemTitleTop.setText(resultBean.getTitle());
        // The body is loaded with no base URL, so relative image paths would have no host to
        // resolve against. getImgStr makes them absolute first.
        htmlTV.loadDataWithBaseURL(null, getImgStr(resultBean.getContent()), "text/html", "UTF-8", null);

        // getCommodity() must be non-null here. The product panel is shown only when the product
        // has a non-empty id.
        if (resultBean.getCommodity().getId() != null && !resultBean.getCommodity().getId().equals("")) {
            //商品显示
            goodsLL.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewLoding(this, "http://app.example" + resultBean.getCommodity().getKvPhoto(), squareImageView);
            goodsName.setText(resultBean.getCommodity().getName());
            // The stored price is divided by 100 and rounded half-up to two places. For example,
            // 1999 is shown as ￥19.99.
            goodsPrice.setText("￥" + resultBean.getCommodity().getPrice().divide(new BigDecimal(100.0)).setScale(2, BigDecimal.ROUND_HALF_UP));
        } else {
            //商品不显示
            goodsLL.setVisibility(View.GONE);
        }
        goodsBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //使用功能
                UserModel.userLog("使用功能", "发现详情商品明细", resultBean.getId(), "", "use_function", "", null);

                // Copies the linked product into the bean ShopActivity receives, using the same
                // price conversion as the label above.
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setId(resultBean.getCommodity().getId());
                goodsBean.setName(resultBean.getCommodity().getName());
                goodsBean.setSale("20");
                goodsBean.setPrice(resultBean.getCommodity().getPrice().divide(new BigDecimal(100.0)).setScale(2, BigDecimal.ROUND_HALF_UP));
                goodsBean.setType(resultBean.getCommodity().getTag());
                goodsBean.setKvPhoto(resultBean.getCommodity().getKvPhoto());
                goodsBean.setRecommend(resultBean.getCommodity().isRecommend());
                goodsBean.setTopPhoto(resultBean.getCommodity().getTopPhoto());
                goodsBean.setImages(resultBean.getCommodity().getImages());
                goodsBean.setStock(resultBean.getCommodity().getStock());
                // Replaces ShopActivity's static cart adapter with a new one over an empty list
                // before the shop screen opens.
                ShopActivity.carAdapter = new CarAdapter(new ArrayList<>(), null);

                Intent intent = new Intent(FindItemActivity.this, ShopActivity.class);
                // The extra keys "food" and "intentIndex" and the "find" value are the hand-off to
                // ShopActivity. Renaming them on this side alone breaks it.
                intent.putExtra("food", goodsBean);
                intent.putExtra("intentIndex", "find");
                startActivity(intent);
                // Uses the same slide pair as onBackPressed.
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        // Example, starting unliked: the first tap fills the heart, clears likeId, sends the like
        // and sets isHeart to true. A second tap before the reply returns early at the null check.
        // Once the reply stores likeId, the next tap sends the unlike.
        heartLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //使用功能
                UserModel.userLog("使用功能", "点赞(发现详情)", resultBean.getId(), "", "use_function", "", null);

                // For a liked item, the empty heart is shown at once and the server is asked to
                // remove likeId. On failure the filled heart and isHeart true are put back.
                if (isHeart) {
                    if (likeId == null) {
                        // The like request has not returned a like id yet.
                        return;
                    }
                    //取消点赞
                    heartIV.setBackgroundResource(R.drawable.un_heart);
                    InteractionModel.getLikeRemove(FindItemActivity.this, likeId, new ComHttpCallback<StringResultResponseBean>() {
                        @Override
                        public void onResultSuccess(StringResultResponseBean stringResultResponseBean) {
                            getLikeCount();
                        }

                        @Override
                        public void onResultError(int errCode, String message) {
                            isHeart = true;
                            heartIV.setBackgroundResource(R.drawable.heart);
                        }
                    });
                } else {
                    //点赞
                    heartIV.setBackgroundResource(R.drawable.heart);
                    // Cleared so that a tap arriving before this request returns hits the null
                    // check and does nothing, rather than removing an older record.
                    likeId = null;
                    InteractionModel.getLikeUpdate(FindItemActivity.this, AreaInfoUtils.getAreaId(), "", resultBean.getId(), InteractionModel.INTERACTION_TYPE_FIND, new ComHttpCallback<FavoriteInfoResponseBean>() {
                        @Override
                        public void onResultSuccess(FavoriteInfoResponseBean favoriteInfoResponseBean) {
                            // The new record's id is what a later unlike sends.
                            likeId = favoriteInfoResponseBean.getResult().getId();
                            getLikeCount();
                        }

                        @Override
                        public void onResultError(int errCode, String message) {
                            isHeart = false;
                            heartIV.setBackgroundResource(R.drawable.un_heart);
                        }
                    });
                }
                // Flipped on every tap that sends a request; the error callbacks set it back.
                isHeart = !isHeart;
            }
        });
    }

    /**
     * Prefixes the image host to every img src value that does not contain "http", e.g.
     * src="/a.png" becomes the host plus "/a.png". html must be non-null. The replace is a plain
     * replace over the whole document, so every src value equal to that text changes once.
     */
    private String getImgStr(String html) {
        String img = "";
        Pattern p_image;
        Matcher m_image;
        // Finds img tags; the greedy .* can stretch one match over several tags on the same line,
        // up to the last src on that line.
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(html);
        String new_html = html;
        while (m_image.find()) {
            img = m_image.group();
            // Takes each src value in the matched text: an optional opening quote, then the
            // shortest text up to a quote, a > or whitespace.
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while (m.find()) {
                String result = m.group(1);
                if (result.contains("http")) {
                    new_html = new_html.replace(result, result);
                } else {
                    // The value is quoted as a literal and must follow src= and precede a
                    // delimiter. For example, src="/a.png" becomes src="<host>/a.png". A value
                    // repeated in a later tag is not prefixed twice, because after the first pass
                    // it no longer follows src= directly.
                    new_html = new_html.replaceAll("(src\\s*=\\s*\"?)" + Pattern.quote(result) + "(?=\"|>|\\s)", "$1" + Matcher.quoteReplacement("http://app.example" + result));
                }
            }
        }
        return new_html;
    }

    @Override
    public void onBackPressed() {
        // Called after super so the slide pair applies to the closing transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
