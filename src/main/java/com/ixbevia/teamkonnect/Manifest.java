/*
 * Permission name strings used by the app, held as compile-time constants.
 */
package com.ixbevia.teamkonnect;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ers.app.tk.imr.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.ers.app.tk.imr.permission.MAPS_RECEIVE";
    }
}
