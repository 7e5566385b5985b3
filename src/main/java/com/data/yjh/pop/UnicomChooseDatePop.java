/*
 * Bottom sheet with a range calendar covering 366 days ago through tomorrow. The confirm button
 * reports the first and last selected days as formatted strings through EditCallback and then
 * closes. startDate and endDate are set only when a full range has been confirmed.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.R;
import com.data.yjh.view.rangedatepicker.CalendarPickerView;
import com.zaltatia.libs.common.utils.DateUtil;
import com.zaltatia.libs.common.utils.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 选择日期范围弹框
 */
public class UnicomChooseDatePop extends BottomPopupView {

    String startDate;
    String endDate;
    CalendarPickerView calendarView;
    TextView confirmButton;
    EditCallback callback;

    public interface EditCallback {

        void onEdit(String startDate, String endDate);
    }

    public UnicomChooseDatePop(Context context, EditCallback editCallback) {
        super(context);
        this.callback = editCallback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choose_date;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // The confirm action is bound to the view with id btn_clear.
        confirmButton = findViewById(R.id.btn_clear);
        Calendar maxCalendar = Calendar.getInstance();
        // Tomorrow becomes the max date and 366 days back the min date, so about the past year up
        // to today can be chosen.
        maxCalendar.add(Calendar.DAY_OF_YEAR, 1);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.DAY_OF_YEAR, -366);
        calendarView = findViewById(R.id.calendar_view);
        // RANGE mode lets the user pick a start and an end day; the month header format follows
        // the device locale.
        calendarView.init(minCalendar.getTime(), maxCalendar.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault())) //
                .inMode(CalendarPickerView.SelectionMode.RANGE);

        // Opens scrolled to today instead of the earliest month.
        calendarView.scrollToDate(new Date());


        confirmButton.setOnClickListener(view -> {

            // A range needs two picks: with no selection the user is asked for a start, and with
            // one selection for an end.
            if (calendarView.getSelectedDates().isEmpty()) {


                ToastUtils.show("请选择开始时间");
                return;
            }


            if (calendarView.getSelectedDates().size() == 1) {
                ToastUtils.show("请选择结束时间");
                return;
            }


            LogUtils.e( ">>> " + DateUtil.timeStampYMD(calendarView.getSelectedDates().get(0).getTime()));
            LogUtils.e( ">>> " + DateUtil.timeStampYMD(calendarView.getSelectedDates().get(calendarView.getSelectedDates().size() - 1).getTime()));

            // The start comes from the first entry of the selection list and the end from the last
            // entry. Both are millisecond timestamps converted by timeStampYMD.
            startDate = DateUtil.timeStampYMD(calendarView.getSelectedDates().get(0).getTime());
            endDate = DateUtil.timeStampYMD(calendarView.getSelectedDates().get(calendarView.getSelectedDates().size() - 1).getTime());

            // Runs the callback before dismissing; the callback passed to the constructor must be
            // non-null.
            callback.onEdit(startDate, endDate);

            dismiss();

        });



        findViewById(R.id.iv_close).setOnClickListener(v-> dismiss());

    }

}
