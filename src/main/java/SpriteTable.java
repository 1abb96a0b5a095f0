/*
 * SpriteTable.java
 * sprite sheet regions {x, y, width, height}, frame offsets {dx, dy}
 * and animations: animation -> frames -> {rect index, ticks}.
 * every sheet holds two frames of one size.
 */
public final class SpriteTable {

	//frame used for the grid margins
	public static final int[][] idleRects = {{0, 0, 16, 16}};

	//two-frame animations: {rect index, ticks}
	private static final int[][] slow = {{0, 3}, {1, 3}};
	private static final int[][] fast = {{0, 1}, {1, 1}};

	//cannon (image 12): animation = state + 8 x facing
	public static final int[][] deathRects = {{0, 0, 24, 24}, {24, 0, 24, 24}};
	public static final int[][] deathOffsets = {{-12, -12}, {-12, -12}};
	public static final int[][][] castIndices = {
		slow, slow, slow, slow, slow, slow, slow, slow,
		slow, slow, slow, slow, slow, slow, slow, slow,
		slow, slow, slow, slow, slow, slow, slow, slow,
		slow, slow, slow, slow, slow, slow, slow, slow
	};

	//slide splash (image 17): 0 = exit, 1 = entry
	public static final int[][] castRects = {{0, 0, 30, 30}, {30, 0, 30, 30}};
	public static final int[][] castOffsets = {{-15, -15}, {-15, -15}};
	public static final int[][][] guardIndices = {fast, fast};

	//hitbox kind 0 (image 16): animation = state + 4 x side
	public static final int[][] guardRects = {{0, 0, 24, 24}, {24, 0, 24, 24}};
	public static final int[][] guardOffsets = {{-12, -12}, {-12, -12}};
	public static final int[][][] shieldIndices = {
		fast, fast, fast, fast, fast, fast, fast, fast,
		fast, fast, fast, fast, fast, fast, fast, fast
	};

	//hitbox kind 1 (image 15): animation = state + 3 x side
	public static final int[][] healRects = {{0, 0, 24, 24}, {24, 0, 24, 24}};
	public static final int[][] healOffsets = {{-12, -12}, {-12, -12}};
	public static final int[][][] summonIndices = {
		fast, fast, fast, fast, fast, fast,
		fast, fast, fast, fast, fast, fast
	};

	//hitbox kind 2 (image 14): animation = state + 4 x side
	public static final int[][] shieldRects = {{0, 0, 24, 24}, {24, 0, 24, 24}};
	public static final int[][] shieldOffsets = {{-12, -12}, {-12, -12}};
	public static final int[][][] healIndices = {
		fast, fast, fast, fast, fast, fast, fast, fast,
		fast, fast, fast, fast, fast, fast, fast, fast
	};

	//hitbox kind 3 (image 13): animation = state + 4 x side
	public static final int[][] summonRects = {{0, 0, 24, 24}, {24, 0, 24, 24}};
	public static final int[][] summonOffsets = {{-12, -12}, {-12, -12}};
	public static final int[][][] finishIndices = {
		fast, fast, fast, fast, fast, fast, fast, fast,
		fast, fast, fast, fast, fast, fast, fast, fast
	};

	//bone strip (image 6): equal frames side by side
	public static final int boneFrameWidth = 8;
	public static final int boneFrameHeight = 8;
	public static final int boneFrameCount = 2;
}
