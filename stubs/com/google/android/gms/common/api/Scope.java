// Stand-in for a Play services OAuth scope (sign-in is plain: every scope is granted).
package com.google.android.gms.common.api;

public class Scope {
    final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
