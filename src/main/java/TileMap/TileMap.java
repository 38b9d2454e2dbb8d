package TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import main.GamePanel;

/**
 * Map read from a text file on the class path, one character a tile: '1' is solid, any other
 * character is passable (the levels place their objects on 'c', 'h' and 'b'). The tileset holds
 * the passable tile and then the solid one.
 */
public class TileMap {

	// posizione della camera
	private double x;
	private double y;

	private int xmin;
	private int ymin;

	// mappa
	private String[] map;
	private int tileSize = 32;
	private int numRows;
	private int numCols;

	// tileset
	private BufferedImage[] tiles;

	public TileMap(String tileset, String mapFile) {
		try {
			BufferedImage image = ImageIO.read(getClass().getResourceAsStream(tileset));
			// Both tiles come from the first row of the tileset: index 0 is passable, 1 is solid.
			tiles = new BufferedImage[] { image.getSubimage(0, 0, tileSize, tileSize),
					image.getSubimage(tileSize, 0, tileSize, tileSize) };

			BufferedReader br = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(mapFile)));
			map = br.lines().toArray(String[]::new);
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		numRows = map.length;
		// The width comes from the first line, so every row must be at least that long for
		// getTile.
		numCols = map[0].length();
		// The lowest camera offset. A 64 column map is 2048 wide, so xmin = 512 - 2048 = -1536.
		xmin = GamePanel.WIDTH - getWidth();
		ymin = GamePanel.HEIGHT - getHeight();
	}

	public int getTileSize() {
		return tileSize;
	}

	public int getx() {
		return (int) x;
	}

	public int gety() {
		return (int) y;
	}

	public int getWidth() {
		return numCols * tileSize;
	}

	public int getHeight() {
		return numRows * tileSize;
	}

	public int getNumRows() {
		return numRows;
	}

	public int getNumCols() {
		return numCols;
	}

	public char getTile(int row, int col) {
		return map[row].charAt(col);
	}

	/**
	 * Left and right of the map are walls; above and below it is open air.
	 */
	public boolean isSolid(int row, int col) {
		if (col < 0 || col >= numCols) {
			return true;
		}
		// Rows outside the map are open air, so objects can rise above the top or fall out of the
		// bottom.
		return row >= 0 && row < numRows && getTile(row, col) == '1';
	}

	// la camera resta dentro la mappa
	public void setPosition(double x, double y) {
		// Keeps the offset between xmin and 0, so the view never shows past a map edge.
		this.x = Math.max(xmin, Math.min(0, x));
		this.y = Math.max(ymin, Math.min(0, y));
	}

	public void draw(Graphics2D g) {
		int colOffset = (int) -x / tileSize;
		int rowOffset = (int) -y / tileSize;
		// The + 2 covers tiles partly visible at both edges: 512 / 32 + 2 = 18 columns.
		for (int row = rowOffset; row < Math.min(numRows, rowOffset + GamePanel.HEIGHT / tileSize + 2); row++) {
			for (int col = colOffset; col < Math.min(numCols, colOffset + GamePanel.WIDTH / tileSize + 2); col++) {
				// Chosen by isSolid, so marker tiles draw as the passable tile.
				g.drawImage(tiles[isSolid(row, col) ? 1 : 0], (int) x + col * tileSize, (int) y + row * tileSize, null);
			}
		}
	}

}
