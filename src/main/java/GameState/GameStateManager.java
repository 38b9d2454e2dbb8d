/*
 * Holds one slot per game state number. It builds a state when that state becomes current, drops
 * the previous one, and forwards each frame's update, draw and key events to the current state.
 * Exceptions from the current state are printed and swallowed, so the loop keeps running.
 */
package GameState;

import GameState.w1.Level1State;
import GameState.w1.Level2State;

import java.awt.Graphics2D;

public class GameStateManager {

	// gamestate array
	public GameState[] states;
	public int currentState;

	/**
	 * A default payload in LoadingData's order: world 1, level 1, x 64, y 300, health 5, donut
	 * 2500.
	 */
	private int[] empty = { 1, 1, 64, 300, 5, 2500 };

	// gamestates
	public static final int NUMGAMESTATES = 8;
	public static final int MENUSTATE = 0;
	public static final int LEVEL1STATE = 1;
	public static final int LEVEL2STATE = 2;
	public static final int DEATHSCENE = 3;
	public static final int SOUNDOPTIONS = 4;

	public static final int LOADINGSCREEN = 5;
	public static final int LOADINGDATA = 6;
	
	public static final int LEVEL1_3STATE = 7;
	

	public GameStateManager() {
		states = new GameState[NUMGAMESTATES];
		// Starts in the loading screen slot, built directly rather than through loadState, with
		// MENUSTATE as its target.
		currentState = LOADINGSCREEN;
		states[LOADINGSCREEN] = new LoadingScreen(this, MENUSTATE, empty);
		if (currentState == 743932) {
			System.exit(0);
		}
	}

	private void loadState(int state, int newState, int[] data) {

		// Only numbers with a branch here get built, and any other number leaves its slot null.
		// newState is read only by the loading screen, as the state it will switch to.
		if (state == MENUSTATE) {
			states[state] = new MenuState(this);
		}
		if (state == LEVEL1STATE) {
			states[state] = new Level1State(this, data);
		}

		if (state == LEVEL2STATE) {
			states[state] = new Level2State(this, data);
			currentState = state;
		}
		
		if (state == LOADINGDATA) {
			states[state] = new LoadingData(this, data);
		}
		if (state == DEATHSCENE) {
			states[state] = new DeathSceneState(this);
		}
		if (state == SOUNDOPTIONS) {
			states[state] = new SoundOptions(this);
		}
		if (state == LOADINGSCREEN) {
			states[state] = new LoadingScreen(this, newState, data);
		}
		
		
	}

	public void unloadState(int state) {
		states[state] = null;
	}

	public void setState(int state, int newState, int[] data) {
		// The old current slot is nulled before the new state is built. If a caller has already
		// set currentState to state, the target slot is the one cleared and the caller's own slot
		// stays filled.
		unloadState(currentState);
		currentState = state;
		loadState(currentState, newState, data);
	}

	public void update() {
		try {
			states[currentState].update();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void draw(Graphics2D g) {
		try {
			states[currentState].draw(g);
		} catch (Exception e) {
			System.out.println(System.currentTimeMillis() + "DRAW");
			e.printStackTrace();
		}
	}

	public void keyPressed(int k) {
		try {
			states[currentState].keyPressed(k);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void keyReleased(int k) {
		try {
			states[currentState].keyReleased(k);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
