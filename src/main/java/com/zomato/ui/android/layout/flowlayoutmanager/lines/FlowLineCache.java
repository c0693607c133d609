package com.zomato.ui.android.layout.flowlayoutmanager.lines;

import android.graphics.Point;
import android.util.SparseArray;

/**
 * <p>The line distribution and width services for a flow layout manager.
 * You will <b>NOT</b> want to use this class outside of a LayoutManager implementation context.</p>
 * <p>This class <b>does not notify of data changes</b>, it does however take them.
 * It will not notify any listeners of the change, rather it will mould itself into a state
 * that accommodates the data change request for items.</p>
 * <p>When using this class, whenever you change the width with {@link #setWidth(int)} the line cache
 * <b>will throw away all your lines and relayout the entire set.</b> This will occur even if the
 * width you set is the same as the current width.
 * </p>
 */
public class FlowLineCache
{
	/**
	 * Instantiate a new FlowLineCache. Set the <code>int maxItemsPerLine</code> to <= 0 to 
	 * remove the maxItemsPerLine constraint.
	 * @param maxItemsPerLine accept 0 or -ve values to remove the maxItemsPerLine constraint.
	 * @param initialWidth the width to lay out lines to.
	 */
	public FlowLineCache(int maxItemsPerLine, int initialWidth)
	{
		this.maxItemsPerLine = maxItemsPerLine;
		this.width = initialWidth;
		itemSizes = new SparseArray<Point>();
		lines = new SparseArray<FlowLine>();
	}


	/**
	 * Item sizes keyed by item index, with x as width and y as height. Layout stops at the first
	 * index with no size, so a gap ends the run of lines.
	 */
	SparseArray<Point> itemSizes;
	/**
	 * Lines keyed from 0 with no gaps; the item-to-line lookups sum itemCount over keys in order.
	 */
	SparseArray<FlowLine> lines;
	int width;
	final int maxItemsPerLine;

	/**
	 * Insert a number of items starting at an index.
	 * @param index Must be a valid position.
	 * @param count The number of items to insert.
	 */
	public void insertItems(int index, int count)
	{
		// With no width the change is dropped rather than queued, and no item sizes are recorded
		// either.
		if (!hasWidth())
			return;

		// Only the lines from the one containing the index onward are invalidated.
		removeLinesFrom(index);

		// Runs after removeLinesFrom so the lines to drop are found from the positions items had
		// before the shift.
		shiftItems(index, count);

		layoutLines();
	}

	public void removeItems(int index, int count)
	{
		if (!hasWidth())
			return;

		removeLinesFrom(index);

		// For example, with 5 sizes, index 3 and count 4, only 2 entries are removed.
		final int clampCount = clampCount(index, count);
		for (int i = 0; i < clampCount; i++)
		{
			itemSizes.remove(index+i);
		}

		layoutLines();
	}

	/**
	 * Same as {@link #removeItems(int, int)} - but shift every other line after the item back by the
	 * number of <code>int count</code>.
	 * @param index
	 * @param count
	 */
	public void removeItemsShifting(int index, int count)
	{
		if (!hasWidth())
			return;

		removeLinesFrom(index);

		final int clampCount = clampCount(index, count);
		for (int i = 0; i < clampCount; i++)
		{
			itemSizes.remove(index + i);
		}
		// size() has already shrunk by clampCount, so adding it back restores the old end. For
		// example, with 6 items and removing index 1 count 2, keys 3..5 move to 1..3, lowest
		// first, so nothing unread is overwritten.
		for (int i = index+clampCount; i < (itemSizes.size()+clampCount); i++)
		{
			Point p = itemSizes.get(i);
			itemSizes.remove(i);
			itemSizes.put(i-clampCount, p);
		}

		layoutLines();
	}

	/**
	 * Provide the size for an indexed item.
	 * Will re-layout the entire line.
	 * @param index must be a non-null valid index.
	 * @param size must be non-null.
	 */
	public void setItemSize(int index, Point size)
	{
		if (!hasWidth())
			return;

		// An unchanged size (equal x and y) leaves the lines untouched.
		if(itemSizes.get(index, null) != null)
		{
			if (!itemSizes.get(index).equals(size))
			{
				removeLinesFrom(index);
				itemSizes.put(index, size);
				layoutLines();
			}
		} else
		{
			// if we don't have that index, lay out from there and below.
			removeLinesFrom(index);
			itemSizes.put(index, size);
			layoutLines();
		}
	}

