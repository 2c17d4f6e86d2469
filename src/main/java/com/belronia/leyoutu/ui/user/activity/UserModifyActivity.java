/*
 * Profile editing screen that fills the avatar, nickname, phone and gender fields from locally
 * stored user info and sends the edited values to the server. To change the avatar, pickPhoto
 * opens the image picker. Its result is cropped by UCrop into a square cache file, and the cropped
 * result is copied into upload_cache_images, compressed by Luban into zip_cache_images and
 * uploaded; the returned path is stored in newImgUrl and displayed. submit reads the shared state:
 * mGenderStr, kept current by the radio listener, and newImgUrl, set by the upload callback. After
 * a successful update it saves the returned info locally, waits one second, sets result code 2 and
 * finishes.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.LoginSuccessResponseBean;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.javabean.UserInfoResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.InputCheckUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.ViewUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.weldefen.baselibrary.utils.FileIOUtils;
import org.weldefen.baselibrary.utils.FileUtils;
import org.weldefen.baselibrary.utils.HTTP;
import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;
import org.weldefen.baselibrary.view.LoadingDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserModifyActivity extends AppCompatActivity {

    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.head_image_view)
    SimpleDraweeView headImageView;
    @BindView(R.id.rb_info_gender_male)
    RadioButton rbInfoGenderMale;
    @BindView(R.id.rb_info_gender_female)
    RadioButton rbInfoGenderFemale;
    @BindView(R.id.rg_info_gender)
    RadioGroup rgInfoGender;
    @BindView(R.id.et_input_info_nick)
    EditText etInputInfoNick;
    @BindView(R.id.et_input_info_phone)
    EditText etInputInfoPhone;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.update_head_img_rl)
    RelativeLayout updateHeadImgRL;


    /**
     * Request code for the picker; handleActivityResult matches it to start cropping.
     */
    private final static int SELECT_PHOTO = 109;
    private final static int UCROP_PHOTO = 110;
    /**
     * Loaded once in onCreate; when it is null, initView leaves every field at its default.
     */
    private UserInfoResponseBean userInfoResponseBean;
    /**
     * Gender text sent by submit; it starts as "男" and is updated only by the radio group
     * listener.
     */
    private String mGenderStr = "男";
    /**
     * Server-relative path of the uploaded avatar; it stays empty until an upload succeeds.
     */
    private String newImgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_modify);
        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        ButterKnife.bind(this);
        userInfoResponseBean = LocalUserUtils.getUserInfo();
        Fresco.initialize(this);
        // initView runs after the bind and after userInfoResponseBean is loaded, because it reads
        // both.
        initView();
    }

    private void initView() {
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 默认选中男
        rbInfoGenderMale.setChecked(true);
        // The listener is attached after the default check, so that first setChecked does not
        // change mGenderStr. The setChecked calls in the switch below do fire it; for example, a
        // stored sex of "女" checks the female button and sets mGenderStr to "女".
        rgInfoGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_info_gender_female:
                        mGenderStr = "女";
                        break;
                    case R.id.rb_info_gender_male:
                        mGenderStr = "男";
                        break;
                }
            }
        });

        // 初始化数据
        if (userInfoResponseBean != null) {
            if (userInfoResponseBean.getHeadImgUrl() != null && !userInfoResponseBean.getHeadImgUrl().equals("")) {
                // A path containing "https" is used as a full address; any other path is treated
                // as relative and prefixed with the host also used for uploads, so "/a.jpg"
                // becomes host plus "/a.jpg".
                if (userInfoResponseBean.getHeadImgUrl().contains("https")) {
                    headImageView.setImageURI(Uri.parse(userInfoResponseBean.getHeadImgUrl()));
                } else {
                    headImageView.setImageURI(Uri.parse("http://app.example" + userInfoResponseBean.getHeadImgUrl()));
                }
            }
            etInputInfoNick.setText(userInfoResponseBean.getFullname());
            etInputInfoPhone.setText(userInfoResponseBean.getMobile());

            // String.valueOf turns a null sex into "null", which falls to the default branch and
            // selects male.
            switch (String.valueOf(userInfoResponseBean.getSex())) {
                case "男":
                    rbInfoGenderMale.setChecked(true);
                    break;
                case "女":
                    rbInfoGenderFemale.setChecked(true);
                    break;
                default:
                    rbInfoGenderMale.setChecked(true);
                    break;
            }
        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        updateHeadImgRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
    }


    /**
     * 调用系统相册来选取图片
     */
    public void pickPhoto() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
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

    /**
     * 处理回调
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PHOTO:
                    Uri uri = data.getData();
                    // The crop always writes to the same cache file name, so each crop overwrites
                    // the previous one.
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpeg"));
                    // UCrop limits the crop to a 1:1 ratio of at most 300×300 and delivers its
                    // result to onActivityResult with UCrop.REQUEST_CROP.
                    UCrop.of(uri, destinationUri)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(300, 300)
                            .start(this);
                    break;
                case UCrop.REQUEST_CROP:        // 剪裁后的结果uri
                    final Uri cropUri = UCrop.getOutput(data);

                    // 清空上传和压缩用的缓存图片目录
                    FileUtils.deleteFilesInDir(this.getCacheDir().getAbsolutePath() + File.separator + "upload_cache_images" + "/");
                    // Both working directories are emptied before each new attempt, so files left
                    // by earlier uploads do not pile up.
                    FileUtils.deleteFilesInDir(this.getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images");

                    // The file name is the elapsed milliseconds since boot, which keeps names
                    // distinct between attempts.
                    File rawFile = new File(this.getCacheDir().getAbsolutePath() + File.separator + "upload_cache_images" + File.separator + SystemClock.elapsedRealtime());
                    // 1.文件流存到手机里
                    InputStream inputStream;
                    try {
                        inputStream = getContentResolver().openInputStream(cropUri);
                        FileIOUtils.writeFileFromIS(rawFile, inputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // Only FileNotFoundException from opening the cropped URI is handled; in
                        // that case the upload is abandoned before compression starts.
                        showToast("图片解码失败");
                        return;
                    }
                    // 2.压缩(确保文件夹已经存在了)
                    FileUtils.createOrExistsDir(this.getCacheDir().getAbsolutePath()+File.separator+"zip_cache_images");
                    Luban.with(this)
                            .ignoreBy(100) // 小于该大小(KB)的图片不压缩
                            .load(rawFile)
                            .setTargetDir(this.getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images")
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // The loading dialog opened here is closed when the
                                    // upload or compression finishes.
                                    LoadingDialog.getInstance().show(UserModifyActivity.this, "上传中");
                                }

                                @Override
                                public void onSuccess(final File file) {
                                    // 1.上传该文件
                                    HTTP.getInstance().uploadFile(UserModifyActivity.this, file, "http://app.example/api/v2.0/Upload",
                                            new ComHttpCallback<StringResultResponseBean>() {

                                                @Override
                                                public void onResultSuccess(StringResultResponseBean result) {
                                                    LoadingDialog.getInstance().closeLoading();
                                                    showToast("上传成功");
                                                    // The result is a path relative to the host; keeping
                                                    // it here is what makes submit send the new avatar.
                                                    newImgUrl = result.getResult();
                                                    // The compressed file is deleted only after a
                                                    // successful upload; after an error it stays until
                                                    // the next crop empties zip_cache_images.
                                                    FileUtils.deleteFile(file);
                                                    // 2.用新文件替换
                                                    headImageView.setImageURI(Uri.parse("http://app.example" + newImgUrl));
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
                                    // A compression failure closes the dialog and skips the upload
                                    // entirely.
                                    LoadingDialog.getInstance().closeLoading();
                                    e.printStackTrace();
                                    showToast(e.getMessage());
                                }
                            }).launch();
                    break;

            }
        }
    }

    /**
     * Checks run in order (empty phone, empty nickname, phone format); the first failure shows a
     * toast and returns without any request.
     */
    private void submit() {
        Editable newPhoneEditable = etInputInfoPhone.getText();
        Editable newNickEditable = etInputInfoNick.getText();

        if (TextUtils.isEmpty(newPhoneEditable)) {
            showToast("手机不能为空");
            return;
        }
        if (TextUtils.isEmpty(newNickEditable)) {
            showToast("昵称不能为空");
            return;
        }

        if (!InputCheckUtils.checkPhone(newPhoneEditable.toString())) {
            showToast("手机号格式错误");
            return;
        }

        // 未修改头像
        if (TextUtils.isEmpty(newImgUrl)) {
            // Without a new upload, the stored avatar path is sent, so the server keeps the
            // current image.
            newImgUrl = userInfoResponseBean.getHeadImgUrl();
        }

        UserModel.updateUserInfo(this, newPhoneEditable.toString(), newImgUrl, etInputInfoNick.getText().toString(), mGenderStr, new ComHttpCallback<LoginSuccessResponseBean>() {
            @Override
            public void onResultSuccess(final LoginSuccessResponseBean bean) {
                showToast("修改成功");
                // The local copy is replaced with the server's returned info before the screen
                // closes, so later reads see the new values.
                LocalUserUtils.updateUserInfo(bean.getResult());
                // 休眠完成后回调
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent();
                        UserModifyActivity.this.setResult(2, intent);
                        finish();
                    }
                }.start();

            }

            @Override
            public void onResultError(int errCode, String message) {
                showToast(message);
            }
        });
    }

    public void showToast(String content) {
        // Both helpers skip null or empty text, so callbacks can pass server messages straight
        // through.
        if (!TextUtils.isEmpty(content)) {
            showSnack(content);
        }
    }

    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(this, content, 2);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is applied after the default back handling, which also covers the
        // top-bar back button that calls this method.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
