package com;

import java.util.Date;

/**
 * Told when the date of a date picker changes.
 */
public interface DateListener {
    void dateChanged(Date date);
}
