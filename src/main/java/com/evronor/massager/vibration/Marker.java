/*
 * Empty interface with no members, so it declares nothing for implementers to provide.
 */
package com.evronor.massager.vibration;

public interface Marker {
}
