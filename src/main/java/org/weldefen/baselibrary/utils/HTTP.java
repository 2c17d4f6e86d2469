/*
 * Singleton wrapper over one OkHttpClient with shared timeouts and one Gson. Each of the three
 * public senders builds its URL with buildUrl and a request builder, then passes them to execute.
 * execute copies in the current shared headers, posts onStart, enqueues the call and sends the
 * outcome through deliver to the main looper. The header map is the only mutable state and is read
 * and written under its own lock, so adding or clearing a header affects only requests built
 * afterwards.
 */
package org.weldefen.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.weldefen.baselibrary.Constants;

/**
 * 作用:网络请求（OkHttp）
 * Every request goes to the API server named by the system property "leyoutu.api" (read on each
 * request); absolute URLs in the code keep only their path and query. Callbacks run on the main
 * thread: onStart, then onSuccessful(body) or onError(code, message), then onFinished. A reply
 * that arrives after its LifecycleOwner is destroyed is dropped.
 */
public class HTTP {
    private static final String API_PROPERTY = "leyoutu.api";
    private static final String DEFAULT_API = "http://127.0.0.1:18080";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One Gson instance builds request bodies here and is also handed out through getGson.
     */
    private static final Gson gson = new Gson();

    private final OkHttpClient client;
    /**
     * Headers sent with every request (e.g. DeviceToken).
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * The holder class creates INSTANCE when getInstance first touches it, and class
     * initialization guarantees that happens once even across threads.
     */
    static class StaticInstance {
        private static final HTTP INSTANCE = new HTTP();
    }

    private HTTP() {
        client = new OkHttpClient.Builder()
                .connectTimeout(Constants.NETWORK_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constants.NETWORK_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.NETWORK_TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    public static HTTP getInstance() {
        return StaticInstance.INSTANCE;
    }

    public static Gson getGson() {
        return gson;
    }

    public void addHeader(String name, String value) {
        // LinkedHashMap keeps headers in first-insertion order, and putting an existing name
        // replaces its value in place; the map is not synchronized on its own, hence the lock.
        synchronized (headers) {
            headers.put(name, value);
        }
    }

    /**
     * Removes the token header, so later requests go out without it.
     */
    public void clearToken() {
        synchronized (headers) {
            headers.remove("Token");
        }
    }

    /**
     * GET，参数作为查询参数
     */
    public void getJsonData(LifecycleOwner lifecycleOwner, Map<String, String> args, String path, HttpRequestCallBack callBack) {
        HttpUrl.Builder urlBuilder = buildUrl(path).newBuilder();
        if (args != null) {
            for (Map.Entry<String, String> entry : args.entrySet()) {
                // addQueryParameter percent-encodes both name and value; a null args map sends the
                // bare path with no parameters.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        execute(lifecycleOwner, new Request.Builder().url(urlBuilder.build()).get(), callBack);
    }

    /**
     * POST，参数作为一个JSON对象
     */
    public void postJsonData(LifecycleOwner lifecycleOwner, Map<String, String> args, String path, HttpRequestCallBack callBack) {
        // args is serialized as a flat JSON object of strings; a null map is serialized by Gson as
        // the literal null.
        RequestBody body = RequestBody.create(JSON, gson.toJson(args));
        execute(lifecycleOwner, new Request.Builder().url(buildUrl(path)).post(body), callBack);
    }

    /**
     * 上传文件，表单字段 "file"
     */
    public void uploadFile(LifecycleOwner lifecycleOwner, File file, String url, HttpRequestCallBack callBack) {
        // The content type is guessed from the file extension, for example "a.jpg" gives
        // image/jpeg, and falls back to application/octet-stream when the extension is unknown.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody fileBody = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        execute(lifecycleOwner, new Request.Builder().url(buildUrl(url)).post(body), callBack);
    }

    /**
     * A path ("/api/v2.0/...", trimmed) or an absolute URL's path and query, on the configured server.
     */
    private static HttpUrl buildUrl(String path) {
        String target = path.trim();
        HttpUrl absolute = HttpUrl.parse(target);
        if (absolute != null) {
            target = absolute.encodedPath() + (absolute.encodedQuery() != null ? "?" + absolute.encodedQuery() : "");
        }
        // The property is read on each call, so a change takes effect with the next request; a
        // path starting with "/" replaces the base's path, and HttpUrl.get throws
        // IllegalArgumentException if the property holds a malformed URL.
        return HttpUrl.get(System.getProperty(API_PROPERTY, DEFAULT_API)).resolve(target);
    }

    private void execute(final LifecycleOwner lifecycleOwner, Request.Builder requestBuilder, final HttpRequestCallBack callBack) {
        // Headers are copied under the lock into this request only, and header() replaces any
        // value of the same name already on the builder.
        synchronized (headers) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        final Request request = requestBuilder.build();
        // Both onStart and the result are posted to the main looper, which runs posts in order, so
        // for a given request onStart always runs before its result.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, timeouts and cancellations arrive here with code -1; the
                // message falls back to the exception's toString, so the callback never receives
                // null.
                deliver(handler, lifecycleOwner, callBack, false, -1, e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // The body is read completely on OkHttp's worker thread before switching
                    // threads, because it can be read only once and the response is closed in
                    // finally.
                    String text = body != null ? body.string() : "";
                    if (response.isSuccessful()) {
                        deliver(handler, lifecycleOwner, callBack, true, response.code(), text);
                    } else {
                        // For a non-2xx status the callback gets the status code and the reason
                        // phrase from the status line, not the body, and that phrase can be empty.
                        deliver(handler, lifecycleOwner, callBack, false, response.code(), response.message());
                    }
                } catch (IOException e) {
                    // A failure while reading the body is reported like a network failure, with
                    // code -1.
                    deliver(handler, lifecycleOwner, callBack, false, -1, e.getMessage() != null ? e.getMessage() : e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Handler handler, final LifecycleOwner lifecycleOwner, final HttpRequestCallBack callBack,
                                final boolean successful, final int code, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed: the request still runs and its result is discarded.
                if (callBack == null) return;
                // The owner is checked on the main thread at delivery time, so an owner destroyed
                // while the request was in flight gets neither the result nor onFinished, although
                // onStart has already run; a null owner always gets the result.
                if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (successful) {
                    callBack.onSuccessful(text);
                } else {
                    callBack.onError(code, text);
                }
                // onFinished follows both outcomes, so work such as closing a loading indicator
                // can live in one place.
                callBack.onFinished();
            }
        });
    }

    /**
     * 请求回调，全部在主线程调用；字符串参数不为 null
     */
    public interface HttpRequestCallBack {
        void onStart();

        void onSuccessful(String result);

        void onError(int code, String message);

        void onFinished();
    }
}
