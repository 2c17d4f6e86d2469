/*
 * Lets the user file a complaint against a user and scenic entry. Six image buttons pick a
 * category, a text box takes up to 150 characters with a live counter, and a submit button sends
 * both to the server. onCreate reads the two ids from the launching intent, binds views, then
 * wires listeners in initView. onViewClicked keeps reportNo in step with the highlighted button,
 * and reportSubmit turns reportNo into a category label before calling InteractionModel. The
 * nested LengthListener does the length capping, and onBackPressed adds the slide animation to
 * every exit, including the one after a successful submit.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.BaseResponseBean;
import com.belronia.leyoutu.model.InteractionModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.ViewUtils;

import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;

public class ReportActivity extends AppCompatActivity {

    @BindView(R.id.report_btn1)
    ImageButton reportBtn1;

    @BindView(R.id.report_btn2)
    ImageButton reportBtn2;

    @BindView(R.id.report_btn3)
    ImageButton reportBtn3;

    @BindView(R.id.report_btn4)
    ImageButton reportBtn4;

    @BindView(R.id.report_btn5)
    ImageButton reportBtn5;

    @BindView(R.id.report_btn6)
    ImageButton reportBtn6;

    @BindView(R.id.report_submit)
    Button reportSubmit;

    @BindView(R.id.add_content)
    EditText addContent;

    @BindView(R.id.add_content_length)
    TextView addContentLength;

    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;

    /**
     * Selected category, 1 to 6, matching report_btn1 to report_btn6; it starts at 1, so
     * submitting without tapping a button sends the first category.
     */
    private int reportNo = 1;

    /**
     * Both ids come from the intent extras "reportUserId" and "reportScenicId" and are passed
     * unchanged to the complaint request; getStringExtra gives null when the launcher did not
     * supply one.
     */
    private String reportUserId;
    private String reportScenicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        // Binding has to follow setContentView because the annotated views are looked up in the
        // inflated layout; initView below relies on them being non-null.
        ButterKnife.bind(this);

        reportUserId = getIntent().getStringExtra("reportUserId");
        reportScenicId = getIntent().getStringExtra("reportScenicId");

        initView();
    }

    private void initView()
    {
        backTopLL.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The filter and the counter text share the limit 150; changing one without the other
        // makes the "/150" display disagree with what the field accepts.
        addContent.setFilters(new InputFilter[] { new LengthListener(150, ReportActivity.this)});
        //更新字数显示
        addContent.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Reads the field's full length rather than the callback's count, so pastes and
                // deletions both give the right total, e.g. 12 characters shows "12/150".
                addContentLength.setText("" + (addContent.getText().length()) + "/150");
            }

            public void afterTextChanged(Editable s)
            {
            }
        });

        reportSubmit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportSubmit();
            }
        });
    }

    private void reportSubmit()
    {
        String reportTitle = "";
        // Turns reportNo into the fixed category label sent to the server; a value outside 1 to 6
        // would leave the title empty, but onViewClicked only assigns 1 to 6.
        switch (reportNo)
        {
            case 1:
                reportTitle = "广告";
                break;
            case 2:
                reportTitle = "色情暴力";
                break;
            case 3:
                reportTitle = "造谣";
                break;
            case 4:
                reportTitle = "危害国家安全";
                break;
            case 5:
                reportTitle = "人身攻击";
                break;
            case 6:
                reportTitle = "其他";
                break;
        }
        // Trimmed, so whitespace-only input is sent as an empty content string; no length or
        // emptiness check runs before the request.
        String reportContent = addContent.getText().toString().trim();
        // Records a usage event before the request is made, so it is logged whether or not the
        // complaint succeeds.
        UserModel.userLog("使用功能", "举报评论", reportScenicId, "", "use_function", "", null);

        InteractionModel.getComplaintAdd(ReportActivity.this, reportScenicId, reportUserId, reportTitle, reportContent, new ComHttpCallback<BaseResponseBean>() {

            @Override
            public void onResultError(int errCode, String message) {

            }

            @Override
            public void onResultSuccess(BaseResponseBean baseResponseBean) {
                // Only an errcode of 0 counts as success: the screen then shows a message and
                // closes, while any other code leaves the user on the form.
                if(baseResponseBean.getErrcode() == 0) {
                    showToast("举报成功!");
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Forwards to showSnack, and both skip empty text, so an empty message displays nothing.
     */
    public void showToast(String content)
    {
        if(!TextUtils.isEmpty(content))
        {
            showSnack(content);
        }
    }

    public void showSnack(String content)
    {
        if(!TextUtils.isEmpty(content))
        {
            Toast.makeText(this, content, 2);
        }
    }

    @OnClick({R.id.report_btn1, R.id.report_btn2, R.id.report_btn3, R.id.report_btn4, R.id.report_btn5, R.id.report_btn6})
    public void onViewClicked(View v)
    {
        // Every button is reset to the unselected drawable first, so exactly one of the six is
        // highlighted once the switch below runs.
        reportBtn1.setBackgroundResource(R.drawable.btn_report_no);
        reportBtn2.setBackgroundResource(R.drawable.btn_report_no);
        reportBtn3.setBackgroundResource(R.drawable.btn_report_no);
        reportBtn4.setBackgroundResource(R.drawable.btn_report_no);
        reportBtn5.setBackgroundResource(R.drawable.btn_report_no);
        reportBtn6.setBackgroundResource(R.drawable.btn_report_no);

        switch (v.getId())
        {
            case R.id.report_btn1:
                reportNo = 1;
                reportBtn1.setBackgroundResource(R.drawable.btn_report_yes);
                break;
            case R.id.report_btn2:
                reportNo = 2;
                reportBtn2.setBackgroundResource(R.drawable.btn_report_yes);
                break;
            case R.id.report_btn3:
                reportNo = 3;
                reportBtn3.setBackgroundResource(R.drawable.btn_report_yes);
                break;
            case R.id.report_btn4:
                reportNo = 4;
                reportBtn4.setBackgroundResource(R.drawable.btn_report_yes);
                break;
            case R.id.report_btn5:
                reportNo = 5;
                reportBtn5.setBackgroundResource(R.drawable.btn_report_yes);
                break;
            case R.id.report_btn6:
                reportNo = 6;
                reportBtn6.setBackgroundResource(R.drawable.btn_report_yes);
                break;
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Called after super.onBackPressed finishes the activity, so this slide animation replaces
        // the default exit transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    // Caps input at mMax chars without splitting a surrogate pair
    public class LengthListener implements InputFilter {
        private final int mMax;
        private Activity mActivity;

        public LengthListener(int max, Activity activity) {
            mMax = max;
            mActivity = activity;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // keep is how many source characters still fit: the limit minus the text that remains
            // once dstart..dend is replaced. Example: dest holds 148 chars, nothing selected, user
            // pastes 5, so keep = 150 - 148 = 2.
            int keep = mMax - (dest.length() - (dend - dstart));
            // The field is already full, so the whole insertion is rejected.
            if (keep <= 0) {
                return  "";
            } else if (keep >= end - start) {
                // null tells the framework to accept the source unchanged, since all of it fits.
                return null; // keep original
            } else {
                // Turns keep from a count into an end index in source. In the example, start 0
                // gives end 2; if source.charAt(1) is a high surrogate the end drops to 1 and only
                // one char is inserted.
                keep += start;
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    // If dropping the surrogate leaves nothing, the empty string rejects the
                    // insert.
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        public int getMax() {
            return mMax;
        }
    }
}
