// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the settings a builder collects for
// the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = Color.LTGRAY;

    /** Which of year, month, day, hour, minute, second the time picker lets change. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
