/*
 * Checks phone numbers, SMS codes and 18-character ID numbers. Phone and code are each one regex
 * match. The ID check goes through length, digit body, last character, birth date, province code
 * and checksum in that order, and returns the first failure's message or "YES".
 */
package com.belronia.leyoutu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 输入格式校验：手机号、短信验证码、身份证号
 */
public class InputCheckUtils {
    /**
     * Example: "13812345678" matches, while "12812345678" fails on its second digit.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");

    /**
     * 省级行政区划代码（身份证前两位）
     */
    private static final Set<String> PROVINCE_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));

    /**
     * 加权因子与校验码（ISO 7064 MOD 11-2）
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 11位手机号，1开头，第二位3-9
     */
    public static boolean checkPhone(String phone) {
        // A null phone throws, because matcher needs a string.
        return PHONE.matcher(phone).matches();
    }

    /**
     * 短信验证码：4到6位数字
     */
    public static boolean checkCode(String code) {
        return CODE.matcher(code).matches();
    }

    /**
     * 校验18位居民身份证号码
     *
     * @return 有效时为"YES"，否则为错误说明
     */
    public static String IDCardValidate(String idCard) {
        // Length is checked first, so the substring and charAt calls below are always in range.
        if (idCard.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        String body = idCard.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return "身份证号码除最后一位外，都应为数字。";
        }
        // Upper-casing means a trailing lowercase x is accepted as X.
        char last = Character.toUpperCase(idCard.charAt(17));
        if (!Character.isDigit(last) && last != 'X') {
            return "身份证号码最后一位应为数字或X。";
        }

        // 出生日期：第7到14位
        String birthday = body.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing makes "19990230" fail instead of rolling over into March.
        format.setLenient(false);
        Date birthDate;
        try {
            birthDate = format.parse(birthday);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        int year = Integer.parseInt(birthday.substring(0, 4));
        // A birth year before 1900 or a birth date later than now is rejected.
        if (year < 1900 || birthDate.after(new Date())) {
            return "身份证生日不在有效范围。";
        }

        // 地区码：前6位，前两位为省级代码
        if (!PROVINCE_CODES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误。";
        }

        // Each of the 17 body digits is multiplied by its weight and summed, and sum % 11 picks
        // the expected last character. For example, a sum of 255 gives 255 % 11 = 2, so the ID
        // must end in 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES[sum % 11] != last) {
            return "身份证无效，不是合法的身份证号码。";
        }
        return "YES";
    }
}
