/*
 * An empty public final class that declares no fields or methods.
 */
package com.jalderen.myazan;

public final class ResourcesRoot {
}
