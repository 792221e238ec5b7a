/*
 * Static helpers shared across screens: formatting of money, dates and plate numbers, labels for
 * numeric codes, input checks, system-service queries, and a plate search history kept in
 * preferences. Date helpers format and parse with fixed patterns in the China locale. Any text
 * that does not parse is treated as a failed result, not an error. The search history is stored as
 * one comma-joined string and rebuilt on every read, so a stored entry must not contain a comma.
 */
package gcl.lanlin.fuloil.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import gcl.lanlin.fuloil.a.MyApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具: 金额和时间格式, 输入校验, 搜索历史
 */
public class MyUtils {

    /** 收起软键盘 */
    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window the view is attached to; the view must be attached for
        // its window token to be usable.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 金额保留两位小数 */
    public static String moneyFormat(double money) {
        // The "0.00" pattern always gives two decimals and at least one integer digit, so 5 gives
        // "5.00" and 0.5 gives "0.50". Rounding uses HALF_EVEN, the DecimalFormat default.
        return new DecimalFormat("0.00").format(money);
    }

    private static String format(String pattern, long time) {
        // Builds a new formatter on every call because SimpleDateFormat instances are not
        // thread-safe. The time is in epoch milliseconds and is shown in the device's default time
        // zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** 日期 yyyy-MM-dd */
    public static String getDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** 时间 yyyy-MM-dd HH:mm:ss */
    public static String getTimeAll(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** 时间 yyyy-MM-dd HH:mm */
    public static String getTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** 装货时间 MM月dd日 */
    public static String getStandardTime(long time) {
        return format("MM月dd日", time);
    }

    /** 时间 HH:mm:ss */
    public static String getSecondTime(long time) {
        return format("HH:mm:ss", time);
    }

    /** 选择的时间 yyyy-MM-dd HH:mm */
    public static String getTimes(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            // Callers treat null as text that could not be parsed.
            return null;
        }
    }

    /** 开始时间后24小时 */
    public static String getSpecifiedDayAfter(String time) {
        Date date = parse(time);
        // Adds a fixed 86,400,000 ms, so a start of 08:30 gives 08:30 on the following day. Text
        // that cannot be parsed gives "".
        return date == null ? "" : getTimes(new Date(date.getTime() + 24 * 3600 * 1000L));
    }

    /** 截止时间在开始时间之后的24小时以内 */
    public static boolean isSameData(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        // True when the end is not before the start and is at most 24 hours later; equal times
        // pass. If either text cannot be parsed the result is false.
        return s != null && e != null && !e.before(s) && e.getTime() - s.getTime() <= 24 * 3600 * 1000L;
    }

    /** 开始时间早于半年前 */
    public static boolean isSixMONTH(String start) {
        Date s = parse(start);
        Calendar calendar = Calendar.getInstance();
        // Moves six calendar months back from now. The result is true only when the start is
        // strictly earlier than that point.
        calendar.add(Calendar.MONTH, -6);
        return s != null && s.before(calendar.getTime());
    }

    /** 交易类型 */
    public static String gameState(int state) {
        // Codes 1 to 7 map to labels, and any other code falls through to the "其他" label.
        switch (state) {
            case 1:
                return "充值";
            case 2:
                return "提现";
            case 3:
                return "转账";
            case 4:
                return "收款";
            case 5:
                return "加油";
            case 6:
                return "返利";
            case 7:
                return "兑换";
            default:
                return "其他";
        }
    }

    /** 油品类型 */
    public static String oilTypeName(int oilType) {
        // Any code other than 1, 2 or 3 gives an empty string.
        switch (oilType) {
            case 1:
                return "汽油";
            case 2:
                return "柴油";
            case 3:
                return "天然气";
            default:
                return "";
        }
    }

    /** 车牌号: 省份简称和字母后加点, 如 豫A·12345 */
    public static String cardFormat(String carNumber) {
        // A null value or a value shorter than 3 characters is returned unchanged, so "豫A" stays
        // "豫A".
        if (carNumber == null || carNumber.length() < 3) {
            return carNumber;
        }
        return carNumber.substring(0, 2) + "·" + carNumber.substring(2);
    }

    /** 图片路径用逗号连接 */
    public static String listToString(List<String> list) {
        // Joins with commas and does not escape them.
        return TextUtils.join(",", list);
    }

    public static boolean checkPhoneNumber(String phone) {
        // matches() requires the whole string to fit, so the number must be exactly 11 digits: a
        // 1, then a digit from 3 to 9, then nine more. "13800000001" passes and "12800000001"
        // fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean ChineseNameTest(String name) {
        // Requires 2 to 15 characters, each either in the listed CJK ideograph range or the middle
        // dot.
        return name != null && name.matches("[\\u4e00-\\u9fa5·]{2,15}");
    }

    /** 18位身份证号, 校验位按国家标准计算 */
    public static boolean isIDCard(String idCard) {
        // The shape is checked first, which guarantees that the first 17 characters are digits for
        // the sum below.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weighted sum of the first 17 digits, each multiplied by the weight at its position.
            sum += (idCard.charAt(i) - '0') * weight[i];
        }
        // The remainder of the sum divided by 11 picks the expected check character from the
        // string, so a remainder of 2 expects 'X'. A lowercase x is accepted because it is
        // upper-cased first.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either the GPS provider or the network provider is enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private static final String HISTORY = "search_history";

    /** 保存车牌搜索记录, 最近的在前, 最多10条 */
    public static void saveSearchHistory(String text) {
        // Null and empty text are ignored.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        List<String> list = getSearchHistory();
        // Removing and then inserting at the front moves a repeated search to the top instead of
        // storing it twice.
        list.remove(text);
        list.add(0, text);
        // With 10 entries stored, a new search makes 11, and the oldest one at the end is dropped.
        while (list.size() > 10) {
            list.remove(list.size() - 1);
        }
        PreferencesUtils.putString(MyApplication.getContext(), HISTORY, TextUtils.join(",", list));
    }

    /** 删除一条车牌搜索记录 */
    public static void removeSearchHistory(String text) {
        List<String> list = getSearchHistory();
        list.remove(text);
        PreferencesUtils.putString(MyApplication.getContext(), HISTORY, TextUtils.join(",", list));
    }

    public static List<String> getSearchHistory() {
        String history = PreferencesUtils.getString(MyApplication.getContext(), HISTORY);
        // Returns a new ArrayList in both cases because Arrays.asList is fixed-size and callers
        // remove and insert entries.
        return TextUtils.isEmpty(history) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(history.split(",")));
    }
}
