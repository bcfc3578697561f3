/*
 * A request's state, one of three statuses: LOADING and LOADED are shared constants, and
 * error(...) builds a new FAILED state each time it is called.
 */
package com.renrato.gosell.ui.general.enums;

public class NetworkState {

    public enum Status { RUNNING, SUCCESS, FAILED }

    public static final NetworkState LOADING = new NetworkState(Status.RUNNING);
    public static final NetworkState LOADED = new NetworkState(Status.SUCCESS);

    private final Status status;

    private NetworkState(Status status) {
        this.status = status;
    }

    public static NetworkState error(String message) {
        return new NetworkState(Status.FAILED);
    }

    public Status getStatus() {
        return status;
    }
}
