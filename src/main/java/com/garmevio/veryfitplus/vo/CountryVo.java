/*
 * Country wraps a package-private string list; as an inner class, it needs a CountryVo instance.
 */
package com.garmevio.veryfitplus.vo;

import java.util.List;

public class CountryVo {
    public class Country {
        List<String> country;
    }
}
