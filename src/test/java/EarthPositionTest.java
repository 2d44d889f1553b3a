import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import henson.midp.Float;

// the sun position and the texts that the select job shows
public class EarthPositionTest
{
    static UTCDate date(int month, int day, int hour, int minute)
    {
        // The year stays 2026, so only month, day and time vary; the date text checks expect 2026.
        UTCDate date= new UTCDate();
        date.year= 2026;
        date.month= month;
        date.day= day;
        date.hour= hour;
        date.minute= minute;
        return date;
    }

    // degrees as the compass text shows them
    static long azimuth(int latDegrees, int longDegrees, UTCDate date)
    {
        Float compass= new EarthPosition(latDegrees, 0, longDegrees, 0).getSunPosition(date);
        // getSunPosition gives radians; dividing by PI/180 turns them into degrees, and toLong
        // drops the fraction, so 179.9 reads as 179.
        return compass.Div(Float.PI.Div(180)).toLong();
    }

    @Test
    public void sunDueSouthAtLocalNoonEastBeforeWestAfter()
    {
        // At longitude 0 local time equals UTC, so 12:00 is local noon; the tolerance of 1 absorbs
        // the dropped fraction.
        assertEquals(180, azimuth(42, 0, date(12, 11, 12, 0)), 1);
        assertTrue(azimuth(42, 0, date(12, 11, 9, 0)) < 180);
        assertTrue(azimuth(42, 0, date(12, 11, 15, 0)) > 180);
    }

    @Test
    public void dayCarriedWhenLocalTimeCrossesMidnight()
    {
        // 05:00 UTC is 17:40 of the day before at 170 West: west of south
        assertTrue(azimuth(0, -170, date(12, 11, 5, 0)) > 180);
        // 20:00 UTC is 07:20 of the day after at 170 East: east of south
        assertTrue(azimuth(0, 170, date(12, 11, 20, 0)) < 180);
    }

    @Test
    public void southAndWestTextsForNegativePositions()
    {
        // Negative degrees pick South and West, while the minutes are passed as positive numbers.
        assertEquals("33\u00b0 30' South\n70\u00b0 15' West", new EarthPosition(-33, 30, -70, 15).toString());
    }

    @Test
    public void dateTextPadsWithZeros()
    {
        assertEquals("2026-03-05 07:09", date(3, 5, 7, 9).toString());
        assertEquals("2026-12-11 10:30", date(12, 11, 10, 30).toString());
    }
}
