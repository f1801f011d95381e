/*
 * The filter keeps no place types, so it filters nothing.
 */
package com.google.android.gms.location.places;

import java.util.Collection;

/** Stand-in for Google Places' AutocompleteFilter. */
public final class AutocompleteFilter {
    public static AutocompleteFilter create(Collection<Integer> placeTypes) {
        return new AutocompleteFilter();
    }
}
