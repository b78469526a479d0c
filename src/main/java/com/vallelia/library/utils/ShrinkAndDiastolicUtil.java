/*
 * Looks up a pair of blood-pressure values from a fixed table of age bands and returns a new
 * two-element array, with bp[0] the larger value and bp[1] the smaller; the age and month come
 * from the current date.
 */
package com.vallelia.library.utils;

import java.util.Date;

/**
 * 根据年龄获得对应的正常血压值
 */
public class ShrinkAndDiastolicUtil {

    public static int[] getShrinkAndDiastolic() {
        int[] bp = new int[2];
        // isBoy is false, so every conditional below picks its second value.
        boolean isBoy = false;
        // Date.getYear() is the year minus 1900, so age is the calendar year minus 30; any year
        // past 95 gives an age above 65, which lands in the final else and returns 148 and 86.
        int age = new Date().getYear() + 1900 - 30;
        // Month is the calendar month (1 to 12) minus 5, so it ranges from -4 to 7 and is read
        // only when age is 0; values of 0 or below fall to the 76/34 branch.
        int month = new Date().getMonth() + 1 - 5;
        if (age == 0) {
            if (month >= 1 && month <= 6) {
                bp[0] = 70;
                bp[1] = 30;
            } else if (month > 6 && month <= 12) {
                bp[0] = 90;
                bp[1] = 35;
            } else {
                bp[0] = 76;
                bp[1] = 34;
            }
        } else if (age >= 1 && age <= 2) {
            bp[0] = 85;
            bp[1] = 40;
        } else if (age > 2 && age <= 7) {
            bp[0] = 85;
            bp[1] = 55;
        } else if (age > 7 && age <= 12) {
            bp[0] = 90;
            bp[1] = 60;
        } else if (age > 12 && age <= 16) {
            bp[0] = 100;
            bp[1] = 70;
        } else if (age > 16 && age <= 20) {
            bp[0] = isBoy ? 115 : 110;
            bp[1] = isBoy ? 73 : 70;
        } else if (age > 20 && age <= 25) {
            bp[0] = isBoy ? 115 : 110;
            bp[1] = isBoy ? 73 : 71;
        } else if (age > 25 && age <= 30) {
            bp[0] = isBoy ? 115 : 112;
            bp[1] = isBoy ? 75 : 73;
        } else if (age > 30 && age <= 35) {
            bp[0] = isBoy ? 117 : 114;
            bp[1] = isBoy ? 76 : 74;
        } else if (age > 35 && age <= 40) {
            bp[0] = isBoy ? 120 : 116;
            bp[1] = isBoy ? 80 : 77;
        } else if (age > 40 && age <= 45) {
            bp[0] = isBoy ? 124 : 122;
            bp[1] = isBoy ? 81 : 78;
        } else if (age > 45 && age <= 50) {
            bp[0] = 128;
            bp[1] = isBoy ? 82 : 79;
        } else if (age > 50 && age <= 55) {
            bp[0] = 134;
            bp[1] = isBoy ? 84 : 80;
        } else if (age > 55 && age <= 60) {
            bp[0] = isBoy ? 137 : 139;
            bp[1] = isBoy ? 84 : 82;
        } else if (age > 60 && age <= 65) {
            bp[0] = isBoy ? 148 : 145;
            bp[1] = isBoy ? 86 : 83;
        } else {
            bp[0] = 148;
            bp[1] = 86;
        }
        return bp;
    }
}
