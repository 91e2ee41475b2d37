/* Part of the replacement for the com.d3rich PullToRefresh library (see PullToRefreshBase). */
package com.d3rich.pulltorefresh.library;

public interface ILoadingLayout {
	void setPullLabel(CharSequence label);

	void setRefreshingLabel(CharSequence label);

	void setReleaseLabel(CharSequence label);
}
