package TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * Immagine di sfondo letta dal class path, disegnata a tutto schermo.
 */
public class Background {

	private BufferedImage image;

	public Background(String s) {
		try {
			// A failed read prints the error and leaves image null.
			image = ImageIO.read(getClass().getResourceAsStream(s));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update() {
	}

	public void draw(Graphics2D g) {
		// Drawn at its own size at (0, 0), independent of the camera.
		g.drawImage(image, 0, 0, null);
	}

}
