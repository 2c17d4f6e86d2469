package com.belronia.leyoutu.ui.main.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The map's WebSocket connection to the server. Every server message is a JSON text with a
 * "result" (one of the *_SUCCESS answers below) or an "action" (ACTION_FEED, ACTION_MESSAGE).
 * The server is the one the {@code leyoutu.ws} system property names (default
 * ws://127.0.0.1:18081); the path comes from the url the caller gives. Callbacks run on the main
 * thread.
 */
public class WebSocketHandler {
    private static final String TAG = "WebSocketHandler";

    public static final String CONNECT_SUCCESS = "ConnectSuccess";  //连接成功，下一步进入景区
    public static final String SCENIC_SUCCESS = "ScenicSuccess";    //进入景区成功，下一步登录
    public static final String LOGIN_SUCCESS = "LoginSuccess";      //登录成功
    public static final String ACTION_FEED = "Feed";                //动态推送
    public static final String ACTION_MESSAGE = "Message";          //消息推送

    private static WebSocketHandler instance;

    private final String url;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocketCallBack callBack;
    private WebSocket webSocket;

    private WebSocketHandler(String url) {
        this.url = url;
    }

    /**
     * The first call fixes the url; later calls return the same handler.
     */
    public static synchronized WebSocketHandler getInstance(String url) {
        if (instance == null) {
            instance = new WebSocketHandler(url);
        }
        return instance;
    }

    public void setSocketIOCallBack(WebSocketCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Opens a new connection, closing one still open or opening, so that each map opened is
     * announced to the server.
     */
    public synchronized void connect() {
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
        Request request = new Request.Builder().url(serverUrl(url)).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onOpen();
                        }
                    }
                });
            }

            @Override
            public void onMessage(WebSocket ws, final String text) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onMessage(text);
                        }
                    }
                });
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                synchronized (WebSocketHandler.this) {
                    if (webSocket != ws) {
                        return;
                    }
                    closed(ws);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onClose();
                        }
                    }
                });
            }

            @Override
            public void onFailure(WebSocket ws, final Throwable t, Response response) {
                Log.e(TAG, "connect error: " + t);
                closed(ws);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onConnectError(t);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a text frame; without a connection nothing is sent.
     */
    public synchronized void send(String text) {
        if (webSocket != null) {
            webSocket.send(text);
        }
    }

    private synchronized void closed(WebSocket ws) {
        if (webSocket == ws) {
            webSocket = null;
        }
    }

    /**
     * The caller's path on the server named by the leyoutu.ws setting.
     */
    private static String serverUrl(String url) {
        String base = System.getProperty("leyoutu.ws", "ws://127.0.0.1:18081");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        URI uri = URI.create(url);
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            path += "?" + uri.getRawQuery();
        }
        return base + path;
    }

    public interface WebSocketCallBack {
        void onConnectError(Throwable ex);

        void onMessage(String message);

        void onClose();

        void onOpen();
    }
}
