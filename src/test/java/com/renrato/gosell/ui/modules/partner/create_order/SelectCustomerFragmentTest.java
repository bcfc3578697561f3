/*
 * Checks the customer picker reached from the create-order screen: a paged search that shows
 * matches or a no-customer message, picking and clearing a customer, and the create-customer form
 * behind the top-right button. The chosen customer is read both from the screen and from
 * PartnerCreateOrderViewModel. The view model is fetched through ViewModelProvider on
 * orderScreen(), which yields the instance held for that owner. Whether the add button shows
 * follows the store's allowPartnerCreateCustomer setting.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;

import org.junit.Test;

import java.util.Arrays;

import io.reactivex.disposables.CompositeDisposable;

/** Select and clear a customer (paged search); create a customer from the picker. */
public class SelectCustomerFragmentTest extends CheckoutBase {

    /**
     * setText fires the field's text watchers as typing would, which is what starts a search.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    @Test
    public void searchesPicksAndClearsCustomer() {
        open();
        openCustomers();
        assertEquals("Select customer", text(R.id.tv_title));
        RecyclerView list = view(R.id.rv_customers);
        type(R.id.et_search_customer, "cuc");
        // Waits for the search to narrow the list to a single row.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("[Pham Thi Cuc, 0912345678]", texts(list.getChildAt(0)).toString());
        tapRow(list, "Pham Thi Cuc");
        idleUntil(() -> shown(R.id.tv_add_customer) && text(R.id.tv_add_customer).equals("Pham Thi Cuc"));
        assertEquals("Create order", text(R.id.tv_title));
        assertEquals("0912345678", text(R.id.tv_customer_phone));
        assertEquals("5 Tran Phu, Kim Ma, Ba Dinh, Ha Noi, Vietnam", text(R.id.tv_delivery_info));
        // Writes the view model's customer to a Parcel and reads it back, checking that the nested
        // address survives down to the district.
        Parcel parcel = Parcel.obtain();
        new ViewModelProvider(orderScreen()).get(PartnerCreateOrderViewModel.class).getCustomerData().writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0);
        assertEquals("Ba Dinh", CustomerProfileListModel.CREATOR.createFromParcel(parcel).getCustomerAddressFull().getDistrict());

        tap(R.id.iv_clear_customer);
        idleUntil(() -> text(R.id.tv_add_customer).equals("Add customer"));
        assertFalse(shown(R.id.ll_customer_info));
    }

    @Test
    public void aShortLaterPageEndsTheList() {
        open();
        // Pages a CustomerDataSource built with an empty keyword, the theme's shop id and partner
        // 201 through secondPage, which must yield [1, null].
        assertEquals(Arrays.asList(1, null), secondPage(new CustomerDataSource(new CompositeDisposable(), "",
                GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), 201)));
    }

    @Test
    public void emptySearchShowsNoCustomerAndNoAddButtonWhenNotAllowed() {
        // With customer creation switched off, the picker shows no add button.
        shop.data.getAsJsonObject("partnerSettings").addProperty("allowPartnerCreateCustomer", false);
        open();
        openCustomers();
        assertFalse(shown(R.id.ib_right));
        type(R.id.et_search_customer, "nobody");
        idleUntil(() -> shown(R.id.tv_no_customer));
        // The no-customer message shows and the list holds no rows.
        assertEquals(0, ((RecyclerView) view(R.id.rv_customers)).getChildCount());
    }

    @Test
    public void createsCustomerAfterRequiredFieldsAndRefusedPhone() {
        open();
        PartnerCreateOrderViewModel vm = new ViewModelProvider(orderScreen()).get(PartnerCreateOrderViewModel.class);
        // Waits until the view model has loaded the setting, so the add button reflects it when
        // the picker opens.
        idleUntil(() -> vm.getAllowPartnerCreateCustomer());
        openCustomers();
        assertTrue(shown(R.id.ib_right));
        tap(R.id.ib_right);
        idleUntil(() -> view(R.id.btn_create_customer) != null);
        // The form hides the add button.
        assertFalse(shown(R.id.ib_right));

        tap(R.id.btn_create_customer);
        assertNotNull(((EditText) view(R.id.et_create_customer_name)).getError());
        // An empty submit marks both name and phone as required.
        assertNotNull(((EditText) view(R.id.et_create_customer_phone)).getError());

        type(R.id.et_create_customer_name, "Bui Thi Lan");
        type(R.id.et_create_customer_phone, "0901234567");
        assertEquals("This phone number is already used", toastAfterTap(R.id.btn_create_customer));
        // A phone already in use is refused by toast, and the customer count stays at 3.
        assertEquals(3, shop.array("customers").size());

        type(R.id.et_create_customer_phone, "0977000111");
        type(R.id.et_create_customer_address, "7 Hang Bai");
        tap(R.id.btn_create_customer);
        idleUntil(() -> shown(R.id.tv_add_customer) && text(R.id.tv_add_customer).equals("Bui Thi Lan"));
        // The new customer is selected on return. The phone shows with the +84 code in brackets,
        // and the address with the country appended.
        assertEquals("(+84)0977000111", text(R.id.tv_customer_phone));
        assertEquals("7 Hang Bai, Vietnam", text(R.id.tv_delivery_info));
        assertFalse(shown(R.id.ib_right));
        assertEquals("Bui Thi Lan", shop.find("customers", "phone", "0977000111").get("fullName").getAsString());
    }
}
