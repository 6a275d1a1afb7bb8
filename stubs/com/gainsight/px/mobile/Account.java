// Stand-in for com.gainsight.px.mobile.Account (the Gainsight PX SDK is not served here).
package com.gainsight.px.mobile;

public class Account {
    private final String id;
    private String name;

    public Account(String id) {
        this.id = id;
    }

    public Account putName(String name) {
        this.name = name;
        return this;
    }
}
