/*
 * Checks hitboxes in two ways: inside the running level, by adding them to Level.hitboxes and
 * running frames, and alone, by calling updateAndDraw on the emulator's off-screen Graphics. The
 * tests cover hits, kind 3's hit count, the turn near the centre, a cannon death ending the level,
 * and the collision edges.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.Test;

//hitboxes, hits, the cannon's lives and the end of the level
public class HitboxTest {

	@Before
	public void level() throws Exception {
		Emulator.game();
		Level.startLevel();
	}

	@Test
	public void shotPutsHitboxOnItsSideIntoHitStateAndItFinishes() {
		Hitbox hb = new Hitbox(0, 0);
		Level.hitboxes.addElement(hb);
		Emulator.tap(Canvas.KEY_NUM2);
		boolean hit = false;
		// The loop stops as soon as Level.run drops the hitbox. hit collects state 2 from any
		// frame, because the hit state may last only a few frames.
		for (int i = 0; i < 20 && Level.hitboxes.contains(hb); i++) {
			Emulator.frames(1);
			hit |= hb.state == 2;
		}
		assertTrue(hit);
		assertTrue(hb.finished);
		assertFalse(Level.hitboxes.contains(hb));
		// hitsHitbox removes the shot on contact, so the list is expected to be empty.
		assertTrue(Level.movingObjects.isEmpty());
	}

	@Test
	public void kind3TakesMaxHitsBeforeItFinishes() {
		Hitbox hb = new Hitbox(3, 2);
		int hits = 0;
		while (!hb.finished && hits < 100) {
			// Setting state 2 by hand does what hitsHitbox does. The inner loop then runs until
			// the hit state ends or the hitbox finishes. The cap of 100 stops a kind that never
			// finishes.
			hb.state = 2;
			hits++;
			while (hb.state == 2 && !hb.finished) hb.updateAndDraw(Emulator.g);
		}
		assertEquals(hb.maxHits, hits);
		assertTrue(hb.maxHits > 1);
	}

	@Test
	public void hitboxTurnsBackNearCentreThenGoesOutOfRange() {
		Hitbox hb = new Hitbox(1, 2);
		int frames = 0;
		while (hb.side == 2 && frames++ < 200) hb.updateAndDraw(Emulator.g);
		assertEquals(3, hb.side);
		assertEquals(Layout.centerX - 35 - hb.length, hb.x);
		assertFalse(hb.outOfRange);
		while (!hb.outOfRange && frames++ < 400) hb.updateAndDraw(Emulator.g);
		assertTrue(hb.outOfRange);
	}

	@Test
	public void kind3AttackKillsCannonAndWithNoLivesTheLevelEnds() {
		Hitbox hb = new Hitbox(3, 0);
		// Setting state 3 by hand skips the one-in-attackChance roll in Level.run. With lives at
		// 0, the coming death is expected to leave lives at -1 and end the level.
		hb.state = 3;
		Level.hitboxes.addElement(hb);
		Resources.lives = 0;
		boolean recoil = false, death = false;
		for (int i = 0; i < 40 && Resources.gameState == 20; i++) {
			Emulator.frames(1);
			recoil |= Level.barrier.state == 6;
			death |= Level.barrier.state == 7;
		}
		assertTrue(recoil && death);
		assertEquals(-1, Resources.lives);
		assertEquals(21, Resources.gameState);
		int frame = Level.frame;
		Emulator.frames(3);
		// With gameState 21, paint no longer calls Level.run, so Level.frame must not move.
		assertEquals(frame, Level.frame);
	}

	@Test
	public void collisionEdgesStrictForHitboxInclusiveForBarrierFriendOrFoe() {
		Hitbox hb = new Hitbox(0, 0);
		hb.x = 100;
		hb.y = 100;
		// Only friendly shots hit a hitbox. y must lie strictly between hb.y - length and hb.y,
		// and x = hb.x + halfLength is already outside.
		assertTrue(new MovingObject(1, 1, 100, 99, true).collidesWithHitbox(hb));
		assertTrue(new MovingObject(1, 1, 113, 100 - hb.length + 1, true).collidesWithHitbox(hb));
		assertFalse(new MovingObject(1, 1, 100, 100, true).collidesWithHitbox(hb));
		assertFalse(new MovingObject(1, 1, 100, 100 - hb.length, true).collidesWithHitbox(hb));
		assertFalse(new MovingObject(1, 1, 100 + hb.halfLength, 99, true).collidesWithHitbox(hb));
		assertFalse(new MovingObject(1, 1, 100, 99, false).collidesWithHitbox(hb));

		Barrier b = Level.barrier;
		// The barrier edges are inclusive: x at centerX ± halfWidth and y from centerY - length to
		// centerY. Only shots that are not friendly hit it.
		assertTrue(new MovingObject(1, 0, b.centerX + b.halfWidth, b.centerY, false).collidesWithBarrier(b));
		assertTrue(new MovingObject(1, 0, b.centerX - b.halfWidth, b.centerY - b.length, false).collidesWithBarrier(b));
		assertFalse(new MovingObject(1, 0, b.centerX, b.centerY + 1, false).collidesWithBarrier(b));
		assertFalse(new MovingObject(1, 0, b.centerX, b.centerY, true).collidesWithBarrier(b));
	}
}
