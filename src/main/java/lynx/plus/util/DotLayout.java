/*
 * Precomputes the pixel geometry for laying out one to nine dots inside a square item. The
 * constructor scales fixed dp values by dotDensity and converts them with KikApplication.dpToPx.
 * It derives an item width of 54 dp and a padding of 2 dp, plus an icon size that shrinks as the
 * count grows. It also builds a fixed table of dot coordinates for each count and an extra offset
 * used only for four and six dots. Nothing changes after construction; the getters only expose
 * these values.
 */
package lynx.plus.util;

import android.graphics.Point;

import java.util.ArrayList;

import lynx.plus.chat.KikApplication;

public final class DotLayout
{
	/**
	 * dotCount capped at 9; counts of 9 or more, and negative counts, fall to the same nine-point
	 * layout.
	 */
	private int style;
	/**
	 * Coordinates are in px and all lie between 8 and 46 dp before scaling, inside the 54 dp item.
	 */
	private ArrayList<Point> points;
	private int itemWidth;
	private int padding;
	/**
	 * Ranges from 36 dp for up to two dots down to 15 dp for nine or more, so that larger counts
	 * fit in the same item width.
	 */
	private int iconSize;
	private int offset;

	public DotLayout(int dotCount, int dotDensity)
	{
		style = dotCount > 9 ? 9 : dotCount;
		itemWidth = KikApplication.dpToPx(54 * dotDensity);
		padding = KikApplication.dpToPx(2 * dotDensity);
		switch (dotCount)
		{
			case 0:
			case 1:
			case 2:
				iconSize = KikApplication.dpToPx(36 * dotDensity);
				break;
			case 3:
				iconSize = KikApplication.dpToPx(30 * dotDensity);
				break;
			case 4:
				iconSize = KikApplication.dpToPx(28 * dotDensity);
				break;
			case 5:
				iconSize = KikApplication.dpToPx(22 * dotDensity);
				break;
			case 6:
				iconSize = KikApplication.dpToPx(20 * dotDensity);
				break;
			case 7:
				iconSize = KikApplication.dpToPx(19 * dotDensity);
				break;
			case 8:
				iconSize = KikApplication.dpToPx(17 * dotDensity);
				break;
			default:
				iconSize = KikApplication.dpToPx(15 * dotDensity);
				break;
		}

		// Count 0 leaves the list empty. Counts 1 and 2 both add the same two points, so a count
		// of 1 still yields two entries. Every other count adds exactly that many points, and any
		// count above 8 or below 0 adds nine.
		points = new ArrayList<Point>();
		switch (dotCount)
		{
			case 0:
				break;
			case 1:
			case 2:
				points.add(new Point(KikApplication.dpToPx(36 * dotDensity), KikApplication.dpToPx(36 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(18 * dotDensity), KikApplication.dpToPx(18 * dotDensity)));
				break;
			case 3:
				points.add(new Point(KikApplication.dpToPx(15 * dotDensity), KikApplication.dpToPx(39 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(39 * dotDensity), KikApplication.dpToPx(39 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(26 * dotDensity), KikApplication.dpToPx(15 * dotDensity)));
				break;
			case 4:
				points.add(new Point(KikApplication.dpToPx(14 * dotDensity), KikApplication.dpToPx(14 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(40 * dotDensity), KikApplication.dpToPx(14 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(40 * dotDensity), KikApplication.dpToPx(40 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(14 * dotDensity), KikApplication.dpToPx(40 * dotDensity)));
				break;
			case 5:
				points.add(new Point(KikApplication.dpToPx(27 * dotDensity), KikApplication.dpToPx(11 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(11 * dotDensity), KikApplication.dpToPx(23 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(17 * dotDensity), KikApplication.dpToPx(42 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(37 * dotDensity), KikApplication.dpToPx(42 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(43 * dotDensity), KikApplication.dpToPx(23 * dotDensity)));
				break;
			case 6:
				points.add(new Point(KikApplication.dpToPx(18 * dotDensity), KikApplication.dpToPx(13 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(11 * dotDensity), KikApplication.dpToPx(27 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(18 * dotDensity), KikApplication.dpToPx(41 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(36 * dotDensity), KikApplication.dpToPx(41 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(43 * dotDensity), KikApplication.dpToPx(27 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(36 * dotDensity), KikApplication.dpToPx(13 * dotDensity)));
				break;
			case 7:
				points.add(new Point(KikApplication.dpToPx(27 * dotDensity), KikApplication.dpToPx(11 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(14 * dotDensity), KikApplication.dpToPx(18 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(11 * dotDensity), KikApplication.dpToPx(32 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(19 * dotDensity), KikApplication.dpToPx(43 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(35 * dotDensity), KikApplication.dpToPx(43 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(43 * dotDensity), KikApplication.dpToPx(32 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(40 * dotDensity), KikApplication.dpToPx(18 * dotDensity)));
				break;
			case 8:
				points.add(new Point(KikApplication.dpToPx(27 * dotDensity), KikApplication.dpToPx(9 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(14 * dotDensity), KikApplication.dpToPx(14 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(9 * dotDensity), KikApplication.dpToPx(27 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(14 * dotDensity), KikApplication.dpToPx(40 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(27 * dotDensity), KikApplication.dpToPx(45 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(40 * dotDensity), KikApplication.dpToPx(40 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(45 * dotDensity), KikApplication.dpToPx(27 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(40 * dotDensity), KikApplication.dpToPx(14 * dotDensity)));
				break;
			default:
				points.add(new Point(KikApplication.dpToPx(27 * dotDensity), KikApplication.dpToPx(8 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(14 * dotDensity), KikApplication.dpToPx(14 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(8 * dotDensity), KikApplication.dpToPx(27 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(11 * dotDensity), KikApplication.dpToPx(38 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(20 * dotDensity), KikApplication.dpToPx(46 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(34 * dotDensity), KikApplication.dpToPx(46 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(44 * dotDensity), KikApplication.dpToPx(38 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(46 * dotDensity), KikApplication.dpToPx(27 * dotDensity)));
				points.add(new Point(KikApplication.dpToPx(40 * dotDensity), KikApplication.dpToPx(14 * dotDensity)));
				break;
		}

		// Counts 4 and 6 get an offset of 9 and 5 dp; every other count gets 0.
		if (dotCount == 4)
		{
			offset = KikApplication.dpToPx(9 * dotDensity);
		}
		else if (dotCount == 6)
		{
			offset = KikApplication.dpToPx(5 * dotDensity);
		}
		else
		{
			offset = 0;
		}
	}

	public final int getItemWidth()
	{
		return itemWidth;
	}

	public final int getPadding()
	{
		return padding;
	}

	public final int getIconSize()
	{
		return iconSize;
	}

	/**
	 * Returns the internal list itself, so a caller that modifies it changes this layout for every
	 * later getPoint call.
	 */
	public final ArrayList<Point> getPoints()
	{
		return points;
	}

	/**
	 * Throws IndexOutOfBoundsException when nbrAt is outside the list, including any index for a
	 * count of 0.
	 */
	public final Point getPoint(int nbrAt)
	{
		return points.get(nbrAt);
	}

	public final int getOffset()
	{
		return offset;
	}

	/**
	 * Returns dotCount capped at 9, so it can differ from getPoints().size(): 1 gives two points,
	 * and a negative count gives nine points.
	 */
	public final int getStyle()
	{
		return style;
	}
}
