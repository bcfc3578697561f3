package com.renrato.gosell.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Stand-in server routes: revenue commission and downline partners (their list, orders, filter data). */
class DownlineRoutes {

    /** Tax: 10% of the income once the month's income reaches this amount, none below it. */
    static final double TAX_THRESHOLD = 1000000, TAX_RATE = 10;

    static void register(ShopServer s) {
        s.route("GET", "/api/stores/(\\d+)/partners/(\\d+)/revenue-commission", r -> {
            JsonObject p = s.find("partners", "id", r.group(2));
            if (p == null) return ShopServer.Reply.text(404, "no partner");
            String month = r.query("month");
            double rate = rate(p), individual = revenue(s, p, month), team = 0, income = individual * rate / 100, paid = 0;
            JsonArray subIncomes = new JsonArray();
            subIncomes.add(subIncome("Own sales", individual * rate / 100));
            // Each direct downline partner's team brings the difference between the two rates.
            for (JsonObject child : children(s, p)) {
                double childTeam = revenue(s, child, month);
                for (JsonObject q : tree(s, child, 0, null)) childTeam += revenue(s, q, month);
                team += childTeam;
                double amount = childTeam * Math.max(0, rate - rate(child)) / 100;
                subIncomes.add(subIncome(child.get("name").getAsString(), amount));
                income += amount;
            }
            for (JsonElement e : s.array("payouts")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("partnerId").getAsString().equals(r.group(2)) && inMonth(o, month) && "PAID".equals(o.get("status").getAsString())) {
                    paid += o.get("amount").getAsDouble();
                }
            }
            double tax = income >= TAX_THRESHOLD ? TAX_RATE : 0, afterTax = income * (100 - tax) / 100;
            JsonObject o = new JsonObject();
            o.addProperty("potentialRevenue", total(s, p, month, false));
            o.addProperty("individualRevenue", individual);
            o.addProperty("teamRevenue", team);
            o.addProperty("commissionRevenue", individual + team);
            o.addProperty("commissionRate", rate);
            o.add("subIncomes", subIncomes);
            o.addProperty("totalIncome", income);
            o.addProperty("tax", tax);
            o.addProperty("incomeAfterTax", afterTax);
            o.addProperty("paidAmount", paid);
            o.addProperty("payableAmount", Math.max(0, afterTax - paid));
            return ShopServer.Reply.json(200, o);
        });
        s.route("POST", "/api/partners/downline", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject me = s.find("partners", "id", q.get("partnerId").getAsString());
            if (me == null) return ShopServer.Reply.text(404, "no partner");
            String month = q.get("fromDate").getAsString().substring(0, 7);
            JsonArray out = new JsonArray();
            for (JsonObject p : tree(s, me, 0, opt(q, "level"))) {
                if (matches(p, "titleId", opt(q, "titleId")) && matches(p, "managerId", opt(q, "managerId"))) {
                    JsonObject manager = s.find("partners", "id", p.get("managerId").getAsString());
                    JsonObject o = new JsonObject();
                    o.add("id", p.get("id"));
                    o.add("partnerName", p.get("name"));
                    o.add("partnerCode", p.get("partnerCode"));
                    o.add("managerId", p.get("managerId"));
                    o.add("managerName", manager.get("name"));
                    o.add("titleId", p.get("titleId"));
                    o.add("titleName", s.find("titles", "id", p.get("titleId").getAsString()).get("name"));
                    o.addProperty("commissionRate", rate(p));
                    o.addProperty("individualRevenue", revenue(s, p, month));
                    out.add(o);
                }
            }
            return ShopServer.Reply.json(200, StoreRoutes.page(out, StoreRoutes.intParam(r.query("page"), 0), StoreRoutes.intParam(r.query("size"), 20)));
        });
        s.route("GET", "/api/stores/(\\d+)/partners/(\\d+)/downline-orders", r -> {
            JsonObject me = s.find("partners", "id", r.group(2));
            if (me == null) return ShopServer.Reply.text(404, "no partner");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : tree(s, me, 0, null)) {
                for (JsonObject order : orders(s, p)) {
                    JsonObject o = new JsonObject();
                    o.add("orderId", order.get("id"));
                    o.add("partnerName", p.get("name"));
                    o.add("date", order.get("date"));
                    o.addProperty("total", total(order));
                    out.add(o);
                }
            }
            out.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            return ShopServer.Reply.json(200, out);
        });
        s.route("GET", "/api/stores/(\\d+)/partners/(\\d+)/level", r -> {
            JsonObject me = s.find("partners", "id", r.group(2));
            if (me == null) return ShopServer.Reply.text(404, "no partner");
            int depth = 0;
            while (!tree(s, me, 0, String.valueOf(depth + 1)).isEmpty()) depth++;
            return ShopServer.Reply.json(200, depth);
        });
        s.route("GET", "/api/stores/(\\d+)/partners/(\\d+)/titles", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("titles")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("storeId", Long.parseLong(r.group(1)));
                int count = 0;
                for (JsonElement p : s.array("partners")) if (matches(p.getAsJsonObject(), "titleId", t.get("id").getAsString())) count++;
                t.addProperty("partners", count);
                out.add(t);
            }
            return ShopServer.Reply.json(200, out);
        });
        // Managers to filter by: the partner and its downline, matched by name or code.
        s.route("GET", "/api/stores/(\\d+)/partners/(\\d+)/search", r -> {
            JsonObject me = s.find("partners", "id", r.group(2));
            if (me == null) return ShopServer.Reply.text(404, "no partner");
            String pattern = r.query("pattern") == null ? "" : r.query("pattern").toLowerCase(Locale.ROOT);
            List<JsonObject> candidates = tree(s, me, 0, null);
            candidates.add(0, me);
            JsonArray out = new JsonArray();
            for (JsonObject p : candidates) {
                String text = (p.get("name").getAsString() + " " + p.get("partnerCode").getAsString()).toLowerCase(Locale.ROOT);
                if (text.contains(pattern) && matches(p, "titleId", r.query("titleId"))) out.add(StoreRoutes.partnerProfile(p));
            }
            return ShopServer.Reply.json(200, StoreRoutes.page(out, StoreRoutes.intParam(r.query("page"), 0), StoreRoutes.intParam(r.query("size"), 50)));
        });
    }

    /** The partner's downline, depth-first; only the given level below it (1 = direct) when level is not null. */
    static List<JsonObject> tree(ShopServer s, JsonObject partner, int depth, String level) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject child : children(s, partner)) {
            if (level == null || level.equals(String.valueOf(depth + 1))) out.add(child);
            out.addAll(tree(s, child, depth + 1, level));
        }
        return out;
    }

    static List<JsonObject> children(ShopServer s, JsonObject partner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.array("partners")) {
            if (matches(e.getAsJsonObject(), "managerId", partner.get("id").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<JsonObject> orders(ShopServer s, JsonObject partner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.array("orders")) {
            if (matches(e.getAsJsonObject(), "partnerId", partner.get("id").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** True when the wanted value is null or equals the entry's field. */
    static boolean matches(JsonObject o, String field, String wanted) {
        JsonElement v = o.get(field);
        return wanted == null || (v != null && !v.isJsonNull() && v.getAsString().equals(wanted));
    }

    static String opt(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    static boolean inMonth(JsonObject o, String month) {
        return o.get("date").getAsString().startsWith(month);
    }

    /** The partner's general rate: its first commission's. */
    static double rate(JsonObject partner) {
        return partner.getAsJsonArray("commissions").get(0).getAsJsonObject().get("rate").getAsDouble();
    }

    static double total(JsonObject order) {
        double sum = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            sum += e.getAsJsonObject().get("quantity").getAsDouble() * e.getAsJsonObject().get("price").getAsDouble();
        }
        return sum;
    }

    /** The month's delivered orders of the partner (or, when delivered is false, those neither delivered nor cancelled). */
    static double total(ShopServer s, JsonObject partner, String month, boolean delivered) {
        double sum = 0;
        for (JsonObject order : orders(s, partner)) {
            String status = order.get("status").getAsString();
            boolean counted = delivered ? status.equals("DELIVERED") : !status.equals("DELIVERED") && !status.equals("CANCELLED");
            if (counted && inMonth(order, month)) sum += total(order);
        }
        return sum;
    }

    static double revenue(ShopServer s, JsonObject partner, String month) {
        return total(s, partner, month, true);
    }

    static JsonObject subIncome(String name, double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("incomeName", name);
        o.addProperty("amount", amount);
        return o;
    }
}
