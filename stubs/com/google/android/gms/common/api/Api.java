// Stand-in for a Play services API token, added to a GoogleApiClient.
package com.google.android.gms.common.api;

public class Api {
    final String name;

    public Api(String name) {
        this.name = name;
    }
}
