/*
 * Builds two parallel seven-entry lists starting from today, one of yyyy-MM-dd dates and one of
 * weekday names, by stepping a Calendar forward one day at a time.
 */
package gcl.lanlin.fuloil.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 从今天起七天的日期与星期
 */
public class DateUtils {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1: Sunday is 1, so it maps to index 0 (周日), and
     * Saturday's 7 maps to index 6.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** 七天的日期 yyyy-MM-dd, 今天在首位 */
    public static List<String> getSevendate() {
        List<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /** 七天的星期, 今天在首位 */
    public static List<String> get7week() {
        List<String> weeks = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            weeks.add(WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            calendar.add(Calendar.DATE, 1);
        }
        return weeks;
    }
}
