/*
 * Pages through the three pictures in GUIDE_PAGES with a ViewPager whose adapter builds one
 * ImageView per page on demand. Only the last page gets a click listener. It writes SP.IS_FIRST as
 * false, which makes WelcomeActivity's route skip this screen on later launches, then opens
 * ChooseActivity and closes itself.
 */
package com.belronia.leyoutu.ui.init;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.base.BaseAnimAndFullScreenActivity;
import com.belronia.leyoutu.ui.user.activity.ChooseActivity;

import org.weldefen.baselibrary.utils.SP;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * First-run pages; a tap on the last one ends the first run and goes on to choosing a scenic area.
 */
public class GuideActivity extends BaseAnimAndFullScreenActivity {

    /**
     * The page count and the last-page check both follow this array's length, so adding a picture
     * moves the click target to the new last page.
     */
    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @BindView(R.id.vp_guide_root)
    ViewPager vpGuideRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        vpGuideRoot.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                // FIT_XY stretches each picture to the page's size whatever its aspect ratio.
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(GUIDE_PAGES[position]);
                // With three pages this is position 2.
                if (position == GUIDE_PAGES.length - 1) {
                    page.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferencesUtil.getInstance().setPrefBoolean(SP.IS_FIRST, false);
                            skipActivity(ChooseActivity.class);
                            finish();
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed here and rebuilt by instantiateItem when they
                // come back.
                container.removeView((View) object);
            }
        });
    }
}
