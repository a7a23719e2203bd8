/*
 * Each constant pairs a single sign-on host with an API host. Several test environments share one
 * SSO host and differ only in their API host.
 */
package com.garmin.connectenvironment;

/**
 * Single sign-on and API host names for each environment.
 */
public enum ConnectEnvironment {
    PROD("sso.company.example", "api.company.example"),
    CHINA("sso.company-cn.example", "api.company-cn.example"),
    /**
     * Holds the same host pair as CHINA, so the two differ only by the constant itself.
     */
    CHINA_TEST("sso.company-cn.example", "api.company-cn.example"),
    TEST("ssotest.company.example", "apitest.company.example"),
    /**
     * Combines a China-specific test SSO host with the general test API host.
     */
    TEST_SSO_CHINA("ssotest-china.company.example", "apitest.company.example"),
    PINK("ssotest-china.company.example", "apipink.company.example"),
    STAGE("ssostg.company.example", "apistg.company.example"),
    DEMO("ssotest.company.example", "apidemo.company.example"),
    BLUE("ssotest.company.example", "apiblue.company.example"),
    RED("ssotest.company.example", "apired.company.example"),
    AQUA("ssotest.company.example", "apiaqua.company.example"),
    MANGO("ssotest.company.example", "apimango.company.example"),
    JADE("ssotest.company.example", "apijade.company.example");

    /**
     * Both fields are public and not final, so any code can reassign them, and the change is then
     * seen by every user of that constant.
     */
    public String ssoHost;
    public String hostName;

    ConnectEnvironment(final String ssoHost, final String hostName) {
        this.ssoHost = ssoHost;
        this.hostName = hostName;
    }
}
