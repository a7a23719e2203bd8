/*
 * Stand-in for Firebase Remote Config's container of fetched values
 * (com.google.firebase.remoteconfig.internal.ConfigContainer, firebase-config), which the registry does not
 * serve. Only the type the app names; with no Remote Config server no container is ever fetched.
 */
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
