/*
 * Checks Sprite's tick timing on a table where frame 0 lasts 2 ticks and frame 1 lasts 3. update
 * never draws, so the image and rects can be null and empty. The last test draws one real game
 * frame.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class SpriteTest {
	//animation 0: frame 0 for 2 ticks, frame 1 for 3
	static final int[][][] anims = {{{0, 2}, {1, 3}}};

	@Test
	public void playOnceEndsOnItsLastFrameAfterItsTime() {
		Sprite s = new Sprite(null, new int[2][], new int[2][], anims);
		// Trace: tick 1 leaves counter 1 on frame 0. Tick 2 reaches 2 and moves to frame 1. Ticks
		// 3 and 4 count 1 and 2. Tick 5 reaches 3 on the last frame and sets animEnded. Tick 6
		// returns early.
		s.play(0, 0, 1);
		s.update();
		assertEquals(0, s.currentFrame());
		assertEquals(1, s.frameCounter);
		s.update();
		assertEquals(1, s.currentFrame());
		s.update();
		s.update();
		assertFalse(s.animEnded);
		s.update();
		assertTrue(s.animEnded);
		assertFalse(s.cycleEnded);
		s.update();
		assertEquals(1, s.currentFrame());
		assertTrue(s.animEnded);
	}

	@Test
	public void loopWrapsWithCycleEndedForOneTick() {
		Sprite s = new Sprite(null, new int[2][], new int[2][], anims);
		s.play(0, 0, 0);
		// One cycle takes 2 + 3 = 5 ticks. The fifth tick wraps to frame 0 with cycleEnded set,
		// and the next update clears it.
		for (int i = 0; i < 4; i++) {
			s.update();
			assertFalse(s.cycleEnded);
		}
		s.update();
		assertTrue(s.cycleEnded);
		assertEquals(0, s.currentFrame());
		s.update();
		assertFalse(s.cycleEnded);
		assertFalse(s.animEnded);
	}

	@Test
	public void oneFrameDrawsTheCannonAtTheCentre() throws Exception {
		Emulator.game();
		Level.startLevel();
		Image screen = Image.createImage(Layout.screenWidth, Layout.screenHeight);
		// paint fills the screen white, then runs one level frame. The centre pixel is expected to
		// take the cannon's colour, while 20 px to the right stays white. The mask drops alpha.
		barmanExpressMidlet.myGame.paint(screen.getGraphics());
		int[] pixel = new int[1];
		screen.getRGB(pixel, 0, 1, Layout.centerX, Layout.centerY, 1, 1);
		assertEquals(0x1E3CC8, pixel[0] & 0xFFFFFF);
		screen.getRGB(pixel, 0, 1, Layout.centerX + 20, Layout.centerY, 1, 1);
		assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
	}
}
