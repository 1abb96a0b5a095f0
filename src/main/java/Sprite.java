import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Sprite.java
 * animated regions of one sheet image.
 * rects: {x, y, width, height} of each region.
 * offsets: {dx, dy} of each region against the point it is drawn at.
 * frameTimes: animation -> frames -> {rect index, ticks}.
 */
public final class Sprite {

	public Image image;
	public int[][] rects;
	public int[][] offsets;
	public int[][][] frameTimes;

	public int animIndex;        //animation being played
	public int frameCounter;     //ticks spent on the current frame
	public boolean animEnded;    //play-once animation has shown its last frame
	public boolean cycleEnded;   //looping animation wrapped round on this tick
	private int frame;           //place of the frame in the animation
	private boolean once;        //play once instead of looping

	public Sprite(Image image, int[][] rects, int[][] offsets, int[][][] frameTimes) {
		this.image = image;
		this.rects = rects;
		this.offsets = offsets;
		this.frameTimes = frameTimes;
	}

	//a strip of equal frames, looped one tick each
	public Sprite(Image image, int frameWidth, int frameHeight, int frameCount) {
		// each frame gets its own rect; the one animation plays them in order, one tick each.
		this(image, new int[frameCount][], new int[frameCount][], new int[][][] {new int[frameCount][]});
		for (int i = 0; i < frameCount; i++) {
			rects[i] = new int[] {i * frameWidth, 0, frameWidth, frameHeight};
			// offsets centre the frame on the draw point: an 8 x 8 frame is drawn 4px up and left.
			offsets[i] = new int[] {-(frameWidth >> 1), -(frameHeight >> 1)};
			frameTimes[0][i] = new int[] {i, 1};
		}
		play(0, 0, 0);
	}

	//mode 0 loops the animation, mode 1 plays it once
	public void play(int anim, int startFrame, int mode) {
		animIndex = anim;
		// startFrame is not range-checked; past the animation's end, update or draw throws.
		frame = startFrame;
		once = (mode == 1);
		frameCounter = 0;
		animEnded = false;
		cycleEnded = false;
	}

	//advance one tick
	public void update() {
		// cleared every tick, so a wrap is seen only on the tick it happens.
		cycleEnded = false;
		if (animEnded) return;
		frameCounter++;
		// a frame with t ticks lasts t updates, and ticks of 0 or 1 both mean one; with
		// {0,2},{1,3} a play-once ends on update 5.
		if (frameCounter < frameTimes[animIndex][frame][1]) return;
		frameCounter = 0;
		if (frame + 1 < frameTimes[animIndex].length) {
			frame++;
		} else if (once) {
			// frame stays on the last one; later updates return at once.
			animEnded = true;
		} else {
			frame = 0;
			cycleEnded = true;
		}
	}

	public int currentFrame() {
		return frame;
	}

	public void draw(Graphics g, int x, int y) {
		// both tables are indexed by the frame's rect index, not by its place in the animation.
		int[] r = rects[frameTimes[animIndex][frame][0]];
		int[] o = offsets[frameTimes[animIndex][frame][0]];
		//0: no transform
		g.drawRegion(image, r[0], r[1], r[2], r[3], 0, x + o[0], y + o[1], Graphics.TOP | Graphics.LEFT);
	}
}
