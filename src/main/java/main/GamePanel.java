/*
 * Hosts the game loop. Once the panel is added to a window, it starts one thread that creates the
 * GameStateManager. On each pass that thread updates and draws the current state into a 512 x 256
 * off-screen image, then stretches the image onto the panel at twice that size. Key events are
 * passed to the GameStateManager as raw key codes.
 */
package main;

import GameState.GameStateManager;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Game panel: runs the loop at about 60 updates a second and draws the 512 x 256 game at scale 2.
 */
public class GamePanel extends JPanel implements Runnable, KeyListener {

	// dimensioni
	public static final int WIDTH = 512;
	public static final int HEIGHT = 256;
	public static final int SCALE = 2;

	// game thread
	private Thread thread;
	private boolean running;
	/**
	 * Integer division gives 16 ms, so the loop aims for about 62 frames a second.
	 */
	private long targetTime = 1000 / 60;

	// image
	private BufferedImage image;
	private Graphics2D g;

	// game state manager
	private GameStateManager gsm;

	public GamePanel() {
		setPreferredSize(new Dimension(WIDTH * SCALE, HEIGHT * SCALE));
		setFocusable(true);
		addKeyListener(this);
	}

	public void addNotify() {
		super.addNotify();
		// addNotify can run again if the panel is re-added; the null check keeps it to one game
		// thread.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
		requestFocus();
	}

	public void run() {
		image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		g = (Graphics2D) image.getGraphics();
		running = true;
		gsm = new GameStateManager();

		while (running) {
			long start = System.nanoTime();

			gsm.update();
			gsm.draw(g);
			drawToScreen();

			long wait = targetTime - (System.nanoTime() - start) / 1000000;
			try {
				// The wait never drops under 5 ms: a frame that took 14 ms would leave 2 but still
				// sleeps 5.
				Thread.sleep(Math.max(wait, 5));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void drawToScreen() {
		Graphics g2 = getGraphics();
		if (g2 != null) {
			g2.drawImage(image, 0, 0, WIDTH * SCALE, HEIGHT * SCALE, null);
			g2.dispose();
		}
	}

	public void keyTyped(KeyEvent key) {
	}

	public void keyPressed(KeyEvent key) {
		gsm.keyPressed(key.getKeyCode());
	}

	public void keyReleased(KeyEvent key) {
		gsm.keyReleased(key.getKeyCode());
	}

}
