package com.vallelia.library.utils;

/**
 * Metric/imperial conversions. Heights and strides in whole cm or inches are rounded to the
 * nearest unit; distances, weights and temperatures are not rounded unless the result is an int.
 */
public class UnitUtil {

    private static final float MILES_PER_KM = 0.621371f;
    private static final float CM_PER_INCH = 2.54f;
    private static final float KG_PER_LB = 0.45359237f;
    private static final float KG_PER_STONE = 6.35029318f;

    public static float km2mile(float km) {
        return km * MILES_PER_KM;
    }

    public static int inch2cm(int inches) {
        return Math.round(inches * CM_PER_INCH);
    }

    /**
     * @param feetAndInches {feet, inches}, e.g. {5, 7} for 5'7"
     */
    public static int inch2cm(int[] feetAndInches) {
        return inch2cm(feetAndInches[0] * 12 + feetAndInches[1]);
    }

    public static int cm2inchs(int cm) {
        return Math.round(cm / CM_PER_INCH);
    }

    /**
     * @return {feet, inches}, e.g. 170 cm gives {5, 7}
     */
    public static int[] cm2inch(int cm) {
        int inches = cm2inchs(cm);
        return new int[]{inches / 12, inches % 12};
    }

    public static float lb2kg(float lb) {
        return lb * KG_PER_LB;
    }

    public static float kg2lb(float kg) {
        return kg / KG_PER_LB;
    }

    public static float st2kg(float stone) {
        return stone * KG_PER_STONE;
    }

    public static float kg2st(float kg) {
        return kg / KG_PER_STONE;
    }

    /**
     * Celsius to whole degrees Fahrenheit.
     */
    public static int c2f(int celsius) {
        return Math.round(celsius * 9 / 5f + 32);
    }
}
