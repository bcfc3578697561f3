package com.renrato.gosell.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server routes: partner screen: order summary, orders, report, payouts. A range is
 * "from"/"to" (ISO instants, each optional, inclusive); a dated entry counts as placed at noon
 * (UTC) of its date. Commission = order total * the order's commissionRate / 100; the paid amount
 * is the partner's PAID payouts in the range.
 */
class PartnerRoutes {

    static void register(ShopServer s) {
        s.route("GET", "/api/stores/(\\d+)/partners/([^/]+)/orders/summary", r -> {
            JsonObject partner = s.find("partners", "partnerCode", r.group(2));
            if (partner == null) return ShopServer.Reply.text(404, "no partner");
            double revenue = 0, commission = 0, approved = 0, paid = 0;
            List<JsonObject> orders = orders(s, partner, r);
            for (JsonObject order : orders) {
                revenue += DownlineRoutes.total(order);
                commission += commission(order);
                if (order.get("approved").getAsBoolean()) approved += commission(order);
            }
            for (JsonObject payout : dated(s, "payouts", partner, r)) {
                if ("PAID".equals(payout.get("status").getAsString())) paid += payout.get("amount").getAsDouble();
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalOrder", orders.size());
            o.addProperty("totalRevenue", revenue);
            o.addProperty("totalCommission", commission);
            o.addProperty("approvedCommission", approved);
            o.addProperty("paidAmount", paid);
            return ShopServer.Reply.json(200, o);
        });
        s.route("GET", "/api/stores/(\\d+)/partners/([^/]+)/orders", r -> {
            JsonObject partner = s.find("partners", "partnerCode", r.group(2));
            if (partner == null) return ShopServer.Reply.text(404, "no partner");
            JsonArray out = new JsonArray();
            for (JsonObject order : orders(s, partner, r)) {
                JsonObject o = new JsonObject();
                o.add("id", order.get("id"));
                o.add("date", order.get("date"));
                o.add("status", order.get("status"));
                o.addProperty("total", DownlineRoutes.total(order));
                out.add(o);
            }
            return ShopServer.Reply.json(200, out);
        });
        s.route("GET", "/api/stores/(\\d+)/partners/([^/]+)/orders/report", r -> {
            JsonObject partner = s.find("partners", "partnerCode", r.group(2));
            if (partner == null) return ShopServer.Reply.text(404, "no partner");
            StringBuilder csv = new StringBuilder("id,date,status,total,commission\n");
            for (JsonObject order : orders(s, partner, r)) {
                csv.append(order.get("id").getAsString()).append(',').append(order.get("date").getAsString()).append(',')
                        .append(order.get("status").getAsString()).append(',').append(Math.round(DownlineRoutes.total(order))).append(',')
                        .append(Math.round(commission(order))).append('\n');
            }
            return ShopServer.Reply.bytes(200, "text/csv", csv.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.route("GET", "/api/stores/(\\d+)/partners/(\\d+)/payouts", r -> {
            JsonObject partner = s.find("partners", "id", r.group(2));
            if (partner == null) return ShopServer.Reply.text(404, "no partner");
            JsonArray out = new JsonArray();
            for (JsonObject payout : dated(s, "payouts", partner, r)) {
                JsonObject o = new JsonObject();
                o.add("date", payout.get("date"));
                o.add("amount", payout.get("amount"));
                o.add("status", payout.get("status"));
                out.add(o);
            }
            return ShopServer.Reply.json(200, out);
        });
    }

    static double commission(JsonObject order) {
        return DownlineRoutes.total(order) * order.get("commissionRate").getAsDouble() / 100;
    }

    /** The partner's orders in the request's range with its "status" (all when absent). */
    static List<JsonObject> orders(ShopServer s, JsonObject partner, ShopServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : dated(s, "orders", partner, r)) {
            if (DownlineRoutes.matches(order, "status", r.query("status"))) out.add(order);
        }
        return out;
    }

    /** The partner's entries of the array in the request's range, newest first. */
    static List<JsonObject> dated(ShopServer s, String array, JsonObject partner, ShopServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.array(array)) {
            JsonObject o = e.getAsJsonObject();
            Instant at = LocalDate.parse(o.get("date").getAsString()).atTime(12, 0).toInstant(ZoneOffset.UTC);
            if (o.get("partnerId").getAsString().equals(partner.get("id").getAsString())
                    && (r.query("from") == null || !at.isBefore(Instant.parse(r.query("from"))))
                    && (r.query("to") == null || !at.isAfter(Instant.parse(r.query("to"))))) {
                out.add(o);
            }
        }
        out.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return out;
    }
}
