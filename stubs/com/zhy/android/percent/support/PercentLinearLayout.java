// Stand-in for percent-support-extends (com.zhy.android.percent.support): a LinearLayout that can
// be inflated from layouts; the percentage attributes of the real one are not used by this app.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
