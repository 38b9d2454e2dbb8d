/*
 * Shows an audio settings screen inside the game loop with two rows, music and effects, and Enter
 * flips the selected one. update rebuilds the background from Settings.backgroundSelection and
 * rewrites both row labels from the music and sfx flags on every call, so draw only paints what
 * update last set. keyPressed moves a wrapping selection, flips flags, plays a preview track on T
 * and, on Escape, stops it and returns to the menu state.
 */
package GameState;

import Audio.AudioPlayer;

import TileMap.Background;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.io.File;

import main.menuOptions.Settings;

public class SoundOptions extends GameState {
	
	private Background bg;
	
	/**
	 * Preview player built once in the constructor from a path one directory above the working
	 * directory; T plays it and Escape stops it.
	 */
	private AudioPlayer tryMusic;
	
	public int currentSelection;
	
	private int[] empty = {1, 1, 64, 300, 1, 0};
	
	/**
	 * Static, so the music flag is shared by every instance, while sfx belongs to each instance.
	 * Both start false, so the first update shows Off even though audioOptionsChoice starts as On.
	 */
	public static boolean music;
	public boolean sfx;
	
	public String[] audioOptionsChoice = new String[] {"On", "On"};
	
	public String[] audioOptions = new String[] {
			"Musica:      " + audioOptionsChoice[0],
			"Effetti:     "+ audioOptionsChoice[1],
			};

	public SoundOptions(GameStateManager gsm) {
		super(gsm);
		
		if(Settings.backgroundSelection == 0) {
			bg = new Background("/Backgrounds/sea.png");
		} else if(Settings.backgroundSelection == 1) {
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}

		File tryFile = new File(System.getProperty("user.dir"));
		File tryPath = new File(tryFile.getParentFile() + "/res/Audio/Music/cave.mp3");
		
		System.out.println(tryPath);
		tryMusic = new AudioPlayer(tryPath);
		
		currentSelection = 0;
	}

	public void init() {
		currentSelection = 0;
	}

	protected void update() {
		
		// Rebuilt on every update so a background picked in the Settings window shows here without
		// reentering this state; any value other than 0 or 1 loads the error image.
		if(Settings.backgroundSelection == 0) {
			bg = new Background("/Backgrounds/sea.png");
		} else if(Settings.backgroundSelection == 1) {
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}
		bg.update();
		
		String tempChoice = "ERROR";
		
		if(music) {
			tempChoice = "On";
		} else {
			tempChoice = "Off";
		}
		audioOptions[0] = "Musica:      " + tempChoice;
		
		if(sfx) {
			tempChoice = "On";
		} else {
			tempChoice = "Off";
		}
		audioOptions[1] = "Effetti:     "+ tempChoice;

	}

	protected void draw(Graphics2D g) {
		bg.draw(g);

		// titolo
		g.setColor(new Color(100, 0, 100));
		g.drawString("Impostazioni audio", 5, 25);

		// impostazioni
		for (int i = 0; i < audioOptions.length; i++) {

			if (i == currentSelection) {
				g.setColor(Color.RED);
			} else {
				g.setColor(Color.BLACK);
			}
			// Rows sit 30 pixels apart from y 60, so row 0 is at 60 and row 1 at 90, below the
			// title at 25.
			g.drawString(audioOptions[i], 15, 60 + i * 30);
		}
		
		g.drawString("Premi il tasto T per l'anteprima", 50, 200);

	}

	protected void keyPressed(int k) {
		if (k == KeyEvent.VK_UP) {
			currentSelection--;
			if (currentSelection < 0) {
				// Up from row 0 wraps to the last row, 1, and Down from row 1 wraps back to 0, so
				// the selection always indexes audioOptions.
				currentSelection = audioOptions.length - 1;
			}
		}
		if (k == KeyEvent.VK_DOWN) {
			currentSelection++;
			if (currentSelection >= audioOptions.length) {
				currentSelection = 0;
			}
		}
		if(k == KeyEvent.VK_ENTER) {
			// Any selection other than 0 or 1 changes nothing; the wrapping above keeps it in that
			// range.
			if(currentSelection == 0) {
				if(music) {
					music = false;
				} else {
					music = true;
				}
			} else if(currentSelection == 1) {
				if(sfx) {
					sfx = false;
				} else {
					sfx = true;
				}
			}
		}
		if(k == KeyEvent.VK_T) {
			try {
				tryMusic.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The player is stopped before switching to the menu. Any exception it throws is printed
		// and the state change still happens.
		if(k == KeyEvent.VK_ESCAPE) {
			try {
				tryMusic.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			gsm.setState(GameStateManager.MENUSTATE, GameStateManager.MENUSTATE, empty);
		}
	}

	protected void keyReleased(int k) {
	}

}
