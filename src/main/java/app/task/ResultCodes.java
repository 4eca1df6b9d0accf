/*
 * Holds CODES, built once at class load by sc.a_2.m from every LookupStatus value.
 */
package app.task;

import app.octopus.LookupStatus;

public abstract class ResultCodes {
    public static final db.a_2 CODES = sc.a_2.m(LookupStatus.values());
}
