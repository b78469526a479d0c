/*
 * Scratch main program that round-trips a two-dimensional array through Gson and prints a long
 * value formatted by DateUtil.
 */
package com.vallelia.library;

import com.google.gson.Gson;
import com.vallelia.library.utils.DateUtil;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Calendar;

public class TestJava {
    public static void main(String[] args) {
//        创建二维数组
        int[]dims = {1, 1};
        // Array.newInstance with dims {1, 1} builds a 1×1 int[][]; the next line swaps in a
        // two-element row, so toJson below prints [[1,2]].
        int[][] arrays = (int[][]) Array.newInstance(int.class, dims);
        arrays[0] = new int[]{1, 2};
        String str = "[[1,2]]";
        Integer[][] value = new Gson().fromJson(str, Integer[][].class);
        System.out.println(Arrays.toString(value[0]));
        System.out.println(new Gson().toJson(arrays));
        System.out.println(49);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(787161600000L);
        System.out.println(DateUtil.formatLongToStr(20171213192900L));
    }
}
