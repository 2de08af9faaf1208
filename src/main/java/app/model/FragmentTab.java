/*
 * Pairs a tab title with the Fragment instance shown for it; both are set once in the constructor
 * with no null checks and have no setters.
 */
package app.model;

import androidx.fragment.app.Fragment;

public class FragmentTab {

    private String title;

    private Fragment fragment;

    public FragmentTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
