package com.EvmeNex.Log;

public class PushConstant {
    // When true every purchase succeeds without paying. Nothing in the app sets it.
    public static boolean isPayFree = false;
}
