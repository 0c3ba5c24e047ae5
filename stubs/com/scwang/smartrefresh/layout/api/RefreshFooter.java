// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): the view shown below the
// content while it is pulled up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
