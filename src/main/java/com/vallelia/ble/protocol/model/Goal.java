/*
 * Holds the step target sent as the sport goal, setting 105.
 */
package com.vallelia.ble.protocol.model;

/**
 * 运动目标 (setting 105).
 */
public class Goal {
    public int sport_step;
}
