/*
 * Application subclass whose onCreate only runs the framework's own setup.
 */
package galrinor;

import android.app.Application;
import android.content.BroadcastReceiver;

public class DalnoFen extends Application {

    BroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
