package com.renrato.gosell.stub;

/** Stand-in server routes: create order: branch products, VAT, wholesale and membership pricing. */
class OrderRoutes {

    static void register(ShopServer s) {
    }
}
