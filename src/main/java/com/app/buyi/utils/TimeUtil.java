/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into relative Chinese text by comparing it with the
 * device clock. formatMsgTime converts the input to epoch milliseconds through getTime, formats
 * and reparses it, and reads the current time through getTimeString in the same pattern. As a
 * result, both dates are cut to whole seconds and use the default time zone. formatTime wraps
 * SimpleDateFormat and returns the error text instead of throwing.
 */
package com.app.buyi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {


    /**
     * Input is "yyyy-MM-dd HH:mm:ss". Same hour and up to 1 minute gives "刚刚"; same hour gives
     * minutes; same day gives hours; the day before today gives "昨天"; anything else gives the
     * date. Text in another form gives "时间解析错误".
     */
    public static String formatMsgTime(String msgTime){
        String dateS = "";
        try{
            // When getTime cannot parse the input it returns null. Long.valueOf(null) then throws
            // NumberFormatException, which the catch below turns into the error text.
            String time = formatTime(Long.valueOf(getTime(msgTime)),"yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date serverDate = sdf.parse(time);
            //使用手机本地时区
            String local = getTimeString();
            Date currentDate = sdf.parse(local);
            long cha = currentDate.getTime() - serverDate.getTime();
            // The difference is in minutes as a double. For example, 90 seconds gives 1.5, which
            // fails the "≤1" test and produces "1分钟前".
            double result = cha * 1.0 / (1000 * 60) ;
            // Whole dates are compared, so the same day of another month or year is not today.
            String day = formatTime(serverDate.getTime(),"yyyy-MM-dd");
            boolean today = day.equals(formatTime(currentDate.getTime(),"yyyy-MM-dd"));
            // result >= 0 excludes future times. A server time of 10:30 seen at 10:20 on the same
            // day gives result -10, which fails both minute tests and ends in the hour branch as
            // "0小时前".
            if(today && currentDate.getHours() == serverDate.getHours() && result >= 0 && result <=1){
                dateS = "刚刚";
            }else if (today  && currentDate.getHours() == serverDate.getHours() && result > 0 && result <= 59) {   //小于等于1小时，已分钟为单位
                dateS = (int) result + "分钟前";
            } else if (today) {   //判断天
                // Only the clock-hour fields are subtracted. So 09:59 seen at 10:01 gives "1小时前"
                // even though only two minutes passed.
                result = currentDate.getHours() - serverDate.getHours();
                dateS = (int) result + "小时前";
            }else if (day.equals(formatTime(currentDate.getTime() - 24 * 60 * 60 * 1000L,"yyyy-MM-dd"))) {
                dateS = "昨天";
            }else{
                // Dates older than yesterday, and future times on another date, are shown as a
                // plain date.
                dateS = formatTime(serverDate.getTime(),"yyyy-MM-dd");
            }
        }catch (ParseException | NumberFormatException e1) {
            e1.printStackTrace();
            dateS = "时间解析错误";
        }
        return dateS;
    }

    public static String getTimeString() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        return df.format(calendar.getTime());
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern; formatMsgTime
     * relies on that null to reach its error branch.
     */
    private static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sdf.parse(user_time);
            re_time = String.valueOf(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }
    private static String getWeek(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        return sdf.format(date);
    }

    /**
     * If parsing fails, cal keeps the current time, so the result is 0. For valid input it
     * subtracts week-of-month numbers only, ignoring the month. For example, week 3 of any month
     * against the current week 1 gives 2.
     */
    private static int getWeekforMonth(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date_type = format.parse(date);
            cal.setTime(date_type);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int week = cal.get(Calendar.WEEK_OF_MONTH);
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_MONTH);
        return week - currentWeek;
    }

    private static String formatTime(long ms,String parrent) {
        try {
            SimpleDateFormat sdf;
            if (parrent == null) {
                // With a null pattern, hh gives 12-hour clock values with no AM/PM marker.
                sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            } else {
                sdf = new SimpleDateFormat(parrent);
            }
            // DateFormat.format accepts the boxed long as a Number of epoch milliseconds. An
            // invalid pattern makes the constructor above throw, which is caught here.
            return sdf.format(ms);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "时间解析错误";
    }
}
