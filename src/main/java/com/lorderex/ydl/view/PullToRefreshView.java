/*
 * Wraps one scrolling child with an inflated header above and a footer below, and hides the header
 * with a negative top margin equal to its height. Touches go to the child until a drag beyond the
 * touch slop starts at the child's top or end. onInterceptTouchEvent then takes the gesture, and
 * onTouchEvent shifts the header margin by half the finger travel. Releasing past the header or
 * footer height enters REFRESHING and calls the listener, and no gesture is intercepted again
 * until a complete method calls reset.
 */
package com.lorderex.ydl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorderex.ydl.R;

/**
 * 下拉刷新 / 上拉加载: holds one scrolling child (a list, a grid or a ScrollView) between the
 * refresh_header above and the refresh_footer below. Pulling down while the child is at its top,
 * past the header's height, calls onHeaderRefresh; pulling up while it is at its end, past the
 * footer's height, calls onFooterRefresh. The matching on*RefreshComplete puts them away.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * PULL_DOWN and PULL_UP mean this view owns the current gesture; REFRESHING blocks
	 * interception until reset.
	 */
	private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3;

	private View header, footer, content;
	private ImageView headerImage, footerImage;
	private ProgressBar headerProgress, footerProgress;
	private TextView headerText, footerText, updatedAt;
	private int headerHeight, footerHeight;
	private int state = IDLE;
	private boolean footerEnabled = true;
	private float downY;
	private final int touchSlop;
	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterRefreshListener onFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The XML child is taken before the header is inserted at index 0 and the footer appended,
		// so it must be the only child at inflation.
		content = getChildAt(0);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		header = inflater.inflate(R.layout.refresh_header, this, false);
		headerImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		updatedAt = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
		addView(header, 0);
		footer = inflater.inflate(R.layout.refresh_footer, this, false);
		footerImage = (ImageView) footer.findViewById(R.id.pull_to_load_image);
		footerProgress = (ProgressBar) footer.findViewById(R.id.pull_to_load_progress);
		footerText = (TextView) footer.findViewById(R.id.pull_to_load_text);
		addView(footer);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Heights are read once, at the first layout after measuring; the header is then hidden,
		// for example with a margin of -60 for a 60 px header.
		if (headerHeight == 0) {
			headerHeight = header.getMeasuredHeight();
			footerHeight = footer.getMeasuredHeight();
			setHeaderMargin(-headerHeight);
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// the child fills the view, so the footer lies just below it
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The second pass runs only when the first left the child at a different height from the
		// view, and a height of 0 from an unspecified spec skips it.
		if (height > 0 && content.getMeasuredHeight() != height) {
			content.getLayoutParams().height = height;
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		onHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		onFooterRefreshListener = listener;
	}

	public void setLastUpdated(String lastUpdated) {
		updatedAt.setText(lastUpdated);
		updatedAt.setVisibility(VISIBLE);
	}

	/** No more to load: the footer stays away. */
	public void hideMore() {
		footerEnabled = false;
		footer.setVisibility(GONE);
	}

	public void onHeaderRefreshComplete() {
		reset();
	}

	public void onFooterRefreshComplete() {
		reset();
	}

	/**
	 * Both complete methods share this: the margin returns to -headerHeight and both labels go
	 * back to their pull text.
	 */
	private void reset() {
		state = IDLE;
		setHeaderMargin(-headerHeight);
		headerText.setText(R.string.pull_to_refresh_pull_label);
		headerImage.setVisibility(VISIBLE);
		headerProgress.setVisibility(GONE);
		footerText.setText(R.string.pull_to_refresh_footer_pull_label);
		footerImage.setVisibility(VISIBLE);
		footerProgress.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// While refreshing, every event goes straight to the child.
		if (state == REFRESHING) {
			return false;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			state = IDLE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = e.getY() - downY;
			// With a touch slop of 16, a 20 px move down with the child at its top enters
			// PULL_DOWN, while 10 px leaves it IDLE and the child scrolls.
			if (dy > touchSlop && onHeaderRefreshListener != null && atTop()) {
				state = PULL_DOWN;
			} else if (dy < -touchSlop && footerEnabled && onFooterRefreshListener != null && atEnd()) {
				state = PULL_UP;
			}
			// Returning true takes the rest of the gesture from the child, so later moves arrive
			// in onTouchEvent.
			return state != IDLE;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (state != PULL_DOWN && state != PULL_UP) {
			return super.onTouchEvent(e);
		}
		// Halving the travel makes the pull feel resisted: a 240 px drag moves the header 120 px.
		float dy = (e.getY() - downY) / 2;
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (state == PULL_DOWN) {
				// With a 60 px header and dy of 40 the margin is -20; moving back above the start
				// is clamped at the hidden position.
				setHeaderMargin((int) (Math.max(dy, 0) - headerHeight));
				headerText.setText(dy > headerHeight ? R.string.pull_to_refresh_release_label
						: R.string.pull_to_refresh_pull_label);
			} else {
				// A margin below -headerHeight lifts the content and footer by -dy pixels,
				// bringing the footer into view.
				setHeaderMargin((int) (Math.min(dy, 0) - headerHeight));
				footerText.setText(-dy > footerHeight ? R.string.pull_to_refresh_footer_release_label
						: R.string.pull_to_refresh_footer_pull_label);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A refresh starts only when half the drag exceeds the height, for example more than
			// 120 px of travel for a 60 px header.
			if (state == PULL_DOWN && dy > headerHeight) {
				state = REFRESHING;
				setHeaderMargin(0);
				headerText.setText(R.string.pull_to_refresh_refreshing_label);
				headerImage.setVisibility(GONE);
				headerProgress.setVisibility(VISIBLE);
				onHeaderRefreshListener.onHeaderRefresh(this);
			} else if (state == PULL_UP && -dy > footerHeight) {
				state = REFRESHING;
				// Keeps the header hidden and raises everything by footerHeight so the footer
				// stays in view during the load.
				setHeaderMargin(-headerHeight - footerHeight);
				footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
				footerImage.setVisibility(GONE);
				footerProgress.setVisibility(VISIBLE);
				onFooterRefreshListener.onFooterRefresh(this);
			} else {
				// A short pull, or a cancel that falls short, springs back without calling either
				// listener.
				reset();
			}
			return true;
		}
		return true;
	}

	private boolean atTop() {
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			View first = list.getChildAt(0);
			// An empty adapter view counts as at its top; otherwise the first row must be position
			// 0 and not scrolled above the top padding.
			return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
		}
		return content.getScrollY() <= 0;
	}

	private boolean atEnd() {
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			View last = list.getChildAt(list.getChildCount() - 1);
			return last == null || (list.getLastVisiblePosition() == list.getCount() - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom());
		}
		if (content instanceof ScrollView) {
			View child = ((ScrollView) content).getChildAt(0);
			// A ScrollView is at its end when the bottom of its viewport reaches its child's
			// height.
			return child == null || content.getScrollY() + content.getHeight() >= child.getHeight();
		}
		return true;
	}

	private void setHeaderMargin(int topMargin) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		params.topMargin = topMargin;
		header.setLayoutParams(params);
	}
}
