package greendroid.graphics.drawable;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the action-bar library's item drawable (outside code, not rebuilt here): the image
 * resource as it is.
 */
public class ActionBarDrawable extends BitmapDrawable {

	public ActionBarDrawable(Resources resources, int resId) {
		super(resources, BitmapFactory.decodeResource(resources, resId));
	}
}
