/*
 * Formats money strings for TextViews and turns web addresses found in text into spaced or
 * clickable HTML. judgeString finds the addresses with a regular expression. getUrl and setUrl
 * walk its result, skip null slots and repeats, and replace each address throughout the text
 * before passing it through Html.fromHtml.
 */
package com.rallanix.lib_base.utils;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：TextView的富文本排版工具类
 */

public class TextViewUtil {

    public static void setMoney(TextView tvMoney, String money) {
        if (money == null || money.length() <= 0) {
            tvMoney.setText("0.00");
            return;
        }
        if (money.equals("0")) {
            tvMoney.setText("0.00");
            return;
        }
        if (money.indexOf(".") != -1) {
            // The -1 limit keeps a trailing empty part, so "5." gives ["5", ""] and ends up as
            // "5.00", since array[1] still exists.
            String[] array = money.split("\\.", -1);
            // Only the integer part is grouped, so "1234567.891" gives "1,234,567" plus ".89", cut
            // rather than rounded; the grouping separator follows the default locale.
            DecimalFormat df = new DecimalFormat(",###");
            String df1 = df.format(Double.parseDouble(array[0])) ;

            if (array[1].length() == 0) {
                tvMoney.setText(df1+".00");
            } else if (array[1].length() == 1) {
                tvMoney.setText(df1+"."+array[1]+"0");
            } else if (array[1].length() == 2) {
                tvMoney.setText(df1+"."+array[1]);
            } else { // 多于两位小数时截去第三位起的小数
                tvMoney.setText(df1+"."+array[1].substring(0, 2));
            }
        } else {
            DecimalFormat df = new DecimalFormat(",###");
            String df1 = df.format(Double.parseDouble(money)) ;
            tvMoney.setText(df1+".00");
        }
    }

    /**
     * 在文本中的网址前后各加一个空格
     */
    public static String getUrl(String str) {
        String[] strings = judgeString(str);
        if (strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                // A URL found again was already replaced at every spot, so it is skipped.
                if (strings[i] != null && !strings[i].equals("") && !Arrays.asList(strings).subList(0, i).contains(strings[i])) {
                    String s1 = " " + strings[i] + " ";
                    str = str.replace(strings[i], s1);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(str, 0);
            } else {
                Html.fromHtml(str);
            }
        }

        return str;
    }

    /**
     * Needs an instance, unlike the other helpers here; the text is set as a Spanned, so the links
     * render as HTML.
     */
    public void setUrl(TextView tv, String str) {
        String[] strings = judgeString(str);
        //验证出str中的网址，替换成可跳的连接
        if (strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                if (strings[i] != null && !strings[i].equals("") && !Arrays.asList(strings).subList(0, i).contains(strings[i])) {
                    String s1 = "<font color='#0099cc'> <a href=\"" + strings[i] + "?go=true\">" + strings[i] + "</a></font>";
                    str = str.replace(strings[i], s1);
                }
            }
            // Flag 0 is the legacy parsing mode, which matches the behaviour of the one-argument
            // call used before Android N.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(str, 0));
            } else {
                tv.setText(Html.fromHtml(str));
            }
        }
    }

    public static String[] judgeString(String str) {
        int flag = 0;
        String reg = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";//设置正则表达式
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(str);
        // 存放匹配到的网址，每个网址至少5个字符
        // One slot more, so a text shorter than that still gets a non-empty array and setUrl sets it.
        String[] sites = new String[str.length() / 5 + 1];
        // Matches fill the array from index 0 in text order; unused slots stay null, which both
        // callers skip.
        while (mat.find()) {
            sites[flag++] = mat.group();
        }
        return sites;
    }
}
