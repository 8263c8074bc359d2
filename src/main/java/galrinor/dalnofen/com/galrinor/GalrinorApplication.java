/*
 * Application subclass whose onCreate only runs the platform's own startup.
 */
package galrinor.dalnofen.com.galrinor;

import android.app.Application;

public class GalrinorApplication extends Application
{

    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
