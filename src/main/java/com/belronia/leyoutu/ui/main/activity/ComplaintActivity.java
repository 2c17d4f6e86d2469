/*
 * Collects a complaint form (name, phone, SMS code, description, gender and up to three photos)
 * and submits it through UserModel. Each picked photo is copied into the cache and compressed with
 * Luban. It is then uploaded at once, and the returned URL is inserted into imagesUrlList just
 * before its trailing add-tile placeholder; submit later sends every entry except that
 * placeholder. The send-code link asks UserModel for a code and, on success, starts a 60-second
 * countdown that blocks resending, which onDestroy cancels. Validation and network messages all go
 * through showToast, which drops empty text.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.TwoGridView;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.main.adapter.SelectImagesListAdapter;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.InputCheckUtils;
import com.belronia.leyoutu.utils.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.weldefen.baselibrary.utils.FileIOUtils;
import org.weldefen.baselibrary.utils.FileUtils;
import org.weldefen.baselibrary.utils.HTTP;
import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;
import org.weldefen.baselibrary.view.LoadingDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ComplaintActivity extends AppCompatActivity {


    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_input_des)
    EditText etInputDes;
    @BindView(R.id.gv_input_imgs)
    TwoGridView gvInputImages;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rtn_gender_male)
    RadioButton rtnGenderMale;
    @BindView(R.id.rtn_gender_female)
    RadioButton rtnGenderFemale;
    @BindView(R.id.rgp_gender)
    RadioGroup rgpGender;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;

    /**
     * Built anew on each send-code request and started only when that request succeeds; held here
     * so a later request and onDestroy can cancel it.
     */
    private CountDownTimer mSendCodeDownTimer;

    /**
     * Gender value passed to submitComplaint; it starts as the male value, and the radio group's
     * listener overwrites it whenever the male or female button is checked.
     */
    private String mGenderStr = "男";

    /**
     * Uploaded image URLs followed by one placeholder entry kept last; uploads insert before it
     * and submit strips it off.
     */
    private List<String> imagesUrlList;
    private SelectImagesListAdapter imagesListAdapter;

    /**
     * Request code that ties the picker result back to pickPhoto in handleActivityResult.
     */
    private static final int SELECT_PHOTO = 109;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        // Must run after setContentView so the bound views exist; initView and every later handler
        // rely on these fields.
        ButterKnife.bind(this);
        UserModel.userLog("访问页面", "投诉", "", "", "visit_page", "", null);

        initView();
    }

    private void initView() {
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (imagesUrlList == null) {
            imagesUrlList = new ArrayList<>();
        }
        // Resets the list to the single placeholder, so the grid starts with only the add tile.
        imagesUrlList.clear();
        imagesUrlList.add("default_add_option");
        imagesListAdapter = new SelectImagesListAdapter(ComplaintActivity.this, new SelectImagesListAdapter.OnOptionCallBack() {
            @Override
            public void onDelete(int position, List<String> data) {
                // Removes the tapped entry from the activity's list, so submit no longer sends
                // that URL.
                imagesUrlList.remove(position);
            }

            @Override
            public void onAdd(int position, List<String> data) {
                // With three uploaded URLs ahead of the placeholder, the placeholder sits at index
                // 3, so a tap there is refused; any lower position opens the picker.
                if (position == 3) {
                    showToast("一次最多提交3张图片");
                } else {
                    pickPhoto();
                }
            }
        });
        gvInputImages.setAdapter(imagesListAdapter);
        imagesListAdapter.setData(imagesUrlList);


        rgpGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two gender buttons leave mGenderStr unchanged.
                switch (checkedId) {
                    case R.id.rtn_gender_female:
                        mGenderStr = "女";
                        break;
                    case R.id.rtn_gender_male:
                        mGenderStr = "男";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void pickPhoto() {
        try {
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE asks the system picker for an image that
            // can be opened as a stream through the content resolver.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The chosen image comes back through onActivityResult with SELECT_PHOTO as the
            // request code.
            startActivityForResult(intent, SELECT_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("打开相册失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed picks return here, before the intent's data is read.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case SELECT_PHOTO:
                Uri photoUri = intent.getData();
                // 清空缓存
                FileUtils.deleteFilesInDir(getCacheDir().getAbsolutePath() + File.separator + "upload_cache_images/");
                FileUtils.deleteFilesInDir(getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images");
                // The raw copy is named by elapsedRealtime, in milliseconds since boot, so picks
                // made at different moments get different names.
                final File rawFile = new File(getCacheDir().getAbsolutePath() + File.separator + "upload_cache_images" + File.separator + SystemClock.elapsedRealtime());
                try {
                    // openInputStream throws FileNotFoundException when the URI cannot be opened;
                    // the method then shows the decode-failure message and stops before
                    // compression.
                    FileIOUtils.writeFileFromIS(rawFile, this.getContentResolver().openInputStream(photoUri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showToast("图片解码失败");
                    return;
                }
                // Luban writes its output into this folder, so the folder is made to exist first.
                FileUtils.createOrExistsDir(getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images");
                // ignoreBy(100) leaves images of 100 KB or less uncompressed; launch reports the
                // result through the listener below.
                Luban.with(this)
                        .ignoreBy(100)
                        .load(rawFile)
                        .setTargetDir(getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images")
                        .setCompressListener(new OnCompressListener() {

                            @Override
                            public void onStart() {
                                // The loading dialog opened here is closed on each ending path:
                                // upload success, upload error or compression error.
                                LoadingDialog.getInstance().show(ComplaintActivity.this, "上传中");
                            }

                            @Override
                            public void onSuccess(final File file) {
                                // The raw copy is no longer needed once the compressed file
                                // exists; an image Luban leaves alone comes back as the raw copy.
                                if (!file.equals(rawFile)) FileUtils.deleteFile(rawFile);
                                HTTP.getInstance().uploadFile(ComplaintActivity.this, file, "http://upload.example/api/v2.0/Upload", new ComHttpCallback<StringResultResponseBean>() {
                                    @Override
                                    public void onResultSuccess(StringResultResponseBean result) {
                                        LoadingDialog.getInstance().closeLoading();
                                        showToast("上传成功");
                                        // For example, the list [A, placeholder] plus the returned
                                        // URL B becomes [A, B, placeholder].
                                        uploadImagesListUi(result.getResult());
                                        // The compressed file is deleted only after a successful
                                        // upload; on an error it stays until the next pick empties
                                        // the folder.
                                        FileUtils.deleteFile(file);
                                    }

                                    @Override
                                    public void onResultError(int errCode, String message) {
                                        LoadingDialog.getInstance().closeLoading();
                                        showToast(message);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                LoadingDialog.getInstance().closeLoading();
                                showToast(e.getMessage());
                            }
                        }).launch();
        }
    }

    /**
     * Inserting at size() - 1 keeps the placeholder last: [placeholder] plus URL A gives [A,
     * placeholder]. The whole list is then handed to the adapter again to redraw the grid.
     */
    private void uploadImagesListUi(String url) {
        if (imagesUrlList == null) {
            imagesUrlList = new ArrayList<>();
        }
        imagesUrlList.add(imagesUrlList.size() - 1, url);
        imagesListAdapter.setData(imagesUrlList);
    }

    /**
     * Reached through ComplaintActivity_ViewBinding, whose debounced listeners on the submit
     * button and the send-code text pass the clicked view here.
     */
    @OnClick({R.id.btn_submit, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                UserModel.userLog("使用功能", "投诉", "", "", "use_function", "", null);

                submit();
                break;
            case R.id.tv_send_code:
                // The phone is checked before any request; checkPhone shows its own message when
                // it fails.
                if (checkPhone(etInputPhone.getText().toString())) {
                    sendCode(etInputPhone.getText().toString(), tvSendCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order and only the first failure shows a message; the request goes
     * out only when all of them pass.
     */
    private void submit() {
        List<String> imagesThumbUrlList = new ArrayList<>();
        // subList trims the trailing placeholder, so [A, B, placeholder] becomes [A, B]; with only
        // the placeholder an empty list is sent. subList returns a view backed by imagesUrlList,
        // not a copy.
        if (imagesUrlList.size() > 1) {
            imagesThumbUrlList = imagesUrlList.subList(0, imagesUrlList.size() - 1);
        }

        Editable phone = etInputPhone.getText();
        Editable code = etInputCode.getText();
        if (TextUtils.isEmpty(etInputName.getText())) {
            showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (!InputCheckUtils.checkPhone(phone.toString())) {
            showToast("手机号格式错误");
        } else if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
        } else if (!InputCheckUtils.checkCode(code.toString())) {
            showToast("验证码格式错误");
        } else if (TextUtils.isEmpty(etInputDes.getText())) {
            showToast("投诉内容不能为空");
        } else {
            UserModel.submitComplaint(this, phone.toString(), code.toString(), etInputName.getText().toString()
                    , etInputDes.getText().toString(), mGenderStr, imagesThumbUrlList,
                    new ComHttpCallback<StringResultResponseBean>() {
                        @Override
                        public void onResultSuccess(StringResultResponseBean bean) {
                            showToast("提交成功");
                            // Goes back three seconds later, without blocking the main thread.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            }, 3 * 1000);
                        }

                        @Override
                        public void onResultError(int errCode, String message) {
                            showToast(message);
                        }
                    });
        }
    }

    /**
     * Empties the four inputs, checks the male button (whose listener resets mGenderStr), and
     * calls the timer's onFinish directly to restore the send-code label. It then empties the
     * image list. mSendCodeDownTimer must already be set when this runs.
     */
    private void clearFocus() {
        etInputName.setText("");
        etInputPhone.setText("");
        etInputCode.setText("");
        etInputDes.setText("");

        etInputName.clearFocus();
        etInputPhone.clearFocus();
        etInputCode.clearFocus();
        etInputDes.clearFocus();
        rtnGenderMale.setChecked(true);
        mSendCodeDownTimer.onFinish();
        if (imagesUrlList != null) {
            imagesUrlList.clear();
        }
        imagesListAdapter.setData(imagesUrlList);
    }

    private void sendCode(String phone, final TextView sendCodeText) {
        // Disabled at once so a second tap cannot start another request while this one is pending;
        // only the error callback or the timer's onFinish makes it clickable again.
        sendCodeText.setClickable(false);
        // An earlier countdown is cancelled so that two timers never write to the same text view.
        if (mSendCodeDownTimer != null) {
            mSendCodeDownTimer.cancel();
            mSendCodeDownTimer = null;
        }
        //验证码倒计时
        mSendCodeDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.setClickable(false);
                // Whole seconds left, padded to two digits: 8400 ms gives 8 and shows "08", while
                // 42000 ms shows "42".
                long second = millisUntilFinished / 1000;
                sendCodeText.setText(String.format("%s秒后重发", second > 9 ? second : ("0" + second)));
            }

            @Override
            public void onFinish() {
                sendCodeText.setClickable(true);
                sendCodeText.setText("发送验证码");
            }
        };

        UserModel.sendCode(this, phone, null, new ComHttpCallback<StringResultResponseBean>() {
            @Override
            public void onResultSuccess(StringResultResponseBean bean) {
                // The countdown starts only once the server accepts the request; the timer was
                // already built above.
                mSendCodeDownTimer.start();
            }

            @Override
            public void onResultError(int errCode, String message) {
                showToast(message);
                sendCodeText.setClickable(true);
            }
        });
    }

    /**
     * Same empty and format checks as submit applies to the phone, used on the send-code path.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return false;
        }
        if (InputCheckUtils.checkPhone(phone)) {
            return true;
        }
        showToast("手机号格式错误");
        return false;
    }

    /**
     * Empty or null text is dropped here and again in showSnack, so callbacks can pass a server
     * message without checking it first.
     */
    public void showToast(final String content) {
        if (!TextUtils.isEmpty(content)) {
            showSnack(content);
        }


    }

    public void showSnack(final String content) {
        if (!TextUtils.isEmpty(content)) {
            // The third argument is passed to the base library's Toast unchanged.
            Toast.makeText(this, content, 2);
        }
    }


    /**
     * Finishes the activity and plays the slide-left transition. The back row and the delayed
     * return after a successful submit also come through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer reach the text view once the activity is
        // gone.
        if (mSendCodeDownTimer != null) {
            mSendCodeDownTimer.cancel();
        }
        super.onDestroy();
    }
}
