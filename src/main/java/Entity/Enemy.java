package Entity;

import TileMap.TileMap;

/**
 * Base of the enemies: health, the damage it does on contact, and a short flinch after each hit
 * during which it takes no new damage.
 */
public abstract class Enemy extends MapObject {

	protected int health;
	protected int maxHealth;
	protected boolean dead;
	protected int damage;

	protected double moveSpeed;
	protected double maxSpeed;

	protected boolean flinching;
	protected long flinchTimer;

	public Enemy(TileMap tm) {
		super(tm);
	}

	public boolean isDead() {
		return dead;
	}

	public int getDamage() {
		return damage;
	}

	public void hit(int damage) {
		// Hits are ignored while flinching or dead. This class never clears flinching.
		if (dead || flinching) {
			return;
		}
		// Health is clamped at 0, so dead is true exactly when it reaches 0.
		health = Math.max(0, health - damage);
		dead = health == 0;
		flinching = true;
		flinchTimer = System.nanoTime();
	}

	public abstract void update();

}
