/*
 * Receives push broadcasts, logs each one by its action, and plays a sound for received
 * notifications. For every intent, printBundle is called first to build the log text. As a side
 * effect it parses any extra JSON into the shared static map. Plain notifications pick between two
 * raw sounds by their exact alert text, unless the "music" preference turns sound off. Any
 * exception inside onReceive is caught and dropped, so a failure simply ends the handling.
 */
package gcl.lanlin.fuloil.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.PreferencesUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * <p>
 * 处理 JPush 推送过来的各种消息。
 */

public class MyReceiver extends BroadcastReceiver {
    private final static String TAG = "JIGUANG-Example";
    /**
     * The map is static, so it is shared across receiver instances and broadcasts. A key seen
     * again replaces the earlier value.
     */
    static Map<String, String> map = new ArrayMap<>();
    public static String action;
    private MediaPlayer mp;
    // 1是有声音
    int isDefault;

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action checks, so a missing extras bundle throws here.
            // The empty catch then ends the broadcast with nothing else done.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知" + bundle.getString("cn.jpush.android.ALERT"));
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                // With no stored "music" value the default is 1, so sound plays unless the
                // preference was saved as something else.
                isDefault = PreferencesUtil.getInt(context, "music", 1);
                if (isDefault == 1) {
                    // The alert must match this text exactly to pick the order sound; every other
                    // notification plays the success sound.
                    if ("您来新订单了!".equals(bundle.getString("cn.jpush.android.ALERT"))) {
                        mp = MediaPlayer.create(context, R.raw.order);
                    } else {
                        mp = MediaPlayer.create(context, R.raw.success);
                    }
                    try {
                        mp.prepare();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mp.start();
                    // The player is released in its own completion callback, after playback ends.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                isAppRunning(context, "gcl.lanlin.huagangshop");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // If the extra is absent, the state is logged as false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    /**
     * 判断指定包名的应用是否在运行
     */

    public static boolean isAppRunning(Context mContext, String className) {
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to 100 running tasks are checked.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        if (list == null || (list != null && list.size() == 0)) {
            return false;
        }
        boolean flag = false;
        for (ActivityManager.RunningTaskInfo info : list) {
            // A task counts only when its top and base activities both belong to the given
            // package. The loop keeps going after a match but only ever sets the flag to true.
            if (info.topActivity.getPackageName().equals(className) && info.baseActivity.getPackageName().equals(className)) {
                flag = true;
            }
        }
        return flag;
    }


    private boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the first task returned and compares its top activity's class name with
        // the given class.
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        return (cn.getClassName().equals(cls.getName()));
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These keys are read with typed getters, as an int here and a boolean next.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey--1:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:---2" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA string adds no line to the log text and leaves the map
                // untouched.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // For example, EXTRA {"type":"1"} adds "key:cn.jpush.android.EXTRA, value:
                        // [type - 1]" and stores type→1 in the map.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                        map.put(myKey, json.getString(myKey));
                        Log.e(TAG, "map---------111:" + map);
                        Log.e(TAG, "json.optString(myKey)---------:" + json.optString(myKey));
                    }
                } catch (JSONException e) {
                    // If parsing stops partway, the pairs already stored in the map stay there.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Every other key is printed through the untyped get.
                sb.append("\nkey--3:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

}
