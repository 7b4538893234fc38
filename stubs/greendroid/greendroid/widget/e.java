package greendroid.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the action-bar library's item types (outside code, not rebuilt here).
 */
public enum e {
	Add(com.ui.resources.Drawable.gd_action_bar_add);

	private final int drawableId;

	private e(int drawableId) {
		this.drawableId = drawableId;
	}

	public Drawable drawable(Resources resources) {
		return new greendroid.a.a.a(resources, drawableId);
	}
}
