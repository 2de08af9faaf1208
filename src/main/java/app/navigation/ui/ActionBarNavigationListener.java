package app.navigation.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Applies the icon and title to the activity's support action bar.
 */
class ActionBarNavigationListener extends AbstractActionBarListener {


    private final androidx.appcompat.app.d_2 activity;


    ActionBarNavigationListener(@NonNull androidx.appcompat.app.d_2 activity,
                                @NonNull AppBarConfiguration configuration) {
        super(activity.H().a(), configuration);
        this.activity = activity;
    }

    @Override
    protected void setNavigationIcon(Drawable drawable, int contentDescription) {
        androidx.appcompat.app.a_2 actionBar = activity.I();
        // Null means no icon: only the flag call with false is made, and no drawable is passed on.
        if (drawable == null) {
            actionBar.v(false);
        } else {
            actionBar.v(true);
            activity.H().b(drawable, contentDescription);
        }
    }

    @Override
    protected void setTitle(CharSequence title) {
        activity.I().C(title);
    }
}
