/*
 * Holds statusCodes, built once at class load from every LookupStatus value.
 */
package app.task;

import app.octopus.LookupStatus;

public abstract class StatusTable {
    public static final db.a_2 statusCodes;

    static {
        statusCodes = sc.a_2.m(LookupStatus.values());
    }
}
