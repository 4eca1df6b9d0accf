/*
 * Holds one static value built once from every IconType constant.
 */
package app.task;

import app.keyboard.IconType;

public abstract class ResultCodeTable {

    public static final db.a_2 resultCodes = sc.a_2.m(IconType.values());
}
