/*
 * Stand-in for MPAndroidChart's Easing: the option names the dashboards pass to animateY.
 */
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInQuad
    }
}
