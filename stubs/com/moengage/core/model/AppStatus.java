/*
 * Stand-in for the MoEngage SDK (not served here): whether this start is a new install or an
 * update of the app.
 */
package com.moengage.core.model;

public enum AppStatus {
    INSTALL,
    UPDATE
}
