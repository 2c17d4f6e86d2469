/*
 * Screen for picking a city: it loads the city list over the network and shows it as a
 * three-column image grid, with a search panel and a row of recent-choice tags. Picking from the
 * grid, the search fragment or a tag reports the name through a static listener registered by the
 * caller, then closes the screen with a slide animation. Grid and search picks also rewrite a
 * comma-separated history under the CITY_HISTORY_STR preference, newest first, which
 * setHistoryTags reads back. While no listener is registered, a pick does nothing.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.CityListBean;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.adapter.CitySearchAdapter;
import com.belronia.leyoutu.ui.home.fragment.CitySearchFragment;
import com.belronia.leyoutu.ui.home.model.ConsultingCard;
import com.belronia.leyoutu.ui.init.WelcomeActivity;
import com.belronia.leyoutu.ui.shop.views.CustomImageSpan;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.weldefen.baselibrary.utils.SharedPreferencesUtil;
import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;

public class CitySearchActivity extends AppCompatActivity implements CitySearchFragment.CitySearchFragmentListener {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.search_rl)
    RelativeLayout searchRL;
    @BindView(R.id.search_tv)
    TextView searchTV;
    @BindView(R.id.search_ll)
    LinearLayout searchLL;
    @BindView(R.id.city_recycler_view)
    RecyclerView cityRecyclerView;
    @BindView(R.id.history_ll)
    LinearLayout historyLL;
    @BindView(R.id.clear_btn)
    TextView clearBtn;
    /**
     * Stays empty until the city list loads, then holds the located city or the default. It is
     * kept out of the stored history because setHistoryTags gives it its own first tag.
     */
    private String mCityName = "";

    FragmentTransaction transaction;

    public interface CitySearchLisenter{
        void citySearch(String cityName);
    }

    /**
     * Static, so one listener is shared by every instance of this screen and stays set after the
     * screen closes; callers register it through setCitySearchLisenter.
     */
    private static CitySearchLisenter mCitySearchLisenter;

    CitySearchFragment citySearchFragment;

    private RecyclerView.LayoutManager mLayoutManager;
    private CitySearchAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_search);
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        //用户操作日志
        UserModel.userLog("访问页面","选择城市","","", "visit_page", "", null);
        // Views, listeners, the search fragment and the history tags are all set up only in the
        // success callback. If the city list fails to load, its error is shown and the screen
        // closes.
        buildData();


    }

    /**
     * Must run only after the search fragment exists, because the search-row listeners call into
     * citySearchFragment; buildData calls it at the end of its success callback.
     */
    private void initView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the fragment's container and focuses its input together;
                // closeCitySearchFragment undoes both.
                searchLL.setVisibility(View.VISIBLE);
                citySearchFragment.setEditViewFocus(true);
            }
        });
        searchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLL.setVisibility(View.VISIBLE);
                citySearchFragment.setEditViewFocus(true);
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing an empty string makes setHistoryTags stop after the current-city tag.
                SharedPreferencesUtil.getInstance().setPrefString("CITY_HISTORY_STR","");
                setHistoryTags();
            }
        });
        setHistoryTags();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Every pick closes through this method, so the slide animation set right after finish
        // applies to all of them.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void closeCitySearchFragment() {
        searchLL.setVisibility(View.GONE);
        citySearchFragment.setEditViewFocus(false);
    }

    /**
     * Called by the search fragment with the name the user chose there.
     */
    @Override
    public void getCitySearch(String cityString) {
        if (mCitySearchLisenter != null){
            mCitySearchLisenter.citySearch(cityString);

            // The new history is the chosen name followed by at most two older entries that differ
            // from both it and the current city, so three names at most are kept. Example: stored
            // "A,B,C", current city D, pick B: start "B", add A, skip B, add C, giving "B,A,C".
            String[] hisStrings = SharedPreferencesUtil.getInstance().getPrefString("CITY_HISTORY_STR","").split(",");
            int i = 0;
            StringBuffer newStr = new StringBuffer(cityString);
            for (String str:hisStrings) {
                if (i > 1) break;
                if (!str.equals(cityString) && !str.equals(mCityName)){
                    newStr.append("," + str);
                    i++;
                }
            }
            SharedPreferencesUtil.getInstance().setPrefString("CITY_HISTORY_STR",newStr.toString());
            UserModel.userLog("使用功能","点击城市",newStr.toString(),"", "use_function", "", null);
            onBackPressed();
        }
    }

    private void buildData(){
        MainPageModel.getCityList(this, "", new ComHttpCallback<CityListBean>() {
            @Override
            public void onResultSuccess(CityListBean data) {
                List<CityListBean.Result> results = data.getResult();
                // The search fragment and the asking tab look cities up in this list: all of them.
                AreaInfoUtils.setCityListBeans(results);
                List<ConsultingCard> list = new ArrayList<>();
                for (CityListBean.Result result:results) {
                    ConsultingCard p = new ConsultingCard();
                    // The thumbnail path from each result is appended to a fixed host to form the
                    // card's image address.
                    p.avatarUrl = "http://leyoutu.example" + result.getThumbnail_Picture().getSrc();
                    p.name = result.getName();
                    // Every card gets the same image height of 240 in the staggered grid.
                    p.imgHeight = 240;
                    list.add(p);
                }

                // The current city is the located one, and this default when there is none.
                mCityName = WelcomeActivity.latLngCity;
                if (mCityName.equals("")){
                    mCityName = "大连";
                }
                citySearchFragment = new CitySearchFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                citySearchFragment.setCitySearchFragmentListener(CitySearchActivity.this);
                transaction.add(R.id.search_ll,citySearchFragment);
                // The reply can arrive after the activity has saved its state; there commit would
                // throw, while commitAllowingStateLoss proceeds.
                transaction.commitAllowingStateLoss();

                mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                mAdapter = new CitySearchAdapter(CitySearchActivity.this, list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCitySearchLisenter != null){
                            // The clicked view's tag is cast to ConsultingCard, so the adapter
                            // must tag each item view with its card.
                            ConsultingCard p = (ConsultingCard) v.getTag();
                            mCitySearchLisenter.citySearch(p.name);

                            // Same history update as getCitySearch, keyed on the card name, but
                            // without the usage log.
                            String[] hisStrings = SharedPreferencesUtil.getInstance().getPrefString("CITY_HISTORY_STR","").split(",");
                            int i = 0;
                            StringBuffer newStr = new StringBuffer(p.name);
                            for (String str:hisStrings) {
                                if (i > 1) break;
                                if (!str.equals(p.name) && !str.equals(mCityName)){
                                    newStr.append("," + str);
                                    i++;
                                }
                            }
                            SharedPreferencesUtil.getInstance().setPrefString("CITY_HISTORY_STR",newStr.toString());
                            onBackPressed();
                        }
                    }
                });
                cityRecyclerView.setLayoutManager(mLayoutManager);
                cityRecyclerView.setAdapter(mAdapter);
                initView();
            }

            @Override
            public void onResultError(int errCode, String message) {
                Toast.makeText(CitySearchActivity.this, message, Toast.LENGTH_SHORT);
                onBackPressed();
            }
        });
    }

    private void setHistoryTags(){
        // Tags are rebuilt from scratch on each call, so clearing the history leaves no stale tags
        // behind.
        historyLL.removeAllViews();
        Drawable drawable = getDrawable(R.drawable.marking);
        // 这一步必须要做，否则不会显示。
        drawable.setBounds(0, 0, 30, 30);
        // The span over the first character draws the marker icon in place of the "1", followed by
        // a space and the current city name.
        SpannableString sp = new SpannableString("1 " + mCityName);
        CustomImageSpan imageSpan = new CustomImageSpan(drawable);
        sp.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
        TextView tv = new TextView(this);
        tv.setText(sp);
        tv.setTextColor(getResources().getColor(R.color.color_def_deep_blue));
        tv.setTextSize(15);
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(30,0,30,0);
        tv.setBackgroundResource(R.drawable.bg_city_history);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCitySearchLisenter != null){
                    mCitySearchLisenter.citySearch(mCityName);
                    onBackPressed();
                }
            }
        });
        // One params object serves every tag: wrap-content width, full row height and a 10-pixel
        // right margin.
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.rightMargin = 10;
        historyLL.addView(tv,params);

        String historyStr = SharedPreferencesUtil.getInstance().getPrefString("CITY_HISTORY_STR","");
        // With nothing stored, only the current-city tag is shown.
        if (historyStr.equals("")) return;
        String[] hisStrings = historyStr.split(",");
        int i = 0;
        for (String str:hisStrings) {
            // Up to three stored names follow the current-city tag, and entries equal to the
            // current city are skipped without being counted. Example: stored "X,D,Y" with current
            // city D gives tags D, X, Y.
            if (i > 2) break;
            if (!str.equals(mCityName)){
                TextView strTv = new TextView(this);
                strTv.setText(str);
                strTv.setTextColor(getResources().getColor(R.color.color_def_deep_blue));
                strTv.setTextSize(15);
                strTv.setSingleLine();
                strTv.setGravity(Gravity.CENTER);
                strTv.setPadding(30,0,30,0);
                strTv.setBackgroundResource(R.drawable.bg_city_history);
                strTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCitySearchLisenter != null){
                            // str is this iteration's loop variable, so each tag reports its own
                            // name.
                            mCitySearchLisenter.citySearch(str);
                            onBackPressed();
                        }
                    }
                });
                historyLL.addView(strTv,params);
                i++;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns every pick on this screen into a no-op.
     */
    public static void setCitySearchLisenter(CitySearchLisenter citySearchLisenter){
        mCitySearchLisenter = citySearchLisenter;
    }
}
