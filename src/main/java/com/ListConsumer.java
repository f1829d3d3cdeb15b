/*
 * Callback that receives a list of ActivatableItem subtypes in one call.
 */
package com;

import java.util.List;

public interface ListConsumer<T extends ActivatableItem> {

    public abstract void accept(List<T> list);
}
