/*
 * Plays level 1 frame by frame from chosen start positions. It checks pickups, Brocky's carrots
 * and contact, the player's punch and donut, the flinch window and death, reading private fields
 * through Play.
 */
package GameState.w1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.jupiter.api.Test;

import Entity.Enemies.Brocky;
import Entity.Enemies.Carrot;
import Entity.Player;

import GameState.GameStateManager;
import GameState.Play;

class EnemiesTest {

	static Level1State level(GameStateManager gsm) {
		return (Level1State) gsm.states[gsm.currentState];
	}

	// livello 1: moneta a x 176, cuore a x 272, Brocky a x 464
	static GameStateManager start(int x, int health, int donut) throws Exception {
		// Start data in the LoadingData order: world 1, level 1, x, y 300, health, donut.
		return Play.start(GameStateManager.LEVEL1STATE, 1, 1, x, 300, health, donut);
	}

	@Test
	void walkingIntoACoinTakesItForFive() throws Exception {
		GameStateManager gsm = start(64, 5, 2500);
		gsm.keyPressed(KeyEvent.VK_D);
		Play.frames(gsm, 80);
		assertEquals(5, level(gsm).player.getCoins());
		assertEquals(3, level(gsm).coins.size());
	}

	@Test
	void aHeartGivesOneHealthUpToFive() throws Exception {
		for (int health : new int[] { 3, 5 }) {
			GameStateManager gsm = start(230, health, 2500);
			gsm.keyPressed(KeyEvent.VK_D);
			Play.frames(gsm, 40);
			// Starting at 230 the player walks into the heart at 272; health 3 becomes 4, while 5
			// stays at the cap of 5.
			assertEquals(Math.min(health + 1, 5), level(gsm).player.getHealth());
			assertEquals(1, level(gsm).hearts.size());
		}
	}

	@Test
	void brockyThrowsACarrotEveryFiveSecondsAndContactHurtsBoth() throws Exception {
		GameStateManager gsm = start(600, 5, 2500);
		Brocky brocky = level(gsm).enemies.get(0);
		// la carota lanciata si vede davanti a Brocky
		Play.frames(gsm, 4);
		assertEquals(0xffa500, Play.pixel(gsm, 140, 135));
		Play.frames(gsm, 55);
		assertEquals(4, level(gsm).player.getHealth());
		assertFalse(brocky.canThrowCarrot());
		// finito il lancio torna fermo, e dopo 5 secondi ne lancia un'altra
		for (int i = 0; i < 20; i++) {
			gsm.update();
			Thread.sleep(20);
		}
		// Back-dating the last throw by 5000 ms makes the next throw due without waiting five
		// seconds.
		Play.field(brocky, "lastThrowTime").setLong(brocky, System.currentTimeMillis() - 5000);
		assertTrue(brocky.canThrowCarrot());
		Play.frames(gsm, 2);
		assertEquals(1, ((List<?>) Play.field(brocky, "carrots").get(brocky)).size());

		gsm = start(464, 5, 2500);
		brocky = level(gsm).enemies.get(0);
		gsm.update();
		// Starting on Brocky, one update costs the player 2 health and leaves Brocky at 9.
		assertEquals(3, level(gsm).player.getHealth());
		assertEquals(9, Play.field(brocky, "health").get(brocky));
	}

	@Test
	void punchAndDonutBeatBrocky() throws Exception {
		GameStateManager gsm = start(430, 5, 2500);
		Play.frames(gsm, 5);
		gsm.keyPressed(KeyEvent.VK_LEFT);
		Thread.sleep(450);
		gsm.keyPressed(KeyEvent.VK_RIGHT);
		// Right is bound to the donut throw here: 2500 less one donutCost of 200.
		assertEquals(2300, level(gsm).player.getDonut());
		Play.frames(gsm, 10);
		assertEquals(1, level(gsm).enemies.size());

		// con meno di una ciambella non si lancia niente
		gsm = start(430, 5, 100);
		gsm.keyPressed(KeyEvent.VK_RIGHT);
		// 100 is less than the 200 a donut costs, so nothing is thrown.
		assertEquals(100, level(gsm).player.getDonut());
		assertTrue(((List<?>) Play.field(level(gsm).player, "donuts").get(level(gsm).player)).isEmpty());
	}

	@Test
	void losingAllHealthToHitsShowsTheDeathScene() throws Exception {
		GameStateManager gsm = start(464, 2, 2500);
		// Two frames are needed: Level1State checks health before resolving attacks, so the first
		// update's contact hit takes 2 to 0 and the second update sees 0.
		Play.frames(gsm, 2);
		assertEquals(GameStateManager.DEATHSCENE, gsm.currentState);
	}

	@Test
	void afterAHitThePlayerFlinchesForASecond() throws Exception {
		Player player = level(start(64, 5, 2500)).player;
		player.hit(1);
		// The second hit lands during the flinch and is ignored; after more than 1000 ms an update
		// clears the flinch, and the next hit counts.
		player.hit(1);
		assertEquals(4, player.getHealth());
		Thread.sleep(1050);
		player.update();
		player.hit(1);
		assertEquals(3, player.getHealth());
	}

	@Test
	void aCarrotEndsAtAWall() throws Exception {
		Carrot carrot = new Carrot(level(start(64, 5, 2500)).tileMap, true);
		carrot.setPosition(2030, 300);
		// Moving 3.8 pixels a step, the carrot is expected to meet a solid column within five
		// updates; its dx becomes 0 and it marks itself for removal.
		for (int i = 0; i < 5; i++) {
			carrot.update();
		}
		assertTrue(carrot.shouldRemove());
	}

}
