// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): the states a pull goes
// through.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library also has states such as RefreshFinish and LoadFinish, which this stub lacks.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
