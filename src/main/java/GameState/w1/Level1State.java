/*
 * Runs one level. The constructor loads the map, places the player from the data array and scans
 * every tile for object markers. Each update then moves the player, centres the camera and checks
 * death and the level end, and only after that resolves attacks, enemies and pickups. Keys go
 * through setKey using the rebindable ChangeCommands codes, and the save keys write the current
 * state through SaveManager.
 */
package GameState.w1;

import Entity.Coin;
import Entity.Enemies.Brocky;
import Entity.Heart;
import Entity.Player;

import GameState.GameState;
import GameState.GameStateManager;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import main.GamePanel;
import main.menuOptions.settingsOptions.ChangeCommands;

import save.SaveManager;

/**
 * A level built from data in the LoadingData layout: world, level, x, y, health, donut. The map
 * places the coins ('c'), hearts ('h') and Brockys ('b').
 */
public class Level1State extends GameState {

	protected int world;
	protected int level;

	protected TileMap tileMap;
	private Background bg;

	protected Player player;
	private ArrayList<Player> players = new ArrayList<Player>();
	protected ArrayList<Coin> coins = new ArrayList<Coin>();
	protected ArrayList<Heart> hearts = new ArrayList<Heart>();
	protected ArrayList<Brocky> enemies = new ArrayList<Brocky>();

	private Font font = new Font("Calibri", Font.BOLD, 14);

	public Level1State(GameStateManager gsm, int[] data) {
		this(gsm, data, "/Maps/level1-1.map");
	}

	protected Level1State(GameStateManager gsm, int[] data, String map) {
		super(gsm);

		world = data[0];
		level = data[1];

		tileMap = new TileMap("/Tilesets/tiles.png", map);
		bg = new Background("/Backgrounds/sea.png");

		// data[4] is the starting health and data[5] the donut stock; data[2] and data[3] are the
		// start position in map pixels.
		player = new Player(tileMap, data[4], data[5]);
		player.setPosition(data[2], data[3]);
		players.add(player);

		// oggetti segnati sulla mappa
		int ts = tileMap.getTileSize();
		for (int row = 0; row < tileMap.getNumRows(); row++) {
			for (int col = 0; col < tileMap.getNumCols(); col++) {
				char t = tileMap.getTile(row, col);
				if (t == 'c') {
					// Objects sit at their tile's centre: with 32 pixel tiles, a coin in column 5
					// goes to x 5 * 32 + 16 = 176.
					coins.add(new Coin(tileMap, col * ts + ts / 2, row * ts + ts / 2, player));
				} else if (t == 'h') {
					hearts.add(new Heart(tileMap, col * ts + ts / 2, row * ts + ts / 2, player));
				} else if (t == 'b') {
					Brocky b = new Brocky(tileMap, player);
					b.setPosition(col * ts + ts / 2, row * ts + ts / 2);
					enemies.add(b);
				}
			}
		}
	}

	@Override
	public void init() {
	}

	/**
	 * The end of level 1 leads to level 2 through the loading screen.
	 */
	protected void endLevel() {
		// Carries the current health and donuts into level 2, which starts at x 64, y 300.
		int[] data = { world, 2, 64, 300, player.getHealth(), player.getDonut() };
		gsm.setState(GameStateManager.LOADINGSCREEN, GameStateManager.LEVEL2STATE, data);
	}

	@Override
	protected void update() {
		player.update();
		// Puts the player at the screen centre; TileMap clamps the offset between its minimum and
		// 0, so a player at x 100 gives 256 - 100 = 156, stored as 0.
		tileMap.setPosition(GamePanel.WIDTH / 2 - player.getx(), GamePanel.HEIGHT / 2 - player.gety());
		bg.update();

		// morte: niente vita o caduto sotto la mappa
		if (player.getHealth() == 0 || player.gety() > tileMap.getHeight()) {
			gsm.setState(GameStateManager.DEATHSCENE, GameStateManager.DEATHSCENE, null);
			return;
		}
		// Reaching the last column ends the level: on a map 40 tiles wide that means x of at least
		// 1280 - 32 = 1248.
		if (player.getx() >= tileMap.getWidth() - tileMap.getTileSize()) {
			endLevel();
			return;
		}

		player.checkAttack(enemies);
		for (Brocky b : enemies) {
			b.update();
			b.checkAttack(players);
		}
		// Dead enemies, taken coins and taken hearts are removed only after their loops, since
		// removing inside a for-each over the same list would throw
		// ConcurrentModificationException.
		enemies.removeIf(Brocky::isDead);

		for (Coin c : coins) {
			c.update();
		}
		coins.removeIf(Coin::shouldRemove);

		for (Heart h : hearts) {
			h.update();
		}
		hearts.removeIf(Heart::shouldRemove);
	}

	@Override
	protected void draw(Graphics2D g) {
		bg.draw(g);
		tileMap.draw(g);
		for (Coin c : coins) {
			c.draw(g);
		}
		for (Heart h : hearts) {
			h.draw(g);
		}
		for (Brocky b : enemies) {
			b.draw(g);
		}
		player.draw(g);

		g.setFont(font);
		g.setColor(Color.WHITE);
		g.drawString("Vita: " + player.getHealth() + "   Ciambelle: " + player.getDonut() + "   Monete: "
				+ player.getCoins(), 5, 15);
	}

	// i tasti si leggono da ChangeCommands a ogni evento, così valgono quelli cambiati
	private void setKey(int k, boolean b) {
		// Indices used here: 0 right, 1 left, 2 jump, 5 glide; keyPressed adds 6 punch, 7 donut
		// and 8 save.
		int[] commands = ChangeCommands.commands;
		if (k == commands[0]) {
			player.setRight(b);
		}
		if (k == commands[1]) {
			player.setLeft(b);
		}
		if (k == commands[2]) {
			player.setJumping(b);
		}
		if (k == commands[5]) {
			player.setGliding(b);
		}
	}

	@Override
	protected void keyPressed(int k) {
		setKey(k, true);
		if (k == ChangeCommands.commands[6]) {
			player.punch(enemies);
		}
		if (k == ChangeCommands.commands[7]) {
			player.throwDonut();
		}
		if (k == ChangeCommands.commands[8] || k == KeyEvent.VK_ESCAPE) {
			SaveManager.save(world, level, player.getx(), player.gety(), player.getHealth(), player.getDonut());
		}
	}

	@Override
	protected void keyReleased(int k) {
		setKey(k, false);
	}

}
