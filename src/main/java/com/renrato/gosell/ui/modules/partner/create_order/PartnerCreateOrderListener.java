/*
 * Lets content set the screen title, toggle the add-customer button, or close the screen.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

public interface PartnerCreateOrderListener {
    void changeTitle(String title);
    void showAddCustomerButton(boolean isShow);

    void finishActivity();
}
