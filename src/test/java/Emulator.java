import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

//runs the midlet in microemulator, in this jvm, as the host does
final class Emulator {
	static ExtendTorpedoMidlet midlet;
	static Graphics g;

	static ExtendTorpedoMidlet start() throws InterruptedException {
		if (midlet == null) {
			// system class loader, so tests share static fields with the midlet; memory store, so
			// no record outlives the run.
			Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "ExtendTorpedoMidlet"});
			midlet = (ExtendTorpedoMidlet) MIDletBridge.getCurrentMIDlet();
			// waits up to 100 x 50ms = 5s for a first screen.
			for (int i = 0; i < 100 && Display.getDisplay(midlet).getCurrent() == null; i++) Thread.sleep(50);
		}
		return midlet;
	}

	//the advert's play key, then wait for the running level
	static void handOver() throws InterruptedException {
		AdvertTorpedoLi.Instance(midlet).keyPressed(Canvas.KEY_NUM5);
		// up to 5s; Level.frame above 2 shows the game thread has run frames.
		for (int i = 0; i < 100 && !(Display.getDisplay(midlet).getCurrent() == barmanExpressMidlet.myGame
				&& barmanExpressMidlet.myGame.isShown() && Level.frame > 2); i++) {
			Thread.sleep(50);
		}
	}

	//a running game with its thread paused: tests run its frames
	static Resources game() throws InterruptedException {
		// hands over only while myGame is null; later calls reuse the game.
		if (start() != null && barmanExpressMidlet.myGame == null) {
			handOver();
			// pause, then wait 4 frames so the thread has left its loop and no frames run beside
			// the test's.
			barmanExpressMidlet.myGame.pause();
			Thread.sleep(4 * Resources.frameTime);
			// offscreen target for frames(); tests never draw to the screen.
			g = Image.createImage(Layout.screenWidth, Layout.screenHeight).getGraphics();
		}
		return barmanExpressMidlet.myGame;
	}

	static void frames(int n) {
		// frames run on the test thread, reading keys as the game thread would.
		for (int i = 0; i < n; i++) barmanExpressMidlet.myGame.paint(g);
	}

	//a key tapped between two frames
	static void tap(int keyCode) {
		barmanExpressMidlet.myGame.keyPressed(keyCode);
		barmanExpressMidlet.myGame.keyReleased(keyCode);
	}
}
