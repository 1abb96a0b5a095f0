/*
 * FrameAnchors.java
 * distances from a grid row's anchor to its top and bottom edge.
 * a row is 15px tall: topRows + bottomRows.
 */
public final class FrameAnchors {
	/**
	 * index 1 of each feeds Layout.startY: 7 + 8 gives the 15px row.
	 */
	public static final int[] topRows = {7, 7};
	public static final int[] bottomRows = {8, 8};
}
