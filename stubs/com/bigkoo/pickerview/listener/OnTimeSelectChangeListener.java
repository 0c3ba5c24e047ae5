// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): told the time shown each time a
// field of a time picker changes, before it is confirmed.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
