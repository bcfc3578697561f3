package com.renrato.gosell.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/** Stand-in server routes: the store's branches, products and the signed-in user's partner profile. */
class StoreRoutes {

    static void register(ShopServer s) {
        s.route("GET", "/api/stores/(\\d+)/branches/active", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("branches")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("active").getAsBoolean()) {
                    JsonObject o = new JsonObject();
                    o.add("id", b.get("id"));
                    o.add("name", b.get("name"));
                    o.add("isDefault", b.get("isDefault"));
                    out.add(o);
                }
            }
            return ShopServer.Reply.json(200, out);
        });
        s.route("GET", "/api/stores/(\\d+)/products", r -> {
            String branchId = r.query("branchId") != null ? r.query("branchId") : defaultBranchId(s);
            String keyword = r.query("keyword") == null ? "" : r.query("keyword").toLowerCase(Locale.ROOT);
            int page = intParam(r.query("page"), 0);
            int size = intParam(r.query("size"), 20);
            JsonArray matches = new JsonArray();
            for (JsonElement e : s.array("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("deleted").getAsBoolean() && p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                    matches.add(productData(p, branchId));
                }
            }
            return ShopServer.Reply.json(200, page(matches, page, size));
        });
        s.route("GET", "/api/stores/(\\d+)/partners/by-user/([^/]+)", r -> {
            JsonObject partner = s.find("partners", "userId", r.group(2));
            return partner == null ? ShopServer.Reply.text(404, "no partner") : ShopServer.Reply.json(200, partnerProfile(partner));
        });
    }

    static String defaultBranchId(ShopServer s) {
        for (JsonElement e : s.array("branches")) {
            if (e.getAsJsonObject().get("isDefault").getAsBoolean()) {
                return e.getAsJsonObject().get("id").getAsString();
            }
        }
        return null;
    }

    /** A product as the app's ProductData reads it, with its stock in the branch. */
    static JsonObject productData(JsonObject p, String branchId) {
        JsonObject o = new JsonObject();
        o.add("itemId", p.get("itemId"));
        o.add("modelId", p.get("modelId"));
        o.add("name", p.get("name"));
        o.add("price", p.get("price"));
        JsonElement stock = p.getAsJsonObject("stock").get(branchId);
        o.addProperty("stock", stock == null ? 0 : stock.getAsInt());
        o.addProperty("branchId", Long.parseLong(branchId));
        return o;
    }

    static JsonObject partnerProfile(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "userId", "name", "partnerCode", "partnerType", "email", "phone", "commissions"}) {
            o.add(key, p.get(key));
        }
        return o;
    }

    static int intParam(String value, int fallback) {
        return value == null ? fallback : Integer.parseInt(value);
    }

    /** One page (0-based) of the list. */
    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
