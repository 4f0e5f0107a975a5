/*
 * Converts a Gregorian date, given as decimal strings, to its lunar month and day through the
 * lunar-java Solar and Lunar classes.
 */
package com.zenreria.zdzq.util;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public final class DateUtilsKt {
    private DateUtilsKt() {
    }

    /**
     * The lunar date of a Gregorian day, such as 农历冬月初八.
     */
    public static String formatDate(String year, String month, String day) {
        // Each part must parse as an int; non-numeric text throws NumberFormatException.
        Lunar lunar = Solar.fromYmd(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day)).getLunar();
        return "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }
}
