/*
 * An empty class with no fields or methods; its type alone carries the meaning.
 */
package com.renrato.gosell.ui.modules.messenger.model.event;

public class ReloadDataEvent {
}
