/*
 * Starts an activity with string extras and keeps a callback keyed by the target class name. The
 * target later calls sendSkipFinishedCallBackMessage with itself, which looks up the entry by its
 * runtime class, invokes it once and removes it. The map is static, so each class holds one
 * pending callback.
 */
package org.weldefen.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 作用:跳转工具类
 */
public class SkipUtils {
    private static final Map<String, SkipUtils.OnSkipFinshedCallBack> skipFinshedCallBackMap = new HashMap<>();

    /**
     * 耦合度低的多次跳转回传消息方式.
     *
     * @param context    目标.
     * @param args       参数.
     * @param cls        参数.
     * @param callBack    参数.
     */
    public static void  skipTargetActivityForResult(Context context, Map<String, String> args, Class<? extends Activity> cls,final SkipUtils.OnSkipFinshedCallBack callBack) {
        SoftReference<Context> reference=new SoftReference<>(context);
        // A second start of the same class before it reports back replaces the earlier callback.
        skipFinshedCallBackMap.put(cls.getName(), callBack);
        Intent intent = new Intent(reference.get(),cls);
        if(args!=null) {

            Set<Map.Entry<String, String>> entrySet = (args).entrySet();
            Iterator<Map.Entry<String, String>> it = entrySet.iterator();
            Map.Entry<String, String> me;
            while (it.hasNext()) {
                me = it.next();
                intent.putExtra(me.getKey(), me.getValue());
            }
        }
        context.startActivity(intent);
    }

    public static void sendSkipFinishedCallBackMessage(Object requestInstace, Object message) {
        // The lookup uses the runtime class of requestInstace, so only an instance of exactly cls
        // finds the entry; a subclass has a different name.
        SkipUtils.OnSkipFinshedCallBack callBack = skipFinshedCallBackMap.get(requestInstace.getClass().getName());
        if(callBack != null) {
            callBack.onCallBack(message);
            // Removal follows the invocation, so a repeat call does nothing. If onCallBack throws,
            // the entry stays in the map.
            skipFinshedCallBackMap.remove(requestInstace.getClass().getName());
        }

    }

    public interface OnSkipFinshedCallBack<T> {
        void onCallBack(T args);
    }
}
