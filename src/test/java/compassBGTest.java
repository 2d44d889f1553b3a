/*
 * Starts the compassBG MIDlet once in headless MicroEmulator, then drives its canvas with key
 * presses and command actions and checks what the display shows after each step. All tests share
 * one midlet and canvas in static fields and run in name order, job1 to job7, so each test starts
 * from the screen the one before left: job4 presses More on the compass screen job3 opened, and
 * job7 ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// the jobs of the MIDlet, started in MicroEmulator the way the phone starts it
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class compassBGTest
{
    static compassBG midlet;
    static compassCanvas canvas;

    @BeforeClass
    public static void startPhone() throws Exception
    {
        Headless.main(new String[] {"--usesystemclassloader", "compassBG"});
        // The cast needs the MIDlet class loaded by the same loader as this test, which the
        // system-classloader option in the line above asks for.
        midlet= (compassBG) MIDletBridge.getCurrentMIDlet();
        canvas= midlet.canvas;
    }

    // what the phone shows once its events are through
    static Displayable current() throws InterruptedException
    {
        Thread.sleep(200);
        return midlet.display.getCurrent();
    }

    static String softKeys() throws InterruptedException
    {
        // Called only for its pause, so the commands read next belong to the screen after pending
        // events.
        current();
        Vector commands= MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI();
        String labels= "";
        // Each label gets a trailing space, so Exit and Help give "Exit Help ".
        for (int i= 0; i < commands.size(); i++)
            labels+= ((CommandUI) commands.elementAt(i)).getCommand().getLabel() + " ";
        return labels;
    }

    static void hold(int gameAction) throws InterruptedException
    {
        canvas.keyPressed(canvas.getKeyCode(gameAction));
        // The key stays down for 300 ms so the canvas keeps scrolling while it is held.
        Thread.sleep(300);
        canvas.keyReleased(canvas.getKeyCode(gameAction));
        Thread.sleep(100); // a step that had begun ends
    }

    @Test
    public void job1StartShowsMapWithExitAndHelp() throws Exception
    {
        assertSame(canvas, current());
        assertEquals("Exit Help ", softKeys());
    }

    @Test
    public void job2HeldArrowScrollsUntilReleased() throws Exception
    {
        int x= canvas.clipx;
        hold(Canvas.RIGHT);
        int moved= canvas.clipx;
        assertTrue(moved > x);
        // A further pause after release must leave clipx unchanged, which shows scrolling stopped.
        Thread.sleep(200);
        assertEquals(moved, canvas.clipx);
    }

    @Test
    public void job3SelectShowsCompassForPointUnderCrosshair() throws Exception
    {
        hold(Canvas.FIRE);
        assertTrue(current() instanceof compassScreen);
        String text= canvas.alert.getString();
        // The pattern pins latitude to the forties North and longitude to the twenties East.
        assertTrue(text, text.matches("GMT: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\n4\\d\u00b0 \\d+' North\n2\\d\u00b0 \\d+' East\nSun Azimuth: \\d+\u00b0"));
        canvas.commandAction(canvas.back, canvas.screen);
        hold(Canvas.DOWN);
        hold(Canvas.FIRE);
        assertNotEquals(text.split("\n")[1], canvas.alert.getString().split("\n")[1]);
    }

    @Test
    public void job4MoreShowsTimePositionAndAzimuth() throws Exception
    {
        canvas.commandAction(canvas.cmMore, canvas.screen);
        assertTrue(((Alert) current()).getString().contains("Sun Azimuth: "));
    }

    @Test
    public void job5BackReturnsToMap() throws Exception
    {
        canvas.commandAction(canvas.back, canvas.screen);
        assertSame(canvas, current());
    }

    @Test
    public void job6HelpShowsHint() throws Exception
    {
        canvas.commandAction(canvas.cmHelp, canvas);
        assertEquals("Navigate in map Bulgaria and click.", ((Alert) current()).getString());
    }

    @Test
    public void job7ExitEndsMidlet() throws Exception
    {
        canvas.commandAction(canvas.cmExit, canvas);
        current();
        // Once Exit has gone through, the emulator's current MIDlet is no longer this one.
        assertTrue(MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
