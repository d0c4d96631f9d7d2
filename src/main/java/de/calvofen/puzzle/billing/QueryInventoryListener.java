package de.calvofen.puzzle.billing;

/** Gets the result of queryInventoryAsync; the inventory is null on a failure. */
public interface QueryInventoryListener {
	void onQueryInventoryFinished(PurchaseResult result, Inventory inventory);
}
