import javax.microedition.lcdui.Graphics;

/*
 * Hitbox.java
 * a moving sprite of one of four kinds, travelling from one of four sides.
 * manages its own animation frames and moves across the grid.
 */
public final class Hitbox {

	//frames for kind 0, indexed by state then side
	public static final byte[] kind0State0Frames = {0, 4, 8, 12};
	public static final byte[] kind0MoveFrames = {1, 5, 9, 13};
	public static final byte[] kind0HitFrames = {2, 6, 10, 14};
	public static final byte[] kind0AttackFrames = {3, 7, 11, 15};
	public static final byte[][] kind0Frames = {kind0State0Frames, kind0MoveFrames, kind0HitFrames, kind0AttackFrames};

	//frames for kind 2, indexed by state then side
	public static final byte[] kind2State0Frames = {0, 4, 8, 12};
	public static final byte[] kind2MoveFrames = {1, 5, 9, 13};
	public static final byte[] kind2HitFrames = {2, 6, 10, 14};
	public static final byte[] kind2AttackFrames = {3, 7, 11, 15};
	public static final byte[][] kind2Frames = {kind2State0Frames, kind2MoveFrames, kind2HitFrames, kind2AttackFrames};

	//frames for kind 1, indexed by state then side
	public static final byte[] kind1State0Frames = {0, 3, 6, 9};
	public static final byte[] kind1MoveFrames = {1, 4, 7, 10};
	public static final byte[] kind1HitFrames = {2, 5, 8, 11};
	public static final byte[][] kind1Frames = {kind1State0Frames, kind1MoveFrames, kind1HitFrames};

	//frames for kind 3, indexed by state then side
	public static final byte[] kind3State0Frames = {0, 4, 8, 12};
	public static final byte[] kind3MoveFrames = {1, 5, 9, 13};
	public static final byte[] kind3HitFrames = {2, 6, 10, 14};
	public static final byte[] kind3AttackFrames = {3, 7, 11, 15};
	public static final byte[][] kind3Frames = {kind3State0Frames, kind3MoveFrames, kind3HitFrames, kind3AttackFrames};

	//master frame table indexed by kind, then state, then side
	public static final byte[][][] frameTable = {kind0Frames, kind1Frames, kind2Frames, kind3Frames};

	//hitbox instance fields
	public int kind;           //hitbox type 0..3
	public int state;          //current animation state
	public int side;           //current travel direction
	public int x;
	public int y;
	public int length;         //length of hitbox
	public int halfLength;     //half length
	public Sprite animation;

	//flags controlling lifecycle :
	public boolean finished;    //animation should be removed
	public boolean outOfRange;  //hitbox has travelled out of grid
	public boolean turning;     //current side differs from the starting side
	public boolean fired;

	//side the hitbox started from
	public int startSide;

	//hit counter for kind 3
	public int maxHits;
	public int hitsTaken;
	public static int frameDelay;  //offset applied to the frame timing check

	/* constructs a hitbox of the given kind and travel direction.
	 * places it at the corresponding edge of the grid, sets its dimensions,
	 * then sets up the sprite and starts the frame set for kind, state and side.
	 * side must be one of 0,1,2,3
	 * finish flag starts false.
	 */
	public Hitbox(int kind, int side) {
		this.kind = kind;
		this.state = 1;
		this.side = side;
		this.finished = false;
		this.outOfRange = false;
		this.turning = false;
		this.fired = false;

		if (this.kind == 3) {
			//number of cycles before kind 3 finishes
			this.maxHits = 10 + ((Resources.unitSize / 5) * 3);
			this.hitsTaken = 0;
		}

		placeBySide();      //set position based on side
		applyDimensions();  //set length and half length per kind
		// Runs after state and side are set, since it starts frameTable[kind][state][side]. A kind
		// outside 0..3 leaves animation null, so play throws.
		createAnimation();  //create sprite and start animation
	}

	//set hitbox length and half length for the current kind.
	private void applyDimensions() {
		switch (kind) {
		case 0:
			this.length = 28; this.halfLength = 14; break;
		case 1:
			this.length = 24; this.halfLength = 12; break;
		case 2:
			this.length = 33; this.halfLength = 16; break;
		case 3:
			this.length = 46; this.halfLength = 23; break;
		}
	}

