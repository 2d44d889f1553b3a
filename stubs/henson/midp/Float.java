// Replacement for the henson.midp.Float maths library, which no registry serves:
// only the members that CompassBG calls, each worked out on a double with java.lang.Math.
package henson.midp;

public class Float
{
    public static final Float PI= new Float(Math.PI);

    private final double value;

    private Float(double value)
    {
        this.value= value;
    }

    public Float(long value)
    {
        this.value= value;
    }

    // m times ten to the power e
    public Float(long m, long e)
    {
        this.value= e < 0 ? m / Math.pow(10, -e) : m * Math.pow(10, e);
    }

    public Float Add(Float x)
    {
        return new Float(value + x.value);
    }

    public Float Sub(Float x)
    {
        return new Float(value - x.value);
    }

    public Float Mul(Float x)
    {
        return new Float(value * x.value);
    }

    public Float Mul(long x)
    {
        return new Float(value * x);
    }

    public Float Div(Float x)
    {
        return new Float(value / x.value);
    }

    public Float Div(long x)
    {
        return new Float(value / x);
    }

    public Float Neg()
    {
        return new Float(-value);
    }

    public boolean Less(long x)
    {
        return value < x;
    }

    public boolean Great(Float x)
    {
        return value > x.value;
    }

    // not a number, as acos outside -1..1 gives
    public boolean isError()
    {
        return Double.isNaN(value);
    }

    // drops the fraction
    public long toLong()
    {
        return (long) value;
    }

    public static Float floor(Float x)
    {
        return new Float(Math.floor(x.value));
    }

    // integer part
    public static Float Int(Float x)
    {
        return new Float((double) x.toLong());
    }

    // fractional part
    public static Float Frac(Float x)
    {
        return new Float(x.value - x.toLong());
    }

    public static Float sin(Float x)
    {
        return new Float(Math.sin(x.value));
    }

    public static Float cos(Float x)
    {
        return new Float(Math.cos(x.value));
    }

    public static Float tan(Float x)
    {
        return new Float(Math.tan(x.value));
    }

    public static Float atan(Float x)
    {
        return new Float(Math.atan(x.value));
    }

    public static Float asin(Float x)
    {
        return new Float(Math.asin(x.value));
    }

    public static Float acos(Float x)
    {
        return new Float(Math.acos(x.value));
    }
}
