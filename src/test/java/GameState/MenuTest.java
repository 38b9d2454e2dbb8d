/*
 * Drives the menu and option windows through the Play helper. Each test builds a fresh
 * GameStateManager, waits out the loading screen and presses keys. It then checks the selection,
 * window visibility, a drawn pixel or static option fields. The help and settings windows are
 * expected to disable Game.window until Escape closes them.
 */
package GameState;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import main.Game;
import main.menuOptions.Help;
import main.menuOptions.Settings;
import main.menuOptions.settingsOptions.ChangeCommands;

class MenuTest {

	/**
	 * Colours expected at pixel (5, 250) for the sea and the cave background.
	 */
	static final int SEA = 0x4080c0;
	static final int CAVE = 0x404040;

	@Test
	void startShowsTheLoadingScreenThenTheMenu() throws Exception {
		GameStateManager gsm = new GameStateManager();
		assertTrue(gsm.states[gsm.currentState] instanceof LoadingScreen);
		Play.load(gsm);
		assertEquals(GameStateManager.MENUSTATE, gsm.currentState);
		assertTrue(gsm.states[GameStateManager.MENUSTATE] instanceof MenuState);
	}

	@Test
	void menuSelectionWrapsBothWays() throws Exception {
		GameStateManager gsm = Play.menu(KeyEvent.VK_UP);
		// Up from the first entry wraps to entry 5, and Down from there comes back to 0.
		assertEquals(5, Play.field(gsm.states[0], "currentSelection").get(gsm.states[0]));
		gsm.keyPressed(KeyEvent.VK_DOWN);
		assertEquals(0, Play.field(gsm.states[0], "currentSelection").get(gsm.states[0]));
	}

	@Test
	void helpListsTheNineActionsAndEscapeGivesTheGameBack() throws Exception {
		// Two Down presses select entry 2, which opens the help window.
		GameStateManager gsm = Play.menu(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertTrue(Help.frame.isVisible());
		assertFalse(Game.window.isEnabled());
		// nove righe a 30 pixel dalla 25
		assertTrue(Help.frame.getContentPane().getHeight() > 25 + 8 * 30);

		// Key events go straight to the last panel of the window found by its title.
		Play.press(Play.panel("Super Pierlu Bros - Aiuto"), KeyEvent.VK_ESCAPE);
		assertFalse(Help.frame.isVisible());
		assertTrue(Game.window.isEnabled());
	}

	@Test
	void settingsSwitchSeaAndCaveAndTheMenuFollows() throws Exception {
		// Three Up presses from 0 wrap to entry 3 (0, 5, 4, 3), which opens the settings window.
		GameStateManager gsm = Play.menu(KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_ENTER);
		Component settings = Play.panel("Super Pierlu Bros - Settings");
		assertEquals(SEA, Play.pixel(gsm, 5, 250));

		Play.press(settings, KeyEvent.VK_RIGHT);
		assertEquals(CAVE, Play.pixel(gsm, 5, 250));
		// Su passa alla riga Comandi, dove Sinistra non fa nulla; Giù torna allo sfondo
		Play.press(settings, KeyEvent.VK_UP);
		Play.press(settings, KeyEvent.VK_LEFT);
		assertEquals(CAVE, Play.pixel(gsm, 5, 250));
		Play.press(settings, KeyEvent.VK_DOWN);
		Play.press(settings, KeyEvent.VK_ENTER);
		assertEquals(SEA, Play.pixel(gsm, 5, 250));

		Play.press(settings, KeyEvent.VK_ESCAPE);
		assertFalse(Settings.settingsFrame.isVisible());
		assertTrue(Game.window.isEnabled());
	}

	@Test
	void aKeyIsReboundAndAKeyInUseIsRefused() throws Exception {
		try {
			// Row 0 takes J; row 1 then asks for J too, which is already in use, so it keeps A.
			Play.rebind(0, KeyEvent.VK_J);
			assertEquals(KeyEvent.VK_J, ChangeCommands.commands[0]);
			assertEquals("J", ChangeCommands.commandsUser[0]);

			Play.rebind(1, KeyEvent.VK_J);
			assertEquals(KeyEvent.VK_A, ChangeCommands.commands[1]);
			assertEquals("A", ChangeCommands.commandsUser[1]);
		} finally {
			// commands is static, so the default D for row 0 is put back for the other tests,
			// which press D to walk right.
			ChangeCommands.commands[0] = KeyEvent.VK_D;
			ChangeCommands.commandsUser[0] = "D";
		}

		ChangeCommands.currentSelection = 0;
		Play.press(Play.panel("Super Pierlu Bros - Cambio comandi"), KeyEvent.VK_UP);
		// Up from row 0 wraps to row 8, the last of the nine command rows.
		assertEquals(8, ChangeCommands.currentSelection);
	}

	@Test
	void audioTogglesMusicAndEffectsAndPlaysThePreview() throws Exception {
		GameStateManager gsm = Play.menu(KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_ENTER);
		// Entry 4 leads through a loading screen, which must be waited out before SoundOptions is
		// the current state.
		Play.load(gsm);
		SoundOptions sound = (SoundOptions) gsm.states[GameStateManager.SOUNDOPTIONS];
		// music is a static flag that earlier tests may have changed, so the expected text is
		// built from its value before the presses.
		boolean music = SoundOptions.music;

		gsm.keyPressed(KeyEvent.VK_ENTER);
		gsm.keyPressed(KeyEvent.VK_UP);
		gsm.keyPressed(KeyEvent.VK_ENTER);
		gsm.update();
		assertEquals("Musica:      " + (music ? "Off" : "On"), sound.audioOptions[0]);
		assertEquals("Effetti:     On", sound.audioOptions[1]);

		gsm.keyPressed(KeyEvent.VK_T);
		Object preview = Play.field(sound, "tryMusic").get(sound);
		assertNotNull(Play.field(preview, "clip").get(preview));

		gsm.keyPressed(KeyEvent.VK_ESCAPE);
		assertEquals(GameStateManager.MENUSTATE, gsm.currentState);
	}

}
