/*
 * AdvertTorpedoLi.java
 * stand-in for the advert library, which can't be had: no ad service is
 * rebuilt here. a plain screen shown before the game; FIRE (or '5') hands
 * back to the game, '#' quits.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AdvertTorpedoLi extends Canvas implements Runnable {

	private static AdvertTorpedoLi instance; //the one advert screen
	private final ExtendTorpedoMidlet midlet;

	private AdvertTorpedoLi(MIDlet midlet) {
		this.midlet = (ExtendTorpedoMidlet) midlet;
	}

	public static AdvertTorpedoLi Instance(MIDlet midlet) {
		if (instance == null) instance = new AdvertTorpedoLi(midlet);
		return instance;
	}

	//the advert shows first
	public boolean isStartScreen() {
		return true;
	}

	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.drawString("Advert stand-in", getWidth() >> 1, 20, Graphics.HCENTER | Graphics.TOP);
		g.drawString("5/FIRE: play  #: quit", getWidth() >> 1, 50, Graphics.HCENTER | Graphics.TOP);
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == KEY_POUND) {
			midlet.destroyOriginApp();
		} else if (keyCode == KEY_NUM5 || getGameAction(keyCode) == FIRE) {
			//startOriginApp waits for the event thread, so it runs on its own thread
			new Thread(this).start();
		}
	}

	public void run() {
		midlet.startOriginApp();
	}
}
