package com.bririnix.baselibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sign {

    /**
     * 对字符串加盐后进行MD5，并返回hex格式结果
     */
    public static String strToMd5(String str) {
        String signStr;
        byte[] b = new byte[0];
        signStr = str + "SIGN_SALT_PLACEHOLDER";
        byte[] tempB;
        tempB = signStr.getBytes();
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            b = md5.digest(tempB);
        } catch (NoSuchAlgorithmException e) {
            MyLog.w("MD5", "md5 error");
            MyLog.d("MD5", e.toString());
        }

        StringBuilder hs = new StringBuilder();
        String temp;
        for(byte stmp : b) {
            if ((stmp & 0xFF) < 0x10) {
                hs.append("0");
            }
            temp = Integer.toHexString(stmp & 0xFF);
            hs.append(temp);
        }

        return hs.toString();
    }
}