	/**
	 * Perform a move on a set of indexed items. Will cause regeneration of all lines
	 * from `min{from, to}` to the current data length.
	 * @param from index of item to move from
	 * @param to index to move any of the items to
	 * @param count number of items to move
	 */
	public void moveItems(int from, int to, int count)
	{
		if (!hasWidth())
			return;

		// all items being slid in here need their lines recalculated
		removeLinesFrom(Math.min(from, to));
		// Snapshot the moved block first, because the slide below overwrites those keys.
		Point[] points = new Point[count];
		// store out the items
		for (int i = from; i < from + count; i++)
		{
			points[i - from] = itemSizes.get(i);
		}

		// slide the intermediate items 'across the gap';
		boolean fromIsGreaterThanTo = (from-to) > 0;
		// Moving back, for example from=5, to=2, count=2, the three items at 2..4 slide up to 4..6
		// and the saved pair lands at 2..3.
		int len = Math.abs(from-to);
		if (!fromIsGreaterThanTo)
			len -= count;
		// Iteration lengths and starting points are based on our
		// positional relationship to the 'to' index
		int start = fromIsGreaterThanTo
				? from - 1
				: from + count;
		int step = fromIsGreaterThanTo
				? -1
				: +1;

		for (int i = 0; i < len; i++)
		{
			// Moving back starts at the top and goes down, and moving forward goes up, so each
			// write lands on a key already read.
			itemSizes.put(start - (step*count), itemSizes.get(start));
			start += step;
		}

		// assign the old items to the new space recently vacated by the
		// previous items.
		int insertion = !fromIsGreaterThanTo
				? from + len
				: to;
		for (Point point : points)
		{
			itemSizes.put(insertion, point);
			insertion++;
		}

		layoutLines();
	}

	/**
	 * Get the line index that contains the item at <tt>int index</tt>
	 * @param index the index of the item.
	 * @return the index of the line, or -1 if the index is not within the known range.
	 */
	public int getLineIndex(int index)
	{
		if (!hasWidth())
			return -1;

		final int len = lines.size();
		int sum = 0;
		for (int i = 0; i < len; i++)
		{
			sum += lines.get(i).itemCount;
			if (sum >= index+1)
				return i;
		}
		return -1;
	}

	/**
	 * Get the line that contains the item at <tt>int index</tt>
	 * @param index the index of the item to fetch a line for.
	 * @return the line, or null if the item does not have a line for it.
	 */
	public FlowLine getLineForItem(int index)
	{
		if (!hasWidth())
			return null;

		return getLineAt(getLineIndex(index));
	}

	/**
	 * Get the start index of the line at `int position`,
	 * @param position position, NOT item index.
	 * @return the item index for the first item in the line
	 */
	public int getLineStart(int position)
	{
		if (!hasWidth())
			return -1;

		// position must not exceed the number of lines; for position 0 the result is 0.
		final int len = position;
		int sum = 0;
		for (int i = 0; i < len; i++)
		{
			sum += lines.get(i).itemCount;
		}
		return sum;
	}

	/**
	 * Get the line at the linePosition.
	 * @param linePosition the position of the line to get.
	 * @return A line, or null
	 */
	public FlowLine getLineAt(int linePosition)
	{
		if (!hasWidth())
			return null;

		return lines.get(linePosition, null);
	}

	/**
	 * Whether the line containing the item at <code>int position</code> is not the first line in the data set.
	 * @param position the index of the item to check if it is in the first line.
	 * @return whether it is *not* the first line in the set.
	 */
	public boolean isNotFirstLine(int position)
	{
		if (!hasWidth())
			return false;

		int lineIndex = getLineIndex(position);
		if (lineIndex == -1)
			return false;

		return lineIndex > 0;
	}

	/**
	 * Clear all item sizes and lines.<br/>
	 * This does not change the cache's width.
	 */
	public void clear()
	{
		itemSizes.clear();
		lines.clear();
	}

	/**
	 * Sets the width that the Cache lays out to.
	 * <b>All lines are removed</b> and laid out again.
	 * @param width passes directly to the width field.
	 */
	public void setWidth(int width)
	{
		// Item sizes are kept, so the existing items are laid out again at the new width.
		this.width = width;
		lines.clear();
		layoutLines();
	}

	/**
	 * Get the width that the cache lays out to.
	 * @return the width
	 */
	public int getWidth()
	{
		return width;
	}

	public boolean hasWidth()
	{
		return width > 0;
	}

	/**
	 * Stop the layoutter. Use this when you are batching changes to the cache.
	 * Does nothing if the cache is already suspended.
	 */
	public void suspendLayout()
	{
		suspended = true;
	}

	/**
	 * Resume the layout, clearing all lines.
	 * When suspended, lines removal will be ignored.
	 */
	public void resumeLayout()
	{
		suspended = false;
		// Lines were not removed while suspended, so they are all dropped and rebuilt from item 0.
		lines.clear();
		layoutLines();
	}

	boolean suspended = false;
	//==============================================================================
	//
	//				Private
	//
	//==============================================================================

