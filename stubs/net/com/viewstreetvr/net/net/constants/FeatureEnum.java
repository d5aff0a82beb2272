/* Part of the stand-in for the maker's backend: the paid features. */
package com.viewstreetvr.net.net.constants;

public enum FeatureEnum {
    BEIDOU
}
