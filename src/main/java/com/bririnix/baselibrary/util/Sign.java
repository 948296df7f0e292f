/*
 * Computes a salted MD5 digest of a string and returns it as 32 lowercase hex characters.
 */
package com.bririnix.baselibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sign {

    /**
     * 对字符串加盐后进行MD5，并返回hex格式结果
     */
    public static String strToMd5(String str) {
        byte[] b = new byte[0];
        String signStr = str + "SIGN_SALT_PLACEHOLDER";
        try {
            // getBytes uses the platform default charset. If MD5 is unavailable, b stays empty and
            // the result is "".
            b = MessageDigest.getInstance("MD5").digest(signStr.getBytes());
        } catch (NoSuchAlgorithmException e) {
            MyLog.w("MD5", "md5 error");
            MyLog.d("MD5", e.toString());
        }

        StringBuilder hs = new StringBuilder();
        for(byte stmp : b) {
            // Pads each byte to two digits: 0x0A gives "0a", and -1 masks to 255, giving "ff".
            if ((stmp & 0xFF) < 0x10) {
                hs.append("0");
            }
            hs.append(Integer.toHexString(stmp & 0xFF));
        }

        return hs.toString();
    }
}
