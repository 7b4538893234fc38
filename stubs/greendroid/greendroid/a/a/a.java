package greendroid.a.a;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the action-bar library's item drawable (outside code, not rebuilt here): the image
 * resource as it is.
 */
public class a extends BitmapDrawable {

	public a(Resources resources, int resId) {
		super(resources, BitmapFactory.decodeResource(resources, resId));
	}
}
