/*
 * Keeps one static, mutable Context, which Settings reads on every call and which must be set
 * before those calls.
 */
package com.garmin.android.lib.base;

import android.content.Context;

public class BaseContext {

    public static Context appContext;
}
