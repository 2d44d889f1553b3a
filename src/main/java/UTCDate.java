/*
 * Captures the current instant as UTC calendar fields, with month converted to 1-12 from
 * Calendar's 0-based month. toString prints them as year-MM-DD HH:MM with two-digit padding, so
 * month 3 becomes 03; seconds are stored but never printed.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

class UTCDate
{
    public UTCDate()
    {
        Date date= new Date(System.currentTimeMillis());
        Calendar cal= Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT"));
        cal.setTime(date);
        setTime(cal);
    }

    public String toString()
    {
        return "" + year + "-" + (month < 10 ? "0" + month : "" + month) + "-" +
               (day < 10 ? "0" + day : "" + day) + " " +
               (hour < 10 ? "0" + hour : "" + hour) + ":" +
               (minute < 10 ? "0" + minute : "" + minute);
    }

    private void setTime(Calendar cal)
    {
        year= cal.get(Calendar.YEAR);
        month= cal.get(Calendar.MONTH) + 1;
        day= cal.get(Calendar.DATE);
        hour= cal.get(Calendar.HOUR_OF_DAY);
        minute= cal.get(Calendar.MINUTE);
        second= cal.get(Calendar.SECOND);
    }

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
}
