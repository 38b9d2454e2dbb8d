/*
 * A state that receives a six-int save record and keeps it as world, level, x, y, health and
 * donut. On its first update it schedules a switch to the level 1 or level 2 state, passing that
 * record along. It draws nothing and ignores keys.
 */
package GameState;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class LoadingData extends GameState {
	
	//coordinate salvataggio
	private int world;
	private int level;
	private int x;
	private int y;
	private int health;
	private int donut;
	
	private boolean started = false;

	public LoadingData(GameStateManager gsm, int[] data) {
		super(gsm);
		
		storeData(data);
	}
	
	/**
	 * Needs at least six elements; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public void storeData(int[] data) {
		world = data[0];
		level = data[1];
		x = data[2];
		y = data[3];
		health = data[4];
		donut = data[5];
		
		System.out.println(world + " - " + level + " - " + x + " - " + y + " - " + health + " - " + donut);
	}

	@Override
	public void init() {
		
	}

	@Override
	protected void update() {
		System.out.println(world + " - " + level + " - " + x + " - " + y + " - " + health + " - " + donut);
		// Rebuilt from the fields, so the timer passes the same record to the level state.
		int[] data = { world, level, x, y , health , donut};	
		for(int i = 0; i < data.length; i++) {
			System.out.println(data[i]);
		}

		if (started) {
			return;
		}
		started = true;
		if (level == 1) {
			// The switch runs on a 1 ms one-shot Swing timer, started by the first update only. A
			// level other than 1 or 2 never leaves this state.
			Timer timer = new Timer(1, (ActionEvent e) -> {
				// Setting currentState first makes setState clear the level slot rather than this
				// one.
				gsm.currentState = GameStateManager.LEVEL1STATE;
				gsm.setState(GameStateManager.LEVEL1STATE, GameStateManager.LEVEL1STATE, data);
			});
			timer.setRepeats(false);
			timer.start();

		} else if (level == 2) {
			Timer timer = new Timer(1, (ActionEvent e) -> {
				gsm.currentState = GameStateManager.LEVEL2STATE;
				gsm.setState(GameStateManager.LEVEL2STATE, GameStateManager.LEVEL2STATE, data);
			});
			timer.setRepeats(false);
			timer.start();
		}
	}

	@Override
	protected void draw(Graphics2D g) {
		
	}

	@Override
	protected void keyPressed(int k) {
		
	}

	@Override
	protected void keyReleased(int k) {
		
	}

}
