// Stand-in for TakePhoto 4.x (com.jph.takephoto): limits for Luban compression.
package com.jph.takephoto.model;

/**
 * Unlike TakePhoto's LubanOptions, nothing here reads these limits back.
 */
public class LubanOptions {

    private int maxSize;
    private int maxHeight;
    private int maxWidth;

    public static class Builder {

        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
