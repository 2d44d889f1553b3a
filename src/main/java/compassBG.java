/*
 * MIDlet entry point: each startApp builds a new compassCanvas and makes it current, and exit ends
 * the application through notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The Compass
 */
public class compassBG extends MIDlet
{
    compassCanvas canvas;
    Display display= Display.getDisplay(this);

    public void startApp()
    {
        canvas= new compassCanvas(this);
        display.setCurrent(canvas);
    }


    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
    }

    public void exit()
    {
        notifyDestroyed();
    }
}
