package com.renrato.gosell.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Vietnamese dong style: whole numbers grouped with '.', e.g. 150000 -> "150.000" or, with the
 * currency symbol, "150.000đ".
 */
public class BCNumberFormat {

    private static final String CURRENCY_SYMBOL = "đ";

    public static String formatRoundIntegerNumber(boolean withCurrencySymbol, long number) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator('.');
        String text = new DecimalFormat("#,##0", symbols).format(number);
        return withCurrencySymbol ? text + CURRENCY_SYMBOL : text;
    }

    public static String formatPriceWithCurrencySymbol(boolean withCurrencySymbol, double price) {
        return formatRoundIntegerNumber(withCurrencySymbol, Math.round(price));
    }

    /** Up to two decimals with '.', without the percent sign (callers append it): 12.5 -> "12.5". */
    public static String formatDiscountPercent(double percent) {
        return new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US)).format(percent);
    }
}
