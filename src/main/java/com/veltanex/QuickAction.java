/*
 * Builds a popup list from ActionItem entries: each added item is inflated into the tracks
 * container and keeps its own position, and a tap passes that position and the item's action id to
 * the registered click listener. The PopupWindow is focusable and outside-touchable, so a tap
 * outside closes it. Every dismissal, however caused, reaches the optional dismiss listener.
 * Listeners may be set before or after items are added, since each click reads the field when it
 * happens.
 */
package com.veltanex;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup menu shown under the menu button of each screen. Tapping an entry reports its position and
 * action id; the popup then closes unless the entry is sticky.
 */
public class QuickAction {

	private final PopupWindow window;
	private final LayoutInflater inflater;
	private final ViewGroup tracks;
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	/**
	 * The orientation argument is kept for the callers; entries are always listed vertically.
	 */
	public QuickAction(Context context, int orientation) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.popup_vertical, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);
		// The true argument makes the window focusable, so it takes key and touch input while
		// open.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setOutsideTouchable(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	public void addActionItem(final ActionItem action) {
		// Taken before the add, so the first item gets 0 and the position matches the index
		// getActionItem expects.
		final int pos = actionItems.size();
		actionItems.add(action);
		// Not attached here; passing tracks only supplies layout params, and the view joins tracks
		// at the end of this method.
		View container = inflater.inflate(R.layout.action_item_vertical, tracks, false);
		((TextView) container.findViewById(R.id.tv_title)).setText(action.getTitle());
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				}
				// The listener runs first, so a non-sticky item's action happens before the
				// dismiss listener fires.
				if (!action.isSticky()) {
					window.dismiss();
				}
			}
		});
		tracks.addView(container);
	}

	public ActionItem getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}
}
