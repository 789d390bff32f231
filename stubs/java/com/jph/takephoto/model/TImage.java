/** Stand-in for takephoto's TImage. */
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
