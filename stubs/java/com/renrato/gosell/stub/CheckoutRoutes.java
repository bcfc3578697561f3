package com.renrato.gosell.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Stand-in server routes: create order: customers, settings, payment methods, order creation.
 * There is no location directory here: an address's city, district and ward names are its codes.
 */
class CheckoutRoutes {

    static void register(ShopServer s) {
        s.route("GET", "/api/stores/(\\d+)/customer-profiles/search", r -> {
            String keyword = r.query("keyword") == null ? "" : r.query("keyword").toLowerCase(Locale.ROOT);
            JsonArray matches = new JsonArray();
            for (JsonElement e : s.array("customers")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("fullName").getAsString().toLowerCase(Locale.ROOT).contains(keyword) || c.get("phone").getAsString().contains(keyword)) {
                    matches.add(profile(c));
                }
            }
            return ShopServer.Reply.json(200, StoreRoutes.page(matches, StoreRoutes.intParam(r.query("page"), 0), StoreRoutes.intParam(r.query("size"), 20)));
        });
        s.route("POST", "/api/stores/(\\d+)/customers", r -> createCustomer(s, r.json().getAsJsonObject(), Long.parseLong(r.group(1))));
        s.route("GET", "/api/stores/(\\d+)/partner-settings", r -> {
            JsonObject o = new JsonObject();
            o.add("allowPartnerCreateCustomer", s.data.getAsJsonObject("partnerSettings").get("allowPartnerCreateCustomer"));
            return ShopServer.Reply.json(200, o);
        });
        s.route("GET", "/api/stores/(\\d+)/partner-payment-methods", r ->
                ShopServer.Reply.json(200, s.data.getAsJsonObject("partnerSettings").get("paymentMethods")));
        s.route("POST", "/api/partner-orders", r -> createOrder(s, r.json().getAsJsonObject()));
    }

    /** A seed customer as the app's CustomerProfileListModel reads it. */
    static JsonObject profile(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "userId", "fullName", "email", "phone", "phoneCode"}) {
            o.add(key, c.get(key));
        }
        o.add("phoneNumber", c.get("phone"));
        o.add("customerAddressDetail", addressDetail(c.getAsJsonObject("address")));
        o.add("customerAddressFull", addressFull(c.getAsJsonObject("address")));
        return o;
    }

    private static JsonObject addressDetail(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("countryCode", a.get("countryCode"));
        o.add("address", a.get("address"));
        o.add("city", a.get("city"));
        o.add("locationCode", a.get("city"));
        o.add("districtCode", a.get("district"));
        o.add("wardCode", a.get("ward"));
        return o;
    }

    private static JsonObject addressFull(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("country", "VN".equals(a.get("countryCode").getAsString()) ? "Vietnam" : a.get("countryCode").getAsString());
        o.add("city", a.get("city"));
        o.add("district", a.get("district"));
        o.add("ward", a.get("ward"));
        return o;
    }

    private static String text(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().trim().isEmpty()) {
                return o.get(key).getAsString().trim();
            }
        }
        return "";
    }

    private static ShopServer.Reply error(String errorKey, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorKey", errorKey);
        o.addProperty("message", message);
        return ShopServer.Reply.json(400, o);
    }

    private static long nextId(JsonArray array) {
        long max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    private static ShopServer.Reply createCustomer(ShopServer s, JsonObject req, long storeId) {
        String name = text(req, "fullName", "name");
        String phone = text(req, "phoneNumber", "phone");
        if (name.isEmpty() || phone.isEmpty()) {
            return error("error.customer.required", "Name and phone are required");
        }
        if (s.find("customers", "phone", phone) != null) {
            return error("error.customer.phone.exists", "Phone " + phone + " is already used");
        }
        JsonObject address = new JsonObject();
        address.addProperty("countryCode", "VN");
        address.addProperty("address", text(req, "address"));
        address.addProperty("city", text(req, "city", "locationCode"));
        address.addProperty("district", text(req, "districtCode"));
        address.addProperty("ward", text(req, "wardCode"));
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(s.array("customers")));
        c.add("userId", null);
        c.addProperty("fullName", name);
        c.addProperty("phone", phone);
        c.addProperty("phoneCode", text(req, "phoneCode").isEmpty() ? "+84" : text(req, "phoneCode"));
        c.addProperty("email", text(req, "email"));
        c.add("membership", null);
        c.addProperty("debtAllowed", false);
        c.add("address", address);
        s.array("customers").add(c);

        JsonObject out = profile(c);
        out.remove("customerAddressDetail");
        out.add("customerAddress", addressDetail(address));
        out.addProperty("storeId", storeId);
        out.addProperty("createdDate", ShopServer.today().toString());
        JsonObject mainPhone = new JsonObject();
        mainPhone.addProperty("phoneType", "MAIN");
        mainPhone.add("phoneNumber", c.get("phone"));
        mainPhone.add("phoneCode", c.get("phoneCode"));
        JsonArray phones = new JsonArray();
        phones.add(mainPhone);
        out.add("phones", phones);
        return ShopServer.Reply.json(201, out);
    }

    private static JsonObject find(ShopServer s, String array, JsonElement id) {
        return id == null || id.isJsonNull() ? null : s.find(array, "id", id.getAsString());
    }

    private static ShopServer.Reply createOrder(ShopServer s, JsonObject req) {
        JsonObject partner = find(s, "partners", req.get("partnerId"));
        JsonObject customer = find(s, "customers", req.get("profileId"));
        if (partner == null || customer == null) {
            JsonObject o = new JsonObject();
            o.addProperty("message", partner == null ? "error.partner.notFound" : "error.customer.notFound");
            return ShopServer.Reply.json(400, o);
        }
        String method = text(req, "paymentMethod");
        if (!s.data.getAsJsonObject("partnerSettings").getAsJsonArray("paymentMethods").contains(req.get("paymentMethod"))) {
            JsonObject o = new JsonObject();
            o.addProperty("message", "The store does not accept the payment method " + method);
            return ShopServer.Reply.json(400, o);
        }
        if ("DEBT".equals(method) && !customer.get("debtAllowed").getAsBoolean()) {
            return error("err.customer.not.debt", "The customer may not buy on debt");
        }
        String branchId = req.get("branchId").getAsString();
        JsonArray itemErrors = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("cartItemVMs")) {
            JsonObject line = e.getAsJsonObject();
            String modelId = line.get("modelId") == null || line.get("modelId").isJsonNull() ? "" : line.get("modelId").getAsString();
            JsonObject product = null;
            for (JsonElement p : s.array("products")) {
                JsonObject o = p.getAsJsonObject();
                if (o.get("itemId").getAsString().equals(line.get("itemId").getAsString()) && o.get("modelId").getAsString().equals(modelId)) {
                    product = o;
                }
            }
            JsonElement stockEl = product == null ? null : product.getAsJsonObject("stock").get(branchId);
            int stock = stockEl == null ? 0 : stockEl.getAsInt();
            int quantity = line.get("quantity").getAsInt();
            String problem = product == null ? "error.item.notFound"
                    : product.get("deleted").getAsBoolean() ? "error.item.deleted"
                    : stock == 0 ? "error.item.outOfStock"
                    : quantity > stock ? "error.item.insufficientStock" : null;
            if (problem != null) {
                JsonObject params = new JsonObject();
                params.add("itemId", line.get("itemId"));
                params.add("modelId", line.get("modelId"));
                params.addProperty("stock", stock);
                JsonObject itemError = new JsonObject();
                itemError.addProperty("message", problem);
                itemError.add("params", params);
                itemErrors.add(itemError);
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("itemId", product.get("itemId"));
            item.addProperty("modelId", modelId);
            item.addProperty("quantity", quantity);
            item.addProperty("price", OrderRoutes.unitPrice(product, quantity));
            item.add("product", product);
            items.add(item);
        }
        if (itemErrors.size() > 0) {
            JsonObject params = new JsonObject();
            params.add("itemErrors", itemErrors);
            JsonObject o = new JsonObject();
            o.addProperty("message", "error.order.checkout");
            o.add("params", params);
            return ShopServer.Reply.json(400, o);
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject stock = item.remove("product").getAsJsonObject().getAsJsonObject("stock");
            stock.addProperty(branchId, stock.get(branchId).getAsInt() - item.get("quantity").getAsInt());
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId(s.array("orders")));
        order.add("partnerId", partner.get("id"));
        order.add("customerId", customer.get("id"));
        order.addProperty("branchId", Long.parseLong(branchId));
        order.addProperty("daysAgo", 0);
        order.addProperty("date", ShopServer.today().toString());
        order.addProperty("status", "TO_SHIP");
        order.addProperty("paymentMethod", method);
        order.add("items", items);
        order.add("commissionRate", partner.getAsJsonArray("commissions").get(0).getAsJsonObject().get("rate"));
        order.addProperty("approved", false);
        order.addProperty("paid", false);
        order.add("note", req.get("note"));
        order.add("deliveryInfo", req.get("deliveryInfo"));
        s.array("orders").add(order);
        return ShopServer.Reply.json(200, order);
    }
}
