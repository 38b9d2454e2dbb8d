/*
 * Drives the game end to end through GameStateManager and the Play helper, pressing keys and
 * advancing frames the way a player would, then checks player position, the current state and the
 * save file. Tests share the save file on disk and the static key bindings in ChangeCommands.
 * Several tests reset the save first or restore a binding afterwards so one test's leftovers do
 * not change another's result.
 */
package GameState.w1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import GameState.GameStateManager;
import GameState.Play;

import main.menuOptions.settingsOptions.ChangeCommands;

import save.SaveManager;

class LevelTest {

	/**
	 * Every test that writes the game's save reads it back from this path through saved(), so the
	 * tests depend on a single file on disk.
	 */
	static final Path SAVE = Path.of("data/saves/save.pierlu");

	static Level1State level(GameStateManager gsm) {
		// The cast also serves Level2State levels, which the later tests reach through this same
		// helper.
		return (Level1State) gsm.states[gsm.currentState];
	}

	/**
	 * Press, run the given number of frames, then release, so the key counts as held for exactly
	 * that span.
	 */
	static void hold(GameStateManager gsm, int key, int frames) {
		gsm.keyPressed(key);
		Play.frames(gsm, frames);
		gsm.keyReleased(key);
	}

	static int[] saved() throws Exception {
		// Each line must be an integer, otherwise parseInt throws; the order matches
		// SaveManager.save, e.g. level at index 1, x at 2, y at 3, health at 4, donuts at 5.
		return Files.readAllLines(SAVE).stream().mapToInt(Integer::parseInt).toArray();
	}

	@Test
	void newGameWritesTheSaveAndThePlayerWalksJumpsAndGlides() throws Exception {
		GameStateManager gsm = Play.menu(KeyEvent.VK_ENTER);
		// Starting a new game writes these starting values before any level is loaded.
		assertArrayEquals(new int[] { 1, 1, 64, 300, 5, 2500 }, saved());
		Play.load(gsm);
		assertEquals(GameStateManager.LEVEL1STATE, gsm.currentState);
		Level1State level = level(gsm);
		assertEquals(64, level.player.getx());
		assertEquals(300, level.player.gety());

		hold(gsm, KeyEvent.VK_D, 150);
		Play.frames(gsm, 10);
		int x = level.player.getx();
		assertTrue(x > 256);
		assertEquals(300, level.player.gety());
		// The map scrolls so the player stays at screen x 256, e.g. player x 400 gives map x -144.
		assertEquals(256 - x, level.tileMap.getx());
		hold(gsm, KeyEvent.VK_A, 20);
		assertTrue(level.player.getx() < x);

		hold(gsm, KeyEvent.VK_SPACE, 10);
		assertTrue(level.player.gety() < 280);
		// in cima al salto: planando scende di un pixel a update al massimo
		Play.frames(gsm, 30);
		gsm.keyPressed(KeyEvent.VK_SHIFT);
		int y = level.player.gety();
		Play.frames(gsm, 10);
		// The glide limit of one pixel per update allows at most 10 pixels over 10 frames.
		assertTrue(level.player.gety() - y <= 10);
		gsm.keyReleased(KeyEvent.VK_SHIFT);
		Play.frames(gsm, 100);
		// With the glide key released the player falls back to the ground line at y 300.
		assertEquals(300, level.player.gety());
	}

	@Test
	void aKeyReboundInSettingsMovesThePlayer() throws Exception {
		try {
			// Slot 0 holds the move-right key, so rebinding it to J should make D stop moving the
			// player.
			Play.rebind(0, KeyEvent.VK_J);
			GameStateManager gsm = Play.start(GameStateManager.LEVEL1STATE, 1, 1, 64, 300, 5, 2500);
			hold(gsm, KeyEvent.VK_D, 20);
			assertEquals(64, level(gsm).player.getx());
			hold(gsm, KeyEvent.VK_J, 20);
			assertTrue(level(gsm).player.getx() > 64);
		} finally {
			// The bindings are static, so the finally block restores D even if an assertion fails.
			ChangeCommands.commands[0] = KeyEvent.VK_D;
			ChangeCommands.commandsUser[0] = "D";
		}
	}

