package com.renrato.gosell.stub;

/** Stand-in server routes: partner screen: order summary, orders, report, payouts. */
class PartnerRoutes {

    static void register(ShopServer s) {
    }
}
