/*
 * Republishes the generated R.id.resourceId value as a public constant.
 */
package de.talnebex.axworkouts;

public final class ResourceIds {
    public static final int resourceId = R.id.resourceId;
}