	@Test
	void saveKeyAndEscapeWriteThePlayer() throws Exception {
		SaveManager.startNewGame();
		GameStateManager gsm = Play.start(GameStateManager.LEVEL2STATE, 1, 2, 64, 300, 4, 1800);
		hold(gsm, KeyEvent.VK_D, 20);
		gsm.keyPressed(KeyEvent.VK_CAPS_LOCK);
		// Caps Lock saves on the spot, and the saved x matches the player's current x.
		assertArrayEquals(new int[] { 1, 2, level(gsm).player.getx(), 300, 4, 1800 }, saved());
		hold(gsm, KeyEvent.VK_D, 20);
		gsm.keyPressed(KeyEvent.VK_ESCAPE);
		assertEquals(level(gsm).player.getx(), saved()[2]);
	}

	@Test
	void continueOpensTheSavedLevelOrLevelOneWithoutASave() throws Exception {
		SaveManager.startNewGame();
		SaveManager.save(1, 2, 100, 300, 3, 1000);
		// Down then Enter chooses the second menu entry; the level is current only after two
		// loads.
		GameStateManager gsm = Play.menu(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		Play.load(gsm);
		Play.load(gsm);
		assertTrue(level(gsm) instanceof Level2State);
		assertEquals(100, level(gsm).player.getx());
		assertEquals(3, level(gsm).player.getHealth());
		assertEquals(1000, level(gsm).player.getDonut());

		Files.delete(SAVE);
		// With no save file, the same choice falls back to level one with x 64 and health 1.
		gsm = Play.menu(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		Play.load(gsm);
		Play.load(gsm);
		assertEquals(GameStateManager.LEVEL1STATE, gsm.currentState);
		assertEquals(64, level(gsm).player.getx());
		assertEquals(1, level(gsm).player.getHealth());
	}

	@Test
	void fallingIntoAPitShowsTheDeathSceneThenTheMenu() throws Exception {
		// Starting at x 784 the player falls into a pit within 150 frames.
		GameStateManager gsm = Play.start(GameStateManager.LEVEL1STATE, 1, 1, 784, 300, 5, 2500);
		Play.frames(gsm, 150);
		assertEquals(GameStateManager.DEATHSCENE, gsm.currentState);
		gsm.keyPressed(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, gsm.currentState);
	}

	@Test
	void theEndOfLevelOneLoadsLevelTwo() throws Exception {
		GameStateManager gsm = Play.start(GameStateManager.LEVEL1STATE, 1, 1, 2030, 300, 4, 2100);
		// At x 2030 a single update reaches the end of level one and shows the loading screen.
		gsm.update();
		assertEquals(GameStateManager.LOADINGSCREEN, gsm.currentState);
		Play.load(gsm);
		assertTrue(level(gsm) instanceof Level2State);
		assertEquals(2, level(gsm).level);
		// Only x resets in level two, while health 4 and 2100 donuts carry over.
		assertEquals(64, level(gsm).player.getx());
		assertEquals(4, level(gsm).player.getHealth());
		assertEquals(2100, level(gsm).player.getDonut());
	}

	@Test
	void solidTilesCarryAndStopThePlayer() throws Exception {
		// il gradino del livello 2 comincia a x 704; il giocatore è largo 20
		GameStateManager gsm = Play.start(GameStateManager.LEVEL2STATE, 1, 2, 650, 200, 5, 2500);
		Play.frames(gsm, 60);
		assertEquals(300, level(gsm).player.gety());
		hold(gsm, KeyEvent.VK_D, 60);
		// The 694 is 704 minus half of the player's width of 20, so x marks the player's centre.
		assertEquals(694, level(gsm).player.getx());
	}

}
