package app.concurrent;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public class UnconfinedLoop
extends LockFreeLinkedListNode
{
    /**
     * Never removed, whatever state LockFreeLinkedListNode holds.
     */
    @Override
    public boolean isRemoved() {
        return false;
    }
}
