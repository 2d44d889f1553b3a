/*
 * Holds a point on Earth as signed totals of minutes of arc, positive north and east, and turns it
 * into degree/minute text or into the sun's bearing for a UTC time. getSunPosition reads only the
 * year, month, day, hour and minute of the given UTCDate plus the two stored totals. Nothing
 * changes after construction, so one instance can serve any number of dates.
 */
import henson.midp.Float;

// depend on time via UTC rather than local time as "methods"
// depend on position, but not time, as "attributes"
public class EarthPosition
{
    private int mLatMinutes;
    private int mLongMinutes;
    private static final Float rads = Float.PI.Div(180L);

    // lat min long min
    public EarthPosition(int lat, int lon)
    {
        mLatMinutes= lat;
        mLongMinutes= lon;
    }

    /**
     * The minutes take the sign of the degrees, so (-42, 30) gives -42*60 - 30 = -2550; with zero
     * degrees the minutes keep their own sign.
     */
    public EarthPosition(int latDegrees, int latMinutes, int longDegrees,
                         int longMinutes)
    {
        // derive the total number of minutes x 60 to get to absolute
        mLatMinutes= latDegrees * 60 +
                     latMinutes * (latDegrees<0 ? -1 : 1);
        mLongMinutes= longDegrees * 60 +
                      longMinutes * (longDegrees<0 ? -1 : 1);
    }

    public int latTotalMinutes()
    {
        return mLatMinutes;
    }

    public int longTotalMinutes()
    {
        return mLongMinutes;
    }

    public int latDegrees()
    {
        return mLatMinutes/60;
    }

    public int longDegrees()
    {
        return mLongMinutes/60;
    }

    public String latString()
    {
        // Degrees and minutes print unsigned and the hemisphere word carries the sign, so -2550
        // prints as 42° 30' South; zero counts as North.
        return Math.abs(mLatMinutes/60) + "\u00b0 " +
               Math.abs(mLatMinutes)%60 + "' " +
               (mLatMinutes<0 ? "South" : "North");
    }

    public String longString()
    {
        return  Math.abs(mLongMinutes/60) + "\u00b0 " +
               Math.abs(mLongMinutes)%60 + "' " +
               (mLongMinutes<0 ? "West" : "East");
    }

    public String toString()
    {
        return latString() + "\n" + longString();
    }

    // returns the sun azimuth in radians
    public Float getSunPosition(UTCDate date)
    {
        // The result is measured clockwise from north in [0, 2π], matching how compassCanvas draws
        // it with sin for x and -cos for y.
        final Float float360= new Float(360);
        final Float float2= new Float(2);
        final Float float1440= new Float(1440);
        final Float float60= new Float(60);
        final Float float4= new Float(4);

        int year= date.year;
        int month= date.month; //1-12
        int day= date.day;
        // minutes of the day in local solar time
        Float local= new Float(mLongMinutes).Div(float60).Mul(float4).
                     Add(new Float(date.hour*60 + date.minute));

        // Adding 4 minutes per degree of longitude to the UTC clock minutes gives local solar
        // minutes: 25°E at 10:00 gives 100 + 600 = 700. A result outside one day shifts the day
        // count and wraps back into range.
        if (local.Less(0L))
        {
            day--;
            local= local.Add(float1440);
        }
        else
            if (local.Great(float1440))
            {
                day++;
                local= local.Sub(float1440);
            }
        // Counting months from March puts February, and any leap day, at the end of the shifted
        // year: March becomes 0, and January and February become 10 and 11 of the previous year.
        if (month > 2)
            month-= 3;
        else
        {
            year--;
            month+= 9;
        }
        Float lat= new Float(mLatMinutes).Div(float60).Mul(rads);
        // floor(30.6*month + 0.5) counts the days before the shifted month (0 for March, 31 for
        // April), and floor(365.25*(year-1976)) counts those of whole years, with one extra day
        // every fourth year.
        Float time= local.Div(float1440).Add(new Float(day));
        // time in Julian centuries since the epoch
        Float jd= time.Add(Float.floor((new Float(306, -1)).Mul(month)
                                             .Add(new Float(5, -1))))
                  .Add(
                       Float.floor(new Float(36525, -2).Mul(year-1976))
                  ).Sub(new Float(87075, -1)).Div(new Float(36525));
        Float ml=  (new Float(357528, -3)).Add(new Float(3599905, -2).Mul(jd)
                   );
        // x - floor(x/360)*360 folds the angle into [0, 360) before converting to radians; tl plus
        // its correction is folded the same way below.
        Float ml_value= ml.Sub(Float.floor(ml.Div(float360)).Mul(float360)).Mul(rads);
        Float temp= new Float(1915, -3).Mul(Float.sin(ml_value))
                    .Add(Float.sin(ml_value.Mul(float2)).Div(new Float(50)));
        Float tl= new Float(28046, -2).Add(new Float(3600077, -2).Mul(jd));
        Float tl_value= tl.Add(temp).Sub(Float.floor(tl.Add(temp).Div(float360)).Mul(float360)).Mul(rads);
        // temp is reused for a second correction in degrees and is converted with rads only where
        // it is subtracted inside the declination.
        temp= new Float(2466, -3).Mul(Float.sin(tl_value.Mul(float2)))
                .Add(new Float(53, -3).Mul(Float.sin(tl_value.Mul(float4))));
        Float obliquity= new Float(234393,-4).Sub(new Float(13, -3).Mul(jd)).Mul(rads);
        Float dec= Float.atan(Float.tan(obliquity)
                              .Mul(Float.sin(tl_value.Sub(temp.Mul(rads)))));
        // 720 minutes is solar noon and 4 minutes make a degree, and the value is negated so
        // mornings are positive: local 540 gives (540-720)/4 = -45, then +45°.
        Float hour= local.Sub(float1440.Div(float2)).Div(float4).Mul(rads).Neg(); // hour angle
        Float elev= Float.asin(Float.cos(lat).Mul(Float.cos(dec)).Mul(Float.cos(hour)
                               ).Add(Float.sin(lat).Mul(Float.sin(dec))));
        Float cosAzimuth= (Float.sin(elev).Mul(Float.sin(lat)).Sub(Float.sin(dec))).Div(Float.cos(elev).Mul(Float.cos(lat)));
        Float azimuth= Float.acos(cosAzimuth);
        if (azimuth.isError()) // just past +-1: the sun on the meridian, due south or north
            azimuth= cosAzimuth.Less(0L) ? new Float(0) : Float.PI;
        else
        {
            // acos gives the bearing from due south in [0, π]. It is mirrored in the afternoon
            // (negative hour angle), and π minus it measures clockwise from north, so a morning
            // bearing of π/2 from south yields π/2, due east.
            if (azimuth.Less(0L))
                azimuth= azimuth.Neg();
            if (hour.Less(0L))
                azimuth= azimuth.Neg();
            
            azimuth= azimuth.Neg().Add(Float.PI);
        }               
        return azimuth;
    }
}
