/*
 * Three shared long arrays that start with 0, 200 and differ only in their last value: 200, 100 or
 * 50.
 */
package com.evronor.massager.vibration;

public interface VibrationPatterns {

    public static long[] PATTERN_LONG = new long[]{0, 200, 200};

    public static long[] PATTERN_MEDIUM = new long[]{0, 200, 100};

    public static long[] PATTERN_SHORT = new long[]{0, 200, 50};

}
