// Stand-in for com.vondear.rxtools.RxRegTool (RxTools): text checks by pattern.
package com.vondear.rxtools;

public class RxRegTool {
    /** A mainland mobile number in its simple form: 11 digits starting with 1. */
    public static boolean isMobileSimple(String text) {
        return text != null && text.matches("^1\\d{10}$");
    }
}
