// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): the view shown above the
// content while it is pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
