// Stand-in for the LINE SDK: a permission asked for at LINE login.
package com.linecorp.linesdk;

public class Scope {
    public static final Scope OPENID_CONNECT = new Scope("openid");

    public final String code;

    private Scope(String code) {
        this.code = code;
    }
}
