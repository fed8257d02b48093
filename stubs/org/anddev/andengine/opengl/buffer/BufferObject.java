// Stand-in for the AndEngine game engine (not served): a buffer object; mLoadedToHardware tells whether it is loaded.
package org.anddev.andengine.opengl.buffer;

public class BufferObject {

    public boolean mLoadedToHardware;

    public BufferObject(boolean managed) {
        if (managed) {
            synchronized (BufferObjectManager.mBufferObjectsToBeLoaded) {
                BufferObjectManager.mBufferObjectsManaged.add(this);
                BufferObjectManager.mBufferObjectsToBeLoaded.add(this);
            }
        }
    }
}
