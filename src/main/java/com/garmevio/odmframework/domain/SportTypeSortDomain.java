/*
 * Clearing every type before the user picks an order is the single step added to SportTypeDomain.
 */
package com.garmevio.odmframework.domain;

/**
 * The sport type order as the user edits it.
 */
public class SportTypeSortDomain extends SportTypeDomain {

    /**
     * Takes every type off the watch.
     */
    public void reset() {
        // Even the eight types that default to positions 0 to 7 become -1, so the order starts
        // empty.
        walk = -1;
        run = -1;
        by_bike = -1;
        on_foot = -1;
        swim = -1;
        mountain_climbing = -1;
        badminton = -1;
        other = -1;
        // These fields already default to -1 but are reset too, undoing any earlier edits.
        fitness = -1;
        spinning = -1;
        ellipsoid = -1;
        treadmill = -1;
        sit_up = -1;
        push_up = -1;
        dumbbell = -1;
        weightlifting = -1;
        bodybuilding_exercise = -1;
        yoga = -1;
        rope_skipping = -1;
        table_tennis = -1;
        basketball = -1;
        footballl = -1;
        volleyball = -1;
        tennis = -1;
        golf = -1;
        baseball = -1;
        skiing = -1;
        roller_skating = -1;
        dance = -1;
    }
}
