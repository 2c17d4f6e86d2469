/*
 * Account settings screen with three actions: clearing the cache, deleting the account and logging
 * out. Each action is reached through onViewClicked, records a usage log entry and then waits for
 * a confirm dialog. initView shows the size of the app's cache directory, and clearing the cache
 * deletes its contents and refreshes that label when deletion succeeds. Account deletion and
 * logout both end the same way: they clear the locally stored token and user info, post the string
 * "LOGOUT_SUCCESS" on the default EventBus and finish the activity. Account deletion does this
 * only after the server call succeeds.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseLeyutoActivity;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.DialogUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;

import org.weldefen.baselibrary.utils.FileUtils;
import org.weldefen.baselibrary.view.LoadingDialog;
import org.greenrobot.eventbus.EventBus;

/**
 * 账号设置
 */
public class SettingActivity extends BaseLeyutoActivity {

    @BindView(R.id.btn_setting_back)
    Button btnSettingBack;
    @BindView(R.id.ll_setting_clean_cache)
    LinearLayout llSettingCleanCache;
    @BindView(R.id.tv_setting_cache_size)
    TextView tvSettingCacheSize;
    @BindView(R.id.ll_setting_cancellation_account)
    LinearLayout llSettingCancellationAccount;
    @BindView(R.id.tv_setting_logout)
    TextView tvSettingLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The bind must follow setContentView, because it looks up the annotated views in the
        // layout just set; tvSettingCacheSize stays null until it runs.
        ButterKnife.bind(this);

        // Logs a page-visit event; the empty strings and the null fill the remaining parameters of
        // UserModel.userLog.
        UserModel.userLog("访问页面","账号设置","","",
                "visit_page","",null);
    }

    @Override
    protected void init() {
        showDefaultTopBar(true);
    }


    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        // The size text from FileUtils.getDirSize is shown as returned, so the label reflects the
        // cache at the moment initView runs.
        String dirSize = FileUtils.getDirSize(this.getCacheDir());
        tvSettingCacheSize.setText(dirSize);
    }

    @Override
    protected void initData() {
    }

    /**
     * 操作EventBus分发过来的字符串
     */
    @Override
    protected void onStrMsgEvent(String eventStrMsg) {
    }

    /**
     * Only the four listed ids are routed here, so the switch needs no default branch.
     */
    @OnClick({R.id.btn_setting_back, R.id.ll_setting_cancellation_account, R.id.tv_setting_logout,
            R.id.ll_setting_clean_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_setting_back:
                finish();
                break;
            case R.id.ll_setting_cancellation_account:

                // 埋点
                UserModel.userLog("使用功能","注销账户", LocalUserUtils.getUserId(),"",
                        "use_function","",null);

                // Nothing is sent to the server unless the user presses confirm; the listener
                // reacts only to onConfirmBtnClick.
                DialogUtils.openConfirmMsgDialog(this, "注销账户", "注销后将不能再享受乐游图提供的全部服务，确定要申请注销账户？", new DialogUtils.OnDialogBtnClickListener() {
                    @Override
                    public void onConfirmBtnClick(DialogInterface dialog, View view) {
                        dialog.dismiss();
                        // 注销账号
                        LoadingDialog.getInstance().show(SettingActivity.this);
                        UserModel.removeSelfAccount(SettingActivity.this, new ComHttpCallback() {
                            @Override
                            public void onResultSuccess(Object result) {
                                LoadingDialog.getInstance().closeLoading();
                                // Local credentials are cleared only after the server accepts the
                                // deletion; on error they are kept and the user stays logged in on
                                // this device.
                                LocalUserUtils.clearUserToken();
                                LocalUserUtils.clearUserInfo();
                                // Screens that receive string events through EventBus get this
                                // notice; this activity's own onStrMsgEvent ignores it.
                                EventBus.getDefault().post("LOGOUT_SUCCESS");
                                finish();
                            }

                            @Override
                            public void onResultError(int errCode, String message) {
                                LoadingDialog.getInstance().closeLoading();
                                // The activity stays open after an error, so the user can try
                                // again.
                                showToast(message);
                            }
                        });
                    }
                }).show();
                break;
            case R.id.tv_setting_logout:

                UserModel.userLog("使用功能","退出登录",
                        LocalUserUtils.getUserId(),"",
                        "use_function","",null);

                DialogUtils.openConfirmMsgDialog(this, "退出登录", "确定要退出登录？", new DialogUtils.OnDialogBtnClickListener() {
                    @Override
                    public void onConfirmBtnClick(DialogInterface dialog, View view) {
                        // Logout clears the same local state as a successful deletion, but makes
                        // no server call.
                        dialog.dismiss();
                        // 退出登录
                        LocalUserUtils.clearUserToken();
                        LocalUserUtils.clearUserInfo();
                        EventBus.getDefault().post("LOGOUT_SUCCESS");
                        finish();
                    }
                }).show();
                break;
            case R.id.ll_setting_clean_cache:

                UserModel.userLog("使用功能","清除缓存",
                        "","",
                        "use_function","",null);

                // 清空缓存
                DialogUtils.openConfirmMsgDialog(this, "提示", "确定要清空缓存吗？", new DialogUtils.OnDialogBtnClickListener() {
                    @Override
                    public void onConfirmBtnClick(DialogInterface dialog, View view) {
                        dialog.dismiss();
                        // 删除
                        boolean isDeleteOk = FileUtils.deleteAllInDir(SettingActivity.this.getCacheDir());
                        if(isDeleteOk){
                            showToast("清理成功");
                            // The size is read again rather than set to a fixed value, so anything
                            // left in the directory is still counted.
                            String dirSize = FileUtils.getDirSize(SettingActivity.this.getCacheDir());
                            tvSettingCacheSize.setText(dirSize);
                        }else{
                            showToast("清理失败");
                        }
                    }
                }).show();
                break;
        }
    }

}
