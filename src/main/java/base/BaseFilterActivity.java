package base;

import android.view.Menu;
import android.view.MenuItem;

import com.dalveno.lovello.R;

/**
 * Base of the filter screens: the action bar carries a done action, which hands the chosen
 * filter back through onDone.
 */
public class BaseFilterActivity extends BaseActivity {

    private static final int MENU_DONE = Menu.FIRST;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, R.string.common_done)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DONE) {
            onDone();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the chosen filter to the caller and closes the screen.
     */
    protected void onDone() {
    }
}
