package Entity;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * Base of every object on the tile map: x and y are the centre, cwidth and cheight the collision
 * box, width and height the sprite.
 */
public abstract class MapObject {

	// tile
	protected TileMap tileMap;
	protected int tileSize;
	protected double xmap;
	protected double ymap;

	// posizione e velocità
	protected double x;
	protected double y;
	protected double dx;
	protected double dy;

	// dimensioni
	protected int width;
	protected int height;

	// box di collisione
	protected int cwidth;
	protected int cheight;

	// posizione dopo le collisioni
	protected double xtemp;
	protected double ytemp;

	// animazione
	protected Animation animation;
	protected int currentAction;
	protected boolean facingRight;

	// movimento
	protected boolean left;
	protected boolean right;
	protected boolean falling;
	protected double fallSpeed;
	protected double maxFallSpeed;

	public MapObject(TileMap tm) {
		tileMap = tm;
		tileSize = tm.getTileSize();
	}

	// animazione di un solo fotogramma
	protected void setSprite(String s) {
		// The animation is created before the read, so it exists even when the read fails.
		animation = new Animation();
		try {
			animation.setFrames(new BufferedImage[] { ImageIO.read(getClass().getResourceAsStream(s)) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean intersects(MapObject o) {
		return getRectangle().intersects(o.getRectangle());
	}

	public Rectangle getRectangle() {
		// The box is centred on (x, y): x 100 and cwidth 20 give a left edge at 90.
		return new Rectangle((int) x - cwidth / 2, (int) y - cheight / 2, cwidth, cheight);
	}

	private int cell(double v) {
		// Floor rather than a cast, so points above or left of the map fall in cell -1, not 0. For
		// example, -5 / 32 gives -1.
		return (int) Math.floor(v / tileSize);
	}

	private boolean solid(int row1, int row2, int col1, int col2) {
		for (int row = row1; row <= row2; row++) {
			for (int col = col1; col <= col2; col++) {
				if (tileMap.isSolid(row, col)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Moves by dx and dy into xtemp and ytemp, stopping against solid tiles (dx or dy become 0),
	 * then sets falling when there is no solid tile under the object.
	 */
	public void checkTileMapCollision() {
		xtemp = x;
		ytemp = y;

		// verticale
		if (dy != 0) {
			// This is the row of the leading edge after the move. With y 100, cheight 40, dy 2 and
			// 32 pixel tiles: cell(122) = 3.
			int row = cell(y + dy + (dy > 0 ? cheight : -cheight) / 2.0);
			// The -1 keeps a box whose right edge lies on a tile boundary out of the next column.
			// x 48 with cwidth 32 covers pixels 32 to 63, which is column 1 only.
			if (solid(row, row, cell(x - cwidth / 2.0), cell(x + cwidth / 2.0 - 1))) {
				// Snaps the box flush against the tile: its bottom on the tile's top when moving
				// down, its top on the tile's bottom when moving up.
				ytemp = dy > 0 ? row * tileSize - cheight / 2.0 : (row + 1) * tileSize + cheight / 2.0;
				dy = 0;
			} else {
				ytemp += dy;
			}
		}

		// orizzontale
		if (dx != 0) {
			int col = cell(x + dx + (dx > 0 ? cwidth : -cwidth) / 2.0);
			// Uses ytemp because the vertical move is resolved first, so the rows checked are
			// those after landing.
			if (solid(cell(ytemp - cheight / 2.0), cell(ytemp + cheight / 2.0 - 1), col, col)) {
				xtemp = dx > 0 ? col * tileSize - cwidth / 2.0 : (col + 1) * tileSize + cwidth / 2.0;
				dx = 0;
			} else {
				xtemp += dx;
			}
		}

		// cade se sotto non c'è niente di solido
		int below = cell(ytemp + cheight / 2.0);
		// ytemp + cheight / 2 is the first pixel under the box, so the object is standing only
		// when a solid tile is directly below it.
		falling = !solid(below, below, cell(xtemp - cwidth / 2.0), cell(xtemp + cwidth / 2.0 - 1));
	}

	public int getx() {
		return (int) x;
	}

	public int gety() {
		return (int) y;
	}

	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setMapPosition() {
		xmap = tileMap.getx();
		ymap = tileMap.gety();
	}

	public void draw(Graphics2D g) {
		// The sprite is centred on (x, y) and shifted by the camera offset.
		int left = (int) (x + xmap - width / 2);
		int top = (int) (y + ymap - height / 2);
		if (facingRight) {
			g.drawImage(animation.getImage(), left, top, null);
		} else {
			// A negative width mirrors the image. Drawing starts at the right edge, so the
			// mirrored sprite covers the same area.
			g.drawImage(animation.getImage(), left + width, top, -width, height, null);
		}
	}

}
