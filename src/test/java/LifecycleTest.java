/*
 * Runs one midlet, shared by the whole JVM, through its life. NAME_ASCENDING makes the a_, b_ and
 * c_ tests run in that order, because each starts from the state the one before left. Waits are
 * whole frameTimes, since the game thread repaints once per frameTime.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

//one midlet through its life: start, pause, resume, destroy
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LifecycleTest {

	@Test
	public void a_advertFirstThenHandsOverToRunningGame() throws Exception {
		ExtendTorpedoMidlet midlet = Emulator.start();
		assertSame(AdvertTorpedoLi.Instance(midlet), Display.getDisplay(midlet).getCurrent());
		// myGame is created only by the hand-over from the advert.
		assertNull(barmanExpressMidlet.myGame);

		Emulator.handOver();
		assertSame(barmanExpressMidlet.myGame, Display.getDisplay(midlet).getCurrent());
		assertEquals(20, Resources.gameState);
		int frame = Level.frame;
		// Level.frame moving shows that the game thread is calling paint.
		Thread.sleep(10 * Resources.frameTime);
		assertTrue(Level.frame > frame);
	}

	@Test
	public void b_pauseStopsFramesAndStartResumesThroughAdvert() throws Exception {
		ExtendTorpedoMidlet midlet = Emulator.start();
		Resources game = barmanExpressMidlet.myGame;
		midlet.pauseApp();
		// This wait lets any frame in progress finish before frame is sampled.
		Thread.sleep(4 * Resources.frameTime);
		int frame = Level.frame;
		Thread.sleep(10 * Resources.frameTime);
		assertEquals(frame, Level.frame);

		// startApp shows the advert again, and frames must stay stopped until the hand-over. The
		// same Resources object is expected to run on.
		midlet.startApp();
		Thread.sleep(10 * Resources.frameTime);
		assertSame(AdvertTorpedoLi.Instance(midlet), Display.getDisplay(midlet).getCurrent());
		assertEquals(frame, Level.frame);
		Emulator.handOver();
		assertSame(game, barmanExpressMidlet.myGame);
		Thread.sleep(10 * Resources.frameTime);
		assertTrue(Level.frame > frame + 2);
	}

	@Test
	public void c_destroyClosesStorageAndStops() throws Exception {
		ExtendTorpedoMidlet midlet = Emulator.start();
		RecordStore store = barmanExpressMidlet.myGame.storage.store;
		// This first call proves the store is open. The later call must throw once destroyApp has
		// closed it.
		store.getNumRecords();
		midlet.destroyApp(true);
		assertEquals(-1, Resources.gameState);
		assertNull(barmanExpressMidlet.myGame);
		try {
			store.getNumRecords();
			fail("storage still open");
		} catch (RecordStoreNotOpenException e) {
		}
	}
}
