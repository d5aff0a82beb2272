/* Part of the stand-in for the maker's backend: the server config ints, with the stand-in's values. */
package com.viewstreetvr.net.net.constants;

public enum SysConfigEnum {
    /** Free uses of a paid feature before the pay prompt. */
    FREE_TRIALS("free_trials", 3);

    private final String keyName;
    private final int value;

    SysConfigEnum(String keyName, int value) {
        this.keyName = keyName;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getKeyName() {
        return keyName;
    }
}
