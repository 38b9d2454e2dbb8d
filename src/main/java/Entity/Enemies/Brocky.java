/*
 * An enemy that stands under gravity and throws a carrot on a 5000 ms wall-clock cycle, creating
 * the carrot with its current facing. update applies falling and tile collision, times out
 * flinching, then ends or starts the throw action. It also spawns and ages carrots, then arms the
 * next throw. checkAttack takes the player list and applies carrot and contact hits. Carrots live
 * in this enemy's own list and are drawn after it.
 */
package Entity.Enemies;

import Entity.Animation;
import Entity.Enemy;
import Entity.Player;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class Brocky extends Enemy{
	private BufferedImage[] sprites;

	private ArrayList<Enemy> enemies;
	private ArrayList<Carrot> carrots;
	private int carrotDamage;
	private boolean carroting;
	
	private Player player;

	private final static int IDLE = 0;
	private final static int CARROTING = 1;

	private long lastThrowTime;
	private static final long THROW_INTERVAL = 5000; // 5 secondi in millisecondi

	public Brocky(TileMap tm, Player player) {
		super(tm);
		
		this.player = player;

		moveSpeed = 0.05;
		maxSpeed = 0.05;

		width = 20;
		height = 20;
		cwidth = 20;
		cheight = 20;

		maxHealth = 10;
		health = 10;
		damage = 2;
		carrotDamage = 1;

		carrots = new ArrayList<Carrot>();

		// carry over from MapObject
		fallSpeed = 1.2;

		try {
			BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream("/Sprites/Enemies/brocky.gif"));

			sprites = new BufferedImage[3];

			for (int i = 0; i < sprites.length; i++) {
				sprites[i] = spritesheet.getSubimage(i * width, 0, width, height);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		animation = new Animation();
		animation.setFrames(sprites);
		animation.setDelay(300);

		right = true;
		facingRight = true;
	}

	private void getNextPosition() {

		// falling
		if (falling) {
			// dy grows by 1.2 on every update while falling.
			dy += fallSpeed;
		}

	}
	
	public void setCarroting() {
		carroting = true;
	}

	public int getX() {
		// Map position plus map offset minus half the width: x 100, xmap -40 and width 20 give 50.
		// Width becomes 30 during a throw, which moves the result 5 further left.
		return (int) (x + xmap - width / 2);
	}

	public int getY() {
		return (int) (y + ymap - height / 2);
	}

	public void checkAttack(ArrayList<Player> player){
		// loop through players
		for (int i = 0; i < player.size(); i++) {

			Player p = player.get(i);

			// check carrots
			for (int j = 0; j < carrots.size(); j++) {
				if (carrots.get(j).intersects(p)) {
					p.hit(carrotDamage);
					carrots.get(j).setHit();
					break;
				}
			}
			
			// check contact with player
			if (intersects(p)) {
				// Contact calls this enemy's own hit with 1, not the player's.
				hit(1);
			}
		}

	}

	@Override
	public void update() {
		getNextPosition();
		checkTileMapCollision();
		setPosition(xtemp, ytemp);

		// flinching
		if (flinching) {
			long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
			if (elapsed > 400) {
				flinching = false;
			}
		}

		// check done firing carrot
		if (currentAction == CARROTING) {
			// Once the throw animation has cycled, the idle delay and the 20-pixel width come back
			// and the throw flag is cleared.
			if (animation.hasPlayedOnce()) {
				carroting = false;
				currentAction = IDLE;
				animation.setDelay(300);
				width = 20;
			}
		}

		// carroting
		if (carroting && currentAction != CARROTING) {
			Carrot cc = new Carrot(tileMap, facingRight);
			cc.setPosition(x, y);
			carrots.add(cc);
		}
		
		// update carrots
		for (int i = 0; i < carrots.size(); i++) {
			// Decrementing i after a removal keeps the next carrot from being skipped.
			carrots.get(i).update();
			if (carrots.get(i).shouldRemove()) {
				carrots.remove(i);
				i--;
			}
		}

		if (carroting && currentAction != CARROTING) {
			currentAction = CARROTING;
			animation.setFrames(sprites);
			animation.setDelay(60);
			width = 30;
		}
		// lastThrowTime starts at 0, so the first check passes; throwCarrot records the time and
		// starts a throw.
		if (canThrowCarrot()) {
			System.out.println("N");
			throwCarrot();
		}

		// update animation
		animation.update();
	}
	
	
	//gestione carota
	public boolean canThrowCarrot() {
		boolean lancia = true;
		long timeSinceLastThrow = System.currentTimeMillis() - lastThrowTime;
		if (timeSinceLastThrow < THROW_INTERVAL) {
			lancia = false; // Non sono passati 5 secondi dall'ultimo lancio
		}
		return lancia;
	}

	private void throwCarrot() {
		lastThrowTime = System.currentTimeMillis(); // Aggiorna il tempo dell'ultimo lancio
		setCarroting();
	}

	@Override
	public void draw(Graphics2D g) {
		setMapPosition();
		super.draw(g);
		for (Carrot c : carrots) {
			c.draw(g);
		}
	}

}
