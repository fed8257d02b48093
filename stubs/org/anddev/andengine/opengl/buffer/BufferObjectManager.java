// Stand-in for the AndEngine game engine (not served): the buffer object manager: the buffer objects
// managed, loaded and to be loaded; mActiveInstance is the active manager, also used as a lock.
package org.anddev.andengine.opengl.buffer;

import java.util.ArrayList;

public class BufferObjectManager {

    public static final ArrayList<BufferObject> mBufferObjectsManaged = new ArrayList<>();
    public static final ArrayList<BufferObject> mBufferObjectsLoaded = new ArrayList<>();
    public static final ArrayList<BufferObject> mBufferObjectsToBeLoaded = new ArrayList<>();
    public static BufferObjectManager mActiveInstance = new BufferObjectManager();
}
