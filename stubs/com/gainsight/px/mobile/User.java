// Stand-in for com.gainsight.px.mobile.User (the Gainsight PX SDK is not served here).
package com.gainsight.px.mobile;

import java.util.HashMap;
import java.util.Map;

public class User {
    private final String ide;
    private final Map<String, Object> attributes = new HashMap<>();
    private String firstName;
    private String lastName;
    private String role;

    public User(String ide) {
        this.ide = ide;
    }

    public User putFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public User putLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public User putRole(String role) {
        this.role = role;
        return this;
    }

    public User putCustomAttributes(Map<String, ?> attributes) {
        this.attributes.putAll(attributes);
        return this;
    }
}
