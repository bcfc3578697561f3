/*
 * Maps the Gson reply for a created customer and turns it into the CustomerProfileListModel used
 * when creating an order. The conversion prefers the phone entry typed "MAIN" from the private
 * phones list over the flat phone field. The phones list is reachable only through getMainPhone.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;
import com.renrato.gosell.ui.general.model.PhoneModel;

import java.util.List;

public class CreateCustomerResponse {
    @SerializedName("createdBy")
    @Expose
    public String createdBy;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("fullName")
    @Expose
    public String fullName;
    @SerializedName("id")
    @Expose
    public Long id;
    @SerializedName("storeId")
    @Expose
    public Long storeId;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("flag")
    @Expose
    public String flag;
    @SerializedName("memberSince")
    @Expose
    public String memberSince;
    @SerializedName("phoneCode")
    @Expose
    public String phoneCode;
    @SerializedName("guest")
    @Expose
    public boolean guest;
    @SerializedName("phones")
    @Expose
    private List<PhoneModel> phones;
    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("customerAddress")
    @Expose
    public CustomerProfileAddressModel customerAddress;
    @SerializedName("customerAddressFull")
    @Expose
    public CustomerProfileListModel.CustomerAddressFull customerAddressFull;
    @SerializedName("saleChannel")
    @Expose
    public String saleChannel;
    @SerializedName("phoneNumberWithZero")
    @Expose
    public String phoneNumberWithZero;
    @SerializedName("phoneNumberWithoutZero")
    @Expose
    public String phoneNumberWithoutZero;
    @SerializedName("phoneNumberWithPhoneCode")
    @Expose
    public String phoneNumberWithPhoneCode;

    // Returns the phone of type "MAIN", or null if there is none
    public PhoneModel getMainPhone() {
        // A null or empty phones list falls straight through to null. When several entries are
        // typed "MAIN", the first one in list order wins.
        if (phones != null && !phones.isEmpty()) {
            for (PhoneModel model : phones) {
                if (model.getPhoneType().equals("MAIN")) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Example: phone "0901" with a MAIN entry of code "84" and number "901" yields phoneStr "901"
     * and phoneCodeStr "84", so the built profile shows "(84)901". With no MAIN entry, phoneStr
     * stays "0901" and the code is "", so the profile phone is plain "0901".
     */
    public CustomerProfileListModel parseCustomerForCreateOrder() {
        String phoneStr = this.phone;
        String phoneCodeStr = "";
        // getMainPhone rescans the list on each of these three calls, and every call returns the
        // same entry.
        if (getMainPhone() != null) {
            phoneStr = getMainPhone().getPhoneNumber();
            phoneCodeStr = getMainPhone().getPhoneCode();
        }

        // Only these fields carry over. The response's own phoneCode, flag, saleChannel and
        // memberSince are not passed, and customerAddress becomes the profile's address detail
        // object.
        return new CustomerProfileListModel(id, userId, fullName, email, phoneStr, phoneCodeStr, customerAddress, customerAddressFull);
    }
}
