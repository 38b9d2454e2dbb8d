/*
 * Lists every command with its bound key in a separate frame and lets the player pick a row to
 * rebind. Three parallel static arrays hold, per row index, the key code, the key name shown and
 * the row label, each with nine entries. Enter hides this frame and opens CommandChanger, which
 * later calls changeKey with the picked key, so the static currentSelection set here decides which
 * row changes. Escape goes back to Settings.
 */
package main.menuOptions.settingsOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.menuOptions.Settings;

public class ChangeCommands extends JPanel implements KeyListener{
	
	private static int WIDTH = 1024;
	private static int HEIGHT = 512;
	
	private static JFrame commandsFrame = new JFrame("Super Pierlu Bros - Cambio comandi");
	
	private Thread thread;
	private boolean running;
	
	private Color fontColor = new Color(0, 0, 0);
	private Font font = new Font("Consolas", Font.PLAIN, 24);
	
	/**
	 * Key codes by row: index 0 is Destra, 1 Sinistra and so on, matching commandsOptions; the
	 * three arrays must keep the same length and order.
	 */
	public static int[] commands = new int[]{KeyEvent.VK_D, KeyEvent.VK_A, KeyEvent.VK_SPACE, KeyEvent.VK_W, KeyEvent.VK_S, KeyEvent.VK_SHIFT, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_CAPS_LOCK};
	
	/**
	 * Display names of the keys in commands, also compared by text in changeKey to refuse a key
	 * already bound.
	 */
	public static String[] commandsUser = {
		"D", "A", "Space", "W", "S", "Shift", "Left", "Right", "Caps Lock"
	};

	public static int currentSelection;
	
	/**
	 * Label strings copied back into commandsOptions when a row is rebound.
	 */
	public static String[] commandsOptionsBlank = new String[] {
			"Destra:      ",
			"Sinistra:    ",
			"Salto:       ",
			"Sopra:       ",
			"Sotto:       ",
			"Plana:       ",
			"Pugno:       ",
			"Ciambella:   ",
			"Salva:       ",
	};
	
	public static String[] commandsOptions = {
		"Destra:      ",
		"Sinistra:    ",
		"Salto:       ",
		"Sopra:       ",
		"Sotto:       ",
		"Plana:       ",
		"Pugno:       ",
		"Ciambella:   ",
		"Salva:       ",
	};
	
	public ChangeCommands() {
		addKeyListener(this);
		setFocusable(true);
	}

	
	
	public static void main(String[] args) {
		commandsFrame.setSize(WIDTH, HEIGHT);
		commandsFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		commandsFrame.setResizable(false);
		commandsFrame.getContentPane().removeAll();
		// A new panel replaces the old one on each call, so the frame can be reopened from
		// Settings or CommandChanger.
		commandsFrame.getContentPane().add(new ChangeCommands());
		commandsFrame.setVisible(true);

		

	}
	
	public void paint(Graphics g2) {
		super.paint(g2);
		g2.setColor(fontColor);
		g2.setFont(font);
		for(int i = 0; i < commandsOptions.length; i++) {
			if(currentSelection == i) {
				g2.setColor(Color.RED);
			} else {
				g2.setColor(Color.BLACK);
			}
			g2.drawString(commandsOptions[i], 15, 25 + i * 30);
			// Key names sit on each row's baseline, 30 pixels apart, at x 200 beside the labels.
			g2.drawString(commandsUser[i], 200, 25 + i * 30);
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_DOWN) {
			currentSelection++;
			if(currentSelection >= commandsOptions.length) {
				currentSelection = 0;
			}
		}
		
		if(e.getKeyCode() == KeyEvent.VK_UP) {
			currentSelection--;
			if(currentSelection < 0) {
				currentSelection = commandsOptions.length -1;
			}
		}
		
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// Settings.main resets its own selection to 0 and shows its frame before this one
			// hides.
			Settings.main(null);
			commandsFrame.setVisible(false);
		}
		
		if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			CommandChanger.main(null);
			commandsFrame.setVisible(false);
		}
		
		repaint();
		
	}
	

	@Override
	public void keyReleased(KeyEvent e) {}
	
	/**
	 * Called from CommandChanger with the picked key. The binding at currentSelection changes only
	 * if a key was picked and no row already has textKey in commandsUser.
	 */
	public static void changeKey(int key, String textKey) {
		commandsFrame.setVisible(true);
		// An empty name, as when Enter is pressed in CommandChanger before any key, is refused.
		// Example: with row 2 selected, picking Q stores VK_Q and "Q" at index 2, while picking A
		// is refused because row 1 already shows A.
		boolean canAddKey = !textKey.isEmpty();
		for(int i = 0; i < commandsOptions.length; i++) {
			if(textKey.equals(commandsUser[i])) {
				canAddKey = false;
				System.out.println(textKey + " è uguale a " + commandsUser[i]);
			} else {
				System.out.println(textKey + " NON è uguale a " + commandsUser[i]);
			}
		}
		if(canAddKey) {
			System.out.println(textKey);
			commands[currentSelection] = key;
			commandsUser[currentSelection] = textKey;
			commandsOptions[currentSelection] = commandsOptionsBlank[currentSelection];
		}
		// Prints every row's code, name and label after each call, whether or not a binding
		// changed.
		for(int i = 0; i < commandsOptions.length; i++) {
			System.out.println("1) " + commands[i] + "\n2) " + commandsUser[i] + "\n3) " + commandsOptions[i]);
		}
		
	}
	
}
