package greendroid.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the action-bar library's bar item (outside code, not rebuilt here): its id
 * ({@link #g()}), its drawable and its view.
 */
public abstract class d {

	Context context;
	int itemId;
	Drawable drawable;

	/** The item's id. */
	public int g() {
		return itemId;
	}

	/** Sets the drawable. */
	public d a(Drawable drawable) {
		this.drawable = drawable;
		return this;
	}

	abstract View view();
}
