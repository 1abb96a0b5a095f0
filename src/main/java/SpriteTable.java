/*
 * SpriteTable.java
 * sprite sheet regions {x, y, width, height}, frame offsets {dx, dy}
 * and animations: animation -> frames -> {rect index, ticks}.
 * every sheet holds two frames of one size.
 */
public final class SpriteTable {

	//frame used for the grid margins
	public static final int[][] marginRects = {{0, 0, 16, 16}};

	//two-frame animations: {rect index, ticks}
	private static final int[][] slow = {{0, 3}, {1, 3}};
	/**
	 * slow shows each frame 3 ticks, 6 a cycle; fast 1 tick, 2 a cycle. Every animation shares
	 * these two arrays, so one edit changes all.
	 */
	private static final int[][] fast = {{0, 1}, {1, 1}};

	//cannon (image 12): animation = state + 8 x facing
	public static final int[][] cannonRects = {{0, 0, 24, 24}, {24, 0, 24, 24}};
	public static final int[][] cannonOffsets = {{-12, -12}, {-12, -12}};
	/**
	 * 32 entries: state 0 to 7 plus 8 x facing 0 to 3 stays within 0 to 31.
	 */
	public static final int[][][] cannonAnimations = {
		slow, slow, slow, slow, slow, slow, slow, slow,
		slow, slow, slow, slow, slow, slow, slow, slow,
		slow, slow, slow, slow, slow, slow, slow, slow,
		slow, slow, slow, slow, slow, slow, slow, slow
	};

	//slide splash (image 17): 0 = exit, 1 = entry
	public static final int[][] splashRects = {{0, 0, 30, 30}, {30, 0, 30, 30}};
	public static final int[][] splashOffsets = {{-15, -15}, {-15, -15}};
	public static final int[][][] splashAnimations = {fast, fast};

	//hitbox sheets (images 16, 15, 14, 13 for kinds 0 to 3) share one layout
	private static final int[][] boxRects = {{0, 0, 24, 24}, {24, 0, 24, 24}};
	/**
	 * every kind shares these arrays by reference; a change here changes all four sheets.
	 */
	private static final int[][] boxOffsets = {{-12, -12}, {-12, -12}};
	//kinds 0, 2, 3: animation = state + 4 x side
	private static final int[][][] boxAnimations = {
		fast, fast, fast, fast, fast, fast, fast, fast,
		fast, fast, fast, fast, fast, fast, fast, fast
	};

	/**
	 * 16 entries fit state 0 to 3 with side 0 to 3; the largest is 3 + 12 = 15.
	 */
	public static final int[][] kind0Rects = boxRects;
	public static final int[][] kind0Offsets = boxOffsets;
	public static final int[][][] kind0Animations = boxAnimations;

	//kind 1: animation = state + 3 x side
	public static final int[][] kind1Rects = boxRects;
	public static final int[][] kind1Offsets = boxOffsets;
	/**
	 * 12 entries fit state 0 to 2 with side 0 to 3; the largest is 2 + 9 = 11.
	 */
	public static final int[][][] kind1Animations = {
		fast, fast, fast, fast, fast, fast,
		fast, fast, fast, fast, fast, fast
	};

	public static final int[][] kind2Rects = boxRects;
	public static final int[][] kind2Offsets = boxOffsets;
	public static final int[][][] kind2Animations = boxAnimations;

	public static final int[][] kind3Rects = boxRects;
	public static final int[][] kind3Offsets = boxOffsets;
	public static final int[][][] kind3Animations = boxAnimations;

	//bone strip (image 6): equal frames side by side
	public static final int boneFrameWidth = 8;
	/**
	 * the Sprite strip constructor cuts 2 frames of 8px at x 0 and 8, each drawn 4px up and left
	 * of its point.
	 */
	public static final int boneFrameHeight = 8;
	public static final int boneFrameCount = 2;
}
