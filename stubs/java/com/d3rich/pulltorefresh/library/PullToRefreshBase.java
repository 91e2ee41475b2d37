/*
 * Replacement for the com.d3rich PullToRefresh library: a vertical frame around a scrolling view
 * (the refreshable view) with a label above and below it. Dragging down while the view is at its
 * top, or up while it is at its end, by more than a third of the frame's height starts a refresh:
 * the label shows the refreshing text and the listener is called; onRefreshComplete hides it.
 * Children given in a layout go into the refreshable view.
 */
package com.d3rich.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final Label header;
	private final Label footer;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private final int touchSlop;
	private float downY;
	private Label pulling;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new Label(context, "下拉刷新", "放开刷新", "正在刷新");
		footer = new Label(context, "上拉加载", "放开加载", "正在加载");
		refreshableView = createRefreshableView(context, attrs);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		final Label start = includeStart ? header : null;
		final Label end = includeEnd ? footer : null;
		return new ILoadingLayout() {
			@Override
			public void setPullLabel(CharSequence label) {
				for (Label l : new Label[] { start, end })
					if (l != null) l.pull = label;
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				for (Label l : new Label[] { start, end })
					if (l != null) l.refreshingText = label;
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				for (Label l : new Label[] { start, end })
					if (l != null) l.release = label;
			}
		};
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = null;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && mode.permitsStart() && isReadyForPullStart()) {
				pulling = header;
			} else if (dy < -touchSlop && mode.permitsEnd() && isReadyForPullEnd()) {
				pulling = footer;
			}
			return pulling != null;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pulling == null) {
			return super.onTouchEvent(ev);
		}
		boolean farEnough = Math.abs(ev.getY() - downY) > getHeight() / 3f;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			pulling.setVisibility(VISIBLE);
			pulling.setText(farEnough ? pulling.release : pulling.pull);
			return true;
		case MotionEvent.ACTION_UP:
			Label label = pulling;
			pulling = null;
			if (farEnough) {
				refreshing = true;
				label.setVisibility(VISIBLE);
				label.setText(label.refreshingText);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(this);
				}
				if (onRefreshListener2 != null) {
					if (label == header) {
						onRefreshListener2.onPullDownToRefresh(this);
					} else {
						onRefreshListener2.onPullUpToRefresh(this);
					}
				}
			} else {
				label.setVisibility(GONE);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			pulling.setVisibility(GONE);
			pulling = null;
			return true;
		}
		return true;
	}

	private static class Label extends TextView {
		CharSequence pull;
		CharSequence release;
		CharSequence refreshingText;

		Label(Context context, CharSequence pull, CharSequence release, CharSequence refreshingText) {
			super(context);
			this.pull = pull;
			this.release = release;
			this.refreshingText = refreshingText;
			setGravity(android.view.Gravity.CENTER);
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			setPadding(0, pad, 0, pad);
			setVisibility(GONE);
		}
	}
}
