/*
 * Frame layout that inflates a built-in layout with a swipe-refresh container and a state area,
 * then switches that area between loading, error, success and empty displays. Untagged children of
 * the state area count as content and tagged ones as indicators; updateUI hides or shows each
 * group and reveals one indicator by id. Both swipe and the refresh button move to LOADING and run
 * refreshCallback.
 */
package ji.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ji.common.R;
import ji.common.entity.State;

public class StateView extends FrameLayout {

	public ViewGroup flState;

	public SwipeRefreshLayout swipeRefreshLayout;

	public State currentState = State.LOADING;

	public StateView(Context context) {
		super(context);
		initViews(null);
	}

	public StateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}


	public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initViews(attrs);
	}

	/**
	 * Inflates and looks up the parts inside the constructor, so flState and swipeRefreshLayout
	 * are set before any XML child reaches addView.
	 */
	private void initViews(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_error_network, this,
				true);
		flState = findViewById(R.id.flState);
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

		findViewById(R.id.buttonRefresh).setOnClickListener(this::handleRefreshClick);
		swipeRefreshLayout.setOnRefreshListener(this::handleSwipeRefresh);

		if (attrs != null) {
			TypedArray ta =
					getContext()
							.obtainStyledAttributes(
									attrs, R.styleable.StateView, /*defStyleAttr*/ 0, /*defStyleRes*/ 0);
			// The attribute's int indexes State.values(), defaulting to the first constant; a
			// value outside that range throws ArrayIndexOutOfBoundsException. As currentState
			// starts at LOADING, an attribute naming LOADING changes nothing.
			final State state = State.values()[ta.getInt(R.styleable.StateView_state, /*default*/ 0)];
			updateUI(state);
			ta.recycle();
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Only a view whose class is exactly SwipeRefreshLayout stays a direct child; any other
		// child, a subclass included, goes into flState and falls under state switching.
		if (child.getClass().getName().equalsIgnoreCase("androidx.swiperefreshlayout.widget" +
				".SwipeRefreshLayout")) {
			super.addView(child, index, params);
		} else {
			ViewGroup layoutTarget = findViewById(R.id.flState);
			layoutTarget.addView(child, params);
		}
	}

	public void updateUI(State state) {
		if (currentState == state) {
			return;
		}
		this.currentState = state;

		if (state == State.LOADING) {
			goneContent();
			goneTag();
			// While the swipe spinner shows, the progress view stays hidden so only one indicator
			// is visible.
			if (!swipeRefreshLayout.isRefreshing()) {
				findViewById(R.id.progress).setVisibility(VISIBLE);
			}

		} else if (state == State.ERROR) {
			goneContent();
			goneTag();
			findViewById(R.id.llError).setVisibility(VISIBLE);
			swipeRefreshLayout.setRefreshing(false);

		} else if (state == State.SUCCESS) {
			visibleContent();
			goneTag();
			swipeRefreshLayout.setRefreshing(false);

		} else {
			goneContent();
			goneTag();
			findViewById(R.id.tvEmpty).setVisibility(VISIBLE);
			swipeRefreshLayout.setRefreshing(false);

		}
	}

	private void goneTag() {
		for (int i = 0; i < flState.getChildCount(); i++) {
			View view = flState.getChildAt(i);
			if (view.getTag() != null) {
				view.setVisibility(GONE);
			}
		}
	}

	private void goneContent() {
		for (int i = 0; i < flState.getChildCount(); i++) {
			View view = flState.getChildAt(i);
			if (view.getTag() == null) {
				view.setVisibility(GONE);
			}
		}
	}

	private void visibleContent() {
		for (int i = 0; i < flState.getChildCount(); i++) {
			View view = flState.getChildAt(i);
			if (view.getTag() == null) {
				view.setVisibility(VISIBLE);
			}
		}
	}

	//handle event

	public Runnable refreshCallback;


	private void handleSwipeRefresh() {
		updateUI(State.LOADING);
		if (refreshCallback != null) {
			refreshCallback.run();
		}
	}

	/**
	 * Ignored while a swipe refresh runs or the view is already LOADING, so one refresh does not
	 * run refreshCallback twice.
	 */
	public void handleRefreshClick(View view) {
		if (!swipeRefreshLayout.isRefreshing()) {
			if (currentState != State.LOADING) {
				updateUI(State.LOADING);
				if (refreshCallback != null) {
					refreshCallback.run();
				}
			}
		}
	}

	public void setRefreshCallback(Runnable refreshCallback) {
		this.refreshCallback = refreshCallback;
	}
}
