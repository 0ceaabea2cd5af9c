// Stand-in for the Facebook SDK's AppEventUtility, its price normaliser: the first
// number in a string such as "$1,234.50", parsed in the default locale; 0.0 when there is none.
package com.facebook.appevents.internal;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppEventUtility {
    private static final Pattern NUMBER = Pattern.compile("-?\\d+([.,]\\d+)*");

    private AppEventUtility() {
    }

    public static double normalizePrice(String value) {
        Matcher m = NUMBER.matcher(value);
        if (!m.find()) return 0.0;
        try {
            return NumberFormat.getNumberInstance().parse(m.group()).doubleValue();
        } catch (ParseException e) {
            return 0.0;
        }
    }
}
