/*
 * The main menu draws the background, a title and six options, moves a wrapping highlight with the
 * arrow keys, and acts on Enter by the highlighted index. The game options go through the loading
 * screen state with a six-int payload. The help and settings options open separate windows and
 * disable the main one, and exit ends the process. Every key action first plays its sound effect.
 */
package GameState;

import Audio.AudioPlayer;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.HashMap;

import main.Game;
import main.menuOptions.Help;
import main.menuOptions.Settings;

import save.SaveManager;

public class MenuState extends GameState {

	private Font SPB;
	// background
	private Background bg;
	private SaveManager sm;

	private int currentSelection = 0;

	private String[] options = {

			// GAMEPLAY
			"Nuova partita", "Continua",

			// SETTINGS
			"Comandi", "Impostazioni", "Audio", "Esci" };

	/**
	 * A fresh-game payload in LoadingData's order: world 1, level 1, x 64, y 300, health 5, donut
	 * 2500.
	 */
	private int[] empty = { 1, 1, 64, 300, 5, 2500 };

	// colors
	private Color titleColor;
	private Font titleFont;

	private Font font;
	
	
	// sound
	private HashMap<String, AudioPlayer> sfx;
	
	static File soundsFiles = new File(System.getProperty("user.dir"));
	static String resFilePath = soundsFiles.getParent() + "/res/Audio/SFX/";

	public MenuState(GameStateManager gsm) {

		super(gsm);
		
		if(Settings.backgroundSelection == 0) {
			bg = new Background("/Backgrounds/sea.png");
		} else if(Settings.backgroundSelection == 1) {
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}

		titleColor = new Color(100, 0, 100);
		titleFont = new Font("Calibri", Font.PLAIN, 48);

		font = new Font("Calibri", Font.BOLD, 24);
		
		sfx = new HashMap<String, AudioPlayer>();
		sfx.put("select", new AudioPlayer(new File(resFilePath + "select.wav")));
		sfx.put("confirm", new AudioPlayer(new File(resFilePath + "select_confirm.wav")));
		sfx.put("exit", new AudioPlayer(new File(resFilePath + "exit.wav")));
		
	}

	@Override
	public void init() {
	}

	@Override
	protected void update() {
		// The background is rebuilt on every update from Settings.backgroundSelection, so a choice
		// made in the settings window shows without re-entering the menu.
		if(Settings.backgroundSelection == 0) {
			bg = new Background("/Backgrounds/sea.png");
		} else if(Settings.backgroundSelection == 1) {
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}
		
		
		
		
		// update background
		bg.update();

	}

	@Override
	protected void draw(Graphics2D g) {

		// draw bckground
		bg.draw(g);

		// draw title
		g.setColor(titleColor);
		g.setFont(titleFont);
		g.drawString("Super Tobbo Bros", 85, 64);

		// draw menu options
		g.setFont(font);
		for (int i = 0; i < options.length; i++) {
			if (i == currentSelection) {
				g.setColor(Color.BLACK);
			} else {
				g.setColor(Color.RED);
			}
			// Options are spaced 24 pixels apart from y 98, so the last of the six sits at 218.
			// The highlighted option is black and the rest are red.
			g.drawString(options[i], 87, 98 + i * 24);
		}

	}

	@Override
	protected void keyPressed(int k) {
		if (k == KeyEvent.VK_DOWN) {
			sfx.get("select").play();
			currentSelection++;
			// Wraps around: down from the last option goes to the first, and up from the first
			// goes to the last.
			if (currentSelection >= options.length) {
				currentSelection = 0;
			}
		} else if (k == KeyEvent.VK_UP) {
			sfx.get("select").play();
			currentSelection--;
			if (currentSelection < 0) {
				currentSelection = options.length - 1;
			}
		}
		if (k == KeyEvent.VK_ENTER) {

			if (currentSelection == 0) {//nuova partita
				sfx.get("confirm").play();
				// The save is reset before leaving, and level 1 is reached through the loading
				// screen with the default payload.
				SaveManager.startNewGame();
				gsm.setState(GameStateManager.LOADINGSCREEN, GameStateManager.LEVEL1STATE, empty);// level 1

			} else if (currentSelection == 1) {//continua
				sfx.get("confirm").play();
				// The loaded save array becomes the payload that LoadingData reads as world,
				// level, x, y, health and donut.
				gsm.setState(GameStateManager.LOADINGSCREEN, GameStateManager.LOADINGDATA, SaveManager.loadSave());

			} else if (currentSelection == 2) {//comandi
				sfx.get("confirm").play();
				Help.main(null);
				
				Game.window.setEnabled(false);

			} else if (currentSelection == 3) {//impostazioni
				sfx.get("confirm").play();
				Settings.main(null);
				
				Game.window.setEnabled(false);
			
			} else if (currentSelection == 4) {//audio
				sfx.get("confirm").play();
				gsm.setState(GameStateManager.LOADINGSCREEN, GameStateManager.SOUNDOPTIONS, empty);

			} else if (currentSelection == 5) {//esci
				sfx.get("exit").play();
				System.exit(0);
				
			}
		}
	}

	@Override
	protected void keyReleased(int k) {
	}

}
