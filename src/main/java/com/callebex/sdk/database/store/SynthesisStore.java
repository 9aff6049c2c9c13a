package com.callebex.sdk.database.store;

/**
 * Store of the stored vehicle syntheses; the repositories hold one, their work goes through the static calls of
 * the models and queries.
 */
public class SynthesisStore {
}
