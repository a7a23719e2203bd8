/*
 * Class initialization loads c++_shared and then infectorpp, before finalizeContainer can be
 * called.
 */
package com.garmin.camat.thirdparty.infectorpp;

class IocContainer {
    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("infectorpp");
    }

    public static native void finalizeContainer();
}
