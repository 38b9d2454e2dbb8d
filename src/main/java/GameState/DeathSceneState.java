/*
 * A death screen that shows the chosen background with a three-frame black transition overlay and
 * a red prompt, until Enter returns to the menu. The overlay advances only during the first 30
 * updates, then stays on whatever frame it reached.
 */
package GameState;

import Entity.Animation;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import main.GamePanel;
import main.menuOptions.Settings;

public class DeathSceneState extends GameState{

	private Background bg;

	private Font font;
	private Color color;

	private int[] empty;
	
	private BufferedImage[] sprites;
	private Animation animation;
	
	private int transition;

	public DeathSceneState(GameStateManager gsm) {

		super(gsm);

		// A six-int payload in world, level, x, y, health, donut order. The menu state that
		// setState builds does not read it.
		empty = new int[] { 1, 1, 64, 300, 1, 0 };

		transition = 0;
		
		// 0 picks the sea image, 1 the planet image, and any other value the error image.
		if(Settings.backgroundSelection == 0) {
			bg = new Background("/Backgrounds/sea.png");
		} else if(Settings.backgroundSelection == 1) {
			bg = new Background("/Backgrounds/planet.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}
		
		try {


			BufferedImage spritesheet = ImageIO
					.read(getClass().getResourceAsStream("/Backgrounds/black_transition.png"));

			sprites = new BufferedImage[3];
			for (int i = 0; i < sprites.length; i++) {
				// Each frame is one full screen wide, cut left to right from a single strip.
				sprites[i] = spritesheet.getSubimage(i * GamePanel.WIDTH, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

		font = new Font("Calibri", Font.PLAIN, 24);
		color = new Color(255, 0, 0);

		animation = new Animation();
		animation.setFrames(sprites);
		animation.setDelay(50);
		
	}

	@Override
	public void init() {
	}

	@Override
	protected void update() {
		// update background
		bg.update();
		
		if(transition < 30) {
			animation.update();
		}
		transition++;
	}

	@Override
	protected void draw(Graphics2D g) {

		// draw bckground
		bg.draw(g);
		
		g.drawImage(animation.getImage(), 0, 0, null);//Initial transition

		g.setFont(font);
		g.setColor(color);
		g.drawString("Sei morto!", 188, 80);
		g.drawString("Premi invio per continuare...", 110, 100);
	}

	@Override
	protected void keyPressed(int k) {
		if (k == KeyEvent.VK_ENTER) {
			// Goes straight to the menu, without the loading screen.
			gsm.setState(GameStateManager.MENUSTATE, GameStateManager.MENUSTATE, empty);
		}
	}

	@Override
	protected void keyReleased(int k) {
	}

}
