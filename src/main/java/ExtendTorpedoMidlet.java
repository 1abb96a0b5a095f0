import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class ExtendTorpedoMidlet extends barmanExpressMidlet{
	
	AdvertTorpedoLi advert = AdvertTorpedoLi.Instance(this);
	/**
	 * Read when the instance is built, before this midlet has shown a screen, so it normally
	 * starts null.
	 */
	Displayable originCanvas = Display.getDisplay(this).getCurrent();
	
	public void destroyApp(boolean quick) {
		super.destroyApp(quick);
	}
	
	public void pauseApp() {
		super.pauseApp();
	}
	
	
	public void startApp(){
		Displayable current = Display.getDisplay(this).getCurrent();
		
		
		if (originCanvas == advert){//coming back from the advert canvas: start the game directly
			super.startApp();
			return;
		}
		
		if ( current != null && originCanvas == null ){//remember the first screen that was shown
			originCanvas = current;
		}
		
		// On this path super.startApp is not called, so the game is neither created nor resumed
		// while the advert is up.
		if ( advert.isStartScreen() ){ //show the advert first
			Display.getDisplay(this).setCurrent(advert);
			
		}else{ // no advert: start the game
			super.startApp();
		}
	}
	
	public void startOriginApp(){
		if( originCanvas == null ){
			super.startApp();
			originCanvas =  Display.getDisplay(this).getCurrent();
			// Spins until the started game has replaced the advert as the current screen.
			while (originCanvas == advert){ //wait until the current screen is no longer the advert
				originCanvas =  Display.getDisplay(this).getCurrent();
			}
		}
		Display.getDisplay(this).setCurrent(originCanvas);
		if (!originCanvas.isShown()){
			super.startApp();
		}
	}
	
	public void destroyOriginApp()
	{
		destroyApp(true);
	}
	
	
}
