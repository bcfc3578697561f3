package com.renrato.gosell.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renrato.gosell.R;

public class StringUtils {

    /** DEBT, COD and BANK_TRANSFER become their display names; any other value is returned as is. */
    public static String renderPaymentMethodForPartner(String method, Context context) {
        if ("DEBT".equals(method)) return context.getString(R.string.payment_method_debt);
        if ("COD".equals(method)) return context.getString(R.string.payment_method_cod);
        if ("BANK_TRANSFER".equals(method)) return context.getString(R.string.payment_method_bank_transfer);
        return method;
    }

    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }
}
