/*
 * Shows the current key bindings from ChangeCommands in a separate static frame, one row per
 * command, and hands control back to the main window on Escape.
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

public class Help extends JPanel implements KeyListener{

	public static JFrame frame = new JFrame("Super Pierlu Bros - Aiuto");
	
	private static int HEIGHT = 0;
	
	public Help() {
		addKeyListener(this);
		setFocusable(true);
	}
	
	public static void main(String[] args) {
		for(int i = 0; i < ChangeCommands.commandsOptions.length; i++) {
			// Only the last pass counts: with 9 rows i ends at 8, so 8 * 240 = 1920, divided by 30
			// is 64, times 8 gives 512 pixels tall.
			HEIGHT = (i) * (30 * i) / 30 * i;
		}
		System.out.println(HEIGHT);
		frame.setSize(512, HEIGHT);
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.setResizable(false);
		frame.getContentPane().removeAll();
		frame.getContentPane().add(new Help());
		frame.setVisible(true);
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(Color.BLACK);
		g.setFont(new Font("Consolas", Font.PLAIN, 24));
		for(int i = 0; i < ChangeCommands.commandsOptions.length; i++) {	
			// Reads the shared arrays on each paint, so bindings changed in ChangeCommands appear
			// the next time this panel paints.
			g.drawString(ChangeCommands.commandsOptions[i], 15, 25 + i * 30);
			g.drawString(ChangeCommands.commandsUser[i], 200, 25 + i * 30);
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Escape is the only way out, because closing the frame does nothing.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			frame.setVisible(false);
			Game.window.setEnabled(true);
			Game.window.setVisible(true);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

}
