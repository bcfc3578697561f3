package com.renrato.gosell.ui.modules.address;

import android.text.TextUtils;

import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;

import java.util.ArrayList;
import java.util.List;

public class AddressUtils {

    /**
     * Address, address2, ward, district, city and country joined with ", ", skipping empty parts.
     * The names come from addressFull; without its city name the address's own city is used.
     */
    public static String generateAddressFull(CustomerProfileAddressModel address, CustomerProfileListModel.CustomerAddressFull addressFull) {
        List<String> parts = new ArrayList<>();
        parts.add(address.getAddress());
        parts.add(address.getAddress2());
        String city = address.getCity();
        if (addressFull != null) {
            parts.add(addressFull.getWard());
            parts.add(addressFull.getDistrict());
            if (!TextUtils.isEmpty(addressFull.getCity())) city = addressFull.getCity();
        }
        parts.add(city);
        if (addressFull != null) parts.add(addressFull.getCountry());
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (builder.length() > 0) builder.append(", ");
            builder.append(part);
        }
        return builder.toString();
    }
}
