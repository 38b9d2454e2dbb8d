package GameState.w1;

import GameState.GameStateManager;

/**
 * Level 2: level 1's rules on its own map. It is the last level, so its end leads nowhere.
 */
public class Level2State extends Level1State {

	public Level2State(GameStateManager gsm, int[] data) {
		super(gsm, data, "/Maps/level1-2.map");
	}

	@Override
	protected void endLevel() {
	}

}
