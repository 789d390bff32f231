/*
 * Declares a single version-check call that takes a VersionModelImpl.CheckVersionListener.
 */
package com.ixtetor.jnwtv.version.model;

public interface VersionModel {
    void checkVersion(VersionModelImpl.CheckVersionListener listener);
}
