package greendroid.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import greendroid.app.GDActivity;

/**
 * Stand-in for the action-bar library's bar (outside code, not rebuilt here): a title and one
 * button per item; a click goes to the activity's item handler with the item's position.
 */
public class ActionBar extends LinearLayout {

	private final TextView title;
	private int count;

	public ActionBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setPadding(12, 12, 12, 12);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	/** A new item of the given class, not yet added. */
	public ActionBarItem newActionBarItem(Class<? extends ActionBarItem> itemClass) {
		try {
			ActionBarItem item = itemClass.newInstance();
			item.context = getContext();
			return item;
		} catch (Exception e) {
			throw new IllegalArgumentException(itemClass.getName(), e);
		}
	}

	public ActionBarItem add(final ActionBarItem item, int itemId) {
		item.itemId = itemId;
		final int position = count++;
		View view = item.view();
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((GDActivity) getContext()).onHandleActionBarItemClick(item, position);
			}
		});
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		return item;
	}
}
