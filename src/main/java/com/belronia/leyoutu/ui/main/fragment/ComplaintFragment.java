/*
 * Runs a complaint form where the user enters name, phone, an SMS code, gender and a description,
 * and may attach up to three images. Each picked image is copied into the app cache, compressed
 * with Luban and uploaded. The server's returned string is inserted into imagesUrlList before a
 * trailing placeholder that the grid adapter shows as its add cell. The send-code link checks the
 * phone, asks the server for a code and, once the server accepts, runs a 60-second countdown that
 * keeps the link disabled. Submit checks the fields in order, sends every list entry except the
 * placeholder, and leaves the screen a second after success.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.app.Activity;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.TwoGridView;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseFragment;
import com.belronia.leyoutu.ui.main.adapter.SelectImagesListAdapter;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.InputCheckUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.weldefen.baselibrary.utils.FileIOUtils;
import org.weldefen.baselibrary.utils.FileUtils;
import org.weldefen.baselibrary.utils.HTTP;
import org.weldefen.baselibrary.view.LoadingDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ComplaintFragment extends BaseFragment {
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
    /**
     * Replaced on each send-code request and started only after the server confirms; cancelled in
     * onDestroy so ticks stop updating the link once the fragment is destroyed.
     */
    private CountDownTimer mSendCodeDownTimer;
    private SelectImagesListAdapter imagesListAdapter;
    /**
     * Gender string sent with the complaint; it starts as the same value the male button sets and
     * changes only through the radio group listener.
     */
    private String mGenderStr = "男";


    public static ComplaintFragment newInstance(Bundle extras) {
        ComplaintFragment fragment = new ComplaintFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public String setTag() {
        return "ComplaintFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_complaint;
    }

    @Override
    protected void init() {
        showDefaultActionBar(false);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Rebuilds the image list on every view setup, so it starts with only the placeholder; the
        // same list object is handed to setData again after each change elsewhere.
        if (imagesUrlList == null)
            imagesUrlList = new ArrayList<>();
        imagesUrlList.clear();
        // The last entry is the "add" placeholder cell
        imagesUrlList.add("default_add_option");
        imagesListAdapter = new SelectImagesListAdapter(getContext(), new SelectImagesListAdapter.OnOptionCallBack() {
            @Override
            public void onDelete(int position, List<String> datas) {
                // The position is used directly as an index into imagesUrlList, so the adapter's
                // cells must line up one-to-one with that list.
                imagesUrlList.remove(position);
            }


            @Override
            public void onAdd(int position, List<String> datas) {
                // The add cell always sits at the last index, so its position equals the number of
                // images already attached: with [a, b, c, placeholder] the tap arrives at position
                // 3 and is refused with a toast instead of opening the picker.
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
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id, including -1 when the group is cleared, leaves mGenderStr
                // unchanged.
                switch (i) {
                    case R.id.rtn_gender_male:
                        mGenderStr = "男";
                        break;
                    case R.id.rtn_gender_female:
                        mGenderStr = "女";
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {

    }


    /**
     * Opens the system document picker for images, and the result comes back through
     * onActivityResult under SELECT_PHOTO. If the intent cannot be launched, the exception is
     * caught and reported with a toast.
     */
    public void pickPhoto() {
        try {
            Intent intent_tent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent_tent.addCategory(Intent.CATEGORY_OPENABLE);
            intent_tent.setType("image/*");
            // setDataAndType replaces the type set just above and also sets the data URI to the
            // media store's external images collection.
            intent_tent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent_tent, SELECT_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("打开相册失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code that links pickPhoto's launch to the result check in handleActivityResult.
     */
    private static final int SELECT_PHOTO = 109;
    /**
     * Uploaded image strings followed by exactly one placeholder entry that must stay last;
     * uploadImagesListUi inserts before it and submit cuts it off by position.
     */
    private List<String> imagesUrlList;

    /**
     * Only a successful SELECT_PHOTO result is handled, and anything else is ignored. The steps
     * are: clear both cache folders, copy the picked content into a file named by elapsedRealtime,
     * compress it into zip_cache_images, upload it, then add the returned string to the list.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PHOTO) {
            Uri pickedImage = data.getData();
            // Clearing both folders first means the files left from an earlier pick never pile up;
            // only the current pick's files remain.
            FileUtils.deleteFilesInDir(getContext().getCacheDir().getAbsolutePath() + File.separator + "upload_cache_images/");
            FileUtils.deleteFilesInDir(getContext().getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images");
            // The path is a file, not a folder, despite the variable name, for example
            // upload_cache_images/8345123 with the current elapsedRealtime as its name.
            File dir = new File(getContext().getCacheDir().getAbsolutePath() + File.separator + "upload_cache_images" + File.separator + SystemClock.elapsedRealtime());
            try {
                // openInputStream throws FileNotFoundException when the URI cannot be opened; that
                // ends the flow with a toast before any compression starts.
                FileIOUtils.writeFileFromIS(dir, getContext().getContentResolver().openInputStream(pickedImage));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showToast("图片解码失败");
                return;
            }
            // Makes sure the target folder exists before Luban writes its output there.
            FileUtils.createOrExistsDir(getContext().getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images");
            // Compression runs asynchronously. onStart shows the loading dialog, and each of the
            // three outcomes (upload success, upload error, compression error) closes it.
            Luban.with(getActivity())
                    .ignoreBy(100)
                    .load(dir)
                    .setTargetDir(getContext().getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images")
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LoadingDialog.getInstance().show(getActivity(), "上传中");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The raw copy is no longer needed once the compressed file exists;
                            // an image Luban leaves alone comes back as the raw copy.
                            if (!file.equals(dir)) FileUtils.deleteFile(dir);
                            // On success the server's result string becomes a new list entry and
                            // the compressed file is deleted; on error the file stays in place
                            // until the next pick clears zip_cache_images.
                            HTTP.getInstance().uploadFile(ComplaintFragment.this, file, "http://api.example/api/v2.0/Upload", new ComHttpCallback<StringResultResponseBean>() {
                                @Override
                                public void onResultSuccess(StringResultResponseBean result) {
                                    LoadingDialog.getInstance().closeLoading();
                                    showToast("上传成功");
                                    uploadImagesListUi(result.getResult());
                                    FileUtils.deleteFile(file);
                                    Log.i(TAG, result.getResult());
                                }

                                @Override
                                public void onResultError(int errCode, String message) {
                                    LoadingDialog.getInstance().closeLoading();
                                    showToast(message);
                                    Log.i(TAG, message);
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


    private void uploadImagesListUi(String path) {
        if (imagesUrlList == null)
            imagesUrlList = new ArrayList<>();
        // Insert before the trailing "add" placeholder
        imagesUrlList.add(imagesUrlList.size() - 1, path);
        imagesListAdapter.setData(imagesUrlList);
    }

    /**
     * The submit tap logs a usage event before any validation, so the event is recorded even when
     * submit then stops on a field error.
     */
    @OnClick({R.id.btn_submit, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                UserModel.userLog("使用功能", "投诉", "", "", "use_function", "", null);
                submit();
                break;
            case R.id.tv_send_code:
                // The code request goes out only when the phone passes the same empty and format
                // checks that submit applies.
                if (checkPhone(etInputPhone.getText().toString())) {
                    sendCode(etInputPhone.getText().toString(), tvSendCode);
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with one toast: name,
     * phone present, phone format, code present, code format, then description. Images are
     * optional.
     */
    private void submit() {
        List<String> images = new ArrayList<>();
        // With only the placeholder (size 1) images stays empty; with [a, b, placeholder] the
        // sublist is [a, b]. subList returns a view backed by imagesUrlList, not a separate copy.
        if (imagesUrlList.size() > 1) {
            images = imagesUrlList.subList(0, imagesUrlList.size() - 1);
        }
        Editable phone = etInputPhone.getText();
        Editable code = etInputCode.getText();
        if (TextUtils.isEmpty(etInputName.getText())) {
            showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!InputCheckUtils.checkPhone(phone.toString())) {
            showToast("手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        if (!InputCheckUtils.checkCode(code.toString())) {
            showToast("验证码格式错误");
            return;
        }

        if (TextUtils.isEmpty(etInputDes.getText())) {
            showToast("投诉内容不能为空");
            return;
        }
        // The server's reply decides the outcome; an error only shows its message and leaves the
        // form filled for another try.
        UserModel.submitComplaint(this, phone.toString(), code.toString(), etInputName.getText().toString(), etInputDes.getText().toString(), mGenderStr, images, new ComHttpCallback<StringResultResponseBean>() {
            @Override
            public void onResultSuccess(StringResultResponseBean bean) {
                showToast("提交成功");
                // The screen closes about one second after success so the toast stays visible. The
                // back runs on the main thread, if the fragment still has its activity then.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 1000);


            }

            @Override
            public void onResultError(int errcode, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Empties every field, rechecks the male button and restores the send-code link by calling the
     * timer's onFinish directly. It also clears imagesUrlList entirely, placeholder included.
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
        if (imagesUrlList != null)
            imagesUrlList.clear();
        imagesListAdapter.setData(imagesUrlList);
    }

    /**
     * The link is disabled at once so repeat taps are blocked while the request is pending. A
     * previous timer is cancelled and replaced, but the new one starts only after the server
     * accepts the request; on error the link is enabled again and no countdown runs.
     */
    private void sendCode(String phone, TextView tvBtnLoginInfoCode) {
        tvBtnLoginInfoCode.setClickable(false);
        if (mSendCodeDownTimer != null) {
            mSendCodeDownTimer.cancel();
            mSendCodeDownTimer = null;
        }
        mSendCodeDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Disabling the link again on every tick keeps it unclickable for the whole
                // countdown.
                tvBtnLoginInfoCode.setClickable(false);
                // Milliseconds are truncated to whole seconds and padded to two digits: 59400 ms
                // shows 59, and 5200 ms shows 05.
                l = l / 1000;
                tvBtnLoginInfoCode.setText(String.format("%s秒后重发", l > 9 ? l : "0" + l));

            }

            @Override
            public void onFinish() {
                tvBtnLoginInfoCode.setClickable(true);
                tvBtnLoginInfoCode.setText("发送验证码");
            }
        };
        UserModel.sendCode(this, phone, null, new ComHttpCallback<StringResultResponseBean>() {
            @Override
            public void onResultSuccess(StringResultResponseBean bean) {
                mSendCodeDownTimer.start();
            }

            @Override
            public void onResultError(int errcode, String message) {
                showToast(message);
                tvBtnLoginInfoCode.setClickable(true);
            }
        });
    }


    /**
     * Returns false after a toast for an empty or badly formatted number, using the same messages
     * as the phone checks in submit.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return false;
        }
        if (!InputCheckUtils.checkPhone(phone)) {
            showToast("手机号格式错误");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops a running countdown so its callbacks no longer touch the send-code view.
        if (mSendCodeDownTimer != null) {
            mSendCodeDownTimer.cancel();
        }
        super.onDestroy();
    }
}
