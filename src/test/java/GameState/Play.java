package GameState;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.menuOptions.Settings;
import main.menuOptions.settingsOptions.ChangeCommands;

/**
 * Drives the game as GamePanel and the windows do: updates, key codes, loading screens.
 */
public class Play {

	// il gioco salva in data/saves, che deve esistere
	static {
		new File("data/saves").mkdirs();
	}

	// update ogni 20 ms finché il timer della schermata di caricamento passa allo stato seguente,
	// che poi non viene ricostruito
	public static void load(GameStateManager gsm) throws Exception {
		int from = gsm.currentState;
		// Waits at most 150 × 20 ms = 3 seconds for the loading screen to switch.
		for (int i = 0; i < 150 && gsm.currentState == from; i++) {
			gsm.update();
			Thread.sleep(20);
		}
		// An empty invokeAndWait returns only after the Swing events queued before it have run.
		SwingUtilities.invokeAndWait(() -> {
		});
		GameState next = gsm.states[gsm.currentState];
		Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> {
		});
		// After a further wait and flush, the state must be the same object, so nothing rebuilt
		// it.
		assertSame(next, gsm.states[gsm.currentState]);
	}

	// il menu, poi i tasti dati
	public static GameStateManager menu(int... keys) throws Exception {
		GameStateManager gsm = new GameStateManager();
		load(gsm);
		for (int k : keys) {
			gsm.keyPressed(k);
		}
		return gsm;
	}

	public static GameStateManager start(int state, int... data) throws Exception {
		GameStateManager gsm = new GameStateManager();
		gsm.setState(GameStateManager.LOADINGSCREEN, state, data);
		load(gsm);
		return gsm;
	}

	public static void frames(GameStateManager gsm, int n) {
		for (int i = 0; i < n; i++) {
			gsm.update();
		}
	}

	public static int pixel(GameStateManager gsm, int x, int y) {
		// Same size as GamePanel, drawn off screen. Update first so a pending setting takes
		// effect. The mask drops alpha.
		BufferedImage image = new BufferedImage(512, 256, BufferedImage.TYPE_INT_RGB);
		gsm.update();
		gsm.draw(image.createGraphics());
		return image.getRGB(x, y) & 0xffffff;
	}

	// il pannello aggiunto per ultimo alla finestra con questo titolo
	public static Component panel(String title) {
		for (Frame f : Frame.getFrames()) {
			if (f.getTitle().equals(title)) {
				// The panel added last is the one that gets focus and keys.
				return ((JFrame) f).getContentPane().getComponent(((JFrame) f).getContentPane().getComponentCount() - 1);
			}
		}
		return null;
	}

	public static void press(Component c, int key) {
		((KeyListener) c).keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	// Impostazioni -> Comandi -> riga -> Invio -> tasto -> Invio, poi Esc fino al gioco
	public static void rebind(int row, int key) {
		Settings.main(null);
		Component settings = panel("Super Pierlu Bros - Settings");
		press(settings, KeyEvent.VK_DOWN);
		press(settings, KeyEvent.VK_ENTER);
		Component commands = panel("Super Pierlu Bros - Cambio comandi");
		ChangeCommands.currentSelection = row;
		press(commands, KeyEvent.VK_ENTER);
		Component changer = panel("Super Pierlu Bros - Cambia comando");
		press(changer, key);
		press(changer, KeyEvent.VK_ENTER);
		press(commands, KeyEvent.VK_ESCAPE);
		press(panel("Super Pierlu Bros - Settings"), KeyEvent.VK_ESCAPE);
	}

	public static Field field(Object o, String name) throws Exception {
		// Walks up the superclasses so inherited private fields are found. The subclass's field
		// wins on a name clash.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f;
				}
			}
		}
		throw new NoSuchFieldException(name);
	}

}
