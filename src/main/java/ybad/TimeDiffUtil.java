package ybad;

import java.util.Calendar;

/**
 * Whole days and whole months between two times in milliseconds.
 */
public class TimeDiffUtil {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Whole 24-hour days from start to end (29.9 days count as 29).
     */
    public static long diffDays(long start, long end) {
        // Truncates toward zero, also when end is before start: -36 hours gives -1.
        return (end - start) / DAY_MS;
    }

    /**
     * Whole calendar months from start to end: a month counts once the same day and time of the
     * month is reached (Jan 31 to Feb 28 is 0 months, Jan 15 to Feb 15 is 1).
     */
    public static long diffMonths(long start, long end) {
        if (end < start) {
            // Counts forward and negates, so swapping the arguments only flips the sign.
            return -diffMonths(end, start);
        }
        // Calendar.getInstance uses the default time zone, so the month boundaries depend on it.
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(start);
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(end);
        long months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12L
                + (to.get(Calendar.MONTH) - from.get(Calendar.MONTH));
        Calendar reached = (Calendar) from.clone();
        reached.add(Calendar.MONTH, (int) months);
        // Corrects an overshoot: Jan 15 12:00 to Mar 14 12:00 first gives 2, but Mar 15 12:00 is
        // after the end, so the result is 1.
        if (reached.after(to)) {
            months--;
        }
        return months;
    }
}
