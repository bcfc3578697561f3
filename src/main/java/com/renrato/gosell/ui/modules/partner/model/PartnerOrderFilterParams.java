package com.renrato.gosell.ui.modules.partner.model;

import java.io.Serializable;

/** The partner order filter: the order status, null for all. */
public class PartnerOrderFilterParams implements Serializable {
    public final String status;

    public PartnerOrderFilterParams(String status) {
        this.status = status;
    }
}
