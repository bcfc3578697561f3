package com.renrato.gosell.ui.general.common;

/**
 * Wraps a LiveData value so that it is handled once: getContentIfNotHandled returns it the first
 * time only, peekContent always.
 */
public class MutableLiveDataEvent<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public MutableLiveDataEvent(T content) {
        this.content = content;
    }

    public boolean isHasBeenHandled() {
        return hasBeenHandled;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) return null;
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
