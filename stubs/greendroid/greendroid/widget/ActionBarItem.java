package greendroid.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the action-bar library's bar item (outside code, not rebuilt here): its id
 * ({@link #getItemId()}), its drawable and its view.
 */
public abstract class ActionBarItem {

	Context context;
	int itemId;
	Drawable drawable;

	/** The item's id. */
	public int getItemId() {
		return itemId;
	}

	/** Sets the drawable. */
	public ActionBarItem setDrawable(Drawable drawable) {
		this.drawable = drawable;
		return this;
	}

	abstract View view();
}
