// Stand-in for the support library's AppCompatActivity: a framework Activity whose support action bar calls go to the framework ones.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        Log.i("StandIn", "AppCompatActivity.setSupportActionBar " + getClass().getSimpleName());
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
