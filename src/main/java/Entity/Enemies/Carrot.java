package Entity.Enemies;

import Entity.MapObject;

import TileMap.TileMap;

import java.awt.Graphics2D;

/**
 * Shot that flies straight the way it faces until it hits something or a wall: Brocky's carrot,
 * and the donut that the player throws.
 */
public class Carrot extends MapObject {

	private boolean hit;

	public Carrot(TileMap tm, boolean right) {
		super(tm);

		facingRight = right;
		// Speed is 3.8 pixels per update. dy is never set, so the shot flies level.
		dx = right ? 3.8 : -3.8;

		width = 16;
		height = 16;
		cwidth = 14;
		cheight = 8;

		setSprite("/Sprites/Enemies/carrot.png");
	}

	public void setHit() {
		hit = true;
	}

	public boolean shouldRemove() {
		return hit;
	}

	public void update() {
		// A wall sets dx to 0 inside the collision check, and the test below turns that into
		// removal.
		checkTileMapCollision();
		setPosition(xtemp, ytemp);
		// contro un muro si ferma e sparisce
		if (dx == 0) {
			setHit();
		}
	}

	@Override
	public void draw(Graphics2D g) {
		// Reads the camera offset before drawing, so the shot follows the current scroll.
		setMapPosition();
		super.draw(g);
	}

}