	/* create sprite for this hitbox using the kind-specific image resource
	 * and sprite-sheet region, then start its animation.
	 */
	private void createAnimation() {
		switch (kind) {
		case 0:
			this.animation = new Sprite(Resources.images[16], SpriteTable.kind0Rects, SpriteTable.kind0Offsets, SpriteTable.kind0Animations);
			break;
		case 1:
			this.animation = new Sprite(Resources.images[15], SpriteTable.kind1Rects, SpriteTable.kind1Offsets, SpriteTable.kind1Animations);
			break;
		case 2:
			this.animation = new Sprite(Resources.images[14], SpriteTable.kind2Rects, SpriteTable.kind2Offsets, SpriteTable.kind2Animations);
			break;
		case 3:
			this.animation = new Sprite(Resources.images[13], SpriteTable.kind3Rects, SpriteTable.kind3Offsets, SpriteTable.kind3Animations);
			break;
		}
		this.animation.play(frameTable[kind][state][side], 0, 0);
	}

	//sets starting coordinates based on travel direction and updates startSide to match
	public final void placeBySide() {
		// side flips later but startSide does not, so side != startSide means the hitbox is heading
		// back.
		switch(side) {
		case 0:
			x = Layout.centerX;
			y = Layout.gridY;
			startSide = 0;
			break;
		case 1:
			x = Layout.centerX;
			y = Layout.gridY + Layout.gridHeight;
			startSide = 1;
			break;
		case 2:
			x = Layout.gridX;
			y = Layout.centerY;
			startSide = 2;
			break;
		case 3:
			x = Layout.gridX + Layout.gridWidth ;
			y = Layout.centerY;
			startSide = 3;
			break;
		}
	}

	//image loading for hitbox
	public static void loadImages() {
		Resources.loadImage(16);
		Resources.loadImage(15);
		Resources.loadImage(14);
		Resources.loadImage(13);
	}

	public static void unloadImages() {
		Resources.releaseImage(16);
		Resources.releaseImage(15);
		Resources.releaseImage(14);
		Resources.releaseImage(13);
	}

	/*update and draw the hitbox for one frame.
	 * behavior depend on current state:
	 * 1 = moving along its side by moveSpeed, turning back near the center.
	 * 2 = plays its animation, then finishes (kind 3 repeats until its count is reached).
	 * 3 = plays its animation, then returns to state 1.*/
	public final void updateAndDraw(Graphics g) {
		// State 1 advances its frames inside the loop below instead.
		if (state != 1) animation.update();              //advance frame unless in state 1
		if (kind == 3) {
			// The latch clears whenever the hitbox is outside state 3, which allows one launch per
			// pass through state 3.
			if (state != 3) fired = false;           //re-arm the kind 3 shot outside state 3
		}

		switch (state) {
		case 1 :
			// Advances at least once. It keeps advancing while the counter is past the current
			// frame's time less frameDelay, and stops when a cycle ends.
			do {
				animation.update();
			} while ((!animation.cycleEnded) && animation.frameCounter > (animation.frameTimes[animation.animIndex][animation.currentFrame()][1] - frameDelay ));
			if ( side == startSide) {
				turning = false;
			} else {
				turning = true;
			}

			// Position moves by moveSpeed only once per completed animation cycle.
			if(animation.cycleEnded) {
				switch(side) {
				case 0:
					y += Layout.moveSpeed;                  //move down
					// At 35px short of centre the hitbox is pushed back by its length and
					// reversed. The startSide test stops it reversing again on the way out.
					if (y >= Layout.centerY - 35 && startSide == 0){         //near center
						y = Layout.centerY - 35 - length;
						side = 1;
						animation.play(frameTable[kind][state][side], 0, 0);//opposite side
					}
					// The hitbox is out only when heading away from its starting edge and past the
					// grid's far half by its own length.
					if (y > Layout.centerY + (Layout.gridHeight >> 1) + length && startSide == 1){              //offscreen
						outOfRange = true;
					}
					break;
				case 1:
					y -= Layout.moveSpeed;                  //move up
					if (y <= Layout.centerY + 35 && startSide == 1 ){        //near center
						y = Layout.centerY + 35 + length;
						side = 0;
						animation.play(frameTable[kind][state][side], 0, 0);//opposite side
					}
					if (y < Layout.centerY - (Layout.gridHeight >> 1) - length && startSide == 0){             //offscreen
						outOfRange = true;
					}
					break;
				case 2:
					x += Layout.moveSpeed;                  //move right
					if (x >= Layout.centerX - 35 && startSide == 2){            //near center
						x = Layout.centerX - 35 - length;
						side = 3;
						animation.play(frameTable[kind][state][side], 0, 0);//opposite side
					}
					if (x > Layout.centerX + (Layout.gridWidth >> 1) + length && startSide == 3){           //offscreen
						outOfRange = true;
					}
					break;
				case 3:
					x -= Layout.moveSpeed;                  //move left
					if (x <= Layout.centerX + 35 && startSide == 3){          //near center
						x = Layout.centerX + 35 + length;
						side = 2;
						animation.play(frameTable[kind][state][side], 0, 0);//opposite side
					}
					if (x < Layout.centerX - (Layout.gridWidth >> 1) - length && startSide == 2){           //offscreen
						outOfRange = true;
					}
					break;
				}
			}
			break;
		case 2:
			// The frame set restarts only on entering the state, so a running animation is not
			// reset every frame.
			if ( animation.animIndex != frameTable[kind][state][side]) {
				animation.play(frameTable[kind][state][side], 0, 1);
			}
			if ( animation.animEnded) {
				switch (kind) {
				case 0:
				case 1:
				case 2:
					finished = true;
					break;
				case 3:
					// Each completed animation counts one cycle. Below maxHits, kind 3 goes back
					// to moving.
					hitsTaken ++;
					if (hitsTaken >= maxHits) finished = true;
					else {
						state = 1;
						animation.play(frameTable[kind][state][side], 0, 0);
					}
					break;
				}

			}
			break;
		case 3:
			if (animation.animIndex != frameTable[kind][state][side]) {
				animation.play(frameTable[kind][state][side], 0, 1);
			}
			//kind 3 also launches a moving object.
			if (kind == 3) {
				// Frame 1 may last several ticks, and the fired latch limits it to one object.
				if (animation.currentFrame() == 1 && !fired) {
					//launch once, on frame 1 of its animation.
					switch(startSide) {
					case 0:
						Level.movingObjects.addElement(new MovingObject(0, 0, x, y, false));
						break;
					case 1:
						Level.movingObjects.addElement(new MovingObject(0, 1, x, y, false));
						break;
					case 2:
						Level.movingObjects.addElement(new MovingObject(0, 2, x, y, false));
						break;
					case 3:
						Level.movingObjects.addElement(new MovingObject(0, 3, x, y, false));
						break;
					}
					fired = true;
				}
			}
			if ( animation.animEnded) {
				state = 1;       //back to moving
				// Only kind 3 reverses here when it is heading back, stepping its length away to
				// match the side flip.
				if (turning) {
					if (kind == 3) {
						switch(side) {
						case 0:
							side = 1;
							y -= length;
							break;
						case 1:
							side = 0;
							y += length;
							break;
						case 2:
							side = 3;
							x -= length;
							break;
						case 3:
							side = 2;
							x += length;
							break;
						}
					}
				}
				animation.play(frameTable[kind][state][side], 0, 0);
			}
			break;
		}
		drawAnimation(g);
	}

