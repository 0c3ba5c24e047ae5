// Stand-in for TakePhoto 4.x (com.jph.takephoto): which gallery is used and whether photos are
// turned upright.
package com.jph.takephoto.model;

/**
 * Unlike TakePhoto's TakePhotoOptions, nothing here reads these flags back.
 */
public class TakePhotoOptions {

    private boolean withOwnGallery;
    private boolean correctImage;

    public static class Builder {

        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
