/*
 * Decides whether the model at the given index passes, given a context of the same model type.
 */
package com;

public interface FilterPredicate<T extends ItemModel> {

	public boolean accept(T model, Context<T> context, int index);
	
}
