package com.renrato.gosell.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** Stand-in server routes: create order: VAT, wholesale and membership pricing (branch products: StoreRoutes). */
class OrderRoutes {

    static void register(ShopServer s) {
        // body {storeId, items:[{itemId, modelId, quantity, branchId}]} -> {totalVATAmount}
        s.route("POST", "/api/partner-orders/check-vat", r -> {
            double vat = 0;
            for (JsonElement e : r.json().getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = product(s, item);
                if (p == null) return ShopServer.Reply.text(400, "error.item.notFound");
                int qty = item.get("quantity").getAsInt();
                // VAT is taken on the price actually charged: the wholesale tier price when one applies.
                vat += unitPrice(p, qty) * qty * p.get("vatRate").getAsDouble() / 100;
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalVATAmount", Math.round(vat));
            return ShopServer.Reply.json(200, out);
        });
        // body [{itemId, modelId, quantity, ...}] -> [{itemId, modelId, price}] for the lines a tier applies to
        s.route("POST", "/api/wholesale-prices/check", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = product(s, item);
                JsonObject tier = p == null ? null : tier(p, item.get("quantity").getAsInt());
                if (tier != null) {
                    JsonObject o = new JsonObject();
                    o.add("itemId", item.get("itemId"));
                    o.add("modelId", item.has("modelId") ? item.get("modelId") : JsonNull.INSTANCE);
                    o.add("price", tier.get("price"));
                    out.add(o);
                }
            }
            return ShopServer.Reply.json(200, out);
        });
        // body {items, storeId, userId} -> {discountAmount}: the customer's membership discountPercent of the retail subtotal
        s.route("POST", "/api/memberships/check-discount", r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject customer = s.find("customers", "userId", body.get("userId").getAsString());
            if (customer == null) return ShopServer.Reply.text(404, "no customer");
            JsonElement membership = customer.get("membership");
            double subtotal = 0;
            for (JsonElement e : body.getAsJsonArray("items")) {
                JsonObject p = product(s, e.getAsJsonObject());
                if (p == null) return ShopServer.Reply.text(400, "error.item.notFound");
                subtotal += p.get("price").getAsDouble() * e.getAsJsonObject().get("quantity").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("discountAmount", membership == null || membership.isJsonNull() ? 0
                    : Math.round(subtotal * membership.getAsJsonObject().get("discountPercent").getAsDouble() / 100));
            return ShopServer.Reply.json(200, out);
        });
    }

    /** The live (not deleted) product of a request line; a null or absent modelId matches "". */
    static JsonObject product(ShopServer s, JsonObject item) {
        String modelId = item.has("modelId") && !item.get("modelId").isJsonNull() ? item.get("modelId").getAsString() : "";
        for (JsonElement e : s.array("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("itemId").getAsString().equals(item.get("itemId").getAsString())
                    && p.get("modelId").getAsString().equals(modelId) && !p.get("deleted").getAsBoolean()) {
                return p;
            }
        }
        return null;
    }

    /** The highest tier whose minQuantity <= quantity, or null. */
    static JsonObject tier(JsonObject p, int quantity) {
        JsonObject best = null;
        for (JsonElement e : p.getAsJsonArray("wholesale")) {
            JsonObject t = e.getAsJsonObject();
            int min = t.get("minQuantity").getAsInt();
            if (min <= quantity && (best == null || min > best.get("minQuantity").getAsInt())) best = t;
        }
        return best;
    }

    static double unitPrice(JsonObject p, int quantity) {
        JsonObject tier = tier(p, quantity);
        return (tier != null ? tier : p).get("price").getAsDouble();
    }
}
