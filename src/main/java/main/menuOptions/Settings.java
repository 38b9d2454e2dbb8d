/*
 * Runs a separate settings window whose panel lists two rows, background choice and commands. Up
 * and Down move a wrapping selection; Left, Right and Enter on row 0 toggle the static
 * backgroundSelection, which SoundOptions reads; Enter on row 1 hides this frame and opens
 * ChangeCommands. paint highlights the selected row in red and draws the current background name
 * in green on row 0. Escape hides the frame, resets the selection and returns to Game.window.
 */
package main.menuOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.Game;
import main.menuOptions.settingsOptions.ChangeCommands;

public class Settings extends JPanel implements KeyListener, Runnable{

	public static JFrame settingsFrame = new JFrame("Super Pierlu Bros - Settings");
	
	private static int WIDTH = 1024;
	private static int HEIGHT = 512;
	
	private Thread thread;
	private boolean running;
	
	/**
	 * Static and read by other classes; 0 is Sea and 1 is Cave, matching the backgroundOptions
	 * indexes.
	 */
	public static int backgroundSelection;
	private String[] backgroundOptions = {"Sea", "Cave"};
	
	/**
	 * Static, so it keeps its value when ChangeCommands calls main again; main resets it to 0
	 * after showing the frame.
	 */
	private static int currentSelection;
	
	private String[] settingsOptions = {
			"Background:    " + backgroundOptions[0] + "  -  " + backgroundOptions[1],
			"Comandi",
		};
	
	private Color fontColor = new Color(0, 0, 0);
	private Font font = new Font("Calibri", Font.PLAIN, 24);
	
	
	private void init() {
		running = true;
	}
	
	public Settings() {
		addKeyListener(this);
		setFocusable(true);
		addNotifify();
	}
	
	/**
	 * Calls the Swing addNotify directly and creates the repaint thread only once; run repaints in
	 * a loop while running is true.
	 */
	public void addNotifify() {
		super.addNotify();
		if (thread == null) {
			thread = new Thread(this);
		}
	}
	
	public void run() {
		init();
		while(running) {
			repaint();
		}
	}
	
	public static void main(String[] args) {
		settingsFrame.setSize(WIDTH, HEIGHT);
		settingsFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		settingsFrame.setResizable(false);
		settingsFrame.getContentPane().removeAll();
		settingsFrame.getContentPane().add(new Settings());
		settingsFrame.setVisible(true);
		
		currentSelection = 0;
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		
		// disegna l'imposatazione
		g.setColor(fontColor);
		g.setFont(font);
		for (int i = 0; i < settingsOptions.length; i++) {
			
			if(i == currentSelection) {
				g.setColor(Color.RED);
			} else {
				g.setColor(fontColor);
			}
			g.drawString(settingsOptions[i], 10, 25 + i * 30);
		}
		
		if(backgroundSelection == 0) {
			g.setColor(Color.GREEN);
			// The green name shares row 0's baseline, y 25, at x 153 for Sea and x 215 for Cave,
			// marking the chosen background on that row.
			g.drawString(backgroundOptions[backgroundSelection], 10 + 143, 25);
		} else if(backgroundSelection == 1) {
			g.setColor(Color.GREEN);
			g.drawString(backgroundOptions[backgroundSelection], 10 + (backgroundSelection * 205), 25);
		}
		
		
		
		repaint();
		
	}

	public void keyTyped(KeyEvent e) {}

	public void keyPressed(KeyEvent e) {
		// Escape is checked twice: this check only hides the frame, and the later one also resets
		// the selection and brings back the main window.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			settingsFrame.setVisible(false);
		}
		
		if(e.getKeyCode() == KeyEvent.VK_UP) {
			currentSelection--;
			if (currentSelection < 0) {
				currentSelection = settingsOptions.length - 1;
			}
		}
		
		if(e.getKeyCode() == KeyEvent.VK_DOWN) {
			currentSelection++;
			if(currentSelection >= settingsOptions.length) {
				currentSelection = 0;
			}
		}
		
		if(e.getKeyCode() == KeyEvent.VK_LEFT) {
			if(currentSelection == 0) {
				selectBackground(1);
			}
		}
		
		if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
			if(currentSelection == 0) {
				selectBackground(2);
			}
		}
		
		if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			if(currentSelection == 0) {
				selectBackground(0);
			} else if(currentSelection == 1) {
				settingsFrame.setVisible(false);
				ChangeCommands.main(null);
			}
		}
		
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			currentSelection = 0;
			settingsFrame.setVisible(false);
			Game.window.setEnabled(true);
			Game.window.setVisible(true);
		}
		
			
	}

	public void keyReleased(KeyEvent e) {}
	
	/**
	 * The result depends only on the current backgroundSelection, not on w: with row 0 selected, 0
	 * becomes 1 and 1 becomes 0, so Left and Right both turn Sea into Cave; any other value
	 * becomes 2.
	 */
	public void selectBackground(int w) {
		if(currentSelection == 0) {
			if(backgroundSelection == 0) {
				backgroundSelection = 1;
			}else if(backgroundSelection == 1) {
				backgroundSelection = 0;
			} else {
				backgroundSelection = 2;
			}
		}
	}

}
