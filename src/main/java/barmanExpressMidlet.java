import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class barmanExpressMidlet extends MIDlet {

	//retain midlet instance and the game canvas for the lifetime of app
	public static barmanExpressMidlet myMIDlet;
	public static Resources myGame;

	/*create and show the game canvas on first start,
	otherwise resume the running game*/
	public void startApp() {
		if (myGame == null) {
			myMIDlet = this;
			myGame = new Resources();
			Display.getDisplay(myMIDlet).setCurrent(myGame);
			Display.getDisplay(myMIDlet).vibrate(50);
			myGame.init();
		} else {
			Resources.resume();
		}
	}

	//pause the game
	public void pauseApp() {
		myGame.pause();
	}

	/* shuts the game down, closes its storage and marks it stopped
	before notifying the platform
	*/
	public void destroyApp(boolean quick) {
		if (myGame != null) {
			// Groups as (gameState 20 and a listed menu state) or exitPending, because && binds
			// tighter than ||.
			if ( Resources.gameState == 20 &&
					(Level.menuState == 0 || Level.menuState == 2 || Level.menuState == 3 
							|| Level.menuState == 4 || Level.menuState == 5) || Level.exitPending ) {
				Resources.exitRequested = 1;
			}

			myGame.shutdown(true);

			//close game storage
			if (myGame.storage != null) {
				myGame.storage.close();
			}

			//mark game as stopped
			if (Resources.gameState != -1) {
				Resources.gameState = -1;
			}

			// Clearing the static canvas makes a later startApp build a new game instead of
			// resuming.
			myGame = null;
		}
		notifyDestroyed();
	}
}
