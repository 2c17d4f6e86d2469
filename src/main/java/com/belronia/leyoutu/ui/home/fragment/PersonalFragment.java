/*
 * Hosts the personal-center screen as a remote web page inside a WebView and connects the page and
 * the app in both directions. Once a page from the portal's scheme and host finishes loading, the
 * page's initWebView function is called with the user id, token, cache size and a flag. The page
 * calls back through the inner bridge, registered as AndroidWebView, to clear the cache, log out,
 * open collections, policies, feedback, profile editing or coupons. When feedback or profile
 * editing returns with its expected result code, onActivityResult pushes that outcome back into
 * the page as JavaScript.
 */
package com.belronia.leyoutu.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.InformationListResponseBean;
import com.belronia.leyoutu.model.InformationModel;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.activity.ConsultingItemActivity;
import com.belronia.leyoutu.ui.home.activity.FeedbackActivity;
import com.belronia.leyoutu.ui.home.activity.ScenicItemActivity;
import com.belronia.leyoutu.ui.init.WechatLoginActivity;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.belronia.leyoutu.ui.user.activity.UserModifyActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;

import java.util.List;

import org.weldefen.baselibrary.utils.FileUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心
 */
public class PersonalFragment extends Fragment {
    /**
     * Root view, inflated once and kept across onCreateView calls so the loaded page and its state
     * survive view recreation.
     */
    private View mView;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logged on every onCreateView, including calls that reuse the cached view.
        UserModel.userLog("访问页面",
                "我的",
                "",
                "",
                "visit_page",
                "",
                null);

