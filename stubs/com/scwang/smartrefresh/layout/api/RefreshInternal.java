// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): what a header or footer
// shows to the layout that hosts it.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's interface also has onMoving, onFinish and getSpinnerStyle among others, which this
 * stub leaves out.
 */
public interface RefreshInternal {

    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
