package GameState;

import java.awt.Graphics2D;

/**
 * Base of every state that GameStateManager holds in its array.
 */
public abstract class GameState {

	protected GameStateManager gsm;

	public GameState(GameStateManager gsm) {
		this.gsm = gsm;
	}

	/**
	 * init is public. The rest are protected: callable from GameStateManager in this package and
	 * from subclasses.
	 */
	public abstract void init();

	protected abstract void update();

	protected abstract void draw(Graphics2D g);

	protected abstract void keyPressed(int k);

	protected abstract void keyReleased(int k);

}
