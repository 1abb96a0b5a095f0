import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * Resources.java
 * the game canvas: images, keys, the game thread that repaints at a fixed
 * frame rate, and the game's record store. each paint runs one frame.
 */
public class Resources extends Canvas implements Runnable {

	public static int gameState;      //20 while the level runs, 21 once it is over, -1 stopped
	public static int exitRequested;
	public static int lives;
	public static int unitSize;       //size unit for kind 3's hit count
	public static Image[] images = new Image[22];
	public static final int frameTime = 60;  //ms a frame

	public Storage storage;
	/**
	 * volatile, so a pause() from another thread is seen by run() and ends its loop.
	 */
	private static volatile Thread gameThread;  //null while paused

	//key bits: 0..9 keys '0'..'9', 12 UP, 13 DOWN, 14 LEFT, 15 RIGHT, 16 FIRE, 17 slide ('*')
	private static int heldKeys;
	private static int pressedKeys;   //pressed since the last frame
	private static int frameKeys;     //pressed before this frame

	//the game's record store
	public static final class Storage {
		public RecordStore store;

		public Storage(RecordStore store) {
			this.store = store;
		}

		public void close() {
			try {
				// a failing close is ignored.
				store.closeRecordStore();
			} catch (RecordStoreException e) {
			}
		}
	}

	public void init() {
		// needs myGame set, since computeLayout reads its size; startLevel must come after it.
		Layout.computeLayout();
		unitSize = 5;
		Level.startLevel();
		try {
			storage = new Storage(RecordStore.openRecordStore("game", true));
		} catch (RecordStoreException e) {
			// without a record store, storage stays null and users of it must check.
			storage = null;
		}
		resume();
	}

	public static void resume() {
		// one thread at a time: a call while gameThread is set does nothing.
		if (gameThread == null) {
			gameThread = new Thread(barmanExpressMidlet.myGame);
			gameThread.start();
		}
	}

	//shown again after the advert: the game runs on
	protected void showNotify() {
		resume();
	}

	public void pause() {
		// run() sees this only after its current frame and sleep, up to one frame later.
		gameThread = null;
	}

	public void shutdown(boolean quick) {
		pause();
		Barrier.unloadImages();
		Hitbox.unloadImages();
		MovingObject.releaseSprites();
	}

	public void run() {
		Thread me = Thread.currentThread();
		// the loop also ends when a resume() after a pause has started a newer thread.
		while (gameThread == me) {
			repaint();
			// serviceRepaints waits for paint, so frames are paint time plus 60ms apart.
			serviceRepaints();
			try {
				Thread.sleep(frameTime);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		// clip reset first, since the last frame may have left it narrowed.
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (gameState == 20) {
			// keys pressed since the last frame become this frame's; a press during Level.run
			// counts next frame.
			frameKeys = pressedKeys;
			pressedKeys = 0;
			Level.run(g);
			// reset again, since Level.run may leave the clip narrowed.
			g.setClip(0, 0, getWidth(), getHeight());
			g.setColor(0);
			g.drawString("lives " + lives + "  shots " + Level.ammoCount(), 2, getHeight() - 2, Graphics.LEFT | Graphics.BOTTOM);
		} else if (gameState == 21) {
			g.setColor(0);
			g.drawString("Level over", getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.BOTTOM);
		}
	}

	protected void keyPressed(int keyCode) {
		int bits = keyBits(keyCode);
		// the press stays latched until the next frame, so a tap released before it is still seen.
		pressedKeys |= bits;
		heldKeys |= bits;
	}

	protected void keyReleased(int keyCode) {
		heldKeys &= ~keyBits(keyCode);
	}

	private int keyBits(int keyCode) {
		int bits = 0;
		// a key can set two bits: a digit or '*' bit plus a game action where the device maps one.
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) bits = 1 << (keyCode - KEY_NUM0);
		if (keyCode == KEY_STAR) bits = 1 << 17;
		switch (getGameAction(keyCode)) {
		case UP: bits |= 1 << 12; break;
		case DOWN: bits |= 1 << 13; break;
		case LEFT: bits |= 1 << 14; break;
		case RIGHT: bits |= 1 << 15; break;
		case FIRE: bits |= 1 << 16; break;
		}
		return bits;
	}

	//true for the one frame after a press
	public static boolean justPressed(int mask) {
		return (frameKeys & mask) != 0;
	}

	public static boolean isHeld(int mask) {
		return (heldKeys & mask) != 0;
	}

	public static void loadImage(int n) {
		try {
			images[n] = Image.createImage("/" + n + ".png");
		} catch (IOException e) {
			// a missing or unreadable image leaves its slot null.
			images[n] = null;
		}
	}

	public static void releaseImage(int n) {
		images[n] = null;
	}
}
