/*
 * A collectible coin placed at a given map point that cycles through six animation frames and pays
 * the player on contact. Each update either flags it for removal once it is below y 465, or runs
 * it through tile-map collision and advances the animation. It then tests overlap with the player,
 * and shouldRemove exposes the resulting flag.
 */
package Entity;

import Audio.AudioPlayer;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class Coin extends MapObject {

	// animation
	private BufferedImage[] sprites;
	private BufferedImage[] hitSprites;
	public boolean remove;
	private Player player;
	
	private HashMap<String, AudioPlayer> sfx;
	
	static File soundsFiles = new File(System.getProperty("user.dir"));
	/**
	 * Sound path is the parent of the working directory plus res/Audio/SFX/, so it depends on
	 * where the game is launched from.
	 */
	static String resFilePath = soundsFiles.getParent() + "/res/Audio/SFX/";
	
	public Coin(TileMap tm, int nx, int ny, Player p) {
		
		
		super(tm);
		
		System.out.println("\n\n\n\n\n\n\n\nCOIN MERDA\n" + resFilePath + "\n\n\n\n\n\n\n");
		
		
		fallSpeed = 0.5;
		maxFallSpeed = 10.0;
		
		x = nx;
		y = ny;
		
		width = 16;
		height = 16;
		cwidth = 18;
		cheight = 18;
		
		player = p;

		// load sprites
		try {
			BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream("/Sprites/items/coin.png"));

			sprites = new BufferedImage[6];

			for (int i = 0; i < sprites.length; i++) {
				// Frames sit side by side in one row, 16 pixels apart, so frame 3 starts at x 48.
				sprites[i] = spritesheet.getSubimage(i * width, 0, width, height);

			}
			
			
			animation = new Animation();
			animation.setFrames(sprites);
			animation.setDelay(210);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		sfx = new HashMap<String, AudioPlayer>();
		sfx.put("coin", new AudioPlayer(new File(resFilePath + "coin.wav")));

	}
	
	/**
	 * Left empty, so this class never changes dx or dy.
	 */
	public void getNextPosition() {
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

		
		// check if collects coin
		if (player.getx() > xtemp - cwidth && player.getx() < xtemp + cwidth && player.gety() > ytemp - cheight
				&& player.gety() < ytemp + cheight) {
			sfx.get("coin").play();
			player.addCoin(5);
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
