package com.belronia.leyoutu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belronia.leyoutu.javabean.LoginSuccessResponseBean;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.weldefen.baselibrary.view.LoadingDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * Parent of the tests that run against the server stand-in: each test class gets its own server
 * on free ports, and the app's HTTP and WebSocket settings point at it.
 */
public abstract class ServerTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("leyoutu.api", "http://127.0.0.1:" + server.port());
        System.setProperty("leyoutu.ws", "ws://127.0.0.1:" + server.wsPort());
    }

    /** Butterknife's click debounce is static: a re-enable lost with an earlier test's looper would drop every tap. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The loading dialog is a static of the app: it outlives a test's activity. */
    @After
    public void closeLoading() {
        LoadingDialog.getInstance().closeLoading();
    }

    /**
     * Lets the server's replies arrive and the main looper run them, until the condition holds.
     */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /**
     * Logs in as the login screen does (a code sent, then the code), storing token and user.
     */
    protected static void logIn(String mobile) {
        UserModel.sendCode(null, mobile, null, new ComHttpCallback<StringResultResponseBean>() {
            @Override
            public void onResultSuccess(StringResultResponseBean data) {
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
        await(() -> server.lastSmsCode(mobile) != null);
        UserModel.login(null, mobile, server.lastSmsCode(mobile), new ComHttpCallback<LoginSuccessResponseBean>() {
            @Override
            public void onResultSuccess(LoginSuccessResponseBean bean) {
                LocalUserUtils.saveUserToken(bean.getResult().getToken());
                LocalUserUtils.saveUserInfo(bean.getResult());
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
        await(LocalUserUtils::checkLoginStatus);
    }

    /**
     * Marks a stored order paid, its coupon used, as the payment notice would: billing is not
     * rebuilt, the app leaves every order unpaid, and only a test may pay one.
     */
    protected static void markOrderPaid(String orderId) {
        synchronized (server) {
            for (JsonElement order : server.records("Orders")) {
                if (order.getAsJsonObject().get("Id").getAsString().equals(orderId)) {
                    order.getAsJsonObject().addProperty("PayState", true);
                    order.getAsJsonObject().addProperty("State", "1");
                    String couponId = order.getAsJsonObject().get("CouponId").getAsString();
                    for (JsonElement coupon : server.records("UserCoupons")) {
                        if (coupon.getAsJsonObject().get("Id").getAsString().equals(couponId)) {
                            coupon.getAsJsonObject().addProperty("Used", true);
                        }
                    }
                }
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
