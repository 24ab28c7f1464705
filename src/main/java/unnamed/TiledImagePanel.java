/*
 * Label that repeats an image read from a URL across its area; if reading fails, the trace is
 * printed and only the plain label paints.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

//draws a background image tiled
public final class TiledImagePanel extends JLabel {
	private BufferedImage image = null;
	public TiledImagePanel(URL url){
		super();
        try {                
          image =  ImageIO.read(url);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	@Override
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image == null)
			return;
        Dimension d = this.getSize();
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        // Tiles step by the image size from the origin; for a 50x50 image on a 120x60 label, x
        // runs 0, 50, 100 and y runs 0, 50, which gives six tiles clipped at the edges.
        for (int i = 0; i < d.width; i += w) {
            for (int j = 0; j < d.height; j += h) {
                g.drawImage(image, i, j, null, null);
            }
        }
		
	}
	
}