        // A reused root may still be attached to the container it had before; detaching it first
        // lets the framework add it again without the child-already-has-a-parent exception.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // Only the first creation inflates the layout and starts loading, so the page is not
            // reloaded each time the fragment's view is rebuilt.
            mView = inflater.inflate(R.layout.fragment_personal, container, false);
            webView = mView.findViewById(R.id.mine_web_view);
            loadWebView(false);
        }
        return mView;
    }

    /**
     * isDir is passed to the page as the fourth initWebView argument, as the text 'true' or
     * 'false'; this fragment passes false, and clearCache installs a client that passes true.
     */
    private void loadWebView(boolean isDir) {
        String url = "http://portal.example/Console/wap/html/my/my.html";
        webView.getSettings().setJavaScriptEnabled(true); //启用js
        webView.getSettings().setBlockNetworkImage(false);//显示网络图像
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // 不允许混合内容
        webView.loadUrl(url);
        // Every navigation stays inside this WebView because the override loads the URL itself and
        // returns true.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView中加载跳转的url
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Navigation can reach other hosts, so the user id and token are injected only
                // when the finished page has the portal's scheme and host.
                if (!isPortalUrl(url)) {
                    return;
                }
                // Measured again on each finished load, so the page always gets the cache size as
                // of that moment.
                String dirSize = FileUtils.getDirSize(getContext().getCacheDir());
                //调用页面js初始化，传入用户id、token、缓存大小
                view.loadUrl("javascript:initWebView('" + LocalUserUtils.getUserId() + "','" + LocalUserUtils.getUserToken() + "','" + dirSize + "','" + isDir + "')");
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        //支持本地存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        //注册供页面js调用的本地接口
        webView.addJavascriptInterface(new JsInterface(getContext()), "AndroidWebView");
        // This plain client replaces the one set above, so it is the client in effect for
        // JavaScript alerts.
        webView.setWebChromeClient(new WebChromeClient());
    }

    private static boolean isPortalUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri portal = Uri.parse("http://portal.example/Console/wap/html/my/my.html");
        return portal.getScheme().equalsIgnoreCase(page.getScheme())
                && portal.getHost().equalsIgnoreCase(page.getHost());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from request 1 (profile editing) and result code 4 from request 3
        // (feedback) are handled; any other pair, such as request 5, is ignored.
        if (resultCode == 2) {
            if (requestCode == 1 && isPortalUrl(webView.getUrl())) {
                // Initializes the page again so it shows the edited profile, passing 0 as the
                // cache size and false as the flag, and only while a portal page is showing.
                webView.loadUrl("javascript:initWebView('" + LocalUserUtils.getUserId() + "','" + LocalUserUtils.getUserToken() + "','" + 0 + "','" + false + "')");
            }
        } else if (resultCode == 4) {
            if (requestCode == 3) {
                // Lets the page react to a completed feedback submission.
                webView.loadUrl("javascript:feedbackSuccess()");
            }
        }
    }

    /**
     * Bridge object whose public annotated methods the page can call; mContext is the context
     * taken when the bridge is created in loadWebView.
     */
    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        //清除缓存
        @JavascriptInterface
        public void clearCache() {
            // Deleted before the reload is posted, so the size sent in the later initWebView call
            // reflects the emptied directory.
            FileUtils.deleteAllInDir(getContext().getCacheDir());
            // The bridge calls in on its own thread: the WebView is touched on the main thread.
            webView.post(() -> {
                String url = "http://portal.example/Console/wap/html/my/my.html";
                webView.loadUrl(url);
                // Replaces the client set in loadWebView; from now on every portal page load sends
                // true as the fourth initWebView argument.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //在当前WebView中加载跳转的url
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (!isPortalUrl(url)) {
                            return;
                        }
                        String dirSize = FileUtils.getDirSize(getContext().getCacheDir());
                        //调用页面js初始化，传入用户id、token、缓存大小
                        view.loadUrl("javascript:initWebView('" + LocalUserUtils.getUserId() + "','" + LocalUserUtils.getUserToken() + "','" + dirSize + "','" + true + "')");
                    }
                });
            });
        }

        //注销账号
        @JavascriptInterface
        public void cancelAccountFrame() {
            // Performs the same steps as logOut, including the same log entry.
            UserModel.userLog("使用功能",
                    "退出登录",
                    "",
                    "",
                    "use_function",
                    "",
                    null);

            // Stored credentials are cleared before LOGOUT_SUCCESS is posted and before the login
            // screen starts, and finishing the host activity takes it off the back stack.
            LocalUserUtils.clearUserToken();
            LocalUserUtils.clearUserInfo();
            EventBus.getDefault().post("LOGOUT_SUCCESS");
            Intent intent = new Intent();
            intent.setClass(getActivity(), WechatLoginActivity.class);
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        @JavascriptInterface
        public void clickCollection(String typeName, String typeId) {
            UserModel.userLog("使用功能",
                    "跳转收藏",
                    "",
                    "",
                    "use_function",
                    "",
                    null);

            // typeName must not be null because equals is called on it, and values other than
            // Scenic and Information do nothing; both paths cast mContext to LifecycleOwner and
            // Activity, so the host must be both.
            if (typeName.equals("Scenic")) {
                MainPageModel.getAreaDetails(((LifecycleOwner) mContext), typeId, new ComHttpCallback<AreaDetailsResponseBean>() {
                    @Override
                    public void onResultSuccess(AreaDetailsResponseBean areaDetailsResponseBean) {
                        // The area id, sub-merchant id and name are stored in AreaInfoUtils before
                        // ScenicItemActivity starts; failures go to the empty onResultError, so
                        // nothing opens.
                        AreaInfoUtils.updateAreaId(areaDetailsResponseBean.getResult().getId());
                        AreaInfoUtils.updateSubMchId(areaDetailsResponseBean.getResult().getSubMchId());
                        AreaInfoUtils.updateAreaName(areaDetailsResponseBean.getResult().getName());
                        Intent in = new Intent(mContext, ScenicItemActivity.class);
                        in.putExtra("type", "normal");
                        mContext.startActivity(in);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    }

                    @Override
                    public void onResultError(int errCode, String message) {

                    }
                });

            } else if (typeName.equals("Information")) {
                // Fetches the list with every filter empty and then searches it locally for
                // typeId, because this call takes no id.
                InformationModel.getInformationList(((LifecycleOwner) mContext), "", "", "", "", new ComHttpCallback<InformationListResponseBean>() {
                    @Override
                    public void onResultSuccess(InformationListResponseBean informationListResponseBean) {
                        List<InformationListResponseBean.Result> resultList = informationListResponseBean.getResult();

                        for (int i = 0; i < resultList.size(); i++) {
                            InformationListResponseBean.Result result = resultList.get(i);
                            if (result.getId().equals(typeId)) {
                                // Alternates the height by list position: an even index gives
                                // 0*100+400=400, and index 3 gives 1*100+400=500.
                                result.setImgHeight(i % 2 * 100 + 400);
                                // The loop does not stop at the first match, so each entry whose
                                // id equals typeId starts its own detail screen.
                                Intent in = new Intent(mContext, ConsultingItemActivity.class);
                                in.putExtra("detail", result);
                                AreaInfoUtils.setConsultingDetailTopSrc(result.getPicture_DetailPage_Top().getSrc());
                                mContext.startActivity(in);
                                ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                            }
                        }
                    }

                    @Override
                    public void onResultError(int errCode, String message) {

                    }
                });
            }

        }

        //退出登录
        @JavascriptInterface
        public void logOut() {
            UserModel.userLog("使用功能",
                    "退出登录",
                    "",
                    "",
                    "use_function",
                    "",
                    null);

            // Clears the stored token and user info, broadcasts LOGOUT_SUCCESS, then replaces the
            // host activity with the login screen using a fade.
            LocalUserUtils.clearUserToken();
            LocalUserUtils.clearUserInfo();
            EventBus.getDefault().post("LOGOUT_SUCCESS");
            Intent intent = new Intent();
            intent.setClass(getActivity(), WechatLoginActivity.class);
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        //协议及用户服务
        @JavascriptInterface
        public void alertWebViewOne() {
            UserModel.userLog("访问页面",
                    "许可及用户服务协议",
                    "",
                    "",
                    "visit_page",
                    "",
                    null);

            // Opens the policy page in a separate web activity titled with the first argument,
            // outside this WebView.
            AdvWebviewActivity.openUrl(getActivity(), "许可及用户服务协议", "http://portal.example/Policy/User.html");
        }

        //用户隐私政策
        @JavascriptInterface
        public void alertWebViewTwo() {
            UserModel.userLog("访问页面",
                    "隐私政策",
                    "",
                    "",
                    "visit_page",
                    "",
                    null);

            AdvWebviewActivity.openUrl(getActivity(), "隐私政策", "http://portal.example/Policy/Privacy.html");
        }

        //意见反馈
        @JavascriptInterface
        public void returnFeedback() {
            UserModel.userLog("访问页面",
                    "意见反馈",
                    "",
                    "",
                    "visit_page",
                    "",
                    null);

            Intent in = new Intent(getContext(), FeedbackActivity.class);
            // Request code 3 pairs with result code 4 in onActivityResult, which calls
            // feedbackSuccess in the page.
            startActivityForResult(in, 3);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

        //修改个人信息
        @JavascriptInterface
        public void returnModify() {
            UserModel.userLog("访问页面",
                    "修改个人信息",
                    "",
                    "",
                    "visit_page",
                    "",
                    null);

            Intent in = new Intent(getContext(), UserModifyActivity.class);
            // Request code 1 pairs with result code 2 in onActivityResult, which initializes the
            // page again with the current user data.
            startActivityForResult(in, 1);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

        //我的优惠券
        @JavascriptInterface
        public void myCouponUsed() {
            UserModel.userLog("访问页面",
                    "我的优惠券",
                    "",
                    "",
                    "visit_page",
                    "",
                    null);

            Intent in = new Intent(getContext(), CouponUserSelectActivity.class);
            // Every extra is sent as a string; the amount 99999999 and effective true go with
            // empty type, scenic and city values.
            in.putExtra("amount", "99999999");
            in.putExtra("commodityType", "0");
            in.putExtra("effective", "true");
            in.putExtra("type", "");
            in.putExtra("scenic", "");
            in.putExtra("city", "");
            // Request code 5 has no branch in onActivityResult, so whatever the coupon screen
            // returns is not used here.
            startActivityForResult(in, 5);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }


    }

}
