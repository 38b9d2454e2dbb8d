package main.menuOptions.settingsOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class CommandChanger extends JPanel implements KeyListener {

	// crea il frame
	private static JFrame changerFrame = new JFrame("Super Pierlu Bros - Cambia comando");
	
	// crea il tasto scelto dall'utente
	private static int newKey;
	
	// colore del font in questione
	private Color fontColor;
	
	// font secondario
	private Font font;
	private Font clearFont;
	
	// variabili riservate al frame
	private static int WIDTH = 256;
	private static int HEIGHT = 128;

	// tasto selezionato
	private String selectedKey = "";

	public void selectKey() {
		main(null);
	}
	
	// costruttore
	public CommandChanger() {
		
		// rendi il font
		fontColor = new Color(0, 0, 0);
		font = new Font("Calibri", Font.PLAIN, 19);
		clearFont = new Font("Consolas", Font.BOLD, 512);

		// listener
		addKeyListener(this);

		// assicura il focus al frame
		setFocusable(true);
		
	}

	/**
	 * Each call puts a new panel in the shared frame in place of the old one.
	 */
	public static void main(String[] args) {

		changerFrame.setSize(WIDTH, HEIGHT);
		changerFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		changerFrame.setResizable(false);
		changerFrame.getContentPane().removeAll();
		changerFrame.getContentPane().add(new CommandChanger());
		changerFrame.setVisible(true);
		changerFrame.setBackground(Color.WHITE);

	}

	/**
	 * Two huge white dashes are drawn first to cover the previous text, since this paint does not
	 * call super to clear.
	 */
	public void paint(Graphics g) {
		
		g.setColor(Color.WHITE);
		g.setFont(clearFont);
		g.drawString("-", -60, 170);
		g.drawString("-", 70, 170);
		
		g.setColor(fontColor);
		g.setFont(font);
		g.drawString("Seleziona il tasto da cambiare", 5, 15);
		g.drawString(selectedKey, 10, 30);
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Enter commits the last captured key, and Escape resets it to 0 and returns to the list. Any
	 * other key is only captured and shown until Enter.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() != KeyEvent.VK_ENTER || e.getKeyCode() != KeyEvent.VK_ESCAPE) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				getKey(newKey, selectedKey);
				changerFrame.setVisible(false);
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				newKey = 0;
				System.out.println(newKey);
				changerFrame.setVisible(false);
				ChangeCommands.main(null);
			} else {
				newKey = e.getKeyCode();
				selectedKey = KeyEvent.getKeyText(newKey);
			}
		}
		repaint();
	}

	public void keyReleased(KeyEvent e) {
	}

	public void getKey(int key, String selectedKey) {
		ChangeCommands.changeKey(key, selectedKey);
	}
	
}
