package greendroid.widget;

import android.view.View;
import android.widget.ImageButton;

/**
 * Stand-in for the action-bar library's plain item (outside code, not rebuilt here): a button with
 * the item's drawable.
 */
public class NormalActionBarItem extends ActionBarItem {

	@Override
	View view() {
		ImageButton button = new ImageButton(context);
		button.setImageDrawable(drawable);
		button.setId(itemId);
		return button;
	}
}
