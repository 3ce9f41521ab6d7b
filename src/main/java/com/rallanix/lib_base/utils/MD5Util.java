/*
 * Hashes a string's bytes with MD5 and returns the 16-byte digest as 32 lowercase hex characters;
 * two methods do this with different byte-to-hex steps. getBytes uses the platform default
 * charset, so non-ASCII input hashes to that encoding's bytes. If MD5 is unavailable, encryption
 * returns an empty string and Encrypt returns null.
 */
package com.rallanix.lib_base.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String encryption(String plainText) {
        String re_md5 = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 maps -1 to 255 before hex conversion.
                i = b[offset];
                if(i<0) {
                    i += 256;
                }
                // Values below 16 get a leading zero so each byte gives two digits, e.g. 10
                // becomes 0a.
                if(i<16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            re_md5 = buf.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return re_md5;
    }

    public static String Encrypt(String sSecret) {
        try
        {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            bmd5.update(sSecret.getBytes());
            byte[] b = bmd5.digest();// 加密
            // 32位加密
            String out = "";
            for (int f = 0; f < b.length; f++) {
                // Masking with 0xFF gives the same unsigned value as the add-256 step in
                // encryption.
                String s = Integer.toHexString(b[f] & 0xFF);
                if (s.length() == 1) {
                    out += "0" + s;
                } else {
                    out += s;
                }
            }
            return out;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Prints a sample string and its hash for a quick manual check.
     */
    public static void main(String[] args) {
        String original = new String("abc123456");
        System.out.println("原始：" + original);
        System.out.println("MD5后：" + encryption(original));
    }
}
