/*
 * Extends NavigationItem with an Intent and an optional boxed request code. It uses the
 * title-and-id parent constructor, so no target class, arguments or visibility are set.
 */
package app.model;

import android.content.Intent;

/**
 * A navigation item holding an intent and an optional request code
 */
public class IntentNavigationItem extends NavigationItem {

    private Intent intent;

    /**
     * Boxed so that null can mean no request code; the three-argument constructor leaves it null.
     */
    private Integer requestCode;

    public IntentNavigationItem(String title, int id, Intent intent) {
        super(title, id);
        this.intent = intent;
    }

    public IntentNavigationItem(String title, int id, Intent intent, Integer requestCode) {
        super(title, id);
        this.intent = intent;
        this.requestCode = requestCode;
    }

    public Intent getIntent() {
        return intent;
    }

    public Integer getRequestCode() {
        return requestCode;
    }
}
