// Stand-in for the AGConnect SDK's route policy regions.
package app.region;

public enum Region {
    CN,
    DE,
    RU,
    SG,
    GLOBAL
}
