/*
 * Holds a customer profile that Gson fills from JSON and that Android passes between components as
 * a Parcelable. A profile can also be built from a create-customer reply through the
 * eight-argument constructor, which derives a display phone from the code and number.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and the
 * nested CustomerAddressFull does the same for its four strings. getDeliveryInfoModel copies the
 * structured address into a DeliveryInfoModel for checkout.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.DeliveryInfoModel;

import java.util.ArrayList;

public class CustomerProfileListModel implements Parcelable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("backupPhone")
    @Expose
    private ArrayList<String> backupPhone;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("tags")
    @Expose
    private ArrayList<TagModel> tags;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("saleChannel")
    @Expose
    private String saleChannel;
    @SerializedName("memberSince")
    @Expose
    private String memberSince;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("totalOrder")
    @Expose
    private long totalOrder;
    @SerializedName("totalPurchase")
    @Expose
    private double totalPurchase;
    /**
     * The JSON key is spelled differently from the field name. Gson matches on the annotation
     * string, so editing it changes which JSON value fills averagePurchase.
     */
    @SerializedName("averangePurchase")
    @Expose
    private double averagePurchase;
    @SerializedName("numberOfFbUsers")
    @Expose
    private int numberOfFbUsers;
    @SerializedName("guest")
    @Expose
    private boolean guest;
    @SerializedName("storeId")
    @Expose
    private String storeId;
    /**
     * The address is kept in two forms: the customerAddress string and the customerAddressDetail
     * object. Both are reached through the overloaded getCustomerAddress and setCustomerAddress.
     */
    @SerializedName("customerAddress")
    @Expose
    private String customerAddress;
    @SerializedName("customerAddressDetail")
    @Expose
    private CustomerProfileAddressModel customerAddressDetail;
    @SerializedName("customerAddressFull")
    @Expose
    private CustomerAddressFull customerAddressFull;

    /**
     * Holds country, city, district and ward names and parcels them in exactly that order.
     */
    public static class CustomerAddressFull implements Parcelable {
        private String country;
        private String city;
        private String district;
        private String ward;

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getWard() {
            return ward;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setWard(String ward) {
            this.ward = ward;
        }

        public CustomerAddressFull() {
        }

        /**
         * Reads in the same order that writeToParcel writes. Swapping any two reads would shift
         * the values into the wrong fields.
         */
        public CustomerAddressFull(Parcel in) {
            country = in.readString();
            city = in.readString();
            district = in.readString();
            ward = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(country);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeString(ward);
        }

        /**
         * Android requires this static CREATOR to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<CustomerAddressFull> CREATOR = new Creator<CustomerAddressFull>() {
            @Override
            public CustomerAddressFull createFromParcel(Parcel in) {
                return new CustomerAddressFull(in);
            }

            @Override
            public CustomerAddressFull[] newArray(int size) {
                return new CustomerAddressFull[size];
            }
        };

    }

    /**
     * Any field not passed here, such as tags, the totals, guest, note or the customerAddress
     * string, keeps its Java default of null, 0 or false.
     */
    public CustomerProfileListModel(Long id, String userId, String fullName, String email, String phoneNumber, String phoneCode, CustomerProfileAddressModel customerAddressDetail, CustomerAddressFull customerAddressFull) {
        this.id = id;
        this.userId = userId;
        this.fullName = fullName;
        this.email = email;
        // Display form: "(code)number" when a phone code is present
        this.phone = TextUtils.isEmpty(phoneCode) ? phoneNumber : ("(" + phoneCode + ")" + phoneNumber);
        this.phoneNumber = phoneNumber;
        this.phoneCode = phoneCode;
        this.customerAddressDetail = customerAddressDetail;
        this.customerAddressFull = customerAddressFull;
    }

    /**
     * Mirrors writeToParcel field for field. Adding a field means adding it at the same position
     * in both methods, or every later read gets the wrong value.
     */
    protected CustomerProfileListModel(Parcel in) {
        id = in.readLong();
        fullName = in.readString();
        email = in.readString();
        // Android returns null here when the list was written as null, so backupPhone survives the
        // round trip as null.
        backupPhone = in.createStringArrayList();
        phone = in.readString();
        phoneCode = in.readString();
        phoneNumber = in.readString();
        // Needs TagModel.CREATOR to rebuild the list that writeTypedList wrote.
        tags = in.createTypedArrayList(TagModel.CREATOR);
        note = in.readString();
        saleChannel = in.readString();
        memberSince = in.readString();
        userName = in.readString();
        userId = in.readString();
        totalOrder = in.readLong();
        totalPurchase = in.readDouble();
        averagePurchase = in.readDouble();
        numberOfFbUsers = in.readInt();
        // guest travels as one byte: 1 for true and 0 for false.
        guest = in.readByte() != 0;
        storeId = in.readString();
        customerAddress = in.readString();
        // Passes the nested type's class loader so the Parcel can find the class when it rebuilds
        // the object.
        customerAddressDetail = in.readParcelable(CustomerProfileAddressModel.class.getClassLoader());
        customerAddressFull = in.readParcelable(CustomerAddressFull.class.getClassLoader());
    }

    public static final Creator<CustomerProfileListModel> CREATOR = new Creator<CustomerProfileListModel>() {
        @Override
        public CustomerProfileListModel createFromParcel(Parcel in) {
            return new CustomerProfileListModel(in);
        }

        @Override
        public CustomerProfileListModel[] newArray(int size) {
            return new CustomerProfileListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads back.
        dest.writeLong(id);
        dest.writeString(fullName);
        dest.writeString(email);
        dest.writeStringList(backupPhone);
        dest.writeString(phone);
        dest.writeString(phoneCode);
        dest.writeString(phoneNumber);
        dest.writeTypedList(tags);
        dest.writeString(note);
        dest.writeString(saleChannel);
        dest.writeString(memberSince);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeLong(totalOrder);
        dest.writeDouble(totalPurchase);
        dest.writeDouble(averagePurchase);
        dest.writeInt(numberOfFbUsers);
        dest.writeByte((byte) (guest ? 1 : 0));
        dest.writeString(storeId);
        dest.writeString(customerAddress);
        // The same flags are passed on to the nested address parcelables.
        dest.writeParcelable(customerAddressDetail, flags);
        dest.writeParcelable(customerAddressFull, flags);
    }

    public Long getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public ArrayList<String> getBackupPhone() {
        return backupPhone;
    }

    public String getPhone() {
        return phone;
    }

    public ArrayList<TagModel> getTags() {
        return tags;
    }

    public String getNote() {
        return note;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public long getTotalOrder() {
        return totalOrder;
    }

    public double getTotalPurchase() {
        return totalPurchase;
    }

    public double getAveragePurchase() {
        return averagePurchase;
    }

    public int getNumberOfFbUsers() {
        return numberOfFbUsers;
    }

    public boolean isGuest() {
        return guest;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Returns the structured address object, not the customerAddress string; that string comes
     * from getCustomerAddressString.
     */
    public CustomerProfileAddressModel getCustomerAddress() {
        return customerAddressDetail;
    }

    public void setCustomerAddress(CustomerProfileAddressModel customerAddressDetail) {
        this.customerAddressDetail = customerAddressDetail;
    }

    public String getCustomerAddressString() {
        return customerAddress;
    }

    /**
     * Both setCustomerAddress overloads take a reference type, so a call with a bare null literal
     * does not compile without a cast.
     */
    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public CustomerAddressFull getCustomerAddressFull() {
        return customerAddressFull;
    }

    public void setCustomerAddressFull(CustomerAddressFull customerAddressFull) {
        this.customerAddressFull = customerAddressFull;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Always returns a new object. When customerAddressDetail is null, the object comes back with
     * nothing set.
     */
    public DeliveryInfoModel getDeliveryInfoModel() {
        DeliveryInfoModel deliveryInfoModel = new DeliveryInfoModel();
        if (customerAddressDetail != null) {
            deliveryInfoModel.setId(customerAddressDetail.getId());
            deliveryInfoModel.setCountryCode(customerAddressDetail.getCountryCode());
            deliveryInfoModel.setLocationCode(customerAddressDetail.getLocationCode());
            deliveryInfoModel.setDistrictCode(customerAddressDetail.getDistrictCode());
            deliveryInfoModel.setWardCode(customerAddressDetail.getWardCode());
            deliveryInfoModel.setAddress(customerAddressDetail.getAddress());
            deliveryInfoModel.setAddress2(customerAddressDetail.getAddress2());
            deliveryInfoModel.setCity(customerAddressDetail.getCity());
            deliveryInfoModel.setZipCode(customerAddressDetail.getZipCode());
            deliveryInfoModel.setEmail(customerAddressDetail.getEmail());
            deliveryInfoModel.setPhoneNumber(customerAddressDetail.getPhoneNumber());
            // Only the phone code comes from this profile; the phone number and every other value
            // come from the address detail.
            deliveryInfoModel.setPhoneCode(getPhoneCode());
            // The contact name is the address detail's fullName, which can differ from this
            // profile's fullName.
            deliveryInfoModel.setContactName(customerAddressDetail.getFullName());
        }
        return deliveryInfoModel;
    }
}
