import javax.microedition.lcdui.Graphics;

/*
 * Barrier.java
 * player-controlled cannon that sits at the screen centre.
 * fires in four directions, can charge a stronger shot,
 * and plays hit and slide-panel animations.
 */
public final class Barrier {

	//frame tables per state, indexed by facing
	public static final byte[] idleFrames = {0, 8, 16, 24};
	public static final byte[] chargedFrames = {1, 9, 17, 25};
	public static final byte[] state2Frames = {2, 10, 18, 26};
	public static final byte[] noAmmoFrames = {3, 11, 19, 27};
	public static final byte[] fireFrames = {4, 12, 20, 28};
	public static final byte[] chargedFireFrames = {5, 13, 21, 29};
	public static final byte[] recoilFrames = {6, 14, 22, 30};
	public static final byte[] deathFrames = {7, 15, 23, 31};
	public static final byte[] slideFrames = {3, 11, 19, 27};

	//master frame table: [state][direction] -> sprite rect index
    public static final byte[][] frameTable = {
        idleFrames,  chargedFrames,  state2Frames,  noAmmoFrames,
        fireFrames,  chargedFireFrames,  recoilFrames,  deathFrames,
        slideFrames
    };

	//instance fields
    public byte state; //current state index
    public byte facing; //current facing 0..3
    public Sprite cannon; //cannon sprite
    public boolean shotFired; //current shot animation already created object
    public Sprite splash; //sprite shown on the slide panel
    public int slideX; //horizontal slide position for the panel sprite
    public boolean wasCharged; //was in state 1 before the slide started
    public boolean sliding; //true while the slide animation is running
    public int cooldown;
    public int halfCooldown;
    public int centerX; //cached screen centre X (screenWidth >> 1)
    public int centerY; //cached screen centre Y (screenHeight >> 1)
    public int halfWidth; //hit box half width across the facing
    public int length; //hit box length along the facing

	//loading image resource for cannon and splash sprites
    private static void loadImages() {
        Resources.loadImage(12);
        Resources.loadImage(17);
    }

    public static void unloadImages() {
        Resources.releaseImage(12);
        Resources.releaseImage(17);
    }

	//construct barrier at centre, cannon idle facing 0.
    public Barrier() {
        // Both images load together, so testing image 12 covers both.
        if (Resources.images[12] == null) loadImages();

        cannon = new Sprite(Resources.images[12],
                SpriteTable.cannonRects, SpriteTable.cannonOffsets,
                SpriteTable.cannonAnimations);

        splash = new Sprite(Resources.images[17],
                SpriteTable.splashRects, SpriteTable.splashOffsets,
                SpriteTable.splashAnimations);

        state = 0;
        facing = 0;
        cannon.play(frameTable[state][facing], 0, 0);

        shotFired = false;
        wasCharged = false;
        sliding = false;
        cooldown = 30;
        halfCooldown = cooldown >> 1;
        centerX = Layout.centerX;
        centerY = Layout.centerY;
        //objects step 15px: a box this size can't be stepped over
        halfWidth = 15;
        length = 30;
    }

