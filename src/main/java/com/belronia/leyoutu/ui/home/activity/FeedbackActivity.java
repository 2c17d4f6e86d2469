/*
 * Collects a text description and up to three images, then submits them as feedback. The image
 * grid is backed by imagesUrlList, which starts as a single "default_add_option" entry that the
 * add tile uses. Uploaded image URLs are inserted before that entry. Picking an image copies the
 * chosen content to a cache file, compresses it with Luban, uploads it, and adds the returned URL
 * to the grid. Submitting sends the text and every entry but the last. On success it returns
 * result code 4 to the caller and closes.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.TwoGridView;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.main.adapter.SelectImagesListAdapter;
import com.belronia.leyoutu.utils.ComHttpCallback;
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

public class FeedbackActivity extends AppCompatActivity{
    /**
     * Request code that ties the picker's result to handleActivityResult.
     */
    private static final int SELECT_PHOTO = 109;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.gv_input_imgs)
    TwoGridView gvInputImages;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_input_des)
    EditText etInputDes;

    private SelectImagesListAdapter imagesListAdapter;
    /**
     * Entries shown by the grid: uploaded URLs followed by the placeholder entry, so its size is
     * the image count plus one.
     */
    private List<String> imagesUrlList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        // Binding must come before initView, which uses all four bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Creating or clearing the list and adding only the placeholder makes the grid start with
        // just the add tile.
        if (imagesUrlList == null) {
            imagesUrlList = new ArrayList<>();
        }
        imagesUrlList.clear();
        imagesUrlList.add("default_add_option");
        imagesListAdapter = new SelectImagesListAdapter(FeedbackActivity.this, new SelectImagesListAdapter.OnOptionCallBack() {
            // Deletion removes by position from imagesUrlList itself, so the position the adapter
            // reports must index this same list.
            @Override
            public void onDelete(int position, List<String> list) {
                //删除图片
                imagesUrlList.remove(position);
            }

            // Position 3 means the add tile sits after three images, the limit, so a toast appears
            // instead of the picker. Example: with two images the list is [url1, url2,
            // placeholder], the add tile is at index 2, and the picker opens.
            @Override
            public void onAdd(int position, List<String> list) {
                //添加图片
                if (position == 3) {
                    showToast("一次最多提交3张图片");
                } else {
                    pickPhoto();
                }

            }
        });
        gvInputImages.setAdapter(imagesListAdapter);
        imagesListAdapter.setData(imagesUrlList);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> stringList=new ArrayList<>();
                // Everything before the last entry is sent. Example: [url1, url2, placeholder]
                // sends [url1, url2], while a list holding only the placeholder (size 1) sends an
                // empty list.
                if (imagesUrlList.size()>1){
                     stringList = imagesUrlList.subList(0, imagesUrlList.size() - 1);
                }
                UserModel.submitFeedback(FeedbackActivity.this, etInputDes.getText().toString(), stringList, new ComHttpCallback<StringResultResponseBean>() {
                    @Override
                    public void onResultSuccess(StringResultResponseBean result) {
                        Intent intent = new Intent();
                        // The caller sees result code 4 with an empty intent on success, not
                        // RESULT_OK.
                        setResult(4, intent);
                        onBackPressed();
                    }

                    @Override
                    public void onResultError(int errCode, String message) {
                        showToast(message);
                    }
                });
            }
        });
    }

    /**
     * 打开相册
     */
    public void pickPhoto() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE asks the system picker for content the app
        // can open as a stream.
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, SELECT_PHOTO);

        } catch (Exception e) {
            // A failure to start the picker, such as no app handling the intent, ends in a toast
            // instead of a crash.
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
     * Only successful picks for SELECT_PHOTO are handled; a cancelled pick does nothing.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PHOTO) {
                Uri photoUri = data.getData();
                // Both cache folders are emptied before each pick so files from earlier uploads
                // don't pile up. The raw copy is named by elapsedRealtime to get a new file name.
                FileUtils.deleteFilesInDir(this.getCacheDir().getAbsolutePath() + File.separator + "upload_cache_images/");
                FileUtils.deleteFilesInDir(this.getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images");
                File rawFile = new File(this.getCacheDir().getAbsolutePath() + File.separator + "upload_cache_images" + File.separator + SystemClock.elapsedRealtime());
                // run stays true only if the picked content could be opened; otherwise compression
                // and upload are skipped.
                boolean run = true;
                try {
                    // 写流文件
                    FileIOUtils.writeFileFromIS(rawFile, getContentResolver().openInputStream(photoUri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showToast("图片解码失败");
                    run = false;
                }
                if (run) {
                    // Luban writes into this folder, so it is created first if missing;
                    // ignoreBy(100) leaves files of 100 KB or less uncompressed.
                    FileUtils.createOrExistsDir(this.getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images");
                    // 压缩后上传图片
                    Luban.with(this)
                            .ignoreBy(100)
                            .load(rawFile)
                            .setTargetDir(this.getCacheDir().getAbsolutePath() + File.separator + "zip_cache_images")
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // The loading dialog opened here is closed on each outcome:
                                    // upload success, upload error or compression error.
                                    LoadingDialog.getInstance().show(FeedbackActivity.this, "上传中");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The raw copy is no longer needed once the compressed file
                                    // exists; an image Luban leaves alone comes back as the raw copy.
                                    if (!file.equals(rawFile)) FileUtils.deleteFile(rawFile); // 删除源文件
                                    // The upload's result string is taken as the image URL to
                                    // insert into the grid.
                                    HTTP.getInstance().uploadFile(FeedbackActivity.this, file, "http://upload.example/api/v2.0/Upload", new ComHttpCallback<StringResultResponseBean>() {
                                        @Override
                                        public void onResultSuccess(StringResultResponseBean result) {
                                            LoadingDialog.getInstance().closeLoading();
                                            showToast("上传成功");
                                            // The compressed file is deleted only after a
                                            // successful upload. On an upload error it stays until
                                            // the next pick empties the cache folder.
                                            uploadImagesListUi(result.getResult());
                                            // 删除压缩文件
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
                                    // A compression failure stops the flow before any upload and
                                    // shows the exception's message.
                                    e.printStackTrace();
                                    LoadingDialog.getInstance().closeLoading();
                                    showToast(e.getMessage());
                                }
                            }).launch();
                }
            }
        }
    }

    /**
     * Inserting at size() - 1 puts the new URL just before the placeholder, which stays last.
     * Example: [url1, placeholder] becomes [url1, url2, placeholder].
     */
    private void uploadImagesListUi(String url) {
        if (imagesUrlList == null) {
            imagesUrlList = new ArrayList<>();
        }
        imagesUrlList.add(imagesUrlList.size() - 1, url);
        imagesListAdapter.setData(imagesUrlList);
    }
    /**
     * Both helpers skip null or empty text, so a server error without a message shows no toast.
     */
    public void showToast(String info){
        if(!TextUtils.isEmpty(info)) {
            showSnack(info);
        }
    }

    public void showSnack(String info){
        if(!TextUtils.isEmpty(info)) {
            Toast.makeText(this, info, 2);
        }
    }
    @Override
    public void onBackPressed() {
        // After the activity is finished, the slide-left transition replaces the default exit
        // animation.
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
