import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/*
 * Level.java
 * the level's world: the cannon, the hitboxes, the moving objects and
 * the ammo. run(g) plays one frame of the level.
 */
public final class Level {

	//menu and exit state read by destroyApp
	public static int menuState;
	public static boolean exitPending;

	//level contents
	public static Vector movingObjects = new Vector();
	public static Vector hitboxes = new Vector();
	public static Barrier barrier;
	public static Ammo ammo = new Ammo();
	public static int shots;        //shots left
	public static int frame;        //frames run in this level
	private static final Random random = new Random();

	public static final int maxShots = 20;
	public static final int spawnInterval = 40;  //frames between hitboxes
	/**
	 * nextInt(100) == 0, so each moving kind 3 attacks with chance 1 in 100 each frame.
	 */
	public static final int attackChance = 100;  //one in this per frame

	//charge of the charged shot, full at level 10
	public static final class Ammo {
		public int level;

		public void charge() {
			level++;
		}

		public boolean isFull() {
			return level == 10;
		}

		public void release() {
			level = 0;
		}
	}

	//start the level: call after computeLayout
	public static void startLevel() {
		// gameState is set to 20 last, so paint runs level frames only once the barrier exists.
		movingObjects.removeAllElements();
		hitboxes.removeAllElements();
		ammo.release();
		shots = maxShots;
		frame = 0;
		// lives restart at 3 with every level.
		Resources.lives = 3;
		MovingObject.loadSprites();
		Hitbox.loadImages();
		barrier = new Barrier();
		Resources.gameState = 20;
	}

	public static int ammoCount() {
		return shots;
	}

	//a shot was fired: 1 plain, 2 charged
	public static void spendShots(int n) {
		shots -= n;
	}

	//the slide refills the shots and keeps the charge
	public static void reset() {
		shots = maxShots;
	}

	//the level stops and the canvas shows it is over
	public static void endLevel(int levelResult) {
		Resources.gameState = 21;
	}

	//one frame of the level
	public static void run(Graphics g) {
		frame++;
		// frame is raised first, so the first hitbox comes on frame 40, then one every 40 frames,
		// about 2.4s.
		if (frame % spawnInterval == 0) {
			// kind and side are each 0 to 3.
			hitboxes.addElement(new Hitbox(random.nextInt(4), random.nextInt(4)));
		}
		// backwards, so removeElementAt(i) never shifts an element not yet visited.
		for (int i = hitboxes.size() - 1; i >= 0; i--) {
			Hitbox hb = (Hitbox) hitboxes.elementAt(i);
			//a moving kind 3 attacks at random moments
			if (hb.kind == 3 && hb.state == 1 && random.nextInt(attackChance) == 0) hb.state = 3;
			hb.updateAndDraw(g);
			// a hitbox is still drawn on the frame it finishes, then dropped.
			if (hb.finished || hb.outOfRange) hitboxes.removeElementAt(i);
		}
		for (int i = movingObjects.size() - 1; i >= 0; i--) {
			MovingObject mo = (MovingObject) movingObjects.elementAt(i);
			mo.paint(g);
			// a shot exactly on the screen edge stays; a hit removes it on the same frame.
			if (hitsHitbox(mo) || mo.posX < 0 || mo.posY < 0
					|| mo.posX > Layout.screenWidth || mo.posY > Layout.screenHeight) {
				movingObjects.removeElementAt(i);
			}
		}
		// drawn after hitboxes and shots, so it shows on top of them.
		barrier.update(g);
	}

	//a hit puts the first hitbox found into its hit state
	private static boolean hitsHitbox(MovingObject mo) {
		// list order decides: a shot overlapping two hitboxes hits only the earlier one.
		for (int i = 0; i < hitboxes.size(); i++) {
			Hitbox hb = (Hitbox) hitboxes.elementAt(i);
			if (mo.collidesWithHitbox(hb)) {
				hb.state = 2;
				return true;
			}
		}
		return false;
	}
}
