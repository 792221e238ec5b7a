/*
 * Date picker screen that hands the chosen start and end dates back to its caller as formatted
 * strings. The "type" extra picks the mode: 1 shows only the start picker with one column hidden
 * and gives yyyy-MM strings, while any other value gives yyyy-MM-dd. Each picker writes its choice
 * into its own year/month/day fields and into one shared Calendar, which is formatted into
 * startTime or endTime and shown in the matching label. Tapping a label swaps which picker is
 * visible, and the confirm button puts both strings into the result Intent.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeActivity extends BaseActivity {
    @BindView(R.id.datePicker)
    DatePicker datePicker_start;
    @BindView(R.id.datePicker1)
    DatePicker datePicker_end;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.lay_sign)
    LinearLayout lay_sign;
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.view1)
    View view2;
    @BindView(R.id.tv_mainTitle)
    TextView tv_mainTitle;
    /**
     * Today's date parts, read once in initView as the starting value for both ends of the range.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Last date chosen on each picker, with 0-based months as Calendar and DatePicker use them;
     * used to re-initialise a picker when its label is tapped.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    private int end_year;
    private int end_month;
    private int end_day;
    /**
     * Shared by both pickers: each listener sets its date and formats it in the same call, so each
     * string reflects that listener's own date.
     */
    Calendar calendar;
    String startTime;
    String endTime;
    /**
     * 1 selects month mode; any other value, including the default 0 when the extra is missing,
     * selects day mode.
     */
    int type;
    SimpleDateFormat format;
    SimpleDateFormat format1;

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        // SimpleDateFormat prints 1-based months, so month index 2 in the Calendar comes out as
        // "-03" in both patterns.
        format = new SimpleDateFormat("yyyy-MM");
        format1 = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        start_year = year;
        start_month = month;
        start_day = day;
        end_year = year;
        end_month = month;
        end_day = day;
        if (type == 1) {
            ((ViewGroup) ((ViewGroup) datePicker_start.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            datePicker_end.setVisibility(View.GONE);
            lay_sign.setVisibility(View.GONE);
            tv_sign.setVisibility(View.GONE);
            datePicker_end.setVisibility(View.GONE);
            tv_mainTitle.setText("按月选择");
            // Month mode starts from today's yyyy-MM; the end label below still gets today's full
            // date even though its picker is hidden.
            startTime = format.format(calendar.getTime());
            tv_start_time.setText(startTime);
        } else {
            tv_mainTitle.setText("按日选择");
            startTime = format1.format(calendar.getTime());
            tv_start_time.setText(startTime);
        }

        // init sets the shown date and the listener without calling it, so the labels keep the
        // text set above until the user scrolls.
        datePicker_start.init(start_year, start_month, start_day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                // Overwrites only the calendar's date; the time of day stays as it was captured in
                // initView.
                calendar.set(start_year, start_month, start_day);
                if (type == 1) {
                    startTime = format.format(calendar.getTime());
                    tv_start_time.setText(startTime);
                } else {
                    startTime = format1.format(calendar.getTime());
                    tv_start_time.setText(startTime);
                }
            }
        });
        // Runs before any picker change, so the shared calendar still holds today.
        endTime = format1.format(calendar.getTime());
        tv_end_time.setText(endTime);
        datePicker_end.init(end_year, end_month, end_day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                calendar.set(end_year, end_month, end_day);
                endTime = format1.format(calendar.getTime());
                tv_end_time.setText(endTime);
            }

        });

    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_sure,R.id.img_fh})
    public void OnClick(View view) {
        Intent in = new Intent();
        switch (view.getId()) {
            case R.id.tv_start_time:
                // Highlights the start label and its underline, greys the end pair and shows only
                // the start picker.
                tv_start_time.setTextColor(getResources().getColor(R.color.colorBlue4));
                view1.setBackgroundColor(getResources().getColor(R.color.colorBlue4));
                tv_end_time.setTextColor(getResources().getColor(R.color.colorGray2));
                view2.setBackgroundColor(getResources().getColor(R.color.colorGray2));
                datePicker_start.setVisibility(View.VISIBLE);
                datePicker_end.setVisibility(View.GONE);
                // Re-initialising from the stored start fields restores the last choice and
                // installs a listener with the same logic as in initView.
                datePicker_start.init(start_year, start_month, start_day, new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        start_year = year;
                        start_month = monthOfYear;
                        start_day = dayOfMonth;
                        calendar.set(start_year, start_month, start_day);
                        if (type == 1) {
                            startTime = format.format(calendar.getTime());
                            tv_start_time.setText(startTime);
                        } else {
                            startTime = format1.format(calendar.getTime());
                            tv_start_time.setText(startTime);
                        }
                    }
                });
                break;
            case R.id.tv_end_time:
                tv_end_time.setTextColor(getResources().getColor(R.color.colorBlue4));
                view2.setBackgroundColor(getResources().getColor(R.color.colorBlue4));
                tv_start_time.setTextColor(getResources().getColor(R.color.colorGray2));
                view1.setBackgroundColor(getResources().getColor(R.color.colorGray2));
                datePicker_end.setVisibility(View.VISIBLE);
                datePicker_start.setVisibility(View.GONE);
                // Same restore for the end picker, from the stored end fields.
                datePicker_end.init(end_year, end_month, end_day, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        end_year = year;
                        end_month = monthOfYear;
                        end_day = dayOfMonth;
                        calendar.set(end_year, end_month, end_day);
                        endTime = format1.format(calendar.getTime());
                        tv_end_time.setText(endTime);
                    }
                });
                break;
            case R.id.tv_sure:
                // Both strings are returned whatever the type, so in month mode endTime carries
                // whichever yyyy-MM-dd value it last held.
                in.putExtra("startTime", startTime);
                in.putExtra("endTime", endTime);
                setResult(RESULT_OK, in);
                finish();
                break;
            case R.id.img_fh:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_time;
    }

}
