/*
 * Applies the title and icon choices of AbstractActionBarListener to an AppCompatActivity's
 * support action bar, and uses the activity's drawer toggle delegate to install the icon.
 */
package app.navigation.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

class ActionBarNavigationListener extends AbstractActionBarListener {


    private final AppCompatActivity activity;


    ActionBarNavigationListener(@NonNull AppCompatActivity activity,
                                @NonNull AppBarConfiguration configuration) {
        // The drawable is built with the action bar's themed context, so its colours follow the
        // action bar's theme.
        super(activity.getDrawerToggleDelegate().getActionBarThemedContext(), configuration);
        this.activity = activity;
    }

    @Override
    protected void setNavigationIcon(Drawable drawable, int contentDescription) {
        ActionBar actionBar = activity.getSupportActionBar();
        // A null drawable hides the up button. Otherwise the up button is enabled and the drawable
        // replaces its indicator, and the activity must have a support action bar set for either
        // case.
        if (drawable == null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
            activity.getDrawerToggleDelegate().setActionBarUpIndicator(drawable, contentDescription);
        }
    }

    @Override
    protected void setTitle(CharSequence title) {
        activity.getSupportActionBar().setTitle(title);
    }
}
