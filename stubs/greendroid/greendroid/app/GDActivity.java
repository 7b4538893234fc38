package greendroid.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;
import greendroid.widget.ActionBarItemType;
import greendroid.widget.NormalActionBarItem;

/**
 * Stand-in for the action-bar library's activity (outside code, not rebuilt here): a plain bar of
 * title and item buttons above the content. It honours the GD_ACTION_BAR_TITLE and
 * GD_ACTION_BAR_VISIBILITY extras and hands item clicks to
 * {@link #onHandleActionBarItemClick(ActionBarItem, int)}.
 */
public class GDActivity extends Activity {

	public static final String GD_ACTION_BAR_TITLE = "greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE";
	public static final String GD_ACTION_BAR_VISIBILITY = "greendroid.app.ActionBarActivity.GD_ACTION_BAR_VISIBILITY";

	private ActionBar actionBar;

	/** The action bar, made on first use. */
	public ActionBar getGDActionBar() {
		if (actionBar == null) {
			actionBar = new ActionBar(this);
			String title = getIntent().getStringExtra(GD_ACTION_BAR_TITLE);
			actionBar.setTitle(title != null ? title : getTitle());
			actionBar.setVisibility(getIntent().getIntExtra(GD_ACTION_BAR_VISIBILITY, View.VISIBLE));
		}
		return actionBar;
	}

	/** Shows the layout below the action bar. */
	public void setActionBarContentView(int layoutResID) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(getGDActionBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		FrameLayout content = new FrameLayout(this);
		getLayoutInflater().inflate(layoutResID, content);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);
	}

	/** Adds an item of the given type under the given id. */
	public ActionBarItem addActionBarItem(ActionBarItemType type, int itemId) {
		return addActionBarItem(getGDActionBar().newActionBarItem(NormalActionBarItem.class).setDrawable(type.drawable(getResources())), itemId);
	}

	/** Adds the item under the given id. */
	public ActionBarItem addActionBarItem(ActionBarItem item, int itemId) {
		return getGDActionBar().add(item, itemId);
	}

	/** Called when an item of the bar is clicked; true when handled. */
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		return false;
	}
}