	/**
	 * Shift items along an index.
	 * @param index point to shift from
	 * @param count number to shift up
	 */
	private void shiftItems(int index, int count)
	{
		// Goes from the top down so each put lands on a key already copied. The vacated slots are
		// then cleared, so layout stops there until their sizes are set.
		for (int i = itemSizes.size()-1; i >= index; i--)
			itemSizes.put(i+count, itemSizes.get(i));
		for (int i = index; i < (index+count); i++)
			itemSizes.remove(i);
	}

	/**
	 * Layout the lines, using the width and the maxItemsPerLine
	 */
	private void layoutLines()
	{
		if (!hasWidth() || suspended)
			return;

		// Resumes after the last item already in a line. -1 means all are laid out, and get(-1)
		// then finds no item.
		int itemIndex = getLaidOutCount();
		Point currentItem = itemSizes.get(itemIndex, null);
		int lineIndex = lines.size();
		int itemCount = 0;
		FlowLine currentLine = getLineForItem(itemIndex);
		if (currentLine == null)
		{
			currentLine = new FlowLine();
		} else
		{
			lineIndex = getLineIndex(itemIndex);
		}
		// A resumed line keeps the width it already has, so new items fill its remaining space.
		int widthSum = currentLine.totalWidth;
		while(currentItem != null)
		{
			widthSum += currentItem.x;
			itemCount++;
			if (widthSum <= width)
			{
				if (maxItemsPerLine <= 0)
				{
					addToLine(currentLine, currentItem, itemIndex);
				} else
				{
					if (itemCount <= maxItemsPerLine)
					{
						addToLine(currentLine, currentItem, itemIndex);
					} else
					{
						// when the maxItemsPerLine constraint is enforced,
						// we need to close out the line.
						lines.put(lineIndex, currentLine);
						lineIndex++;
						currentLine = new FlowLine();
						addToLine(currentLine, currentItem, itemIndex);
						itemCount = 1;
						widthSum = currentItem.x;
					}

				}
			} else
			{
				// the item does not fit the width: close the line if it has items and start a new one
				if (currentLine.itemCount > 0)
				{
					lines.put(lineIndex, currentLine);
					lineIndex++;
					currentLine = new FlowLine();
				}
				addToLine(currentLine, currentItem, itemIndex);
				itemCount = 1;
				widthSum = currentItem.x;
			}
			itemIndex++;
			currentItem = itemSizes.get(itemIndex, null);
		}
		// if the last line has any items in it, add it, else don't.
		if (currentLine.itemCount > 0)
		{
			// Keys grow in order, so append usually adds at the end. SparseArray falls back to put
			// when the key already exists.
			lines.append(lineIndex, currentLine);
		}

	}

	private void addToLine(FlowLine line, Point item, int itemIndex)
	{
		line.itemCount++;
		line.totalWidth += item.x;
		// Ties go to the later item. For example, heights 40 and then 40 leave maxHeightIndex on
		// the second item.
		line.maxHeight = (item.y > line.maxHeight) ? item.y : line.maxHeight;
		if (item.y == line.maxHeight)
			line.maxHeightIndex = itemIndex;
	}

	/**
	 * Clamp the count so that it doesn't go past the end of the item size array.
	 * @param index point to check from
	 * @param count the number of elements that should be checked for.
	 * @return the clamped count.
	 */
	private int clampCount(int index, int count)
	{
		// Assumes index <= size(). For example, size 5, index 3 and count 4 give 2.
		return (index + count > itemSizes.size()
				? (itemSizes.size() - index)
				: count);
	}

	/**
	 * Remove lines from any index. If index == a lineIndex, it removes the whole line.
	 * @param index item index to check from.
	 */
	private void removeLinesFrom(int index)
	{
		if (suspended)
			return;

		// -1 when index is past the laid-out items.
		int firstLine = getLineIndex(index);

		FlowLine currentLine = lines.get(firstLine, null);
		// If the index is past every line, only the last line is dropped, so a partly filled line
		// can be rebuilt with the new items.
		if (currentLine == null && lines.size() > 0)
		{
			lines.remove(lines.size()-1);
		}
		while(currentLine != null)
		{
			lines.remove(firstLine);
			firstLine++;
			currentLine = lines.get(firstLine, null);
		}
	}

	/**
	 * Get the number of items that have a line. That is, number of items laid out.
	 * @return -1 if they are all laid out. Number of items in the line set elsewise.
	 */
	private int getLaidOutCount()
	{
		int sum = 0;
		for (int i = 0; i < lines.size(); i++)
		{
			FlowLine line = lines.get(i);
			sum += line.itemCount;
		}
		// Zero lines with zero items also gives -1.
		return sum >= itemSizes.size()
				? -1
				: sum;
	}

}
