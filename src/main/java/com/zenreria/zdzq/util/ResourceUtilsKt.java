/*
 * Static lookups: the raw track URI for a meditation type, the fixed list of four drawables, and
 * Chinese numerals for small counts.
 */
package com.zenreria.zdzq.util;

import com.dupb.nifuveteew.ftpdup.R;

import java.util.Arrays;
import java.util.List;

public final class ResourceUtilsKt {
    private static final String DIGITS = "零一二三四五六七八九";
    private static final String UNITS = "十百千";

    private ResourceUtilsKt() {
    }

    /**
     * The meditation track for type 0, 1 or 2.
     */
    public static String getMusicUri(int type) {
        // type indexes this array, so only 0, 1 and 2 are valid. The URI has the android.resource
        // form: package name, then resource id.
        int[] tracks = {R.raw.track0, R.raw.track1, R.raw.track2};
        return "android.resource://com.dupb.nifuveteew.ftpdup/" + tracks[type];
    }

    public static List<Integer> getImageList() {
        return Arrays.asList(R.drawable.fz1, R.drawable.fz2, R.drawable.fz3, R.drawable.fz4);
    }

    /**
     * The number (below 10000) in Chinese numerals: 十一, 二十一, 一百零五.
     */
    public static String toChineseNumber(int number) {
        String digits = String.valueOf(number);
        StringBuilder text = new StringBuilder();
        // Set by any zero digit and used up by the next nonzero one, so a run of zeros gives a
        // single 零 and trailing zeros give none: 1005 becomes 一千零五 and 110 becomes 一百一十.
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(i) - '0';
            // Place of the digit: 0 for ones, 1 for tens, 2 for hundreds, 3 for thousands. UNITS
            // holds only the last three, so number must be from 0 to 9999.
            int unit = digits.length() - 1 - i;
            if (digit == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                text.append('零');
                zero = false;
            }
            // A leading 1 in the tens place is dropped, so 10 is 十 and 11 is 十一, but a tens 1 that
            // follows other text stays, as in 一百一十.
            if (digit != 1 || unit != 1 || text.length() > 0) {
                text.append(DIGITS.charAt(digit));
            }
            if (unit > 0) {
                text.append(UNITS.charAt(unit - 1));
            }
        }
        // Only 0 leaves the text empty.
        return text.length() == 0 ? "零" : text.toString();
    }
}
