// Stand-in for SmartRefreshLayout: the layout handed to refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
