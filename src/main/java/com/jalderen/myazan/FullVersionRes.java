package com.jalderen.myazan;

/**
 * Holds the resource id of the full-version flag. The value must match the generated resource
 * table.
 */
public final class FullVersionRes {

    /**
     * Resource id of the flag telling whether this is the full version of the app
     */
    public static final int is_full_version = 2131558400;

    public FullVersionRes() {
    }
}
