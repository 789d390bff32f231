/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

/** An error reply: {"Result":code,"Desc":desc[,"Data":data]}. */
public class Refusal extends Exception {
    public final String code;
    public final Object data;

    public Refusal(String code, String desc) {
        this(code, desc, null);
    }

    public Refusal(String code, String desc, Object data) {
        super(desc);
        this.code = code;
        this.data = data;
    }
}
