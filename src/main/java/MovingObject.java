/*
 * A bone or tomahawk projectile that moves a fixed step in one of four directions on each paint
 * call, then draws itself and can be tested against hitboxes and barriers. The bone constructor
 * and tomahawk drawing read images that loadSprites loads and releaseSprites frees. Friendly
 * projectiles can only hit hitboxes and unfriendly ones only barriers. Because movement happens
 * inside paint, position advances once per frame drawn.
 */
import javax.microedition.lcdui.Graphics;

public final class MovingObject {
    public MovingObject(final int inKind, final int inDirection, final int inX, final int inY, final boolean inFriendly) {
        kind = inKind;
        direction = inDirection;
        posX = inX;
        posY = inY;
        friendly = inFriendly;

        // Only bones get an animated sprite; for a tomahawk the sprite stays null and paintKind
        // draws the image directly.
        if (kind == BONE) {
            sprite = new Sprite(Resources.images[TEXTURE_BONE],
                                SpriteTable.boneFrameWidth,
                                SpriteTable.boneFrameHeight,
                                SpriteTable.boneFrameCount);
        }
    }

    public static void loadSprites() {
        Resources.loadImage(TEXTURE_BONE);
        Resources.loadImage(TEXTURE_TOMAHAWK);
    }

    public static void releaseSprites() {
        Resources.releaseImage(TEXTURE_BONE);
        Resources.releaseImage(TEXTURE_TOMAHAWK);
    }

    public final void paint(final Graphics g) {
        // Advance one step in the current direction before drawing
        switch (direction) {
        // With y growing downward, 0 moves down, 1 up, 2 right and 3 left; for example posY 100
        // with direction 0 becomes 115. Any other direction value leaves the position unchanged.
        case 0: posY += SPEED; break;
        case 1: posY -= SPEED; break;
        case 2: posX += SPEED; break;
        case 3: posX -= SPEED; break;
        }

        paintKind(g);
    }

    /**
     * Bounds are strict, so a point exactly on an edge misses. For side 0 with x 50, halfLength
     * 10, y 100 and length 30, a hit needs posX from 41 to 59 and posY from 71 to 99; an unknown
     * side returns false.
     */
    public final boolean collidesWithHitbox(final Hitbox hb) {
        if(!friendly)
            return false;

        switch(hb.side) {
        case 0:
            if (posX > hb.x - hb.halfLength &&
                posX < hb.x + hb.halfLength &&
                posY < hb.y &&
                posY > hb.y - hb.length
                ) {
                return true;
            }
            break;
        case 1:
            if (posX > hb.x - hb.halfLength &&
                posX < hb.x + hb.halfLength &&
                posY > hb.y &&
                posY < hb.y + hb.length
               ) {
                return true;
            }
            break;
        case 2:
            if (posY > hb.y - hb.halfLength &&
                posY < hb.y + hb.halfLength &&
                posX < hb.x &&
                posX > hb.x - hb.length
                ) {
                return true;
            }
            break;
        case 3:
            if (posY > hb.y - hb.halfLength &&
                posY < hb.y + hb.halfLength &&
                posX > hb.x &&
                posX < hb.x + hb.length
               ) {
                return true;
            }
            break;
        }

        return false;
    }

    /**
     * Same box layout per facing as the hitbox test, but with inclusive bounds, so points on the
     * edges count as hits.
     */
    public final boolean collidesWithBarrier(final Barrier b) {
        if (friendly)
            return false;

        switch (b.facing) {
        case 0:
            if (posX >= b.centerX - b.halfWidth &&
                posX <= b.centerX + b.halfWidth &&
                posY <= b.centerY &&
                posY >= b.centerY - b.length) {
                return true;
            }
            break;
        case 1:
            if (posX >= b.centerX - b.halfWidth &&
                posX <= b.centerX + b.halfWidth &&
                posY >= b.centerY &&
                posY <= b.centerY + b.length) {
                return true;
            }
            break;
        case 2:
            if (posY >= b.centerY - b.halfWidth &&
                posY <= b.centerY + b.halfWidth &&
                posX <= b.centerX &&
                posX >= b.centerX - b.length) {
                return true;
            }
            break;
        case 3:
            if (posY >= b.centerY - b.halfWidth &&
                posY <= b.centerY + b.halfWidth &&
                posX >= b.centerX &&
                posX <= b.centerX + b.length) {
                return true;
            }
            break;
        }

        return false;
    }

    /**
     * A bone's sprite steps its animation once per paint before drawing; a tomahawk is centered on
     * its position; an unknown kind draws nothing.
     */
    private void paintKind(final Graphics g) {
        switch (kind) {
        case BONE:
            sprite.update();
            sprite.draw(g, posX, posY);
            break;
        case TOMAHAWK:
            g.drawImage(Resources.images[TEXTURE_TOMAHAWK], posX, posY, Graphics.HCENTER | Graphics.VCENTER);
            break;
        }
    }

    public int posX;
    public int posY;
    public boolean friendly;
    public int kind;
    public int direction;
    public Sprite sprite;

    public static final int BONE = 0;
    public static final int TOMAHAWK = 1;

    /**
     * Distance moved per paint call, in the same coordinates as posX and posY.
     */
    private static final int SPEED = 15;
    private static final int TEXTURE_BONE = 6;
    private static final int TEXTURE_TOMAHAWK = 21;
};
