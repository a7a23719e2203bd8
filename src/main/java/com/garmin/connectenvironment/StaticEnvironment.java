/*
 * Callers pick a static content constant, then read globalHost or chinaHost; the enum itself holds
 * no logic for choosing between them.
 */
package com.garmin.connectenvironment;

/**
 * Static content hosts, each with a global and a China variant.
 */
public enum StaticEnvironment {
    GARMIN("static.company.example", "static.company-cn.example"),
    GARMIN_SERVICES("services.company.example", "services.company-cn.example"),
    GARMIN_ATP_GATEWAY("gateway.company.example", "gateway.company-cn.example"),
    GARMIN_ATP_GATEWAY_TEST("gatewaytest.company.example", "gatewaytest.company-cn.example"),
    GARMIN_VIDEO("video.company.example", "video.company-cn.example");

    /**
     * Final, so unlike ConnectEnvironment these hosts cannot be reassigned after the enum loads.
     */
    public final String globalHost;
    public final String chinaHost;

    StaticEnvironment(final String globalHost, final String chinaHost) {
        this.globalHost = globalHost;
        this.chinaHost = chinaHost;
    }
}
