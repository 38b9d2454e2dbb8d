/*
 * A transition state that shows the background with a three-frame loading strip and a notice.
 * About 1.2 seconds later it switches to the state number it was given, passing the data array
 * through unchanged. Keys are ignored while it runs.
 */
package GameState;

import Entity.Animation;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.Timer;

import main.GamePanel;
import main.menuOptions.Settings;

public class LoadingScreen extends GameState {

	private Background bg;
	private BufferedImage[] sprites;
	private int[] empty;

	private Animation animation;
	private int newState;
	private boolean started = false;

	public LoadingScreen(GameStateManager gsm, int state, int[] data) {

		super(gsm);

		empty = new int[] { 1, 1, 64, 300, 1, 0 };
		
		// The caller's payload replaces the default, so it is what reaches the next state.
		empty = data;
		newState = state;

		// 0 picks the sea image, 1 the cave image, and any other value the error image.
		if (Settings.backgroundSelection == 0) {
			bg = new Background("/Backgrounds/sea.png");
		} else if (Settings.backgroundSelection == 1) {
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}

		try {

			BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream("/Backgrounds/loading.png"));

			sprites = new BufferedImage[3];
			for (int i = 0; i < sprites.length; i++) {
				sprites[i] = spritesheet.getSubimage(i * GamePanel.WIDTH, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		animation = new Animation();
		animation.setFrames(sprites);
		animation.setDelay(200);

	}

	@Override
	public void init() {
	}

	@Override
	protected void update() {
		// update background
		bg.update();
		animation.update();
		
		// Only the first update schedules the 1200 ms one-shot timer, so the switch comes about
		// 1.2 s after it and happens once.
		if (started) {
			return;
		}
		started = true;
		Timer timer = new Timer(1200, (ActionEvent e) -> {
			// Because currentState is assigned before setState, setState nulls the target slot
			// rather than this loading screen's slot, then builds the target there.
			gsm.currentState = newState;
			gsm.setState(newState, newState, empty);
		});
		timer.setRepeats(false);
		timer.start();

	}

	@Override
	protected void draw(Graphics2D g) {

		bg.draw(g);
		// The strip frame covers the whole screen from the top-left corner, and the notice is
		// drawn over it.
		g.drawImage(animation.getImage(), 0, 0, null);
		// draw font
		g.setFont(new Font("Consolas", Font.PLAIN, 12));
		g.setColor(Color.WHITE);
		g.drawString("Il tuo PC potrebbe impiegare un p\u00f2 di tempo a caricare", 2, 245);

	}

	@Override
	protected void keyPressed(int k) {

	}

	@Override
	protected void keyReleased(int k) {
	}

}
