/*
 * Converts number strings, typically from JSON, into double, float, int or long values, or into
 * formatted text. Empty input or a parse failure yields zero (or "0") instead of an exception. It
 * also parses color strings with a fallback color, formats distances, wraps an index with modulo
 * and rounds a double with a 0.4 threshold.
 */
package org.weldefen.baselibrary.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Locale;

import org.weldefen.baselibrary.BaseUtils;

/**
 * 作用:转换json数字 解析数字
 */
public class MathUtils extends BaseUtils{


    /**
     * Returns no tag.
     */
    @Override
    protected String setTag() {
        return null;
    }

    /**
     * String.valueOf normalises the text: "5" becomes "5.0" and "1e3" becomes "1000.0". The
     * fallback is "0", not "0.0".
     */
    public static String jsonStrNumber2DoubleStr(String jsonNumberStr){
        if(TextUtils.isEmpty(jsonNumberStr))return "0";
        try{
        double jsonNumber = Double.parseDouble(jsonNumberStr);
        return String.valueOf(jsonNumber);
        }catch (Exception e){
            e.printStackTrace();
            return  "0";
        }
    }

    public static double jsonStrNumber2Double(String jsonNumberStr){
        if(TextUtils.isEmpty(jsonNumberStr))return 0;
        try{
        return Double.parseDouble(jsonNumberStr);
        }catch (Exception e){
            e.printStackTrace();
            return  0;
        }
    }
    /**
     * Float precision applies: "3.14159265" comes back as "3.1415927".
     */
    public static String jsonStrNumber2FloatStr(String jsonNumberStr){
        if(TextUtils.isEmpty(jsonNumberStr))return "0";
        try{
        return String.valueOf(Float.parseFloat(jsonNumberStr));
        }catch (Exception e){
            e.printStackTrace();
            return  "0";
        }
    }
    public static float jsonStrNumber2Float(String jsonNumberStr){
        if(TextUtils.isEmpty(jsonNumberStr))return 0f;
        try{
        return Float.parseFloat(jsonNumberStr);
        }catch (Exception e){
            e.printStackTrace();
            return  0f;
        }
    }
    public static String jsonStrNumber2IntStr(String jsonNumberStr){
        if(TextUtils.isEmpty(jsonNumberStr))return "0";
        try{
            // Integer text is returned as an integer string, so "5" returns "5". Decimal text such as "5.5"
            // fails parseInt and returns "0".
            return String.valueOf(Integer.parseInt(jsonNumberStr));
        }catch (Exception e){
            e.printStackTrace();
            return  "0";
        }
    }
    /**
     * Out-of-range text such as "2147483648" fails parseInt, and the method returns 0.
     */
    public static int jsonStrNumber2Int(String jsonNumberStr){
        if(TextUtils.isEmpty(jsonNumberStr))return 0;
        try{
            return Integer.parseInt(jsonNumberStr);
        }catch (Exception e){
            e.printStackTrace();
            return  0;
        }
    }
    /**
     * Only plain integer text parses; "12.0" returns 0.
     */
    public static long jsonStrNumber2Long(String jsonNumberStr){
        if(TextUtils.isEmpty(jsonNumberStr))return 0;
        try{
            return Long.parseLong(jsonNumberStr);
        }catch (Exception e){
            e.printStackTrace();
            return  0;
        }
    }
    //保留小数点后两位
    public static String jsonPriceformat(String jsonPrice) {
        // Rounds to two decimals; "3.456" gives "3.46". Empty or unparseable text falls through to
        // "0.00". Locale.CHINA keeps '.' as the decimal point.
        if(!TextUtils.isEmpty(jsonPrice)){
            try{
            double moneyNew = Double.parseDouble(jsonPrice);
            return  String.format(Locale.CHINA, "%.2f", moneyNew);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return   String.format(Locale.CHINA, "%.2f", 0f);
    }
    //保留小数点后一位
    public static String jsonOneformat(String jsonPrice) {
        // One decimal; "7.86" gives "7.9", and the fallback is "0.0".
        if(!TextUtils.isEmpty(jsonPrice)){
            try{
                double moneyNew = 0;
                moneyNew = Double.parseDouble(jsonPrice);
                return  String.format(Locale.CHINA, "%.1f", moneyNew);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return   String.format(Locale.CHINA, "%.1f", 0f);
    }
    /**
     * These four parse helpers match the jsonStr ones, but they catch only NumberFormatException.
     * Null input still returns 0 because isEmpty checks it first.
     */
    public static double parseDouble(String distance){
        double d =0;
        if(!TextUtils.isEmpty(distance)){
            try{
                d=Double.parseDouble(distance);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return  d;
    }

    public static long parseLong(String distance){
        long d =0;
        if(!TextUtils.isEmpty(distance)){
            try{
                d=Long.parseLong(distance);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return  d;
    }

    public static float parseFloat(String distance) {
        float add = 0;
        if (!TextUtils.isEmpty(distance)) {
            try {
                add = Float.parseFloat(distance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return add;
    }

    public static  int parseInt(String distance) {
        int add = 0;
        if (!TextUtils.isEmpty(distance)) {
            try {
                add = Integer.parseInt(distance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return add;
    }

    public static int parseColor(String colorStr){
        // Fallback color: opaque, with RGB 0x333333.
        int color=0xFF333333;
        if(!TextUtils.isEmpty(colorStr)){
            // Removes every '#', wherever it appears, before the length is checked.
            colorStr=colorStr.replace("#","");
        try{
            // A bare "#" leaves an empty string, so the fallback stays. Lengths 1 and 2 also match
            // no branch and keep it.
            if(colorStr.length()<=0){


            }else if (colorStr.length()==3) {//3位标示 如000
                    // Three-character shorthand: each character is doubled, so "f80" becomes
                    // "#ff8800".
                    char a=colorStr.charAt(0);
                    char a1= colorStr.charAt(0);
                    char b=colorStr.charAt(1);
                    char b1=colorStr.charAt(1);
                    char c=colorStr.charAt(2);
                    char c1=colorStr.charAt(2);

                String str=""+a+a1+b+b1+c+c1;
                    colorStr = "#" + str;
                    color = Color.parseColor(colorStr);
                }else if (colorStr.length()>3) {
                    // Color.parseColor takes #RRGGBB or #AARRGGBB. Any other text throws, the
                    // exception is caught and the fallback is returned.
                    colorStr = "#" + colorStr;
                    color = Color.parseColor(colorStr);
                }

        }catch (Exception e){
            e.printStackTrace();
        }
        }

        return color;
    }
    /**
     * 7 and 3 give 1. A length of 0 throws ArithmeticException, and a negative size gives a
     * negative result.
     */
    public static int getIndexBySize(int size, int length){
        return size%length;
    }

    /**
     * 1500 gives "1.5km". 1000 is not above 1000, so it gives "1000m". 100 or less, negatives
     * included, gives "<100m".
     */
    public static String formatDistance(int distanceI){
        try {


            String distance = "";
            if (distanceI > 1000) {
                distance = String.format(Locale.CHINA, "%.1fkm", distanceI / 1000f);
            } else if (distanceI > 100) {
                distance = String.format(Locale.CHINA, "%dm", distanceI);
            } else {
                distance = "<100m";
            }
            return distance;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Rounds up only when the fraction exceeds 0.4. For 2.41 the result is 3. For 2.4 the fraction
     * computes as 0.3999…, so the result is 2. The cast truncates toward zero, so -2.7 gives -2.
     */
    public static int parseInt(double v) {
         int temp= (int) v;
         if((v-temp)>0.4){
             return  temp+1;
         }
         return temp;
    }
}
