package com.renrato.gosell.shared.model;

/**
 * The signed-in user, as cached on the device.
 */
public class UserModel {

    private final String id;
    private final String langKey;

    public UserModel(String id, String langKey) {
        this.id = id;
        this.langKey = langKey;
    }

    public String getId() {
        return id;
    }

    public String getLangKey() {
        return langKey;
    }
}
