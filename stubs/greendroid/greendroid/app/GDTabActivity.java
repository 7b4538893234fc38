package greendroid.app;

import android.app.TabActivity;
import android.content.Intent;

/**
 * Stand-in for the action-bar library's tab activity (outside code, not rebuilt here): one tab per
 * call, its content the given activity intent.
 */
public class GDTabActivity extends TabActivity {

	public void addTab(String tag, CharSequence label, Intent intent) {
		getTabHost().addTab(getTabHost().newTabSpec(tag).setIndicator(label).setContent(intent));
	}
}
