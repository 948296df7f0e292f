/*
 * Looks up game settings by key in a JSON object stored in the asset file xggameinfo.txt. The file
 * is read on the first lookup and cached in gameInfo, then parsed again for each key. Any read or
 * parse failure, or a missing key, gives an empty string.
 */
package com.bririnix.baselibrary.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class XGAssetsUtils {

    private static final String TAG = "XGAssetsUtils";
    private static XGAssetsUtils instance;
    /**
     * Null until the first lookup. After a failed read it holds "", so the file is not retried and
     * every later lookup returns "".
     */
    private String gameInfo;

    public static XGAssetsUtils getInstance() {
        if (instance == null) {
            instance = new XGAssetsUtils();
        }
        return instance;
    }

    //获取游戏id
    public String getGameID(Context context) {
        return Analysis(context, "gameid");
    }

    //获取游戏名
    public String getGameName(Context context) {
        return Analysis(context, "gamename");
    }

    //获取分发平台appid
    public String getGameAppID(Context context) {
        return Analysis(context, "gameappid");
    }

    //获取分发的access_key
    public String getGameKey(Context context) {
        return Analysis(context, "access_key");
    }

    //获取gameurl配置
    public String getGameUrl(Context context) {
        return Analysis(context, "gameurl");
    }

    private String Analysis(Context context, String key) {
        if (gameInfo == null) {
            gameInfo = getStr(context);
            MyLog.w(TAG, "读取信息：" + gameInfo);
        }
        String result;
        try {
            JSONObject jsonObject = new JSONObject(gameInfo);
            // getString throws JSONException when the key is absent, and the catch below turns
            // that into "".
            result = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            MyLog.e(TAG, "游戏参数解析失败");
            result = "";
        }

        return result;
    }

    private String getStr(Context context) {

        AssetManager assetManager = context.getResources().getAssets();
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream inputStream = assetManager.open("xggameinfo.txt")) {

            InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder sb = new StringBuilder();

            while ((line = br.readLine()) != null) {
                // Lines are rejoined with "\n"; the JSON parser ignores this added whitespace.
                sb.append(line).append("\n");
            }
            br.close();
            isr.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "文件读取失败");
            return "";
        }
    }
}
