/*
 * Displays a prebuilt compass image at its top-left corner over a white background; the width and
 * height used for clearing are read once at construction.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class compassScreen extends Canvas
{
    Image compass= null;
    int clipw= getWidth();
    int cliph= getHeight();

    protected void paint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, clipw, cliph);
        g.setClip(0, 0, clipw, cliph);
        g.drawImage(compass, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    compassScreen(Image img)
    {
        compass= img;
    }
}
