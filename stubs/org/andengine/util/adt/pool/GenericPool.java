// Stand-in for AndEngine's GenericPool: hands out recycled items first and allocates new ones
// when none are left.
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {

	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<T>();

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		return this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem() : this.mAvailableItems.pop();
	}

	public synchronized void recyclePoolItem(final T pItem) {
		this.mAvailableItems.push(pItem);
	}
}
