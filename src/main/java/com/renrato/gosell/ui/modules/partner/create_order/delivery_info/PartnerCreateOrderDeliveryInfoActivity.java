/*
 * Shows an editable delivery address taken as JSON from the starting intent and, on Save, returns
 * it updated together with display names for its places. initView parses the extra into a
 * JsonObject kept for output and reads a CustomerProfileAddressModel from it to fill six text
 * fields. save checks every field, writes the values back into the kept JsonObject under their
 * keys and sets both results on the intent before the activity finishes.
 */
package com.renrato.gosell.ui.modules.partner.create_order.delivery_info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;

/**
 * Edits the customer's delivery address ("ADDRESS_DATA", JSON of CustomerProfileAddressModel) and
 * returns it with the place names ("ADDRESS_FULL_DATA"). Addresses are in Vietnam; the place
 * names typed in serve as their codes.
 */
public class PartnerCreateOrderDeliveryInfoActivity extends BaseActivity {

    public static final String ADDRESS_DATA = "ADDRESS_DATA";
    public static final String ADDRESS_FULL_DATA = "ADDRESS_FULL_DATA";

    private JsonObject address;
    private EditText etName, etPhone, etAddress, etWard, etDistrict, etCity;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_partner_create_order_delivery_info;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_delivery_info_action_bar).setBackgroundColor(colorPrimaryConfig);
        findViewById(R.id.ll_delivery_info_back).setOnClickListener(v -> onBackPressed());
        // Kept whole, so the fields this form does not show (id, email...) go back unchanged.
        address = JsonParser.parseString(getIntent().getStringExtra(ADDRESS_DATA)).getAsJsonObject();
        CustomerProfileAddressModel model = new Gson().fromJson(address, CustomerProfileAddressModel.class);
        etName = field(R.id.et_delivery_contact_name, model.getFullName());
        etPhone = field(R.id.et_delivery_phone, model.getPhoneNumber());
        etAddress = field(R.id.et_delivery_address, model.getAddress());
        // Ward, district and city fields hold the stored codes as plain text; save writes whatever
        // is typed back as the codes.
        etWard = field(R.id.et_delivery_ward, model.getWardCode());
        etDistrict = field(R.id.et_delivery_district, model.getDistrictCode());
        etCity = field(R.id.et_delivery_city, model.getLocationCode());
        findViewById(R.id.btn_delivery_save).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                save();
            }
        });
    }

    /**
     * Finds a field and fills it with a starting value; used only during initView.
     */
    private EditText field(int id, String value) {
        EditText editText = findViewById(id);
        editText.setText(value);
        return editText;
    }

    /** The trimmed text, or null (with the field's error shown) when it is empty. */
    private String required(EditText field) {
        String text = field.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            field.setError(getString(R.string.checkout_field_required));
            return null;
        }
        return text;
    }

    private void save() {
        // values and fields share one order: name, phone, street address, ward, district, city;
        // the writes below depend on these indexes.
        String[] values = new String[6];
        EditText[] fields = {etName, etPhone, etAddress, etWard, etDistrict, etCity};
        boolean valid = true;
        for (int i = 0; i < fields.length; i++) {
            // Every field is checked, with no early stop, so all empty fields show their errors at
            // once; one empty field makes valid false.
            values[i] = required(fields[i]);
            valid &= values[i] != null;
        }
        if (!valid) return;
        address.addProperty("fullName", values[0]);
        // The phone number is written under both phone and phoneNumber, and the city under both
        // locationCode and city.
        address.addProperty("phone", values[1]);
        address.addProperty("phoneNumber", values[1]);
        address.addProperty("address", values[2]);
        address.addProperty("wardCode", values[3]);
        address.addProperty("districtCode", values[4]);
        address.addProperty("locationCode", values[5]);
        address.addProperty("city", values[5]);
        // The country code is fixed, whatever the stored address had.
        address.addProperty("countryCode", "VN");
        // The display address uses the same typed values as names, with the country name from
        // resources.
        CustomerProfileListModel.CustomerAddressFull addressFull = new CustomerProfileListModel.CustomerAddressFull();
        addressFull.setCountry(getString(R.string.delivery_country_vietnam));
        addressFull.setCity(values[5]);
        addressFull.setDistrict(values[4]);
        addressFull.setWard(values[3]);
        Intent data = new Intent();
        data.putExtra(ADDRESS_DATA, address.toString());
        data.putExtra(ADDRESS_FULL_DATA, new Gson().toJson(addressFull));
        // RESULT_OK is set only here, after every field has passed the check.
        setResult(RESULT_OK, data);
        finishActivityWithAnimation();
    }
}
