/*
 * Builds a ViewPager and a dot row in the constructor; start then makes a BannerPagerAdapter over
 * a copy of the images, draws one dot per image and posts the auto-play task on this view. That
 * task posts itself again after each step, so one chain runs until removeCallbacks. Touches,
 * attaching and detaching stop or restart that chain; a page change from any source updates the
 * dots.
 */
package com.belronia.leyoutu.customerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belronia.leyoutu.R;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager with one page per image and a row of dots. Each page is made and
 * filled by the image loader (BannerImageLoader binds BannerImgBeanInterface entries). With
 * auto-play on, it turns to the next page every delay time and wraps to the first after the
 * last; a touch holds it until the finger is lifted.
 * Use: setImageLoader, setImages, optionally setDelayTime and isAutoPlay, then start.
 */
public class LeYuBanner extends FrameLayout {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ImageLoaderInterface imageLoader;
    /**
     * Filled by setImages; start and the auto-play step read its size.
     */
    private final List<Object> imageUrls = new ArrayList<>();
    /**
     * Milliseconds, as passed to postDelayed.
     */
    private int delayTime = 2000;
    private boolean isAutoPlay = true;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            // Turning auto-play off ends the chain here, since the task is not posted again.
            if (count > 1 && isAutoPlay) {
                // With 3 images: page 1 gives 2 with a slide, page 2 gives (2 + 1) % 3 = 0.
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Back to the first page in one jump rather than sliding across all pages.
                viewPager.setCurrentItem(next, next != 0);
                postDelayed(this, delayTime);
            }
        }
    };

    public LeYuBanner(Context context) {
        this(context, null);
    }

    public LeYuBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.leyu_banner_indicator_margin);
        addView(indicatorLayout, lp);
        // Fires for swipes and for auto-play alike, so the dots follow every page change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public void setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    /**
     * Builds the pages from the images set so far and starts auto-play if it is on.
     */
    public void start() {
        // Clears any pending step before the adapter is replaced.
        stopAutoPlay();
        // A copy, so a later setImages does not change the pages under the adapter until start
        // runs again.
        viewPager.setAdapter(new BannerPagerAdapter(new ArrayList<>(imageUrls)));
        initIndicator();
        // A new adapter opens on page 0, and the listener need not report that first page.
        selectIndicator(0);
        startAutoPlay();
    }

    private void initIndicator() {
        indicatorLayout.removeAllViews();
        // With one image or none there are no dots, and auto-play does not run either.
        if (imageUrls.size() <= 1) return;
        int size = getResources().getDimensionPixelSize(R.dimen.leyu_banner_indicator_size);
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half a dot on each side leaves one dot's width between neighbours.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicatorLayout.addView(dot, lp);
        }
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.leyu_banner_indicator_selected : R.drawable.leyu_banner_indicator_normal);
        }
    }

    private void startAutoPlay() {
        // Removing first means repeated calls, from touch or attach, never leave two steps posted.
        removeCallbacks(autoPlayTask);
        if (isAutoPlay && imageUrls.size() > 1) {
            postDelayed(autoPlayTask, delayTime);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Down holds the banner; up or cancel restarts it with a full delay. The event still goes
        // to super, so swiping works.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only once start has set an adapter, for example when the view comes back after
        // a detach.
        if (viewPager.getAdapter() != null) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped here so the task does not keep posting on a view that is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        private final List<Object> images;

        BannerPagerAdapter(List<Object> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object is the page view itself, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // setImageLoader must come before start, since every page is made and filled by it.
            View page = imageLoader.createImageView(getContext());
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), images.get(position), page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
