/*
 * Layout.java
 * computes layout-dependent coordinates from screen size and constants.
 * results are cached as static fields for fast access during game.
 */

public final class Layout {
	//screen dimensions and center points
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;               //horizontal midpoint
	public static int centerY;               //vertical midpoint
	public static int quarterWidth;
	public static int quarterHeight;

	//vertical margin derived from a sprite rectangle
	public static final int topMargin = SpriteTable.marginRects[0][3];
	/**
	 * topMargin takes index 3 (height) and this index 2 (width) of the one rect; both are 16.
	 */
	public static final int bottomMargin = SpriteTable.marginRects[0][2];

	//game grid layout (row/column positions and sizes)
	public static int rowCount;
	public static int firstRowY;
	public static int gridStep;
	public static int bottomLimit;
	public static int hudHeight;
	public static int leftEdge;
	public static int topEdge;
	public static int rightEdge;

	//actual active grid region coordinates (pixels)
	public static int gridX;
	public static int gridY;
	public static int gridHeight;
	public static int gridWidth;

	//actor movement speed (px per frame)
	public static int moveSpeed = 4;
	public static int startY;

	/* call after barmanExpressMidlet.myGame is available.
	 * fills the fields derived from the screen size.*/
	public static void computeLayout() {
		// every field here is a snapshot; a size change is not picked up until this runs again.
		screenWidth   = barmanExpressMidlet.myGame.getWidth();
		screenHeight  = barmanExpressMidlet.myGame.getHeight();
		// The shifts halve and quarter the size: a 240px width gives centerX 120 and quarterWidth
		// 60.
		centerX       = screenWidth >> 1;
		centerY       = screenHeight >> 1;
		quarterWidth  = screenWidth >> 2;
		quarterHeight = screenHeight >> 2;

		//grid: fits within screen margins, each row 15px tall
		int n = (screenHeight - (topMargin << 1)) / 15;
		// a 320px-high screen gives (320 - 32) / 15 = 19, cut to 11; below 47px n is 0 or less and
		// passes uncapped.
		rowCount = (n > 11) ? 11 : n;                          //maximum 11 rows
		// Centres the span from first to last row: 11 rows span 150px, so firstRowY is centerY -
		// 75, or 85 on a 320px-high screen.
		firstRowY = centerY - (((rowCount - 1) * 15) >> 1);  //top of grid, centered

		//grid region: the rows' span high, the screen less its margins wide, centred
		gridHeight = rowCount * 15;
		// the sides reuse topMargin: a 240px width gives gridWidth 208 and gridX 16.
		gridWidth = screenWidth - (topMargin << 1);
		gridX = centerX - (gridWidth >> 1);
		// gridHeight is one row more than the span firstRowY centres: 11 rows give 165px, so gridY
		// is 78 on a 320px screen, 7px above firstRowY. startY below always uses 11 rows, whatever
		// rowCount is.
		gridY = centerY - (gridHeight >> 1);

		gridStep = 2;
		bottomLimit = screenHeight - 5;
		//top of an 11-row block centered vertically
		startY = centerY - ((11 * (FrameAnchors.topRows[1] + FrameAnchors.bottomRows[1])) >> 1);
	}
}
