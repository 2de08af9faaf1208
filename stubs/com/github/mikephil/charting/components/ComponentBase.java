/*
 * Stand-in for MPAndroidChart's chart components (description, legend): only whether each is shown.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
