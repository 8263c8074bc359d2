/*
 * Exposes the package's cloud-to-device messaging permission name as a compile-time string
 * constant.
 */
package com.dalnofen.galrinor;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.dalnofen.galrinor.permission.C2D_MESSAGE";
    }
}
