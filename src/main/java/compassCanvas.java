/*
 * Scrolls a background map under a fixed crosshair and, on FIRE, turns the crosshair position into
 * latitude and longitude. It then computes the sun's bearing there for the current UTC time and
 * shows it on a drawn compass. Direction keys only set pressed and action; a 50 ms timer task
 * reads them, moves the clip offsets one pixel per tick and repaints, and keyReleased stops the
 * motion. Commands switch between this canvas, the compass screen, a help alert and the shared
 * alert holding the last FIRE's text.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import henson.midp.Float;

class compassCanvas extends Canvas implements CommandListener
{
    compassBG midlet;
    compassScreen screen= null;
    /**
     * Pixel offset of the view into the background image; paint draws the image shifted by minus
     * these values.
     */
    int clipx= 0;
    int clipy= 0;
    int clipw= getWidth(); //canvas width
    int cliph= getHeight(); //canvas height
    Image BG= null;
    Timer timer;
    pressTimerTask timerTask;
    boolean pressed;
    int action;
    Float fcornerX;
    Float fcornerY;
    Float fcx;
    Float fcy;
    Float lat;
    Float lon;
    int laDegre;
    int laMin;
    int loDegre;
    int loMin;
    Command cmMore= new Command("More..", Command.HELP, 1);
    Command cmHelp= new Command("Help", Command.HELP, 1);
    Command cmExit= new Command("Exit", Command.EXIT, 1);
    Command back= new Command("Back", Command.BACK, 1);
    Alert alert;

    /**
     * An existing screen is reused; Back clears it, so the next FIRE wraps the fresh image in a
     * new screen.
     */
    void showCompass(Image img)
    {
        if (screen == null)
            screen= new compassScreen(img);
        screen.addCommand(back);
        screen.addCommand(cmMore);
        screen.setCommandListener(this);
        midlet.display.setCurrent(screen);
    }

    public compassCanvas(compassBG midlet)
    {
        pressed= false;
        this.midlet= midlet;
        timer= new Timer();
        timerTask= new pressTimerTask(this);
        // The task starts at once and fires every 50 ms, so a held key moves the view 20 pixels a
        // second.
        timer.schedule(timerTask, 0, 50);
        try
        {
            BG= Image.createImage("/BG.png");
        }
        catch (Exception e)
        {
        }
        addCommand(cmExit);
        addCommand(cmHelp);
        setCommandListener(this);
        // These set the linear pixel-to-degree mapping used on FIRE: longitude = x*fcx + fcornerX
        // and latitude = fcornerY - y*fcy, with x and y the crosshair's position in the background
        // image.
        fcornerX=   new Float(2229375L, -5);
        fcornerY= new Float(44250183L, -6);
        fcx= new Float(1068838983L, -11);
        fcy= new Float(785141388L, -11);
        alert= new Alert("CompassBG");
        alert.setType(AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
    }

    protected void paint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, clipw, cliph);
        g.setClip(0, 0, clipw, cliph);
        g.drawImage(BG, -clipx, -clipy, Graphics.TOP | Graphics.LEFT);
        g.setColor(0, 0, 0);
        // The crosshair reaches 5 pixels each way from the canvas centre and marks the point that
        // FIRE converts.
        g.drawLine(clipw/2, cliph/2-5, clipw/2, cliph/2+5);
        g.drawLine(clipw/2-5, cliph/2, clipw/2+5, cliph/2);
    }

    static class pressTimerTask extends TimerTask
    {
        pressTimerTask(compassCanvas canvas)
        {
            owner= canvas;
        }

        private final compassCanvas owner;

        /**
         * Runs on the timer thread every tick; while a direction is held it shifts the offsets by
         * one pixel, RIGHT and DOWN increasing them, and asks for a repaint.
         */
        public final void run()
        {
            //dispatch key press
            if (owner.pressed)
            {
                switch (owner.action)
                {
                case Canvas.RIGHT:
                    owner.clipx++;
                    break;
                case Canvas.LEFT:
                    owner.clipx--;
                    break;
                case Canvas.UP:
                    owner.clipy--;
                    break;
                case Canvas.DOWN:
                    owner.clipy++;
                    break;
                }
                owner.repaint();
            }
        }
    } //end pressTimerTask

    public void commandAction(Command c, Displayable s)
    {
        if (c == cmHelp)
        {
            Alert alert= new Alert("Help");
            alert.setType(AlertType.INFO);
            alert.setTimeout(Alert.FOREVER);
            alert.setString("Navigate in map Bulgaria and click.");
            midlet.display.setCurrent(alert);
        }
        if (c == cmExit)
            midlet.exit();
        if (c == back)
        {
            // Dropping the screen lets the next FIRE build a new one, and the display returns to
            // the midlet's canvas.
            screen= null;
            System.gc();
            midlet.display.setCurrent(midlet.canvas);
        }
        // The shared alert holds the text set by the most recent FIRE.
        if (c == cmMore)
            midlet.display.setCurrent(alert);
    }


    protected void keyReleased(int keyCode)
    {
        pressed= false; //off press sign
    }

    protected void keyPressed(int keyCode)
    {
        // Only the four directions start scrolling; FIRE computes once per press and leaves
        // pressed unchanged.
        action= getGameAction(keyCode);
        switch (action)
        {
        case Canvas.RIGHT:
            pressed= true; //sign for press
            break;
        case Canvas.LEFT:
            pressed= true; //sign for press
            break;
        case Canvas.UP:
            pressed= true; //sign for press
            break;
        case Canvas.DOWN:
            pressed= true; //sign for press
            break;
        case Canvas.FIRE:
            // The crosshair's point in the background is the offset plus half the canvas size.
            lon= new Float(clipx+clipw/2).Mul(fcx).Add(fcornerX);
            lat= new Float(clipy+cliph/2).Mul(fcy.Neg()).Add(fcornerY);
            laDegre= (int) Float.Int(lat).toLong();
            // Int and Frac split decimal degrees into whole degrees and minutes: 42.5 gives 42°
            // and 0.5*60 = 30'.
            laMin= (int) Float.Int(Float.Frac(lat).Mul(new Float(60))).toLong();
            loDegre= (int) Float.Int(lon).toLong();
            loMin= (int) Float.Int(Float.Frac(lon).Mul(new Float(60))).toLong();
            UTCDate date= new UTCDate();
            EarthPosition pos= new EarthPosition(laDegre, laMin, loDegre, loMin);
            Float compass= pos.getSunPosition(date);
            // The bearing shows in whole degrees, from dividing the radians by π/180 and
            // truncating.
            alert.setString("GMT: " +
                            date.toString() + '\n' + pos.toString() + '\n' +
                            "Sun Azimuth: " +
                            (int) compass.Div(Float.PI.Div(180L)).toLong() +
                            "\u00b0");
            // The compass image is a (2r+1)-pixel square, with r half the smaller canvas side and
            // the centre at (r, r).
            int radius= Math.min(clipw, cliph)/2;
            Image img2= Image.createImage(2*radius + 1, 2*radius + 1);
            Graphics g2= img2.getGraphics();
            g2.setColor(0, 0, 0);
            g2.fillArc(radius - 2, radius - 2, 4, 4, 0, 360);
            g2.drawArc(0, 0, 2*radius, 2*radius, 0, 360);
            g2.drawArc(10, 10, 2*(radius - 10), 2*(radius - 10), 0, 360);
            g2.setColor(0, 0, 255);
            g2.drawString("N", radius - 2, 8, Graphics.TOP | Graphics.LEFT);
            g2.drawLine(radius, 20, radius, radius);
            g2.drawLine(radius, 5, radius, 0);
            g2.setColor(255, 0, 0);
            g2.drawString("S", radius - 2, 2*radius - 23, Graphics.TOP | Graphics.LEFT);
            g2.drawLine(radius, radius, radius, 2*radius - 21);
            g2.drawLine(radius, 2*radius, radius, 2*radius - 5);
            g2.setColor(0, 0, 0);
            g2.drawLine(0, radius, 5, radius);
            g2.drawLine(radius + radius, radius, radius + radius - 5, radius);
            // The needle runs from the centre to (r + r·sin a, r - r·cos a), so a = 0 points up to
            // N and π/2 points right to E.
            g2.drawLine(radius, radius,
                        (int) new Float(radius).Add(new Float(radius).Mul(Float.sin(compass))).toLong(),
                        (int) new Float(radius).Add(new Float(radius).Neg().Mul(Float.cos(compass))).toLong());
            //SUN Marker
            if (midlet.display.isColor())
                g2.setColor(255, 255, 0);
            else
                g2.setColor(0, 0, 0);
            // fillArc takes the top-left of a 10-pixel box, so the marker's centre lies r-5 from
            // the compass centre along the needle.
            g2.fillArc((int) new Float(radius - 5).Add(new Float(radius - 5).Mul(Float.sin(compass))).toLong(),
                       (int) new Float(radius - 5).Sub(new Float(radius - 5).Mul(Float.cos(compass))).toLong(), 10, 10, 0, 360);
            g2.setColor(0, 0, 0);
            g2.drawString("E", 2*radius - 17, radius - 8, Graphics.TOP | Graphics.LEFT);
            g2.drawString("W", 13, radius - 8, Graphics.TOP | Graphics.LEFT);
            this.showCompass(img2);
        }
    }
} //end compassCanvas