	/* per-tick update and render for the barrier.
	 * steps performed in order:
	 * 1. clear shotFired if not firing.
	 * 2. check moving objects for a hit on the barrier.
	 * 3. handle input and animation ends based on current state.
	 * 4. update cannon sprite animation.
	 * 5. draw cannon sprite at centre.
	 */
    public final void update(Graphics g) {
        //clear shot-fired latch when not in a firing state
        if (state != 4 && state != 5)  shotFired = false;

		//collision check against the moving objects
        int i = 0;
        while (i < Level.movingObjects.size()) {
            if (((MovingObject) Level.movingObjects.elementAt(i)).collidesWithBarrier(this)) {
                // A recoil that is already running is not restarted by another hit.
                if (state != 6) {
                    state = 6;
                    cannon.play(frameTable[state][facing], 0, 1);
                }
                // The break comes right after removal, so the shifted index is never reused.
                // Further hits wait for later frames.
                Level.movingObjects.removeElementAt(i);
                //only the first hit per frame is processed
                break;
            }
            i++;
        }

		//state handling
        switch (state) {

		//status : idle / charge
        case 0:
            if (Resources.justPressed(8448)) {
                state = 4;
                facing = 0;
                cannon.play(frameTable[state][facing], 0, 1);
			} else if (Resources.justPressed(4100)) {
                state = 4;
                facing = 1;
                cannon.play(frameTable[state][facing], 0, 1);
			} else if (Resources.justPressed(32832)) {
                state = 4;
                facing = 2;
                cannon.play(frameTable[state][facing], 0, 1);
			} else if (Resources.justPressed(16400)) {
                state = 4;
                facing = 3;
                cannon.play(frameTable[state][facing], 0, 1);
			} else if (Resources.isHeld(65568) && Level.ammoCount() >= 2) {
                Level.ammo.charge();
                if (Level.ammo.isFull()) {
                    state = 1;
                    cannon.play(frameTable[state][facing], 0, 1);
                }
			} else if (Resources.justPressed(65568)
							&& Level.ammoCount() >= 2 && Level.ammo.level == 0) {
                Level.ammo.charge();
                if (Level.ammo.isFull()) {
                    state = 1;
                    cannon.play(frameTable[state][facing], 0, 1);
                }
			} else if (Resources.justPressed(131072)) {
                //start the slide panel
                state = 3;
                cannon.play(frameTable[state][facing], 0, 0);
                splash.play(1, 0, 0);
                slideX = Layout.gridX;
                state = 8;
            }
            break;

		//status : charged
        case 1:
            if (Resources.justPressed(8448)) {
                state = 5;
                facing = 0;
                // A charged shot releases the stored charge before firing and yields projectile
                // type 1.
                Level.ammo.release();
                cannon.play(frameTable[state][facing], 0, 1);
			} else if (Resources.justPressed(4100)) {
                state = 5;
                facing = 1;
                Level.ammo.release();
                cannon.play(frameTable[state][facing], 0, 1);
			} else if (Resources.justPressed(32832)) {
                state = 5;
                facing = 2;
                Level.ammo.release();
                cannon.play(frameTable[state][facing], 0, 1);
			} else if (Resources.justPressed(16400)) {
                state = 5;
                facing = 3;
                Level.ammo.release();
                cannon.play(frameTable[state][facing], 0, 1);
			} else if (Resources.justPressed(131072)) {
                // wasCharged is set only here, so the slide returns to the charged state
                // afterwards.
                wasCharged = true;
                state = 3;
                cannon.play(frameTable[state][facing], 0, 0);
                splash.play(1, 0, 0);
                slideX = Layout.gridX;
                state = 8;
            }
            break;

		//status : no ammo left
        case 3:
            if (Resources.justPressed(131072)) {
                splash.play(1, 0, 0);
                slideX = Layout.gridX;
                state = 8;
            }
            break;

		//status : firing
        case 4:
        case 5:
            //create projectile on frame 1, only once per shot
            if (cannon.currentFrame() == 1 && !shotFired) {
                shotFired = true;
                int projType = (state == 4) ? 0 : 1;
                switch (facing) {
                case 0:
                case 1:
                case 2:
                case 3:
                	Level.movingObjects.addElement(new MovingObject(projType, facing, Layout.centerX, Layout.centerY, true));
                	Level.spendShots(projType == 0 ? 1 : 2);
                    break;
                }
            }
            if (cannon.animEnded) {
            	// With no ammo left the cannon parks in state 3, where only the slide key acts.
            	if (Level.ammoCount() > 0) {
                    state = 0;
                    cannon.play(frameTable[state][facing], 0, 1);
                } else {
                    state = 3;
                    cannon.play(frameTable[state][facing], 0, 0);
                }
            }
            break;

        case 6:
            //hit recoil : when it ends, continue with state 7
            if (cannon.animEnded) {
                state = 7;
                cannon.play(frameTable[state][facing], 0, 1);
            }
            break;

        case 7:
            //death animation:
            if (cannon.animIndex != frameTable[state][facing])
                cannon.play(frameTable[state][facing], 0, 1);
            if (cannon.animEnded) {
            	// A life is taken when the death animation ends. The level ends only below zero,
            	// so reaching 0 still continues.
            	Resources.lives--;
            	if (Resources.lives >= 0) {
                    // A death during the slide resumes the slide. Otherwise a full charge (level
                    // 10) restores the charged state.
                    if (sliding) {
                        state = 8;
                    } else if (Level.ammoCount() > 0) {
                        state = (byte) ((Level.ammo.level == 10) ? 1 : 0);
                    } else {
                        state = 3;
                    }
                    cannon.play(frameTable[state][facing], 0, 1);
                } else {
                	//no lives left
                	Level.endLevel(1);
                }
            }
            break;

        case 8:
            //splash slide panel spans the screen, then restores state
            sliding = true;
            // Runs the panel each frame until the splash leaves the left edge, then resets
            // Level and restores charged or idle.
            if (slideInPanel(g)) {
            	Level.reset();
                if (wasCharged) {
                    state = 1;
                    wasCharged = false;
                } else {
                    state = 0;
                }
                cannon.play(frameTable[state][facing], 0, 1);
                sliding = false;
            }
            break;
        }

        cannon.update();
        draw(g);
    }

	//central cannon sprite at screen centre each frame
    public final void draw(Graphics g) {
        cannon.draw(g, Layout.centerX, Layout.centerY);
    }

	/* draws the slide panel at the top of the screen and moves the
	 * splash sprite across it: right first, then back to the left.
	 * returns true once it has slid past the left edge.
	 */
    private boolean slideInPanel(Graphics g) {
    	g.setClip(0, 0, Layout.screenWidth, Layout.screenHeight);

        //orange panel background and outline
        g.setColor(15635994);
        g.fillRect(0, 0, Layout.screenWidth, 35);
        g.setColor(16759117);
        g.drawRect(0, 0, Layout.screenWidth, 35);

        //sidebars that remain flush while panel slides in x axis
        g.setColor(0);
        g.fillRect(1, 2, 5, 31);
        g.fillRect(Layout.screenWidth - 6, 2, 5, 31);

        // Keeps the splash inside the 1px border, then limits the rest of the frame's drawing to
        // the grid region.
        g.setClip(1, 0, Layout.screenWidth - 2, Layout.screenHeight);
        splash.draw(g, slideX, 17);
        splash.update();
        g.setClip(Layout.gridX, Layout.gridY, Layout.gridWidth, Layout.gridHeight);

        if (splash.animIndex == 1) {
            //entry slide
            slideX += (Layout.screenWidth / 20);
            if (slideX > Layout.screenWidth) {
                splash.play(0, 0, 0);
            }
        } else {
            //exit slide
            slideX -= (Layout.screenWidth / 20);
            if (slideX < 0) return true;
        }
        return false;
    }
}
