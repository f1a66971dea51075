// Stand-in for CameraKit's captured-image event of the same name.

package com.wonderkiln.camerakit;

/** A captured picture as JPEG bytes. */
public class CameraKitImage {
    private final byte[] jpeg;

    public CameraKitImage(byte[] jpeg) {
        this.jpeg = jpeg;
    }

    public byte[] getJpeg() {
        return jpeg;
    }
}
