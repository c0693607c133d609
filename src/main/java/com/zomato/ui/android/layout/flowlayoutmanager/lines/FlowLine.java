/*
 * Holds the totals for one row of items: how many it has, their summed width, the tallest height
 * and the index of the item with that height. copy makes a field-by-field duplicate, and equals
 * and hashCode use all four fields.
 */
package com.zomato.ui.android.layout.flowlayoutmanager.lines;

public class FlowLine
{
	/**
	 * A shared instance with default values (zero counts, maxHeightIndex -1); its fields are
	 * public, so a change to them is seen by every user of EMPTY.
	 */
	public static final FlowLine EMPTY = new FlowLine();

	public int itemCount = 0,
			totalWidth = 0,
			maxHeight = 0,
			/**
			 * The index of the item in the line whose height is the largest.
			 * Will be -1 if there are no items.
			 */
			maxHeightIndex = -1;


	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Delegates to copy instead of Object.clone, so no CloneNotSupportedException is thrown
		// even though the class does not implement Cloneable.
		return copy();
	}

	public FlowLine copy()
	{
		FlowLine clone = new FlowLine();
		clone.itemCount = itemCount;
		clone.totalWidth = totalWidth;
		clone.maxHeight = maxHeight;
		clone.maxHeightIndex = maxHeightIndex;
		return clone;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		FlowLine line = (FlowLine) o;

		if (itemCount != line.itemCount) return false;
		if (totalWidth != line.totalWidth) return false;
		if (maxHeight != line.maxHeight) return false;
		if (maxHeightIndex != line.maxHeightIndex) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result = itemCount;
		result = 31 * result + totalWidth;
		result = 31 * result + maxHeight;
		result = 31 * result + maxHeightIndex;
		return result;
	}

	@Override
	public String toString()
	{
		return "Line{" +
				"itemCount=" + itemCount +
				", totalWidth=" + totalWidth +
				", maxHeight=" + maxHeight +
				", maxHeightIndex=" + maxHeightIndex +
				'}';
	}
}
