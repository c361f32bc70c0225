package edu.mit.smart.fmsurvey.android.utilities;

import java.util.Date;

/** A span of time from a start to an end. */
public class TimeInterval {
    private final Date dateStart;
    private final Date dateEnd;

    /**
     * The dates are kept as given. Changing a passed Date afterwards changes this interval too.
     */
    public TimeInterval(Date dateStart, Date dateEnd) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
    }
}
