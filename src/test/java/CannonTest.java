/*
 * Drives the cannon (Level.barrier) the way the device does: key codes go into the game canvas,
 * and each Emulator.frames step calls paint once, which runs one Level frame. The game thread is
 * paused, so only these calls move the level. startLevel gives each test maxShots shots, zero
 * charge and the cannon in state 0.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.Test;

//the cannon through the canvas's keys and frames
public class CannonTest {
	Barrier cannon;

	/**
	 * Emulator.game starts the emulator and pauses the thread only once per run. startLevel builds
	 * a new Barrier, so cannon must be read after it.
	 */
	@Before
	public void level() throws Exception {
		Emulator.game();
		Level.startLevel();
		cannon = Level.barrier;
	}

	static MovingObject lastShot() {
		return (MovingObject) Level.movingObjects.lastElement();
	}

	@Test
	public void directionKeyFiresThatWayAndSpendsOne() {
		// A tap presses and releases before the next frame, so only pressedKeys keeps it.
		// justPressed sees it on that one frame.
		Emulator.tap(Canvas.KEY_NUM6);
		Emulator.frames(4);
		assertEquals(4, cannon.state);
		assertEquals(1, Level.movingObjects.size());
		assertEquals(2, lastShot().direction);
		assertEquals(MovingObject.BONE, lastShot().kind);
		assertTrue(lastShot().friendly);
		assertEquals(Level.maxShots - 1, Level.ammoCount());
		Emulator.frames(3);
		assertEquals(0, cannon.state);
	}

	@Test
	public void heldFireChargesThenDirectionFiresTomahawkForTwo() {
		// keyPressed alone keeps the bit in heldKeys across frames. State 1 is expected on the
		// tenth held frame and not before, which matches Ammo being full at level 10.
		barmanExpressMidlet.myGame.keyPressed(Canvas.KEY_NUM5);
		Emulator.frames(9);
		assertEquals(0, cannon.state);
		Emulator.frames(1);
		assertEquals(1, cannon.state);
		barmanExpressMidlet.myGame.keyReleased(Canvas.KEY_NUM5);
		// A charged shot is expected to cost two shots and to reset the charge to 0.
		Emulator.tap(-3); //LEFT
		Emulator.frames(4);
		assertEquals(5, cannon.state);
		assertEquals(MovingObject.TOMAHAWK, lastShot().kind);
		assertEquals(3, lastShot().direction);
		assertEquals(0, Level.ammo.level);
		assertEquals(Level.maxShots - 2, Level.ammoCount());
	}

	@Test
	public void lastShotLeavesNoAmmoStateWhereOnlySlideActs() {
		// With one shot left, a plain shot empties the ammo. After that, neither a direction tap
		// nor twelve held frames of '5' change the state, the count or the charge. Only '*' (bit
		// 17) moves the cannon to state 8.
		Level.shots = 1;
		Emulator.tap(Canvas.KEY_NUM2);
		Emulator.frames(7);
		assertEquals(3, cannon.state);
		assertEquals(0, Level.ammoCount());
		Emulator.tap(Canvas.KEY_NUM8);
		barmanExpressMidlet.myGame.keyPressed(Canvas.KEY_NUM5);
		Emulator.frames(12);
		barmanExpressMidlet.myGame.keyReleased(Canvas.KEY_NUM5);
		assertEquals(3, cannon.state);
		assertEquals(0, Level.ammoCount());
		assertEquals(0, Level.ammo.level);
		Emulator.tap(Canvas.KEY_STAR);
		Emulator.frames(1);
		assertEquals(8, cannon.state);
	}

	@Test
	public void slideRunsItsPanelAndRefillsKeepingTheCharge() {
		Level.shots = 5;
		Level.ammo.level = 4;
		Emulator.tap(Canvas.KEY_STAR);
		Emulator.frames(1);
		assertEquals(8, cannon.state);
		int panel = 1;
		// panel counts frames in state 8, the first included. The cap of 100 ends the loop if the
		// state never leaves 8.
		while (cannon.state == 8 && panel < 100) {
			Emulator.frames(1);
			panel++;
		}
		assertEquals(0, cannon.state);
		assertTrue(panel > 20);
		assertEquals(Level.maxShots, Level.ammoCount());
		assertEquals(4, Level.ammo.level);
	}
}
