/*
 * Reads application meta-data from the manifest and keeps the channel id and domain URL as
 * process-wide values in one lazily created instance. readConfig fills both fields and keeps a
 * value once it is found, while the other getters read the manifest again on each call. Every
 * lookup goes through getMetaDataByName, which returns an empty string when a key is missing or
 * the read fails.
 */
package com.bririnix.baselibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class GetMetaData {

    private static final String TAG = "dyna_GetMetaData";

    /**
     * Stays empty until readConfig runs, so isTestPacket and isConfigChannelInfo give meaningful
     * answers only after that call.
     */
    public  String gameChannelId = "";                           // 渠道号
    public  String sdkDemainUrl = "";                            //渠道对应的域名的信息

    private static GetMetaData instance = null;

    private GetMetaData() {
    }

    /**
     * Double-checked, so the lock is taken only while no instance exists yet.
     */
    public static GetMetaData getInstance() {
        if (instance == null) {
            synchronized (GetMetaData.class) {
                if (instance == null) {
                    instance = new GetMetaData();
                }
            }
        }
        return instance;
    }

    //判断是否已配置游戏渠道配置
    public Boolean isConfigChannelInfo() {
        if (TextUtils.isEmpty(gameChannelId)) {
            return false;
        } else
            return true;
    }

    //读配置文件
    public void readConfig(Context context) {
        readGameChannelId(context);
        readDemainUrl(context);
    }

    /**
     * A channel id of "0" and an unread or absent one both count as a test package; for example,
     * meta-data value 0 becomes "0" and returns true.
     */
    public boolean isTestPacket() {
        return gameChannelId.equals("0") || gameChannelId.equals("");
    }

    //读游戏渠道配置文件
    private void readGameChannelId(Context context) {
        // Reads only while the field is empty, so a found id is kept for later calls, while an
        // absent one stays "" and is looked up again next time.
        if (TextUtils.isEmpty(gameChannelId)) {
            gameChannelId = getMetaDataByName(context, "game_channel_id", MetaDataType.META_DATA_INT);
        }
    }

    //读渠道对应的域名的信息
    private void readDemainUrl(Context context) {
        if (TextUtils.isEmpty(sdkDemainUrl)) {
            sdkDemainUrl = getMetaDataByName(context, "demain_url", MetaDataType.META_DATA_STRING);
        }
    }

    public String getCallBackUrl(Context context) {
        return getMetaDataByName(context, "callback_url", MetaDataType.META_DATA_STRING);
    }

    public String getChannelUid(Context context) {
        return getMetaDataByName(context, "channel_uid", MetaDataType.META_DATA_INT);
    }

    public String getProductCode(Context context) {
        return getMetaDataByName(context, "product_code", MetaDataType.META_DATA_STRING);
    }

    public String getProductKey(Context context) {
        return getMetaDataByName(context, "productKey", MetaDataType.META_DATA_STRING);
    }

    public String getChannelOrientation(Context context) {
        return getMetaDataByName(context, "channel_orientation", MetaDataType.META_DATA_INT);
    }

    // 获取AndroidManifest.xml中meta-data中的信息
    public String getMetaDataByName(Context context, String name, MetaDataType metaDataType) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String result = "";

            switch (metaDataType) {
                case META_DATA_STRING:
                    // Bundle returns the "" default when the key is absent.
                    result = appInfo.metaData.getString(name, "");
                    break;
                case META_DATA_INT:
                    // The containsKey check separates an absent key, which gives "", from a stored
                    // 0, which gives "0"; a stored 1001 becomes "1001".
                    result = appInfo.metaData.containsKey(name) ? String.valueOf(appInfo.metaData.getInt(name)) : "";
                    break;
            }

            MyLog.w(TAG, name + "=" + result);
            return result;
        } catch (Exception e) {
            MyLog.w(TAG, name + " 获取失败,请检查配置信息");
            return "";
        }
    }

    public enum MetaDataType {
        META_DATA_STRING,
        META_DATA_INT
    }
}
