/*
 * Stand-in for the outside RollNavigationBar widget library, which no registry serves: a small
 * working replacement with only the members that SystemMain uses. Items stand side by side at
 * equal widths; a selector drawable is drawn behind the selected item and rolls to a newly
 * selected one.
 */
package cn.w.song.widget.navigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.w.song.widget.navigation.adapter.RollNavigationBarAdapter;

public class RollNavigationBar extends ViewGroup {

	/** Receives every touch event on an item, with the item's position and view. */
	public interface NavigationBarListener {
		void onNavigationBarClick(int position, View v, MotionEvent event);
	}

	private RollNavigationBarAdapter adapter;
	private NavigationBarListener listener;
	private Drawable selecter;
	private float moveSeconds;
	private int selectedPosition;
	/** Where the selector stands, in items from the left; between two items while it rolls. */
	private float selecterPosition;
	private int touchedPosition = -1;

	public RollNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(RollNavigationBarAdapter adapter) {
		this.adapter = adapter;
		makeItems();
	}

	public void setNavigationBarListener(NavigationBarListener listener) {
		this.listener = listener;
	}

	public void setSelecterDrawableSource(int resId) {
		selecter = getResources().getDrawable(resId);
		invalidate();
	}

	public void setSelecterMoveContinueTime(float seconds) {
		moveSeconds = seconds;
	}

	public void setSelectedChildPosition(int position) {
		selectedPosition = position;
		selecterPosition = position;
		invalidate();
	}

	public int getSelectedChildPosition() {
		return selectedPosition;
	}

	private void makeItems() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, new FrameLayout(getContext()), this));
		}
	}

	private void rollTo(int position) {
		selectedPosition = position;
		ValueAnimator roll = ValueAnimator.ofFloat(selecterPosition, position);
		roll.setDuration((long) (moveSeconds * 1000));
		roll.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				selecterPosition = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		roll.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = getChildCount();
		if (count == 0) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchedPosition = Math.min(count - 1, Math.max(0, (int) (event.getX() * count / getWidth())));
		}
		if (touchedPosition < 0) {
			return false;
		}
		int position = touchedPosition;
		if (listener != null) {
			listener.onNavigationBarClick(position, getChildAt(position), event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touchedPosition = -1;
			rollTo(position);
			makeItems();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / count, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int itemWidth = count == 0 ? 0 : (r - l) / count;
		for (int i = 0; i < count; i++) {
			getChildAt(i).layout(i * itemWidth, 0, (i + 1) * itemWidth, b - t);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int count = getChildCount();
		if (selecter != null && count > 0) {
			int itemWidth = getWidth() / count;
			int left = (int) (selecterPosition * itemWidth);
			selecter.setBounds(left, 0, left + itemWidth, getHeight());
			selecter.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}
}
