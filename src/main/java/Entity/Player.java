package Entity;

import Entity.Enemies.Carrot;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * The player: walks, jumps, glides, punches and throws donuts. After a hit it takes no new damage
 * for a second.
 */
public class Player extends MapObject {

	// stato del giocatore
	private int health;
	private int donut;
	private int coins;
	private boolean flinching;
	private long flinchTimer;

	// movimento
	private boolean jumping;
	private boolean gliding;
	/**
	 * All speeds are pixels per update.
	 */
	private double moveSpeed = 0.3;
	private double maxSpeed = 1.6;
	private double stopSpeed = 0.4;
	/**
	 * With fallSpeed 0.15, a jump rises for 32 updates before dy reaches 0.
	 */
	private double jumpStart = -4.8;
	private double glideSpeed = 1.0;

	// attacchi
	private int punchDamage = 5;
	private int punchRange = 30;
	/**
	 * donut is a pool spent in units of donutCost. 2500 allows 12 throws and leaves 100.
	 */
	private int donutCost = 200;
	private int donutDamage = 5;
	private ArrayList<Carrot> donuts = new ArrayList<Carrot>();

	public Player(TileMap tm, int health, int donut) {
		super(tm);

		this.health = health;
		this.donut = donut;

		width = 30;
		height = 40;
		cwidth = 20;
		cheight = 40;

		fallSpeed = 0.15;
		maxFallSpeed = 4.0;

		facingRight = true;

		setSprite("/Sprites/Player/player.png");
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public int getDonut() {
		return donut;
	}

	public int getCoins() {
		return coins;
	}

	public void addCoin(int n) {
		coins += n;
	}

	public void setLeft(boolean b) {
		left = b;
	}

	public void setRight(boolean b) {
		right = b;
	}

	public void setJumping(boolean b) {
		jumping = b;
	}

	public void setGliding(boolean b) {
		gliding = b;
	}

	public void hit(int damage) {
		if (flinching) {
			return;
		}
		health = Math.max(0, health - damage);
		// The flinch is cleared in update after one second.
		flinching = true;
		flinchTimer = System.nanoTime();
	}

	// pugno: colpisce un nemico subito davanti
	public void punch(ArrayList<? extends Enemy> enemies) {
		for (Enemy e : enemies) {
			// Positive only when the enemy's centre is on the side the player faces.
			double front = facingRight ? e.x - x : x - e.x;
			// The reach is half the player's width plus punchRange: 10 + 30 = 40 pixels.
			// Vertically, the two boxes must overlap.
			if (front > 0 && front < cwidth / 2 + punchRange && Math.abs(e.y - y) < cheight / 2 + e.cheight / 2) {
				e.hit(punchDamage);
			}
		}
	}

	// ciambella: costa donutCost, niente se ne resta meno
	public void throwDonut() {
		if (donut >= donutCost) {
			donut -= donutCost;
			Carrot d = new Carrot(tileMap, facingRight);
			d.setPosition(x, y);
			donuts.add(d);
		}
	}

	/**
	 * Donuts that touch an enemy hit it and are gone; an enemy that touches the player hits it for
	 * the enemy's damage.
	 */
	public void checkAttack(ArrayList<? extends Enemy> enemies) {
		for (Enemy e : enemies) {
			for (Carrot d : donuts) {
				if (d.intersects(e)) {
					e.hit(donutDamage);
					// Only marked here, so one donut can hit several enemies in this pass. It is
					// removed at the next update.
					d.setHit();
				}
			}
			if (intersects(e)) {
				// Contact is checked every frame, but the flinch limits damage to once a second.
				hit(e.getDamage());
			}
		}
	}

	private void getNextPosition() {
		// orizzontale
		if (left) {
			// Left wins when both keys are held. Each update adds moveSpeed, up to maxSpeed.
			dx = Math.max(dx - moveSpeed, -maxSpeed);
		} else if (right) {
			dx = Math.min(dx + moveSpeed, maxSpeed);
		} else if (dx > 0) {
			// Brakes by stopSpeed toward 0 without crossing it.
			dx = Math.max(dx - stopSpeed, 0);
		} else {
			dx = Math.min(dx + stopSpeed, 0);
		}

		// salto
		if (jumping && !falling) {
			// Jumps only from the ground. Setting falling lets gravity act in this same update.
			dy = jumpStart;
			falling = true;
		}

		// caduta, più lenta se plana
		if (falling) {
			// The cap applies only downward, so gliding never shortens the upward -4.8 start.
			dy = Math.min(dy + fallSpeed, gliding ? glideSpeed : maxFallSpeed);
		}
	}

	public void update() {
		getNextPosition();
		checkTileMapCollision();
		setPosition(xtemp, ytemp);

		if (right) {
			facingRight = true;
		}
		if (left) {
			facingRight = false;
		}

		// Flinch ends once more than 1000 ms have passed since the hit.
		if (flinching && (System.nanoTime() - flinchTimer) / 1000000 > 1000) {
			flinching = false;
		}

		for (Carrot d : donuts) {
			d.update();
		}
		// Removed after every update, so a donut marked by a wall or by checkAttack is dropped
		// here.
		donuts.removeIf(Carrot::shouldRemove);
	}

	@Override
	public void draw(Graphics2D g) {
		setMapPosition();
		// Donuts are drawn first, so the player sprite stays on top.
		for (Carrot d : donuts) {
			d.draw(g);
		}
		super.draw(g);
	}

}
