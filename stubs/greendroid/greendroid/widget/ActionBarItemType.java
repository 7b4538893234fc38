package greendroid.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import greendroid.graphics.drawable.ActionBarDrawable;

/**
 * Stand-in for the action-bar library's item types (outside code, not rebuilt here).
 */
public enum ActionBarItemType {
	Add(com.ui.resources.Drawable.gd_action_bar_add);

	private final int drawableId;

	private ActionBarItemType(int drawableId) {
		this.drawableId = drawableId;
	}

	public Drawable drawable(Resources resources) {
		return new ActionBarDrawable(resources, drawableId);
	}
}
