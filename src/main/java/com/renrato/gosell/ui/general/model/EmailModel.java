/*
 * Holds one email address with its type; Gson fills the public fields from the emailType and email
 * JSON keys.
 */
package com.renrato.gosell.ui.general.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailModel {

    @SerializedName("emailType")
    @Expose
    public String emailType;
    @SerializedName("email")
    @Expose
    public String email;
}
