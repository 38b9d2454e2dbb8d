/*
 * A collectible heart that falls at a steady rate and restores one point of player health on
 * contact. update flags it for removal once it is below y 465. Otherwise it moves the heart
 * through tile collision and advances a three-frame animation. It then tests overlap with the
 * player, and shouldRemove exposes the flag.
 */
package Entity;

import Audio.AudioPlayer;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class Heart extends MapObject {

	// animation
	private BufferedImage[] sprites;
	private BufferedImage[] hitSprites;
	public boolean remove;
	private Player player;
	
	private HashMap<String, AudioPlayer> sfx;
	
	static File soundsFiles = new File(System.getProperty("user.dir"));
	static String resFilePath = soundsFiles.getParent() + "/res/Audio/SFX/";
	
	public Heart(TileMap tm, int nx, int ny, Player p) {

		
		
		super(tm);

		fallSpeed = 0.5;
		maxFallSpeed = 10.0;
		
		x = nx;
		y = ny;
		
		width = 17;
		height = 17;
		cwidth = 20;
		cheight = 20;
		
		player = p;

		// load sprites
		try {
			BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream("/Sprites/items/heart.png"));

			sprites = new BufferedImage[3];

			for (int i = 0; i < sprites.length; i++) {
				sprites[i] = spritesheet.getSubimage(i * width, 0, width, height);

			}
			
			hitSprites = new BufferedImage[3];

			for (int i = 0; i < hitSprites.length; i++) {
				// hitSprites come from the sheet's second row, which starts at y equal to the
				// 17-pixel height.
				hitSprites[i] = spritesheet.getSubimage(i * width, height, width, height);

			}

			animation = new Animation();
			animation.setFrames(sprites);
			animation.setDelay(250);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		sfx = new HashMap<String, AudioPlayer>();
		sfx.put("heart", new AudioPlayer(new File(resFilePath + "heart.wav")));

	}
	
	public void getNextPosition() {
		if (falling) {
			// Assigns rather than adds, so the fall stays at 0.5 per update instead of
			// accelerating.
			dy = fallSpeed;
		}
	}

	public void update() {

		if (gety() > 465) {
			if (animation.hasPlayedOnce()) {
				remove = true;
			}
			remove = true;
		}

		// normal update
		else {
			getNextPosition();
			checkTileMapCollision();
			setPosition(xtemp, ytemp);

			animation.update();
			
		}

		
		// check if collects heart
		if (player.getx() > xtemp - cwidth && player.getx() < xtemp + cwidth && player.gety() > ytemp - cheight
				&& player.gety() < ytemp + cheight) {
			sfx.get("heart").play();
			// Health is raised by one, then clamped to 5: health 5 becomes 6 and is set back to 5.
			player.setHealth(player.getHealth() + 1);
			if(player.getHealth() > 5) {
				player.setHealth(5);
			}
			remove = true;
		}
	}

	public boolean shouldRemove() {
		return remove;
	}

	@Override
	public void draw(Graphics2D g) {
		setMapPosition();
		
		super.draw(g);
	}
}
