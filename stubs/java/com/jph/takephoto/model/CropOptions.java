/** Stand-in for takephoto's CropOptions. */
package com.jph.takephoto.model;

public class CropOptions {

    public static class Builder {

        /**
         * Ignored; takephoto keeps this flag.
         */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
