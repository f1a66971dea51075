// Stand-in for CameraKit's callback interface of the same name.

package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T> {
    void callback(T event);
}
