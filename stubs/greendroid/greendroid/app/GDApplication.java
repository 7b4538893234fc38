package greendroid.app;

import android.app.Application;

/**
 * Stand-in for the action-bar library's application class (outside code, not rebuilt here): the
 * manifest names it and the activities cast getApplication() to it; it adds nothing.
 */
public class GDApplication extends Application {
}