	//draw the hitbox sprite and hit bar
	private void drawAnimation(Graphics g) {
		this.animation.draw(g, x, y);
		if (kind == 3) drawHitBar(g);
	}

	//draw the hit bar for kind 3
	private void drawHitBar(Graphics g) {
		//bar length grows with hitsTaken, capped at 46
		int barWidth = (((hitsTaken << 7)*5888/(maxHits << 7)) >> 7);
		if (barWidth>46) barWidth = 46;

		//draws filled bar and its outline beside the sprite, on the starting side
		switch (startSide) {
		case 0:
			g.setColor(12280584);
			// The bar sits 7px from the sprite when turned back toward its starting edge, and 53px
			// otherwise.
			g.fillRect(x - (46 >> 1), y - ((side == 1) ? 7 : 53), barWidth, 5);
			g.setColor(0);
			g.drawRect(x - (46 >> 1), y - ((side == 1) ? 7 : 53), 46, 5);
			break;
		case 1:
			g.setColor(12280584);
			g.fillRect(x - (46 >> 1), y + ((side == 0) ? 7 : 53), barWidth, 5);
			g.setColor(0);
			g.drawRect(x - (46 >> 1), y + ((side == 0) ? 7 : 53), 46, 5);
			break;

		case 2:
			g.setColor(12280584);
			// For the left and right start sides the bar runs vertically and grows downward.
			g.fillRect(x - ((side == 3) ? 7 : 53), y - (46 >> 1), 5, barWidth);
			g.setColor(0);
			g.drawRect(x - ((side == 3) ? 7 : 53), y - (46 >> 1), 5, 46);
			break;
		case 3:
			g.setColor(12280584);
			g.fillRect(x + (( side == 2 ) ? 7 : 53 ), y - (46 >> 1), 5, barWidth);
			g.setColor(0);
			g.drawRect(x + (( side == 2 ) ? 7 : 53 ), y - (46 >> 1), 5, 46);
			break;
		}
	}
}
