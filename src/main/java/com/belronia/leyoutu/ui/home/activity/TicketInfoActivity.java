package com.belronia.leyoutu.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;

import org.weldefen.baselibrary.utils.StatusBarUtil;

/**
 * Shows the HTML of a ticket's or a service's "describe" extra. Started by ScenicItemActivity,
 * TicketItemActivity and ScenicServiceItemActivity.
 */
public class TicketInfoActivity extends AppCompatActivity {

    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.web_view)
    WebView htmlTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        initView();
    }

    /**
     * The page's layout: its title names what the HTML describes.
     */
    protected int getLayoutId() {
        return R.layout.activity_ticket_info;
    }

    private void initView() {
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Relative picture paths in the HTML resolve against the picture host.
        htmlTV.loadDataWithBaseURL("http://app.example", getIntent().getStringExtra("describe"), "text/html", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        htmlTV.destroy();
    }
}
