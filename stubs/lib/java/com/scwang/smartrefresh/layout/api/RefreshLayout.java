// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout (not served by any registry).
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to an OnRefreshListener; callers only use it as a parameter type.
 */
public interface RefreshLayout {
}
