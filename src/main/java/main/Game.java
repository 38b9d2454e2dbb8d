/*
 * Starts the game by putting a GamePanel in a shared static window, which the menu option panels
 * enable and show again when they close. The window closes only through the confirm dialog.
 */
package main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Game {

	public static JFrame window = new JFrame("Super Pierlu Bros");
	
	public static void main(String[] args) {
		
		// The zero size is replaced by pack, which sizes the frame to the panel's preferred size.
		window.setBounds(50, 50, 0, 0);
		window.add(new GamePanel());
		// Closing does nothing by itself; the listener below decides whether to exit.
		window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		WindowAdapter exitListener = new WindowAdapter() {
			
			
			public void windowClosing(WindowEvent e) {
				int confirm = JOptionPane.showOptionDialog(null, "Vuoi chiudere il gioco senza salvare?\nPer salvare premi ESC e chiudi il gioco", "Vuoi uscire dal gioco?", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
				// No, or dismissing the dialog, keeps the game running.
				if (confirm == JOptionPane.YES_OPTION) {
					System.exit(0);
				}
			}
		};
		
		window.addWindowListener(exitListener);
		
		window.setResizable(false);

		window.pack();
		window.setVisible(true);
	}

}
