/*
 * Builds IDs as a 14-digit second-precision timestamp followed by 18 random letters and digits, 32
 * characters in all.
 */
package com.rallanix.lib_base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class IDUtil {
    private static final String TAG = "DateStringUtil";

    private static final SimpleDateFormat dateNameFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Synchronized so the shared formatter is used by one thread at a time.
     */
    public static synchronized String getID() {
        Date newDate = new Date();
        String dateStamp = dateNameFormat.format(newDate);
        String randomString = getRandomString(18);
        dateStamp = dateStamp + randomString;
        return dateStamp;
    }

    public static String getRandomString(int length){
        String str="zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            // Index 0 to 61 covers the whole alphabet: 26 lowercase, 26 uppercase and 10 digits.
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
